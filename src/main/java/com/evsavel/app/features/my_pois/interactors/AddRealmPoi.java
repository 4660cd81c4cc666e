/*
 * Writes a list of carousel POIs to Realm in one transaction, inserting or updating each one, and
 * closes the Realm it was given.
 */
package com.evsavel.app.features.my_pois.interactors;
import io.realm.Realm;
import unnamed.Logger;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import java.util.ArrayList;

import javax.inject.Inject;

public class AddRealmPoi {

    @Inject
    public AddRealmPoi() {
    }

    public void saveCarousel(Realm realm, ArrayList<PoiCarouselResource> carousel) {
        try {
            realm.executeTransaction(transactionRealm -> {
                // Stamps start one past the current time and rise by one per item, which keeps
                // list order. Three items written at time T get T+1, T+2 and T+3, and the carousel
                // query sorts them newest first.
                long insertionTimestamp = System.currentTimeMillis();
                for (PoiCarouselResource poiCarousel : carousel) {
                    poiCarousel.setInsertionTimestamp(++insertionTimestamp);
                    realm.copyToRealmOrUpdate(poiCarousel);
                }
            });
        } catch (Exception e) {
            // Errors are logged and swallowed; executeTransaction cancels the whole transaction on
            // an exception, so no partial list is kept.
            Logger.error("CAROUSEL: " + e.getMessage());
        } finally {
            // The caller hands over the Realm: it is closed here on every path and must not be
            // used afterwards.
            if (realm != null) {
                realm.close();
            }
        }
    }

}
