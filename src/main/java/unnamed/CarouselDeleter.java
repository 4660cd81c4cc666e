package unnamed;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.List;

import javax.inject.Inject;

public class CarouselDeleter {

    @Inject
    public CarouselDeleter() {
    }

    public void deleteCarouselPoi(gdc realm, String poiId) {
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric id; the catch below logs
            // it.
            final PoiCarouselResource poiCarousel = realm.b(PoiCarouselResource.class).a("idLocatedPoi", Long.valueOf(poiId)).d();
            realm.a(transactionRealm -> {
                if (poiCarousel == null) {
                    transactionRealm.d();
                    transactionRealm.close();
                    deleteCarouselPoi(transactionRealm, poiId);
                    Logger2.error("CAROUSEL: " + "PoiId= " + poiId + " DELETION FAILED");
                } else {
                    Logger2.info("CAROUSEL: " + "PoiId= " + poiId + " deleted");
                    poiCarousel.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            Logger2.error("CAROUSEL: " + "PoiId= " + poiId + "\n" + e.getMessage());
        } finally {
            // Closes the realm passed in, on failure as well.
            if (realm != null) {
                realm.close();
            }
        }
    }

    public void deleteCarouselPois(gdc realm, List<PoiCarouselResource> poiCarouselList) {
        for (PoiCarouselResource poi : poiCarouselList) {
            // The id is turned into a string to reuse the single-item delete.
            deleteCarouselPoi(realm, "" + poi.getIdLocatedPoi());
        }
    }

}
