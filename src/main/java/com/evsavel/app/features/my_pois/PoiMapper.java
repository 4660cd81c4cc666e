package com.evsavel.app.features.my_pois;

import com.evsavel.app.model.apiresults.PoiCarousel;
import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The stored carousel places as the rating screen shows them.
 */
public class PoiMapper {

    @Inject
    public PoiMapper() {
    }

    public ArrayList<PoiCarousel> map(List<PoiCarouselResource> resources) {
        ArrayList<PoiCarousel> carousels = new ArrayList<>();
        for (PoiCarouselResource resource : resources) {
            carousels.add(new PoiCarousel(resource.getIdLocatedPoi(), resource.getIdRealPoi(), resource.getCityId(),
                    resource.getTitle(), resource.getSubtitle(), resource.getImage(), resource.getSource()));
        }
        return carousels;
    }
}
