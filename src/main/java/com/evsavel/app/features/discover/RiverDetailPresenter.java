/*
 * Drives the river detail screen. It loads a river's data through GetRiverData and passes the
 * result or the failure to the attached RiverDetailView, and it sends navigation requests to
 * Router. Saving a point of interest first checks the account: logged-out users are sent to login,
 * while logged-in saves go through SavePoiInteractor. Its success callback sends a tracking event
 * and may show a one-time animation, and its error callback maps codes to view messages. All
 * collaborators arrive by field injection, so none may be used before injection has run.
 */
package com.evsavel.app.features.discover;

import android.os.Build;
import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

import unnamed.DestinationBlock;
import com.evsavel.app.features.discover.interactors.GetRiverData;
import unnamed.RiverItem;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

public class RiverDetailPresenter extends BasePresenter<RiverDetailView> {

    @Inject
    GetRiverData getRiverData;

    @Inject
    Router router;

    @Inject
    UserAccountsRepository userAccountsRepository;

    @Inject
    SavePoiInteractor savePoiInteractor;

    @Inject
    SavePoiTrack savePoiTrack;

    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public RiverDetailPresenter() {
    }

    /**
     * The outcome reaches the view through the callback. Success and failure each call exactly one
     * view method while the view is attached.
     */
    public void loadRiverData(String idRiver) {
        getRiverData.execute(idRiver, new GetRiverData.RiverDataCallback() {
            @Override
            public void onSuccess(DestinationBlock riverDetail) {
                if (getView() != null) {
                    getView().onRiverLoaded(riverDetail);
                }
            }

            @Override
            public void onError() {
                if (getView() != null) {
                    getView().onRiverLoadError();
                }
            }
        });
    }

    public void openRiver(RiverItem riverItem) {
        router.openRiverDetail(riverItem.getId(), riverItem.getTitle(), riverItem.getPicture(), false);
    }

    public void openRiverGallery(RiverItem riverItem){
        router.openGalleryForResult(1043, riverItem.getId(), riverItem.getPicture(), riverItem.getTitle());
    }

    public void savePoi(final View view, final RiverItem river) {
        // Logged-out users never reach the interactor; they are routed to login with save-specific
        // text and image, and the save is not retried here.
        if (!userAccountsRepository.isLoggedIn()) {
            router.openLoginForResult(1030, R.string.login_subtitle_save_poi, R.drawable.ic_login_save_poi, InitBy.SAVE_POI, Section.DISCOVER);
        } else {
            // Builds the saved item from the river's picture, title and id, in that constructor
            // order.
            ListGenericItem poi = new ListGenericItem(river.getPicture(), river.getTitle(), river.getId());

            savePoiInteractor.savePoi(poi, new SavePoiInteractor.SavePoiCallback() {
                @Override
                public void onSuccess(ListTripItem item) {
                    // Tracking is sent on every success, before the animation check and whether or
                    // not a view is attached.
                    savePoiTrack.setParameters(river.getId(), item.worldLocation, Section.DISCOVER);
                    savePoiTrack.send();
                    // The flag is stored before the animation is requested, so the animation
                    // appears only once while the stored flag stays set.
                    if (shouldShowPoiAnimation()) {
                        sharedPreferenceManager.put("poi_animation_shown", true);
                        router.showSavePoiAnimation(view, river.getTitle(), river.getPicture(), river.getId(), item.poiCount, false);
                    }
                }

                @Override
                public void onError(int error) {
                    // The answer can come after the page is closed (Back before it): no view then.
                    if (getView() == null) {
                        return;
                    }
                    // Codes other than 14 and 13 show nothing.
                    if (error == 14) {
                        getView().showMessageRes(R.string.save_poi_error_generic);
                    } else if (error == 13) {
                        showSavePoiError(river);
                    }
                }
            });
        }
    }

    private boolean shouldShowPoiAnimation() {
        // Both conditions must hold: API level 21 or higher, and the flag not yet stored; the
        // default of false means a fresh install shows the animation.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !sharedPreferenceManager.get(
                "poi_animation_shown", false);
    }

    /**
     * Called only from the error path after its view null check, so getView is non-null here.
     */
    private void showSavePoiError(RiverItem riverAdapterElement) {
        getView().showMessage(riverAdapterElement.getId());
        getView().showMessageRes(R.string.save_poi_error_already_saved);
    }

    /**
     * Unlike the callbacks, this does not check for a detached view, so it must only be called
     * while a view is attached.
     */
    public void showMessage(String message){
        getView().showMessage(message);
    }

    public void openRiverByName(RiverItem riverItem) {
        // Also passes the type's string value; a null getType() throws NullPointerException here.
        router.openRiverDetailWithType(riverItem.getId(), riverItem.getType().getStringValue(), riverItem.getTitle(), riverItem.getPicture());
    }

}
