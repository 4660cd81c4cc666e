package com.evsavel.app.datasources;

import android.content.Context;

import com.evsavel.app.model.apiresults.PoiCarouselResource;

import javax.inject.Inject;
import javax.inject.Named;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Reads the POI carousel that PoisRealmDatasource keeps in the Realm file "carousel_pois.realm".
 */
public class CarouselPoisRealmDatasource {

    private final RealmConfiguration realmConfig;

    @Inject
    public CarouselPoisRealmDatasource(@Named("ApplicationContext") Context context) {
        realmConfig = new RealmConfiguration.Builder(context)
                .name("carousel_pois.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Whether the carousel holds any place.
     */
    public boolean hasPois() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            return realm.where(PoiCarouselResource.class).count() > 0;
        } finally {
            realm.close();
        }
    }
}
