package unnamed;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import javax.inject.Inject;

public class CarouselQuery {

    @Inject
    public CarouselQuery() {
    }

    public gdq<PoiCarouselResource> queryCarousel(gdc realm) {
        // Order is type ascending, then insertionTimestamp descending, so the latest saved item of
        // each type comes first.
        final gdq<PoiCarouselResource> carouselResults = realm
                .b(PoiCarouselResource.class)
                .b()
                .a("type", gds.ASCENDING, "insertionTimestamp", gds.DESCENDING);

        return carouselResults;
    }
}
