package unnamed;
import io.realm.Realm;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.List;

import javax.inject.Inject;

public class CarouselDeleter {

    @Inject
    public CarouselDeleter() {
    }

    public void deleteCarouselPoi(Realm realm, String poiId) {
        try {
            // Long.valueOf throws NumberFormatException for a non-numeric id; the catch below logs
            // it.
            final PoiCarouselResource poiCarousel = realm.where(PoiCarouselResource.class).equalTo("idLocatedPoi", Long.valueOf(poiId)).findFirst();
            realm.executeTransaction(transactionRealm -> {
                if (poiCarousel == null) {
                    transactionRealm.cancelTransaction();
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

    public void deleteCarouselPois(Realm realm, List<PoiCarouselResource> poiCarouselList) {
        for (PoiCarouselResource poi : poiCarouselList) {
            // The id is turned into a string to reuse the single-item delete.
            deleteCarouselPoi(realm, "" + poi.getIdLocatedPoi());
        }
    }

}
