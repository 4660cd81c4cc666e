/*
 * Fetches and edits a user's saved trip lists through ApiRequestsV2 and turns responses into
 * ListTripItem objects. The three read methods check haveInternetConnection first and, when
 * offline, read from the injected listsDataSource instead of the API. Every method converts an
 * ApiException into a SignUpException carrying the same message, so callers catch one checked
 * type. List responses are mapped through elementToTripItem, and a saved POI through the inner
 * SavedPoiTripMapper; both use the inherited context to build thumbnail URLs.
 */
package com.evsavel.app.features.savedtrips.repository;

import android.support.annotation.Nullable;
import android.util.Log;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.GetSavedTripsResult;
import com.evsavel.app.model.apiresults.SavePoiResult;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.requests.ApiRequestsV2;

import java.util.Collection;

import javax.inject.Inject;

import unnamed.ApiException;
import unnamed.ColorUtils;
import unnamed.PoiAlreadySavedException;
import unnamed.SignUpException;
import unnamed.TextFormatter;
import com.google.common.collect.Collections2;
import com.google.common.base.Function;

public class SavedTripsRepository extends BaseRepository{
    @Inject
    ListsDataSource listsDataSource;
    @Inject UserAccountsRepository userAccountsRepository;

    @Inject
    public SavedTripsRepository() {
    }

    /**
     * Online, requests the page starting at firstResult with an empty search text and false as the
     * last flag; offline, reads from the local data source with 5 as the second argument.
     */
    public Collection<ListTripItem> getSavedTrips(int firstResult, String userId) throws SignUpException {
        try {
            if(haveInternetConnection()) {
                GetSavedTripsResult savedTripsResult = ApiRequestsV2.getSavedTripsByUser(context,
                        userId,
                        TextFormatter.format(String.valueOf(firstResult)),
                        TextFormatter.emptyText(),
                        false);
                return resultToTripItems(savedTripsResult);
            }else{
                // without connection, fall back to the locally stored lists
                return listsDataSource.getSavedTrips(firstResult, 5);
            }
        } catch (ApiException e) {
            throw new SignUpException(e.getMessage());
        }
    }

    /**
     * Same as getSavedTrips, except that it passes true as the last argument to
     * getSavedTripsByUser.
     */
    public Collection<ListTripItem> refreshSavedTrips(int firstResult, String userId) throws SignUpException {
        try {
            if(haveInternetConnection()) {
                GetSavedTripsResult savedTripsResult = ApiRequestsV2.getSavedTripsByUser(context,
                        userId,
                        TextFormatter.format(String.valueOf(firstResult)),
                        TextFormatter.emptyText(),
                        true);
                return resultToTripItems(savedTripsResult);
            }else{
                return listsDataSource.getSavedTrips(firstResult, 5);
            }
        } catch (ApiException e) {
            throw new SignUpException(e.getMessage());
        }
    }

    /**
     * Online, always requests from first result 1 with the search text. Offline, it reads the
     * local lists from result 1, the same as getSavedTrips does offline with firstResult 1.
     */
    public Collection<ListTripItem> searchSavedTrips(String search, String userId) throws SignUpException {
        try {
            if(haveInternetConnection()) {
                GetSavedTripsResult result = ApiRequestsV2.getSavedTripsByUser(context,
                        userId,
                        TextFormatter.format("1"),
                        TextFormatter.format(search),
                        false);
                return resultToTripItems(result);
            }else{
                return listsDataSource.getSavedTrips(1, 5);
            }
        } catch (ApiException e) {
            throw new SignUpException(e.getMessage());
        }

    }

    /**
     * Unlike the reads, this has no offline branch; the removal always goes to the API using the
     * trip's id.
     */
    public void removeSavedTrip(ListTripItem trip, String userId) throws SignUpException {
        try {
            ApiRequestsV2.removeSavedTripForUser(context, trip.id, userId);
        } catch (ApiException e) {
            throw new SignUpException(e.getMessage());
        }
    }

