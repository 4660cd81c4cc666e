package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiCarouselExperince;

/**
 * The place-rating detail screen as its presenter drives it: the place, what the user already gave
 * it, and the answers to publishing and picking pictures.
 */
public interface PoisRatingDetailView extends BaseView {
    void fillExperienceData(PoiCarouselExperince experience);

    void showPoiInfo(Poi poi);

    void showError();

    void showStoragePermissionDeniedMessage();

    void hideKeyboardFromScreen();
}
