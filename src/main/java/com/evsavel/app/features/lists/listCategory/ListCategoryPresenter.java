/*
 * Presents one list category's places and routes the actions taken on that screen. load must run
 * first: it stores the view model and keeps its POI list both as the shown list and as the
 * unfiltered original. filterByDestination and clearFilter swap the shown list between a filtered
 * list and that original, and updateView pushes the result to the view. openMap uses whatever list
 * is currently shown. loadTours decides whether tours appear and records the starModule flag that
 * openTours later forwards to the router.
 */
package com.evsavel.app.features.lists.listCategory;

import android.support.v4.app.Fragment;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.viewmodel.ListCategoryViewModel;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import unnamed.ApiCallback;
import unnamed.ApiCallbacks;
import com.evsavel.app.base.callbacks.interfaces.SimpleCollectionDataListener;
import com.evsavel.app.features.poi.PoiMapper;
import com.evsavel.app.domain.tours.GetToursByLocationId;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import unnamed.ContentTab;
import com.evsavel.app.features.search.saved_lists.MovePoiToSavedTripInteractor;
import com.evsavel.app.tracking.ShowMapTrack;
import com.evsavel.app.tracking.tours.ToursButtonClickTrack;
import unnamed.CollectionUtils;
import com.evsavel.app.utils.NetworkUtils;

public class ListCategoryPresenter extends BasePresenter<ListCategoryView> {

    /**
     * Injected fields are package-private so ListCategoryPresenter$$InjectAdapter can assign them
     * directly. They stay null until that adapter's injectMembers has run.
     */
    @Inject
    MovePoiToSavedTripInteractor movePoiToSavedTripInteractor;

    @Inject
    DeletePoiFromListInteractor deletePoiFromListInteractor;

    @Inject
    DeleteDownloadedListInteractor deleteListInteractor;

    @Inject
    CheckIfListIsDownloaded checkIfListIsDownloaded;

    @Inject
    GetToursByLocationId getToursByLocationId;

    @Inject
    Router router;

    @Inject
    PoiMapper poiMapper;

    @Inject
    ShowMapTrack showMapTrack;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    ToursButtonClickTrack toursButtonClickTrack;

    private List<ListGenericItem> poiList = new ArrayList<>();
    private List<RelatedListItem> relatedList = new ArrayList<>();
    /**
     * This is the view model's own list, not a copy. Every filter starts from it and clearFilter
     * restores it.
     */
    private List<ListGenericItem> originalPoiList = new ArrayList<>();
    /**
     * Stays false until loadTours receives a tour. It then holds the first tour's isStarModule
     * value, which openTours forwards.
     */
    private boolean starModule = false;

    private ListCategoryViewModel viewModel;

    @Inject
    public ListCategoryPresenter() {

    }

    /**
     * Destination mode is set before the status and the lists are shown.
     */
    public void load(ListCategoryViewModel viewModel) {
        this.poiList = viewModel.poiList;
        this.relatedList = viewModel.relatedList;
        this.viewModel = viewModel;
        this.originalPoiList = this.poiList;
        if (viewModel.listStatus.isListFromDestination) {
            getView().setDestinationMode();
        }
        getView().showListStatus(viewModel.listStatus);
        updateView();
    }

    /**
     * Online, the map opens at once. Offline, it opens from the download check's callback, and the
     * boolean that callback receives is not read.
     */
    private void checkDownloadAndOpenMap(final String listId, final String name) {
        if (!networkUtils.isConnected()) {
            checkIfListIsDownloaded.execute(listId, new CheckIfListIsDownloaded.Callback() {
                @Override
                public void onResult(boolean isLoggedIn) {
                    openMap(name, listId);
                }
            });
        } else {
            openMap(name, listId);
        }
    }

    private void openMap(String name, String listId) {
        showMapTrack.withParams(true, Section.LIST, listId).send();
        // Uses poiList as it stands, so an active destination filter limits the map to the
        // matching items. name is passed for two router arguments.
        router.openPoiMap(new ArrayList<>(poiMapper.toMapViewModels(poiList)), name, name);
    }

    /**
     * Arguments come in as listId then name here, and openMap takes them in the reverse order.
     */
    public void openMapForList(String listId, String name) {
        checkDownloadAndOpenMap(listId, name);
    }

    public void openItem(ListGenericItem item) {
        router.openPoi(item.id, item.pictureHashcode, item.title);
    }

    public void openRelatedItem(RelatedListItem relatedListItem) {
        router.openList(relatedListItem.id, relatedListItem.title, relatedListItem.pictureHashcode, false);
    }

    public void openItemWithType(ListGenericItem item) {
        router.openItem(InitBy.LIST, item.id, item.type, item.title);
    }

    public void showFragment(Fragment fragment, String id, String title) {
        router.openFromFragment(fragment, id, title);
    }

    /**
     * A logged-in user first sees a confirmation, and confirming calls confirmMovePoi, which moves
     * the place and then opens saved trips. Otherwise the move runs at once and, on success, the
     * view shows only a moved message.
     */
    public void movePoiToSavedTripOrConfirm(boolean isLoggedIn, String tripId, String placeId, String placeTitle) {
        if (isLoggedIn) {
            getView().showMoveConfirmation(tripId, placeId, placeTitle);
        } else {
            movePoiToSavedTrip(false, tripId, placeId, placeTitle);
        }
    }