    /**
     * A true confirmation means the POI was added, and the response is mapped to a trip item;
     * false leads to PoiAlreadySavedException.
     */
    public ListTripItem savePoiToList(ListGenericItem poi, String listId, String userId) throws SignUpException {
        try {
            SavePoiResult savePoiInListResult = ApiRequestsV2.savePoiIntoList(context, poi.id, listId, userId);
            if (savePoiInListResult.confirmation) {
                SavedPoiTripMapper savedPoiTripMapper = new SavedPoiTripMapper();
                ListTripItem listTripItem = savedPoiTripMapper.apply(savePoiInListResult);

                return listTripItem;
            }else{
                throw new PoiAlreadySavedException("this poi has been already saved");
            }
        } catch (ApiException apiException) {
            throw new SignUpException(apiException.getMessage());
        }

    }

    public void renameList(String userId, String listId, String newName) throws SignUpException {
        try {
            ApiRequestsV2.renameList(context, userId, listId, newName);
        } catch (ApiException apiException) {
            throw new SignUpException(apiException.getMessage());
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if poiCount isn't a decimal integer; for
     * example, "12" gives 12 but "12a" fails.
     */
    private ListTripItem elementToTripItem(GetSavedTripsResult.Element jsonElement) {
        return new ListTripItem(jsonElement.Trip.Trip.name, ColorUtils.getImageUrl(context, jsonElement.Trip.Thumbnail.hashcode, 500), jsonElement.Trip.Trip.id, Integer.parseInt(jsonElement.Trip.Trip.poiCount));
    }

    private Collection<ListTripItem> resultToTripItems(GetSavedTripsResult savedTripsResult) {
        // Collections2.transform returns a lazy view, so elementToTripItem runs on each access to
        // an element, after the caller's try block has exited; a parse failure surfaces wherever
        // the collection is iterated.
        return Collections2.transform(savedTripsResult.elements, this::elementToTripItem);
    }


    /**
     * Moves one POI from originList to destinyList for the user; any API failure reaches the
     * caller only as SignUpException.
     */
    public void movePoiToList(String userId, String poi, String originList, String destinyList) throws SignUpException {
        try {
            ApiRequestsV2.movePoiToList(context, userId, poi, originList, destinyList);
        } catch (ApiException apiException) {
            throw new SignUpException(apiException.getMessage());
        }
    }

    public void deletePoiFromList(String userId, String poiId, String id) throws SignUpException{
        try {
            ApiRequestsV2.deletePoiFromList(context, userId, poiId, id);
        } catch (ApiException apiException) {
            throw new SignUpException(apiException.getMessage());
        }
    }

    public void mergeLists(String userId, String originList, String destinyList) throws SignUpException {
        try {
            // userId goes last here, unlike renameList and movePoiToList where it comes first, so
            // argument order must follow each ApiRequestsV2 method.
            ApiRequestsV2.mergeLists(context, originList, destinyList, userId);
        } catch (ApiException apiException) {
            throw new SignUpException(apiException.getMessage());
        }
    }

    /**
     * Inner, non-static class, so apply can read the repository's context; its private constructor
     * limits creation to the enclosing repository.
     */
    class SavedPoiTripMapper implements Function<SavePoiResult, ListTripItem> {

        private SavedPoiTripMapper() {}

        @Override
        @Nullable
        public ListTripItem apply(@Nullable SavePoiResult result) {
            Log.d("", "");
            // A freshly saved POI yields a trip item with its POI count fixed at 1; newList is
            // then copied from the response.
            ListTripItem listTripItem =  new ListTripItem(result.trip.trip.name, ColorUtils.getImageUrl(context, result.trip.thumbnail.hashcode, 500), result.trip.trip.id, 1);
            listTripItem.newList = result.newList;
            return listTripItem;
        }
    }


}
