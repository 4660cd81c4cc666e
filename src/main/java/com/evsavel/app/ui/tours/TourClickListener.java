package com.evsavel.app.ui.tours;

import com.evsavel.app.ui.tours.model.TourMiniViewModel;

/**
 * Told when a tour of a list of tours is tapped.
 */
public interface TourClickListener {

    void onTourClick(TourMiniViewModel tour);
}
