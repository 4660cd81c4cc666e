/*
 * Declares the callback through which the presenter hands loaded POI carousels to the screen.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.apiresults.PoiCarousel;

import java.util.Collection;

public interface PoisRatingView extends BaseView {
    void showCarousels(Collection<PoiCarousel> carouselCollection);
}
