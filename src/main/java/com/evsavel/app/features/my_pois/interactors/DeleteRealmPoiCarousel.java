/*
 * Removes carousel POIs from Realm by their located-POI id, one id at a time, and logs each
 * outcome; every single delete closes the Realm it receives.
 */
package com.evsavel.app.features.my_pois.interactors;
import io.realm.Realm;
import unnamed.Logger;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.List;

import javax.inject.Inject;

public class DeleteRealmPoiCarousel {

    @Inject
    public DeleteRealmPoiCarousel() {
    }

    public void deleteCarouselPoi(Realm realm, String poiId) {
        try {
            // The id string is parsed as a long to match the idLocatedPoi field. A non-numeric id
            // throws here, and the catch below logs it.
            final PoiCarouselResource poiCarousel = realm.where(PoiCarouselResource.class).equalTo("idLocatedPoi", Long.valueOf(poiId)).findFirst();
            realm.executeTransaction(transactionRealm -> {
                // A missing row is only logged as a failure; the transaction still runs and
                // nothing is thrown.
                if (poiCarousel == null) {
                    Logger.error("CAROUSEL: " + "PoiId= " + poiId + " DELETION FAILED");
                } else {
                    Logger.info("CAROUSEL: " + "PoiId= " + poiId + " deleted");
                    poiCarousel.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            Logger.error("CAROUSEL: " + "PoiId= " + poiId + "\n" + e.getMessage());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Here the Realm passed in is used only for its configuration; this method does not close it.
     */
    public void deleteCarouselPois(Realm realm, List<PoiCarouselResource> poiCarouselList) {
        for (PoiCarouselResource poi : poiCarouselList) {
            // The id is turned into a string to reuse the single-item delete, which closes the
            // instance it is given: each item gets its own.
            deleteCarouselPoi(Realm.getInstance(realm.getConfiguration()), "" + poi.getIdLocatedPoi());
        }
    }

}
