/*
 * Drives the destination page. It loads a destination and picks which screen state the view shows,
 * saves a point of interest to the user's lists when logged in or routes to login otherwise, opens
 * tapped items and sends tracking events. Interactor answers arrive through callbacks that check
 * getView before touching the view. The injected fields are null until the inject adapter has run.
 */
package com.evsavel.app.features.destination;

import android.os.Build;
import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.destination.ClickOutTrack;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Provider;

import com.evsavel.app.features.destination.interactors.GetDestinationInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

public class DestinationContentPresenter extends BasePresenter<DestinationContentView> {

    /**
     * Non-private so the inject adapter can assign them directly.
     */
    @Inject GetDestinationInteractor getDestinationInteractor;
    @Inject SavePoiInteractor savePoiInteractor;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject Router router;
    @Inject SavePoiTrack savePoiTrack;
    /**
     * A provider, so trackClickOut obtains a track for each click instead of reusing one object.
     */
    @Inject Provider<ClickOutTrack> clickOutTrack;

    @Inject
    public DestinationContentPresenter(){
    }

    public void savePoi(final DestinationViewModel destination, final DestinationItemViewModel poi,
                        final View view, String section) {
        // Logged-in users save at once. Others go to login with the caller's section string mapped
        // through Section.fromString, and nothing is saved on that path.
        if(userAccountsRepository.isLoggedIn()) {
            requestSavePoi(destination, poi, view);
        }else{
            router.navigateToLogin(1030, R.string.save_poi_title_auth,
                    R.drawable.cell_interest_save, InitBy.SAVE_POI, Section.fromString(section));
        }
    }

    private void requestSavePoi(final DestinationViewModel destination, final DestinationItemViewModel poi, final View view) {

        final ListGenericItem listGenericItem = new ListGenericItem(poi.imageUrl, poi.name, poi.id);

        savePoiInteractor.execute(listGenericItem, new SavePoiInteractor.SavePoiCallback() {
            @Override
            public void onSuccess(ListTripItem listItem) {

                // Tracking is sent before the view check, so a save that succeeds after the page
                // closed is still counted.
                trackSavePoi(poi, destination);
                // The answer can come after the page is closed (Back before it): no view then.
                if (getView() == null) {
                    return;
                }

                // Saving into an existing list marks and shows the poi right away; only a newly
                // created list may trigger the one-time animation.
                if (!listItem.newList) {
                    poi.isSaved = true;
                    getView().showPoi(poi);
                } else if (shouldShowPoiAnimation()) {
                    // The flag is stored before the animation opens, so later new-list saves take
                    // the else branch. Example: the first new-list save on API 21 opens the
                    // animation, and the next one just marks the poi saved. poi.isSaved is left
                    // unchanged on this path.
                    sharedPreferenceManager.putValue("poi_animation_shown", true);
                    router.openSavePoiAnimation(view, poi.name, poi.imageUrl, poi.id,
                            destination.getTotalItemsCount(),
                            false);
                } else {
                    poi.isSaved = true;
                    getView().showPoi(poi);
                }
            }

            @Override
            public void onError(int code) {
                if (getView() == null) {
                    return;
                }
                // Code 13 still marks the poi saved but adds the save error message, code 14 asks
                // for login, and any other code changes nothing on screen.
                if(code == 13) {
                    markPoiSaved(poi);
                }else if(code == 14){
                    getView().showLoginRequired();
                }
            }
        });
    }

    // The save animation is only shown once, and only on Lollipop and later
    private boolean shouldShowPoiAnimation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !sharedPreferenceManager.getValue("poi_animation_shown", false);
    }

    private void trackSavePoi(DestinationItemViewModel poi, DestinationViewModel destination) {
        // The section is always DESTINATION here, whatever section string was passed to savePoi.
        savePoiTrack.setParameters(poi.id, destination.getWorldLocation(), Section.DESTINATION);
        savePoiTrack.send();
    }

    /**
     * Uses getView without a null check, so callers must ensure a view is attached, as onError
     * does.
     */
    private void markPoiSaved(DestinationItemViewModel poi){
        poi.isSaved = true;
        getView().showPoi(poi);
        getView().showErrorMessage(R.string.save_poi_error);
    }

    public void loadDestination(String destinationId, Integer page, String source, String language){
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id before the
        // interactor is called.
        getDestinationInteractor.execute(Integer.parseInt(destinationId), page, source, language, new GetDestinationInteractor.Callback(){

            @Override
            public void onSuccess(DestinationViewModel viewModel) {

                if (getView() == null) {
                    return;
                }
                // A count of zero or less gives the empty-destination screen, which still receives
                // the view model.
                if (viewModel.getTotalItemsCount() > 0) {
                    getView().showDestination(viewModel);
                } else {
                    getView().showEmptyDestination(viewModel);
                }
            }

            @Override
            public void onError(int errorCode) {

                if (getView() == null) {
                    return;
                }
                // Codes other than 1, 2, 3, 13 and 14 are ignored, leaving the view as it was.
                if(errorCode == 2){
                    getView().showConnectionError();
                }else if(errorCode == 3){
                    getView().showEmptyState();
                }else if(errorCode == 1){
                    getView().showRetry();
                }else if(errorCode == 13){
                    getView().showSessionExpired();
                }else if(errorCode == 14){
                    getView().showLoginRequired();
                }
            }
        });
    }

    public void openPoi(DestinationItemViewModel poi) {
        // A type other than 0 opens a destination page. Type 0, a place, opens its poi page.
        if(poi.type != 0){
            router.navigateToDestination(poi.id, poi.imageUrl, poi.name);
        }else {
            router.navigateToPoi(poi.id, poi.name, poi.imageUrl, false);
        }
    }

    public void displayMessage(String message) {
        // Requires an attached view, since getView is used without a check.
        getView().showMessage(message);
    }

    public void trackClickOut(String idPoi, String origin, String url, String destinationGeohash, String originSectionSlug) {
        // A track is fetched from the provider on each call, filled and sent right away.
        ClickOutTrack track = clickOutTrack.get();
        track.setData(idPoi, origin, url, destinationGeohash, originSectionSlug);
        track.send();
    }
}
