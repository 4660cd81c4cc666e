package com.evsavel.app.features.discover;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.discover.interactors.GetDiscover;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.List;

import javax.inject.Inject;

import unnamed.LinkItem;
import unnamed.PlaceItem;
import unnamed.PlaceViewModel;

/**
 * The discover page: loads its rivers, opens what is tapped and saves places to the user's lists.
 * The discover tracking events (core/tracking/events/discover) are not in this build, so the
 * track* calls send nothing.
 */
public class DiscoverPresenter extends BasePresenter<DiscoverView> {

    @Inject GetDiscover getDiscover;
    @Inject Router router;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SavePoiInteractor savePoiInteractor;
    @Inject SharedPreferenceManager sharedPreferenceManager;

    /** The place whose save waits for the login (request 1030). */
    private PlaceItem pendingSave;
    private View pendingSaveView;

    @Inject
    public DiscoverPresenter() {
    }

    public void start() {
        pendingSave = null;
    }

    /**
     * The rivers of the user (or of everyone, logged out); refresh is the user's own reload. An
     * answer that comes after the page's view is gone is dropped.
     */
    public void loadDiscover(boolean refresh) {
        String userId = userAccountsRepository.isLoggedIn() ? userAccountsRepository.getUserId() : "";
        getDiscover.execute(userId, new GetDiscover.Callback() {
            @Override
            public void onSuccess(List<PlaceViewModel> rivers) {
                if (getView() != null) {
                    getView().clearItems();
                    getView().showItems(rivers);
                }
            }

            @Override
            public void onError() {
                if (getView() != null) {
                    getView().clearItems();
                    getView().showMessageResource(R.string.error_network_general);
                }
            }
        });
    }

    public void checkNews() {
        getView().showNoNews();
    }

    public void onNewsHomeToggled(boolean state) {
    }

    public boolean isHometownSelected() {
        return sharedPreferenceManager.getBoolean("hometown_selected", false);
    }

    public void openSettings() {
        router.openSettings();
    }

    public void openCard(PlaceItem item) {
        router.openList(item.getId(), item.getTitle(), item.getImageUrl(), false);
    }

    public void openCardDetail(PlaceItem item) {
        router.openPoiDetail(item.getId(), item.getImageUrl(), item.getTitle());
    }

    public void openHomeStream(PlaceItem item) {
        router.openDestination(item.getId(), item.getType().getStringValue(), item.getTitle(), item.getImageUrl());
    }

    /**
     * A tour or a custom card: its page on the web.
     */
    public void onCardClick(PlaceItem item) {
        openUrl(item.getDescription());
    }

    public void openUrl(String url) {
        router.openUrl(url);
    }

    public void openLink(LinkItem link) {
        router.openLink(link.getUrl());
    }

    /**
     * The "more" of a river: the river's detail.
     */
    public void openRoute(String origin, String destination, String type, Activity activity,
            Pair<View, String> imagePair, Pair<View, String> titlePair) {
        router.openRiverDetailWithType(destination, type, origin, null);
    }

    public void openContent() {
        router.openSearch("", "discover", Section.DISCOVER.name());
    }

    public void requestLocation() {
        router.openAroundMe();
    }

    public void requestPermissions() {
        getView().refreshAfterPermissions();
    }

    /**
     * Logged out, the user logs in first (request 1030, then retrySave). An answer that comes
     * after the page's view is gone is dropped.
     */
    public void onSaveClick(final View view, final PlaceItem item) {
        if (!userAccountsRepository.isLoggedIn()) {
            pendingSave = item;
            pendingSaveView = view;
            router.openLoginForResult(1030, R.string.login_perex_saved_lists, R.drawable.ic_item_dsc_save,
                    InitBy.SAVE_POI, Section.DISCOVER);
            return;
        }
        savePoiInteractor.savePoi(new ListGenericItem(item.getImageUrl(), item.getTitle(), item.getId()),
                new SavePoiInteractor.SavePoiCallback() {
                    @Override
                    public void onSuccess(ListTripItem list) {
                        if (getView() != null) {
                            getView().showMessage(item.getId());
                            if (list.newList) {
                                getView().showNewListCreated(list.title);
                            } else {
                                getView().showAddedToList(list.title);
                            }
                        }
                    }

                    @Override
                    public void onError(int error) {
                        if (getView() != null) {
                            getView().showMessageResource(error == 13 ? R.string.save_poi_error_already_saved
                                    : R.string.error_not_saved_common_error);
                        }
                    }
                });
    }

    public void retrySave() {
        if (pendingSave != null && userAccountsRepository.isLoggedIn()) {
            PlaceItem item = pendingSave;
            pendingSave = null;
            onSaveClick(pendingSaveView, item);
        }
    }

    public void showMessage(String poiId) {
        getView().showMessage(poiId);
    }

    public void openProfile() {
        router.openProfile(userAccountsRepository.getUserId(), true);
    }

    public void openSaveDialog(String listName) {
        router.openSavedPlaces();
    }

    public void trackSuggestionClick(PlaceItem item) {
    }

    public void trackLinkClick(LinkItem link) {
    }

    public void trackSponsorClickOut(String url) {
    }

    public void trackGpsShow() {
    }

    public void trackGpsAccept() {
    }

    public void trackGpsReject() {
    }
}
