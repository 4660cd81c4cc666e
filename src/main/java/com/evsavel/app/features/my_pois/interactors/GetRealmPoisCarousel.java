/*
 * Reads every stored carousel POI, grouped by type in ascending order and, within each type, with
 * the newest insertion stamp first.
 */
package com.evsavel.app.features.my_pois.interactors;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import javax.inject.Inject;

public class GetRealmPoisCarousel {

    @Inject
    public GetRealmPoisCarousel() {
    }

    public RealmResults<PoiCarouselResource> queryCarousel(Realm realm) {
        // The returned results are live Realm objects, so the Realm passed in must stay open while
        // they are used.
        final RealmResults<PoiCarouselResource> carouselResults = realm
                .where(PoiCarouselResource.class)
                .findAll()
                .sort("type", Sort.ASCENDING, "insertionTimestamp", Sort.DESCENDING);

        return carouselResults;
    }
}
