package com.evsavel.app.ui.tours.model;

import com.evsavel.app.data.destination.model.DestinationSectionApiModel;

import javax.inject.Inject;

/**
 * A tour of a destination's section, as the API gives it, to the tour that a list shows.
 */
public class TourMiniMapper {

    @Inject
    public TourMiniMapper() {
    }

    public TourMiniViewModel map(DestinationSectionApiModel.Item tour) {
        return new TourMiniViewModel(tour.id, tour.name, tour.providerName, tour.status, tour.starModule);
    }
}
