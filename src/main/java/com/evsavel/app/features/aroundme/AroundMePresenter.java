package com.evsavel.app.features.aroundme;

import android.view.View;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractor;
import com.evsavel.app.model.GetBestDistanceByGeo;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import unnamed.RequestCallback;

/**
 * Drives AroundMeFragmentV2: from the user's fix it shows the town, the distances to pick from
 * (the recommended one picked) and the places found within the distance, page by page. Picking a
 * place in the grid shows it alone on the map (the detail mode); loadMore leaves that mode with
 * the next page. Error code 1 (shown as "no network") means the server gave no answer.
 */
public class AroundMePresenter extends BasePresenter<AroundMeView> {

    @Inject AroundMeRepository repository;
    @Inject GetAddressByLocationInteractor getAddressByLocationInteractor;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;
    @Inject Router router;

    private String latitude;
    private String longitude;
    private String distance;
    private int page = 1;
    private boolean mapTouched;
    private final List<PoiMapViewModel> pois = new ArrayList<>();

    @Inject
    public AroundMePresenter() {
    }

    /**
     * A new screen: no places yet.
     */
    public void init() {
        page = 1;
        pois.clear();
    }

    public void onUserLocation(final String latitude, final String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The user's marker goes on the map with the places found (the map may not be ready yet).
        getAddressByLocationInteractor.getAddress(latitude, longitude, new RequestCallback<String>() {
            @Override public void onSuccess(String cityName) {
                if (getView() != null) {
                    getView().showCityName(cityName);
                }
            }

            @Override public void onError(int errorCode) {
            }
        });
        executor.execute(() -> {
            final GetBestDistanceByGeo best = repository.getBestDistance(latitude, longitude);
            mainThread.post(() -> onBestDistance(best));
        });
    }

    private void onBestDistance(GetBestDistanceByGeo best) {
        if (getView() == null) {
            return;
        }
        if (best == null) {
            getView().showErrorMessage(1);
            return;
        }
        getView().showBestDistance(best);
        searchPois(String.valueOf(best.recommendedDistance), latitude, longitude, 1);
    }

    /**
     * Page 1 replaces what was shown; later pages are added to it.
     */
    public void searchPois(final String distance, final String latitude, final String longitude, final int page) {
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
        executor.execute(() -> {
            final List<PoiMapViewModel> found = repository.getPois(distance, latitude, longitude, page);
            mainThread.post(() -> onPois(found, page));
        });
    }

    private void onPois(List<PoiMapViewModel> found, int page) {
        if (getView() == null) {
            return;
        }
        if (found == null) {
            this.page = page - 1;
            getView().showErrorMessage(1);
            return;
        }
        if (page == 1) {
            pois.clear();
            getView().clearPois();
            getView().clearMap();
            showUserLocation();
        }
        pois.addAll(found);
        getView().showPois(found);
        showOnMap(pois);
    }

    /**
     * The map is fitted to the places unless the user's finger is on it.
     */
    private void showOnMap(List<PoiMapViewModel> shown) {
        if (!mapTouched && hasPlace(shown)) {
            getView().showPoisOnMap(shown);
        }
    }

    private boolean hasPlace(List<PoiMapViewModel> shown) {
        for (PoiMapViewModel poi : shown) {
            if ("poi".equals(poi.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing before the first fix.
     */
    private void showUserLocation() {
        if (latitude != null && longitude != null) {
            getView().showUserLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }

    /**
     * Leaves the detail of one place with the next page of places.
     */
    public void loadMore() {
        getView().collapseBottomSheet();
        if (distance != null) {
            searchPois(distance, latitude, longitude, page + 1);
        }
    }

    public void onMapTouched(boolean touched) {
        mapTouched = touched;
    }

    public void openPoiDetail(String id, String imageUrl, String name) {
        router.openPoi(id, imageUrl, name);
    }

    /**
     * The place alone on the map, the grid hidden.
     */
    public void onPoiSelected(PoiMapViewModel poi, View view) {
        getView().expandBottomSheet();
        getView().clearMap();
        showUserLocation();
        showOnMap(Collections.singletonList(poi));
    }

    public void onListItemSelected(PoiMapViewModel list, View view) {
        router.openList(list.id, list.name, list.imageHashcode, false);
    }
}
