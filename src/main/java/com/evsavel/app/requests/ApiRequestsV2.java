package com.evsavel.app.requests;

import android.content.Context;

import com.evsavel.app.model.apiresults.GetListResponse;
import com.evsavel.app.model.apiresults.GetRelatedListResponse;
import com.evsavel.app.model.apiresults.GetSavedTripsResult;
import com.evsavel.app.model.apiresults.SavePoiResult;
import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.MobileGetFullDestination;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.requests.controller.ListsController;
import com.evsavel.app.requests.controller.MobileController;
import com.evsavel.app.requests.controller.PollingController;

import java.io.File;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;
import unnamed.ApiException;
import unnamed.ApiRequestException;
import unnamed.RequestException;

/**
 * Blocking calls of the v2 API's lists service. Run them off the main thread; a failed request
 * is an ApiException.
 */
public final class ApiRequestsV2 {

    private ApiRequestsV2() {
    }

    public static GetListResponse getList(Context context, String listId, String userId) throws ApiException {
        try {
            return lists(context, "list_id=" + listId, "user_id=" + userId).getList();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static GetRelatedListResponse getRelatedList(Context context, String listId) throws ApiException {
        try {
            return lists(context, "list_id=" + listId).getRelatedList();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * A page (from first) of the lists the user saved whose name holds search; refresh asks
     * for them again rather than from the server's cache.
     */
    public static GetSavedTripsResult getSavedTripsByUser(Context context, String userId, String first, String search,
                                                          boolean refresh) throws ApiException {
        try {
            return lists(context, "user_id=" + userId, "first=" + first, "search=" + search, "refresh=" + refresh)
                    .getSavedTrips();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static void removeSavedTripForUser(Context context, String listId, String userId) throws ApiException {
        try {
            lists(context, "list_id=" + listId, "user_id=" + userId).removeSavedTrip();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * listId empty: into a new list of the user's.
     */
    public static SavePoiResult savePoiIntoList(Context context, String poiId, String listId, String userId) throws ApiException {
        try {
            return lists(context, "poi_id=" + poiId, "list_id=" + listId, "user_id=" + userId).savePoi();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static void renameList(Context context, String userId, String listId, String name) throws ApiException {
        try {
            lists(context, "user_id=" + userId, "list_id=" + listId, "name=" + name).rename();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static void movePoiToList(Context context, String userId, String poiId, String originList, String destinyList)
            throws ApiException {
        try {
            lists(context, "user_id=" + userId, "poi_id=" + poiId, "from_list_id=" + originList, "to_list_id=" + destinyList)
                    .movePoi();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static void deletePoiFromList(Context context, String userId, String poiId, String listId) throws ApiException {
        try {
            lists(context, "user_id=" + userId, "poi_id=" + poiId, "list_id=" + listId).deletePoi();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    public static void mergeLists(Context context, String originList, String destinyList, String userId) throws ApiException {
        try {
            lists(context, "from_list_id=" + originList, "to_list_id=" + destinyList, "user_id=" + userId).merge();
        } catch (RetrofitError e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * One page of a destination's places of one section (tosee, eat, sleep_all): level is the
     * destination's type ("c", "z", "p"). The caller's address and user go along for the offers'
     * tracking. Its one caller passes false and null for fromCache and cacheKey; they are not used.
     */
    public static MobileGetFullDestination getMobileGetFullDestination(Context context, String ip, String userId,
            int destinationId, int page, String level, String section, boolean fromCache, String cacheKey)
            throws ApiRequestException {
        try {
            return RetrofitUtils.createAdapterForApiV2(context, new String[] {"ip=" + ip, "user_id=" + userId,
                    "id=" + destinationId, "page=" + page, "type=" + level, "section_key=" + section})
                    .create(MobileController.class).getFullDestination();
        } catch (RetrofitError e) {
            throw new ApiRequestException(e.getMessage());
        }
    }

    /**
     * Saves the destination (its id and level: "c", "z", "p") as a list of the user's.
     */
    public static GetListResult saveDestinationAsList(Context context, String destinationId, String level, String userId)
            throws ApiRequestException {
        try {
            return RetrofitUtils.createAdapterForApiV2(context, new String[] {"type=" + level, "id=" + destinationId,
                    "user_id=" + userId}).create(MobileController.class).saveDestinationAsList();
        } catch (RetrofitError e) {
            throw new ApiRequestException(e.getMessage());
        }
    }

    /**
     * The server's new messages about the upload of that reference (each is sent once).
     */
    public static ArrayList<Message> getMessage(Context context, String tripReference) throws RequestException {
        try {
            return polling(context, "trip_reference=" + tripReference).getMessages();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    /**
     * Sends the small copy (JPEG) of the server's picture id.
     */
    public static void uploadThumbnail(Context context, String pictureId, byte[] jpeg) throws RequestException {
        try {
            polling(context, "id=" + pictureId).uploadThumbnail(new TypedByteArray("image/jpeg", jpeg) {
                @Override public String fileName() {
                    return "thumbnail.jpg";
                }
            });
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    /**
     * Sends the picture file itself for the server's picture id, as the user's.
     */
    public static void uploadOriginal(Context context, String pictureId, String userId, File file) throws RequestException {
        try {
            polling(context, "id=" + pictureId, "user_id=" + userId).uploadOriginal(new TypedFile("image/jpeg", file));
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    public static void removePicture(Context context, String pictureId) throws RequestException {
        try {
            polling(context, "id=" + pictureId).removePicture();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    /**
     * A trip that the server made of the uploaded pictures.
     */
    public static AlbumTripItem getTrip(Context context, String tripId) throws RequestException {
        try {
            return polling(context, "trip_id=" + tripId).getTrip();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    public static void setHometown(Context context, String userId, String cityId) throws RequestException {
        try {
            polling(context, "user_id=" + userId, "city_id=" + cityId).setHometown();
        } catch (RetrofitError e) {
            throw new RequestException(e.getMessage());
        }
    }

    private static PollingController polling(Context context, String... params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(PollingController.class);
    }

    private static ListsController lists(Context context, String... params) {
        return RetrofitUtils.createAdapterForApiV2(context, params).create(ListsController.class);
    }
}