    private void movePoiToSavedTrip(final boolean navigateOnSuccess, final String tripId, final String placeId, final String placeTitle) {
        // The interactor takes placeId before tripId, the reverse of this method's parameter
        // order.
        movePoiToSavedTripInteractor.execute(placeId, tripId, placeTitle, new MovePoiToSavedTripInteractor.Callback() {
            @Override
            public void onSuccess() {
                if (navigateOnSuccess) {
                    router.openSavedTrips();
                } else {
                    getView().showPoiMoved(placeTitle);
                }
            }

            @Override
            public void onError() {
                getView().showError(R.string.move_poi_error);
            }
        });
    }

    public void confirmMovePoi(String tripId, String placeId, String placeTitle) {
        movePoiToSavedTrip(true, tripId, placeId, placeTitle);
    }

    public void filterByDestination(String query) {
        // Each call restarts from the original list, so typing "ma" and then "mad" filters the
        // full list twice rather than narrowing the previous result. An empty query leaves
        // filteredList empty, so nothing is shown until clearFilter runs.
        poiList = originalPoiList;
        List<ListGenericItem> filteredList = new ArrayList<>();
        if (!query.isEmpty()) {
            for (ListGenericItem item : poiList) {
                // Only items with itemType 8 can match. The destination and the query are both
                // lowercased, so destination "Madrid" matches "mad" and "Mad".
                if (item.itemType == 8) {
                    if (item.destination.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
            }
        }

        poiList = filteredList;
        updateView();
    }

    /**
     * poiList is always pushed, even when a filter left it empty. Related lists are pushed only
     * when CollectionUtils.isValid holds for both the current POI list and relatedList.
     */
    private void updateView() {
        getView().showPois(poiList);
        if (CollectionUtils.isValid(poiList) && CollectionUtils.isValid(relatedList)) {
            getView().showRelatedLists(relatedList);
        }
    }

    public void clearFilter() {
        poiList = originalPoiList;
        updateView();
    }

    /**
     * At most one id receives locationId, chosen by the place type of locationLevel, and any other
     * type leaves all three empty. For a country-level list with locationId "123", countryId
     * becomes "123" while cityId and zoneId stay empty. The router then gets the normalized level
     * string, an empty fourth argument and the starModule value left by loadTours.
     */
    public void openTours(Section section) {
        String cityId = "";
        String countryId = "";
        String zoneId = "";
        switch (PlaceType.fromStringValue(viewModel.locationLevel)) {
            case CITY_ABR:
                cityId = viewModel.locationId;
                break;
            case COUNTRY_ABR:
                countryId = viewModel.locationId;
                break;
            case ZONE_ABR:
                zoneId = viewModel.locationId;
                break;
            default:
                break;
        }
        toursButtonClickTrack.withParams(section, viewModel.listId, cityId, countryId, zoneId, viewModel.locationLevel).send();
        router.openTours(viewModel.locationId, PlaceType.fromStringValue(viewModel.locationLevel).getStringValue(), viewModel.listTitle, "", zoneId, countryId, starModule);
    }

    /**
     * Builds the parameters from the view model passed in, not the stored one, and opens the
     * add-POI tab for a result under request code 1039.
     */
    public void openAddPoi(ListCategoryViewModel listCategoryViewModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("list_id", listCategoryViewModel.listId);
        params.put("location_id", listCategoryViewModel.locationId);
        params.put("location_level", listCategoryViewModel.locationLevel);

        router.openForResult(1039, ContentTab.ADD_POI_TO_LIST, params);
    }

    public void openPoiSelector() {
        // The cast on null selects the openPoiSelector overload whose parameter is a
        // PoiSelectorElement.
        router.openPoiSelector((PoiSelectorElement) null);
    }

    public void deleteList(String listId) {
        // Every result falls back to the callback's default handling.
        deleteListInteractor.execute(listId, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ApiCallbacks.onSuccess(this, data);
            }

            @Override
            public void onError(int code) {
                ApiCallbacks.onError(this, code);
            }

            @Override
            public void onFinnish() {
                ApiCallbacks.onFinnish(this);
            }
        });
    }

    public void loadTours(String locationId, String locationLevel) {
        // The third argument is passed as 0 unchanged. The callback reads viewModel, so load must
        // have run before the result arrives.
        getToursByLocationId.execute(locationId, locationLevel, 0, new SimpleCollectionDataListener<TourMiniViewModel>() {
            @Override
            public void onSuccess(Collection<TourMiniViewModel> data) {
                List<TourMiniViewModel> tours = new ArrayList<>(data);
                if (tours.isEmpty()) {
                    getView().hideToursButton();
                    return;
                }
                starModule = tours.get(0).isStarModule();

                // Here sponsored means listStatus is present and isSponsored. A list that is not
                // broad hides the button whatever its sponsorship, and a sponsored broad list
                // shows the button only. An unsponsored broad list, such as an unsponsored
                // country-level list, shows both the header and the button.
                if (((viewModel.listStatus != null && viewModel.listStatus.isSponsored) || !isBroadLocation())) {
                    if (isBroadLocation()) {
                        getView().showToursButton();
                    } else {
                        getView().hideToursButton();
                    }
                } else {
                    getView().showToursHeader();
                    getView().showToursButton();
                }
            }

            @Override
            public void onError(int code) {
                // Any error hides the button, and starModule keeps its previous value.
                getView().hideToursButton();
            }
        });
    }

    /**
     * True when the list covers exactly one destination or its level is country, zone or skyzone.
     * A city-level list with destinationCount 3 is not broad, while one with destinationCount 1
     * is.
     */
    private boolean isBroadLocation() {
        return viewModel.destinationCount == 1
                || viewModel.locationLevel.equals(PlaceType.COUNTRY_ABR.getStringValue())
                || viewModel.locationLevel.equals(PlaceType.ZONE_ABR.getStringValue())
                || viewModel.locationLevel.equals(PlaceType.SKYZONE_ABR.getStringValue());
    }
}
