/*
 * Stores carousel POIs and saved location keys in a dedicated Realm file and reads them back.
 * Every public method opens a Realm from one shared configuration. Saving, querying and deleting
 * POIs go through the three injected interactors, while location keys are read and written here
 * directly. These fields are set only after construction, so POI methods work only on an instance
 * that has been member-injected.
 */
package com.evsavel.app.requests.datasources;

import android.content.Context;

import com.evsavel.app.model.apiresults.PoiCarouselResource;
import com.evsavel.app.model.realm.LocationSaved;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Named;

import com.evsavel.app.features.my_pois.interactors.AddRealmPoi;
import com.evsavel.app.features.my_pois.interactors.DeleteRealmPoiCarousel;
import com.evsavel.app.features.my_pois.interactors.GetRealmPoisCarousel;
import unnamed.Logger;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import unnamed.SlugUtils;

public class PoisRealmDatasource {

    private final RealmConfiguration realmConfig;

    @Inject AddRealmPoi addRealmPoi;
    @Inject DeleteRealmPoiCarousel deleteRealmPoiCarousel;
    @Inject GetRealmPoisCarousel getRealmPoisCarousel;

    @Inject
    public PoisRealmDatasource(@Named("ApplicationContext") Context context) {
        // Because of deleteRealmIfMigrationNeeded, a schema change wipes the whole file, so both
        // POIs and location keys are lost instead of migrated.
        realmConfig = new RealmConfiguration.Builder(context)
                .name("carousel_pois.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    public void addRealmPoi(PoiCarouselResource poi) {
        Realm mcRealm = Realm.getInstance(realmConfig);
        // The single POI is wrapped in a mutable list so it takes the same saveCarousel path;
        // unlike addAllRealmPois, its insertion timestamp is left unchanged.
        addRealmPoi.saveCarousel(mcRealm, new ArrayList<>(Collections.singletonList(poi)));
    }

    public void addAllRealmPois(ArrayList<PoiCarouselResource> pois) {
        Realm mcRealm = Realm.getInstance(realmConfig);

        for (PoiCarouselResource poi : pois) {
            // Only timestamps that are zero or negative are replaced, so POIs that already have
            // one keep it; the caller's objects are changed in place before saving.
            if (poi.getInsertionTimestamp() <= 0) {
                poi.setInsertionTimestamp(System.currentTimeMillis());
            }
        }

        addRealmPoi.saveCarousel(mcRealm, pois);
    }

    public ArrayList<PoiCarouselResource> getAllStoredPois() {
        Realm mcRealm = Realm.getInstance(realmConfig);
        ArrayList<PoiCarouselResource> results = new ArrayList<>();
        RealmResults<PoiCarouselResource> realmResults = getRealmPoisCarousel.queryCarousel(mcRealm);
        addResultsToList(results, realmResults);
        if (!results.contains(new PoiCarouselResource()))
            return results;
        return results;
    }

    public ArrayList<PoiCarouselResource> getAllStoredPois(String cityId, String idRealPoi) {
        Realm mcRealm = Realm.getInstance(realmConfig);
        ArrayList<PoiCarouselResource> results = new ArrayList<>();
        RealmResults<PoiCarouselResource> realmResults = getRealmPoisCarousel.queryCarousel(mcRealm);
        addAndSortResultsToList(results, realmResults, cityId, idRealPoi);
        if (!results.contains(new PoiCarouselResource()))
            return results;
        return results;
    }

    public boolean haveCameraPois() {
        Realm mcRealm = Realm.getInstance(realmConfig);
        ArrayList<PoiCarouselResource> results = new ArrayList<>();
        RealmResults<PoiCarouselResource> realmResults = getRealmPoisCarousel.queryCarousel(mcRealm);
        boolean result;
        // An empty or null result gives false; otherwise only the first record's type is checked,
        // so the answer depends on the order queryCarousel returns.
        if (realmResults != null && realmResults.size() > 0)
            result = (realmResults.get(0).getType() == 0);
        else result = false;
        mcRealm.close();
        return result;
    }

    private void addAndSortResultsToList(ArrayList<PoiCarouselResource> results, RealmResults<PoiCarouselResource> realmResults, String cityId, String idRealPoi) {
        PoiCarouselResource closestPoi;
        // Builds a priority order: given idRealPoi "12" and cityId "3", the POI with idRealPoi 12
        // comes first, then every POI with cityId 3, then the rest in query order. An empty
        // argument skips its step, and a non-numeric one makes Long.valueOf throw
        // NumberFormatException.
        if (SlugUtils.isNotEmpty(idRealPoi)) {
            closestPoi = realmResults.where()
                    .equalTo("idRealPoi", Long.valueOf(idRealPoi))
                    .findFirst();
            if (closestPoi != null) {
                results.add(closestPoi);
                // Removes every record with that idRealPoi from the pool, so the chosen POI cannot
                // appear again under the city or remainder steps.
                realmResults = realmResults.where().notEqualTo("idRealPoi", Long.valueOf(idRealPoi)).findAll();
            }
        }

        if (SlugUtils.isNotEmpty(cityId)) {
            RealmResults<PoiCarouselResource> poisStored = realmResults.where()
                    .equalTo("cityId", Long.valueOf(cityId)).findAll();
            results.addAll(poisStored);
            // The city's POIs are removed from the pool after being added, so the final addAll
            // appends only records not yet in the list.
            realmResults = realmResults.where().notEqualTo("cityId", Long.valueOf(cityId)).findAll();
        }

        results.addAll(realmResults);
    }

    private void addResultsToList(ArrayList<PoiCarouselResource> results, RealmResults<PoiCarouselResource> realmResults) {
        Iterator<PoiCarouselResource> resultIterator = realmResults.iterator();
        while (resultIterator.hasNext()) {
            PoiCarouselResource poi = resultIterator.next();
            results.add(poi);
        }
    }

    public void deleteAllStoredPoi() {
        Realm mcRealm = null;
        try {
            mcRealm = Realm.getInstance(realmConfig);
            // One transaction deletes every PoiCarouselResource row but leaves LocationSaved
            // entries. Any exception is only logged and not rethrown, and the finally block closes
            // the Realm whether or not the delete succeeded.
            mcRealm.executeTransaction(r -> r.delete(PoiCarouselResource.class));
        } catch (Exception e) {
            Logger.error("CAROUSEL: " + e.getMessage());
        } finally {
            if (mcRealm != null) {
                mcRealm.close();
            }
        }
    }

    public void deleteSpecificPois(ArrayList<String> ids) {
        Realm mcRealm = Realm.getInstance(realmConfig);
        ArrayList<PoiCarouselResource> poisToBeDeleted = new ArrayList<>();

        for (String id : ids) {
            // Each placeholder carries only the parsed idLocatedPoi; a non-numeric id throws
            // before deleteCarouselPois is reached, so nothing is deleted.
            PoiCarouselResource p = new PoiCarouselResource();
            p.setIdLocatedPoi(Long.valueOf(id));
            poisToBeDeleted.add(p);
        }

        deleteRealmPoiCarousel.deleteCarouselPois(mcRealm, poisToBeDeleted);
    }

    public void deletePoi(String poiId) {
        Realm mcRealm = Realm.getInstance(realmConfig);

        deleteRealmPoiCarousel.deleteCarouselPoi(mcRealm, poiId);
    }

    public boolean isExistingEntry(final String locationKey) {
        final Realm realmInstance = Realm.getInstance(realmConfig);

        // The match on locationKey is exact, and only whether a row exists matters; the Realm is
        // closed before returning.
        final LocationSaved retrievedEntry = realmInstance.where(LocationSaved.class)
                .equalTo("locationKey", locationKey).findFirst();

        final boolean exists = retrievedEntry != null;
        realmInstance.close();
        return exists;
    }

    public void saveLocationEntry(final String locationKey) {
        Realm mcRealm = null;

        try {
            mcRealm = Realm.getInstance(realmConfig);
            // If copyToRealm throws, executeTransaction cancels the transaction, and the catch
            // only logs the error, so the caller cannot tell whether the key was saved.
            mcRealm.executeTransaction(r -> {
                final LocationSaved location = r.copyToRealm(new LocationSaved(locationKey));
            });

        } catch (Exception e) {
            Logger.error("CAROUSEL: " + e.getMessage());
        } finally {
            if (mcRealm != null) {
                mcRealm.close();
            }
        }
    }
}
