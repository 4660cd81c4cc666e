package com.evsavel.app.features.aroundme;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.GetBestDistanceByGeo;
import com.evsavel.app.model.PoiMapViewModel;

import java.util.List;

/**
 * What AroundMePresenter shows: the user's place and town, the distances to pick from and the
 * places found within the one picked, in a grid and on the map.
 */
public interface AroundMeView extends BaseView {

    void showBestDistance(GetBestDistanceByGeo getBestDistance);

    void showCityName(String cityName);

    void showPois(List<PoiMapViewModel> pois);

    void showPoisOnMap(List<PoiMapViewModel> pois);

    void expandBottomSheet();

    void collapseBottomSheet();

    void showUserLocation(double latitude, double longitude);

    void clearMap();

    void clearPois();

    void showErrorMessage(int errorCode);
}
