/*
 * Static client for the app's HTTP API: each public method turns its arguments into "key=value"
 * strings, posts them to a path through ApiBaseResponse.getStreamByPost (most of them by way of
 * the private getReader), and parses the JSON reply into a response class with one shared Gson.
 * Many read methods first ask the response class's getFromCache, treat an empty status as a miss,
 * then fetch live and store the result with setOnCache. Errors are swallowed, so callers get null,
 * false, 0, "", an empty list or a half-filled default object, depending on the method. Some calls
 * chain others: getClosestCity adds nearby pictures, getInspiratorHome appends a section built
 * from getInspiratorHomeIp, and getPoi pulls in nearby POIs, store trips and category-specific
 * transaction data.
 */
package com.evsavel.app.model.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.evsavel.app.Exceptions.UnpublishedPoiException;
import com.evsavel.app.Evsavel;
import com.evsavel.app.R;
import com.evsavel.app.api.ApiPoisReportPoi;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.api.response.ApiBaseResponse;
import com.evsavel.app.model.api.response.GetBestTransactionalDates;
import com.evsavel.app.model.api.response.GetBookingHotelAvailability;
import com.evsavel.app.model.api.response.GetCityPage;
import com.evsavel.app.model.api.response.GetClosestCity;
import com.evsavel.app.model.api.response.GetComments;
import com.evsavel.app.model.api.response.GetContestModuleByType;
import com.evsavel.app.model.api.response.GetDestinationMultisearcher;
import com.evsavel.app.model.api.response.GetEltenedorByPoi;
import com.evsavel.app.model.api.response.GetHomeSuggestions;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.model.api.response.GetInspiratorHomeIp;
import com.evsavel.app.model.api.response.GetLocationByTxt;
import com.evsavel.app.model.api.response.GetLodgesFetch;
import com.evsavel.app.model.api.response.GetMediaTicket;
import com.evsavel.app.model.api.response.GetPatroHomeTablet;
import com.evsavel.app.model.api.response.GetPictureById;
import com.evsavel.app.model.api.response.GetPoi;
import com.evsavel.app.model.api.response.GetPoiPictures;
import com.evsavel.app.model.api.response.GetPoisPopularityNearby;
import com.evsavel.app.model.api.response.GetTrip;
import com.evsavel.app.model.api.response.GetUserTravels;
import com.evsavel.app.model.api.response.GetUserTripsV2;
import com.evsavel.app.model.api.response.GetViralContestData;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.model.api.response.PoisCreateDraft;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.model.api.response.PoisPopularityNearby;
import com.evsavel.app.model.api.response.ReadDraft;
import com.evsavel.app.model.api.response.StoreTripsForPoi;
import com.evsavel.app.model.api.response.UsersContributedPois;
import com.evsavel.app.model.api.response.UsersGetFriends;
import com.evsavel.app.sorters.SortUserByName;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.api.CreateTripFromAlbum;
import com.talleza.travel.importer.api.GetAccuratePoi;
import com.talleza.travel.importer.api.GetAlbumByGeo;
import com.talleza.travel.importer.api.GetAlbumByGeoMulti;
import com.talleza.travel.importer.api.GetCoarseCluster;
import com.talleza.travel.importer.api.GetCoarsePoi;
import com.talleza.travel.importer.api.GetCommentsByUserPoiAndTrip;
import com.talleza.travel.importer.api.GetDataString;
import com.talleza.travel.importer.api.Ok;
import com.talleza.travel.importer.api.UploadTempThumb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Every member is static; the only state shared between calls is the Gson instance.
 */
public class ApiCalls  {

    /**
     * Used by nearly every parse below; a Gson instance can be used from several threads at once,
     * so one instance serves all of these static calls.
     */
    static Gson gson = new Gson();


	/**
	 * Uploads a local image file as a temporary thumbnail and returns its URL, or "" after ten
	 * failed attempts. Unlike the other calls it builds the full URL itself, choosing the debug or
	 * release API domain from string resources.
	 */
	public static String uploadTempThumb(Context mContext, String fileAbsolutePath) {
        String request = "";
        if (Evsavel.isDebugBuild(mContext)) {
            request = mContext.getString(R.string.debug_api_domain);
        } else {
            request = mContext.getString(R.string.api_domain);
        }
		String method = "/mobile/upload_temp_thumb";
        request = request + method;

        // tries starts at 1 and rises only when an attempt throws, so the loop runs at most ten
        // times; a successful parse returns from inside the loop.
        int tries = 1;
        UploadTempThumb mUploadTempThumb = null;
        // The signed parameters are built once, with no extra values, and reused on every attempt.
        ArrayList<NameValuePair> post_params = ApiBaseResponse.getPostParams(mContext, new String[0]);

        String response;
        while (mUploadTempThumb == null && tries <= 10) {
        	try {
        		// The signature covers the method path, not the full URL with the domain, together
        		// with the post parameters, and is recomputed on each attempt.
        		String signature    = ApiBaseResponse.getSignature(mContext, method, post_params);
        		// The file is read again on each attempt, so a file that cannot be read makes all
        		// ten attempts fail.
        		byte[] picBuf       = ImageUtil.fileToByteArray(new File(fileAbsolutePath));

        		// The signature goes with the name "x-evsavel-auth" and the same post parameters
        		// used to compute it.
        		response            = Network.uploadTempPicture(request, picBuf, "", "x-evsavel-auth", signature, post_params);
        		mUploadTempThumb    = gson.fromJson(response, UploadTempThumb.class);

                // If parsing yields an object but reading response.url throws, mUploadTempThumb is
                // already non-null, so the loop ends and "" is returned rather than retrying.
                return mUploadTempThumb.response.url;
        	} catch (Exception e) {
        		tries++;
        	}
        }

        return "";
	}

    /**
     * Returns true only when the server's status is exactly "ok"; network errors, an empty body
     * (which Gson parses to null) or a missing response field all end up as false.
     */
    public static boolean deleteDraft(Context mContext, String draft_id){
        String method = "/pois/delete_draft";
        String[] params = {"draft_id=" + draft_id};
        try {
            Reader response = getReader(mContext, method, params);
            Ok rd = gson.fromJson(response, Ok.class);
            // The reader is closed before the status is checked, so the status test runs on the
            // fully parsed object.
            response.close();
            if (rd.response.status.equals("ok")) {
                return true;
            }
        } catch (Exception e) { }
        return false;
    }

    /**
     * Marks one inbox element as read for the given user; same "ok" check and false-on-any-failure
     * rule as deleteDraft.
     */
    public static boolean readFromInbox(Context mContext, String user_id, String element_id) {
        String method = "/users/read_from_inbox";
        String[] params     = {"user_id=" + user_id,
                "element_id=" + element_id};
        try {
            Reader response = getReader(mContext, method, params);
            Ok rd = gson.fromJson(response, Ok.class);
            response.close();
            if (rd.response.status.equals("ok")) {
                return true;
            }
        } catch (Exception e) { }
        return false;
    }

    /**
     * The like flag is sent as its integer value; the reply from the server is ignored.
     */
    public static void likeExperience(Context mContext, String poi_id, int like, String user_id, String liker_user_id) {
        String method = "/pois/like";
        String[] params = {"poi_id=" + poi_id,
                "like=" + like,
                "user_id=" + user_id,
                "liker_user_id=" + liker_user_id};
        ApiBaseResponse.getStreamByPost(mContext, method, params);
    }


    /**
     * The same parameters are posted to two endpoints in turn; the second post is made whatever
     * the first one returned.
     */
    public static void registerDeviceToken(Context mContext, String[] params) {
        String method = "/notifications/register_device_token";
        ApiBaseResponse.getStreamByPost(mContext, method, params);

        method = "/users/register_user_app";
        ApiBaseResponse.getStreamByPost(mContext, method, params);
    }

    /**
     * Mirror of registerDeviceToken: both unregister posts are sent in the same order, with the
     * same parameters, and neither reply is checked.
     */
    public static void unregisterDeviceToken(Context mContext, String[] params) {
        String method = "/notifications/unregister_device_token";
        ApiBaseResponse.getStreamByPost(mContext, method, params);

        method = "/users/unregister_user_app";
        ApiBaseResponse.getStreamByPost(mContext, method, params);
    }

    /**
     * Returns true only for an "ok" status; every other outcome, including exceptions, gives
     * false.
     */
    public static Boolean deleteTrip(Context mContext, String trip_id, String user_id) {
        String method = "/trips/delete_trip";
        String[] params = {"trip_id=" + trip_id,
                "user_id=" + user_id};
        try {
            Reader response = getReader(mContext, method, params);
            Ok rd = gson.fromJson(response, Ok.class);
            response.close();
            if (rd.response.status.equals("ok")) {
                return true;
            }
        } catch (Exception e) { }
        return false;
    }

    /**
     * Links the logged-in user to the AppsFlyer device ID; nothing is sent unless both values are
     * present.
     */
    public static void registerUserCampaign(Context mContext) {
        String user_id = User.getLoggedUserId(mContext);
        String tracker = AppsFlyerLib.getAppsFlyerUID(mContext);
        String method = "/mobile/register_user_campaign";
        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(tracker)) {
            Utilities.log("registerUserCampaign user_id not available");
            return;
        }
        Utilities.log("registerUserCampaign sending register with user_id " + user_id + " appsflyer ID " + tracker);
        String[] params = {"user_id=" + user_id,
                "device_id=" + tracker};
        try {
            // The reply body is not read; the reader is opened and closed at once, and close()
            // declares IOException, which is the only exception caught here.
            getReader(mContext, method, params).close();
        } catch (IOException e) { }
    }


    /**
     * Returns null on any failure, not the empty object created at the start.
     */
    public static GetContestModuleByType getContestModuleByType(Context mContext, String type, int trips_left, String sharedContentType) {
        GetContestModuleByType mGetContestModuleByType =  new GetContestModuleByType();
        String method = "/mobile/get_contest_module_by_type";
        String[] params         = {"type=" + type, "trips_left=" + trips_left, "share_type=" + sharedContentType};
        try {
            Reader response = getReader(mContext, method, params);
            mGetContestModuleByType = gson.fromJson(response, GetContestModuleByType.class);
            // Stamps the requested type onto the parsed data so callers see the type they asked
            // for; if the reply lacks response or data, the resulting exception makes the method
            // return null.
            mGetContestModuleByType.response.data.type = type;
            response.close();
        } catch (Exception e) {
            mGetContestModuleByType = null;
        }
        return mGetContestModuleByType;
    }

    /**
     * Returns an empty list when no user is logged in or when the call fails, so callers never
     * receive null from this method.
     */
    public static ArrayList<GetUserTravels.UserTravel> getUserTravels(Context mContext){
        final String user_id = User.getLoggedUserId(mContext);
        Utilities.log("GetUserTravels user_id " + user_id);
        if (!TextUtils.isEmpty(user_id)) {
            String method = "/trips/get_user_travels";
            String[] params         = {"user_id=" + user_id};
            try {
                Reader response = getReader(mContext, method, params);
                GetUserTravels mGetUserTravels = gson.fromJson(response, GetUserTravels.class);
                response.close();
                // Gson fills List fields with ArrayList, which is what makes this cast hold for a
                // parsed reply.
                return (ArrayList<GetUserTravels.UserTravel>) mGetUserTravels.response.DATA;
            } catch (Exception e) {
                Utilities.log("GetUserTravels user_id exception");
                e.printStackTrace();
            }
        }
        return new ArrayList<GetUserTravels.UserTravel>();
    }

    /**
     * Fire-and-forget share of an item by email; the values are sent as given and the reply is
     * discarded.
     */
    public static void shareElementByEmail(Context mContext, String to_email, String from_user_id, String item_id, String item_type, String message) {
        try {
            String method       = "/shares/share";
            String[] params     = {"to_email=" + to_email,
                    "from_user_id=" + from_user_id,
                    "item_id=" + item_id,
                    "item_type=" + item_type,
                    "message=" + message};
            getReader(mContext, method, params).close();
        } catch (Exception e) { }
    }


    /**
     * With fromCache false, the freshly constructed object's status decides whether a live fetch
     * happens, so a live fetch depends on that default status being empty.
     */
    public static UsersGetFriends getUsersFriends(Context mContext, String user_id, String type, Boolean fromCache) {
        UsersGetFriends mUsersGetFriends = new UsersGetFriends();
        String method = "/users/get_friends";
        String[] params = {"user_id=" + user_id, "type=" + type};
        if (fromCache) {
            mUsersGetFriends = (UsersGetFriends) mUsersGetFriends.getFromCache(mContext, method, params);
        }
        try {
            // Parsed as "empty status OR (non-empty AND equals "error")": a cache miss or a cached
            // error reply both trigger a live fetch, whose result is then cached with 0 as the
            // last setOnCache argument.
            if (mUsersGetFriends.response.status.length() == 0 || !TextUtils.isEmpty(mUsersGetFriends.response.status) && mUsersGetFriends.response.status.equals("error")) {
                Reader response = getReader(mContext, method, params);
                mUsersGetFriends = gson.fromJson(response, UsersGetFriends.class);
                response.close();
                mUsersGetFriends.setOnCache(mContext, method, params, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the result becomes null; the sorting block below then throws inside its
            // own try, and null is returned.
            mUsersGetFriends = null;

        }

        // Follower and following lists are sorted by SortUserByName on every call, including cache
        // hits; null or empty lists are left as they are.
        try {
            if (mUsersGetFriends.response.data.FOLLOWER != null && mUsersGetFriends.response.data.FOLLOWER.FOLLOWER != null && mUsersGetFriends.response.data.FOLLOWER.FOLLOWER.size() > 0) {
                Collections.sort(mUsersGetFriends.response.data.FOLLOWER.FOLLOWER, new SortUserByName());
            }
            if (mUsersGetFriends.response.data.FOLLOWING != null && mUsersGetFriends.response.data.FOLLOWING.FOLLOWING != null && mUsersGetFriends.response.data.FOLLOWING.FOLLOWING.size() > 0) {
                Collections.sort(mUsersGetFriends.response.data.FOLLOWING.FOLLOWING, new SortUserByName());
            }
        } catch (Exception e) {}
        return mUsersGetFriends;
    }


    /**
     * The unique ID is sent as user_id; no cache is used and any failure returns null.
     */
    public static GetViralContestData getViralContest(Context mContext, String uniqueId) {
        GetViralContestData mGetViralContest =  new GetViralContestData();
        String method = "/mobile/get_viral_loops_module";
        String[] params         = {"user_id=" + uniqueId};
        try {
            Reader response = getReader(mContext, method, params);
            mGetViralContest = gson.fromJson(response, GetViralContestData.class);
            response.close();
        } catch (Exception e) {
            mGetViralContest = null;
        }
        return mGetViralContest;
    }

    /**
     * Always reads the cache first, with no fromCache switch; section_key and is_region are fixed
     * to "map" and "false".
     */
    public static GetLocationByTxt getLocationByTxt(Context mContext, String country, String zone, String city) {
        GetLocationByTxt mGetLocationByTxt = new GetLocationByTxt();
        String method = "/destination/get_location_by_txt";
        String[] params      = {"section_key=map", "is_region=false", "city=" + city, "zone=" + zone, "country=" + country};
        mGetLocationByTxt = (GetLocationByTxt) mGetLocationByTxt.getFromCache(mContext, method, params);
        try {
            // An empty status means the cache had nothing, so the live reply is fetched and
            // stored; any exception, including on the status check, returns null.
            if (mGetLocationByTxt.response.status.length() == 0) {
                Reader response = getReader(mContext, method, params);
                mGetLocationByTxt = gson.fromJson(response, GetLocationByTxt.class);
                response.close();
                mGetLocationByTxt.setOnCache(mContext, method, params, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mGetLocationByTxt = null;

        }
        return mGetLocationByTxt;
    }


    /**
     * Same always-cache pattern as getLocationByTxt, keyed by the picture ID; null on failure.
     */
    public static GetPictureById getPictureById(Context mContext, String picture_id) {
        GetPictureById mPicture = new GetPictureById();
        String method = "/pois/get_picture_by_id";
        String[] params = {"picture_id=" + picture_id};
        mPicture = (GetPictureById) mPicture.getFromCache(mContext, method, params);
        try {
            if (mPicture.response.status.length() == 0) {
                Reader response = getReader(mContext, method, params);
                mPicture = gson.fromJson(response, GetPictureById.class);
                response.close();
                mPicture.setOnCache(mContext, method, params, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPicture = null;

        }
        return mPicture;
    }




    /**
     * Uncached fetch with a fixed platform=android parameter; null on failure.
     */
    public static GetPatroHomeTablet getPatroHomeTablet(Context mContext) {
        GetPatroHomeTablet mGetPatroHomeTablet =  new GetPatroHomeTablet();
        String method = "/mobile/get_patrohome_tablet";
        String[] params         = {"platform=android"};
        try {
            Reader response = getReader(mContext, method, params);
            mGetPatroHomeTablet = gson.fromJson(response, GetPatroHomeTablet.class);
            response.close();
        } catch (Exception e) {
            mGetPatroHomeTablet = null;
        }
        return mGetPatroHomeTablet;
    }


    /**
     * Asks the server for a name for a photo album from the trip data and the user's location; ""
     * when the call or parse fails.
     */
    public static String getAlbumSmartName(Context mContext, String trip, String my_location) {
        String method   = "/mobile/get_album_smart_name";
        String[] params = {"trip=" + trip, "my_location=" + my_location};
        try {
            Reader response = getReader(mContext, method, params);
            GetDataString rd = gson.fromJson(response, GetDataString.class);
            response.close();
            return rd.response.data;
        } catch (Exception e) { }
        return "";
    }



    /**
     * The whole pictures JSON goes out as the single "pics" value; the result starts as null and
     * stays null on any failure.
     */
    public static GetCoarseCluster getCoarseCluster(Context ctx, String picsJson) {
        GetCoarseCluster mGetCoarseCluster = null;
        String method    = "/mobile/get_coarse_cluster";
        String[] params  = {"pics=" + picsJson};
        try {
            Reader response   = getReader(ctx, method, params);
            mGetCoarseCluster = gson.fromJson(response, GetCoarseCluster.class);
            response.close();
        } catch (Exception e) { }
        return mGetCoarseCluster;
    }



    /**
     * Same shape as getCoarseCluster against a different path, but failures are also printed.
     */
    public static GetAccuratePoi getAccuratePoi(Context ctx, String picturesJson) {
        GetAccuratePoi mPoiSuggestion = null;
        String method    = "/mobile/get_accurate_poi";
        String[] params  = {"pics=" + picturesJson};
        try {
            Reader response = getReader(ctx, method, params);
            mPoiSuggestion = gson.fromJson(response, GetAccuratePoi.class);
            response.close();
        } catch (Exception ex) { ex.printStackTrace();}
        return mPoiSuggestion;
    }


    /**
     * user_id must be non-null, because its length() is read before the try block.
     */
    public static Boolean sendUserFeedback(Context mContext, String user_id, String feedback, String email) {
        String method   = "/mobile/send_app_feedback";
        // An empty user ID is sent as "0".
        if (user_id.length() == 0) {
            user_id = "0";
        }
        // Device details are joined with "<br>" separators, for example "<br>- device_version 30
        // (11)<br>- device_model ...<br>", and appended as one extra_device value.
        String extra_device = "<br>- device_version " + android.os.Build.VERSION.SDK_INT + " ("+android.os.Build.VERSION.RELEASE+")<br>" ;
        extra_device += "- device_model " + android.os.Build.MODEL + "<br>";
        extra_device += "- device_name " + android.os.Build.BRAND + "<br>";
        extra_device += "- is_in_debug_mode " + Evsavel.isDebugBuild(mContext) + "<br>";
        extra_device += "- app_version " + CoreSDK.getVersionName(mContext) + " (" + CoreSDK.getVersionCode(mContext) + ") <br>";

        // Feedback, email and device details are URI-encoded, so text with "&" or "=" stays one
        // value.
        String[] params = new String[] {
                "platform=android",
                "user_id=" + user_id,
                "feedback=" + Uri.encode(feedback),
                "user_email=" + Uri.encode(email),
                "extra_device=" + Uri.encode(extra_device)
        };
        try {
            // Returns true as soon as the post has been issued while online; the reply is not
            // read. Offline devices get false without a request being made.
            if (Network.haveInternetConnection(mContext)) {
                ApiBaseResponse.getStreamByPost(mContext, method, params);
                return true;
            }
        } catch (Exception e) { e.printStackTrace(); }
        return false;
    }



    /**
     * Reads the cache only when fromCache is true; null on failure.
     */
    public static GetCommentsByUserPoiAndTrip getCommentsByUserPoiAndTrip(Context ctx, String user_id, String trip_id, String poi_id, Boolean fromCache) {
        GetCommentsByUserPoiAndTrip mPoiSuggestion = new GetCommentsByUserPoiAndTrip();
        String method    = "/pois/Get_Comments_By_User_Poi_And_Trip";
        // The single POI ID is sent under the plural key "poi_ids".
        String[] params  = {"user_id=" + user_id, "trip_id=" + trip_id, "poi_ids=" + poi_id};
        if (fromCache) {
            mPoiSuggestion = (GetCommentsByUserPoiAndTrip) mPoiSuggestion.getFromCache(ctx, method, params);
        }
        try {
            if (mPoiSuggestion.response.status.length() == 0) {
                Reader response = getReader(ctx, method, params);
                mPoiSuggestion = gson.fromJson(response, GetCommentsByUserPoiAndTrip.class);
                response.close();
                mPoiSuggestion.setOnCache(ctx, method, params, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPoiSuggestion = null;
        }
        return mPoiSuggestion;
    }



    /**
     * Same shape as getAccuratePoi for a coarser POI suggestion; null on any failure.
     */
    public static GetCoarsePoi getCoarsePoi(Context ctx, String picturesJson) {
        GetCoarsePoi mPoiSuggestion = null;
        String method    = "/mobile/get_coarse_poi";
        String[] params  = {"pics=" + picturesJson};
        try {
            Reader response = getReader(ctx, method, params);
            mPoiSuggestion = gson.fromJson(response, GetCoarsePoi.class);
            response.close();
        } catch (Exception ex) { ex.printStackTrace();}
        return mPoiSuggestion;
    }

    /**
     * Returns the empty GetAlbumByGeoMulti built at the start when parsing throws, rather than
     * null.
     */
    public static GetAlbumByGeoMulti getAlbumByGeoMulti(Context ctx, String geosJson) {
        GetAlbumByGeoMulti mGetAlbumByGeo = new GetAlbumByGeoMulti();
        String method   = "/mobile/get_albums";
        String[] params = {"geos=" + geosJson};
        try {
            Reader response    = getReader(ctx, method, params);
            try {
                mGetAlbumByGeo      = gson.fromJson(response, GetAlbumByGeoMulti.class);

            } catch (Exception ex) {
                Utilities.log("He petado parseando la respuesta " + ex.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {}
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return mGetAlbumByGeo;
    }

    /**
     * Single-album variant on a different path; the result starts as null and stays null on
     * failure.
     */
    public static GetAlbumByGeo getAlbumByGeo(Context ctx, String geosJson) {
        GetAlbumByGeo mGetAlbumByGeo = null;
        String method    = "/system/get_album_by_geo";
        String[] params  = {"geos=" + geosJson};
        try {
            Reader response    = getReader(ctx, method, params);
            mGetAlbumByGeo     = gson.fromJson(response, GetAlbumByGeo.class);
            response.close();
        } catch (Exception ex) { }
        return mGetAlbumByGeo;
    }

    /**
     * Returns the new trip's ID, or 0 when the call fails or the server returns a non-positive ID.
     */
    public static int createTripFromAlbum(Context ctx, String album_name, String user_id, int private_album, String json_poi_data) {
        int tripId = 0;
        String method   = "/trips/create_trip_from_album";
        String[] params = {"name=" + album_name,
                           "user_id=" + user_id,
                           "private=" + private_album,
                           "poi_data=" + json_poi_data};
        try {
            Reader response = getReader(ctx, method, params);
            CreateTripFromAlbum rd = gson.fromJson(response, CreateTripFromAlbum.class);
            response.close();
            if (rd.response.TRIP_ID > 0) {
               tripId = rd.response.TRIP_ID;
            }

        } catch (Exception ex) { }

        return tripId;
    }

    /**
     * A draft counts as existing only when its comment content is non-null; any failure reading
     * the draft gives false.
     */
    public static Boolean checkIfDraftExist(Context ctx,  int draft_id) {
        String baseUrl = "/pois/read_draft";
        String[] params     = {"draft_id=" + draft_id};
        try {
            Reader response = getReader(ctx, baseUrl, params);
                ReadDraft rd = gson.fromJson(response, ReadDraft.class);
                response.close();
                if (rd.response.DATA.COMMENT.CONTENT != null) {
                    return true;
                }
            } catch (Exception ex) { }
        return false;
    }




    /**
     * Returns null when the server status is "error" or on failure; OutOfMemoryError is caught
     * apart from Exception because it is not one.
     */
    public static GetPoi publishDraft(Context ctx, int draft_id) {
        GetPoi result = null;
        String baseUrl = "/pois/publish";
        String[] params     = {"draft_id=" + draft_id};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            result = gson.fromJson(response, GetPoi.class);
            response.close();
            if (result.response.status.equals("error")) {
                result = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }



    public static GetPoi publishPoiFast(Context ctx, int draft_id, String poi_name, String poi_address, String category_group, String experience_text, String latitude, String longitude, Boolean moreFast) {
        GetPoi result = null;

        String targetString = "";
        String baseUrl = "/pois/publish";
        // The title is derived from the original text before the substitution below, so it
        // reflects the caller's text.
        String experience_title = Utilities.getExperienceTitle(experience_text);
        // With moreFast and no text, content becomes a single space and the title becomes the POI
        // name; for example, poi_name "Museo" with experience_text "" sends content " " and title
        // "Museo".
        if (moreFast) {
            if (experience_text.length() == 0) {
                experience_text = " ";
                experience_title = poi_name;
            }
        }

        String[] params     = {"draft_id=" + draft_id,      //draft_id				ID del borrador
                "dataPoiName=" + poi_name,              //dataPoiName				Nombre del POI.
                "dataPoiAddress=" + poi_address,        //dataPoiAddress			Ubicación del POI.
                "dataPoiCategoryGroup=" + category_group,//dataPoiCategoryGroup	Categoría del POI en formato "string".
                "dataCommentTitle=" + experience_title,  //dataCommentTitle			Título para la experiencia.
                "dataCommentContent=" + experience_text,//dataCommentContent		Cuerpo del mensaje con la experiencia, texto.
                "dataGeocodeLatitude=" + latitude,      //dataGeocodeLatitude		Latitud
                "dataGeocodeLongitude=" + longitude};    //dataGeocodeLongitude		Longitud
        try {

            Reader mReader = getReader(ctx, baseUrl, params);
            int intValueOfChar;
            // The whole reply is read into targetString first, so the raw text is available for
            // the exception message below, and is then parsed from the string.
            while ((intValueOfChar = mReader.read()) != -1) {
                targetString += (char) intValueOfChar;
            }

            mReader.close();
            result = gson.fromJson(targetString, GetPoi.class);
            if (result.response.status.equals("error")) {
                result = null;
            }
        } catch (Exception ex) {
            try {
                // The exception carries the parameters joined with "&" plus the raw reply; it is
                // thrown inside this try and caught by the empty catch, so the method goes on to
                // return whatever result holds at that point.
                throw new UnpublishedPoiException( "params: " + Utilities.arrayToStringDelimited(params, "&") + "\nJson"+targetString);
            } catch (Exception e) {

            }
        }

        return result;
    }


    /**
     * Fetches a media ticket for a draft and media type; null on failure.
     */
    public static GetMediaTicket getMediaTicket(Context ctx, int draft_id, String type) {
        GetMediaTicket mMediaTicket;
        String baseUrl = "/media/get_ticket";
        ArrayList<String> mParams = new ArrayList<>();
        mParams.add("draft_id=" + draft_id);
        mParams.add("type=" + type);
        String[] params = mParams.toArray(new String[mParams.size()]);
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mMediaTicket = gson.fromJson(response, GetMediaTicket.class);
            response.close();
        } catch (Exception ex) {
            mMediaTicket = null;
        }
        return mMediaTicket;
    }

    /**
     * Creates a draft for a new POI or, when poi_id is positive, for an existing one; null on
     * failure.
     */
    public static PoisCreateDraft getPoisCreateDraft(Context ctx, String user_id, int poi_id, int is_private) {
        PoisCreateDraft mPoisCreateDraft;
        String baseUrl = "/pois/create_draft";
        ArrayList<String> mParams = new ArrayList<>();
        mParams.add("user_id=" + user_id);
        // poi_id is sent only when it is above zero; for example, poi_id 0 sends just user_id and
        // private.
        if (poi_id > 0) mParams.add("poi_id=" + poi_id);
        mParams.add("private=" + is_private);
        String[] params = mParams.toArray(new String[mParams.size()]);
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mPoisCreateDraft = gson.fromJson(response, PoisCreateDraft.class);
            response.close();
        } catch (Exception ex) {
            mPoisCreateDraft = null;
        }
        return mPoisCreateDraft;
    }

    /**
     * Finds the city closest to the coordinates and attaches popular nearby pictures; failure of
     * either call returns null for the whole result.
     */
    public static GetClosestCity getClosestCity(Context ctx, String latitude, String longitude) {
        GetClosestCity mGetClosestCity = new GetClosestCity();
        String baseUrl = "/destination/Get_Closest_City";
        String[] params = {"latitude=" + latitude, "longitude=" + longitude};
        Utilities.log("getClosestCity latitude=" + latitude + " longitude=" + longitude);
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetClosestCity = gson.fromJson(response, GetClosestCity.class);
            response.close();

            // Uncached nearby lookup for section "all" with events, page 1, and a limit of 51 on
            // tablets or 50 otherwise; only its PICS are copied over.
            GetPoisPopularityNearby res = getPoisPopularityNearby(ctx, "all", latitude, longitude, true, 1, (Utilities.isTablet(ctx) ? 51 : 50), false, 0);
            mGetClosestCity.PICS = res.response.data.PICS;

        } catch (Exception ex) {
            mGetClosestCity = null;
        }
            return mGetClosestCity;
    }

    /**
     * Returns only the inner data object; the request has no parameters.
     */
    public static GetBestTransactionalDates.Response.BestTransactionalDates getBestTransactionalDates(Context ctx) {
        GetBestTransactionalDates mGetBestTransactionalDates = new GetBestTransactionalDates();
        String baseUrl = "/web/get_best_transactional_dates";
        String[] params = {};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetBestTransactionalDates = gson.fromJson(response, GetBestTransactionalDates.class);
            response.close();
        } catch (Exception ex) {
            // On failure an empty Response and data are installed, so the caller gets an empty
            // dates object instead of null.
            mGetBestTransactionalDates.response = new GetBestTransactionalDates.Response();
            mGetBestTransactionalDates.response.data = new GetBestTransactionalDates.Response.BestTransactionalDates();
        }
        return mGetBestTransactionalDates.response.data;
    }

    /**
     * On failure the empty object built at the start is returned, with its fields unset; getPoi
     * checks each level for null before use.
     */
    public static GetBookingHotelAvailability getBookingHotelAvailability(Context ctx, String poi_id) {
        GetBookingHotelAvailability mGetBookingHotelAvailability = new GetBookingHotelAvailability();
        String baseUrl = "/searchengines/get_booking_hotel_availability";
        String[] params = {"poi_id=" + poi_id};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetBookingHotelAvailability = gson.fromJson(response, GetBookingHotelAvailability.class);
            response.close();
        } catch (Exception ex) {
        }
        return mGetBookingHotelAvailability;
    }

    /**
     * Dates are millisecond times formatted by DateUtils.getYYYYMMDD; the room argument is sent as
     * "adults".
     */
    public static GetCityPage.Response.GetCityPageData getCityPages(Context ctx, int cityId, long date1, long date2, int room, Boolean fromCache) {
        GetCityPage mGetCityPageData = new GetCityPage();
        String baseUrl = "/mobile/get_city_page";
        String[] params = {"date_in=" + DateUtils.getYYYYMMDD(date1), "date_out=" + DateUtils.getYYYYMMDD(date2), "city_id=" + cityId, "adults=" + room};
        // params[0] and params[1] already contain their "date_in=" and "date_out=" prefixes, so
        // the log shows them that way.
        Utilities.log("ApiCalls GetCityPageData fromCache " + fromCache + " date1 " + params[0] + " date2 " + params[1]);



        if (fromCache) {
            mGetCityPageData = (GetCityPage) mGetCityPageData.getFromCache(ctx, baseUrl, params);
        }


        // This status check is outside the try, so an exception here leaves the method; a failed
        // fetch inside the try leaves the earlier object in place and returns its data.
        if (mGetCityPageData.response.status.length() == 0) {
            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetCityPageData = gson.fromJson(response, GetCityPage.class);
                response.close();
                mGetCityPageData.setOnCache(ctx, baseUrl, params, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return mGetCityPageData.response.data;


    }

    /**
     * Returns null when ctx is null or the call fails; the result is written to the cache but
     * never read from it here.
     */
    public static GetCityPage.Response.GetCityPageData getCitySearchSid(Context ctx, int cityId, long date1, long date2, int room) {
        GetCityPage.Response.GetCityPageData mGetCitySearchSidData = null;
        if (ctx != null) {

            try {
                GetCityPage mGetCityPage = new GetCityPage();
                String baseUrl = "/mobile/get_search_sid";
                String[] params = {"date_in=" + DateUtils.getYYYYMMDD(date1), "date_out=" + DateUtils.getYYYYMMDD(date2), "city_id=" + cityId, "adults=" + room};
                try {
                    Reader response = getReader(ctx, baseUrl, params);
                    mGetCityPage = gson.fromJson(response, GetCityPage.class);
                    response.close();
                    mGetCityPage.setOnCache(ctx, baseUrl, params, 0);
                    mGetCitySearchSidData = mGetCityPage.response.data;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

        }

        return mGetCitySearchSidData;

    }


    /**
     * Returns the destination search results for a keyword, with entries of type "sz" or "sc"
     * removed; live is passed to setOnCache.
     */
    public static List<GetDestinationMultisearcher.DestinationMultisearcherResult> getDestinationMultisearcher(Context ctx, String keyword, int limit, Boolean fromCache, int live) {
        GetDestinationMultisearcher mGetDestinationMultisearcher = new GetDestinationMultisearcher();
        String baseUrl = "/destination/multisearcher";
        String[] params = {"input=" + keyword, "limit=" + limit, "clean_empty=true"};
        Utilities.log("ApiCalls GetMultisearcher fromCache " + fromCache);



        if (fromCache) {
            mGetDestinationMultisearcher = (GetDestinationMultisearcher) mGetDestinationMultisearcher.getFromCache(ctx, baseUrl, params);
        }

        try {
            if (mGetDestinationMultisearcher.response.status.length() == 0) {
                Reader response = getReader(ctx, baseUrl, params);
                mGetDestinationMultisearcher = gson.fromJson(response, GetDestinationMultisearcher.class);
                response.close();
                mGetDestinationMultisearcher.setOnCache(ctx, baseUrl, params, live);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Utilities.log("ApiCalls GetMultisearcher response fromCache");

        try {
            // After a removal, x is stepped back so the element that moved into the same index is
            // checked next; for example, [sc, sz, city] becomes [city] with city kept.
            for (int x = 0; x <= mGetDestinationMultisearcher.response.data.size() - 1; x++) {
                if (mGetDestinationMultisearcher.response.data.get(x).TYPE.equals("sz") || mGetDestinationMultisearcher.response.data.get(x).TYPE.equals("sc") || mGetDestinationMultisearcher.response.data.get(x).TYPE.equals("sc")) {
                    mGetDestinationMultisearcher.response.data.remove(x);
                    x--;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Fallback so that a null object from the steps above is replaced by an empty one before
        // its data is read.
        if (mGetDestinationMultisearcher == null) {
            mGetDestinationMultisearcher = new GetDestinationMultisearcher();
        }

        return mGetDestinationMultisearcher.response.data;
    }

    /**
     * Hometown suggestions for the input text; any failure returns an empty list.
     */
    public static ArrayList<Location> getHomeSuggestions(Context ctx, String input, int limit) {
        GetHomeSuggestions mGetHomeSuggestions = null;
        String baseUrl = "/mobile/suggest_home_town";
        String[] params = {"input=" + input, "limit=" + limit};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetHomeSuggestions = gson.fromJson(response, GetHomeSuggestions.class);
            response.close();
            return (ArrayList<Location>) mGetHomeSuggestions.response.LOCATIONS;
        } catch (Exception ex) {
            return new ArrayList<Location>();
        }
    }

    /**
     * On failure the empty object built at the start is returned; getPoi checks response, DATA and
     * URL for null before using it.
     */
    public static GetEltenedorByPoi getEltenedorByPoi(Context ctx, String poi_id) {
        GetEltenedorByPoi mGetEltenedorByPoi = new GetEltenedorByPoi();
        String baseUrl = "/searchengines/get_eltenedor_by_poi";
        String[] params = {"poi_id=" + poi_id};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetEltenedorByPoi = gson.fromJson(response, GetEltenedorByPoi.class);
            response.close();
        } catch (Exception ex) {
        }
        return mGetEltenedorByPoi;
    }

    /**
     * Not read from the cache, but a successful reply is written to it; null on failure.
     */
    public static GetInspiratorHomeIp getInspiratorHomeIp(Context ctx) {
        GetInspiratorHomeIp mGetInspiratorHomeIp = new GetInspiratorHomeIp();
        String baseUrl = "/web/get_inspirator_home_ip";
        String[] params = {};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetInspiratorHomeIp = gson.fromJson(response, GetInspiratorHomeIp.class);
            response.close();
            mGetInspiratorHomeIp.setOnCache(ctx, baseUrl, params, 0);
        } catch (Exception ex) {
            mGetInspiratorHomeIp = null;
        }
        return mGetInspiratorHomeIp;
    }


    /**
     * The "weekend" section is added before setOnCache, so a cache hit returns it without calling
     * getInspiratorHomeIp again.
     */
    public static GetInspiratorHome getInspiratorHome(Context ctx, Boolean fromCache) {
        GetInspiratorHome mGetInspiratorHome = new GetInspiratorHome();
        String baseUrl = "/mobile/get_inspirator_home";
        String[] params = {};

        if (fromCache) {
            mGetInspiratorHome = (GetInspiratorHome) mGetInspiratorHome.getFromCache(ctx, baseUrl, params);
        }
        // A cache miss is signalled by null or by an empty status.
        if (mGetInspiratorHome == null || mGetInspiratorHome.response.status.length() == 0) {
            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetInspiratorHome = gson.fromJson(response, GetInspiratorHome.class);
                try {
                    // Append a "weekend" section built from the IP based destinations
                    GetInspiratorHomeIp mGetInspiratorHomeIp = getInspiratorHomeIp(ctx);
                    // The synthetic section gets ID "0", a localized name and key "weekend", and
                    // is appended at the end of the home sections.
                    InspiratorHomeTripElement frankenstein = new InspiratorHomeTripElement();
                    frankenstein.ID = "0";
                    frankenstein.NAME = ctx.getString(R.string.weekend);
                    frankenstein.KEY = "weekend";
                    frankenstein.ELEMENTS = new ArrayList<InspiratorHomeTripElement.Elements>();
                    InspiratorHomeTripElement.Elements elementItem = null;
                    // Copies ID, TYPE, PICTURE_HASHCODE, ORDER and NAME of each IP-based element;
                    // if the IP call returned null or any step throws, the inner catch skips the
                    // section entirely, because it is added only after the loop.
                    for (GetInspiratorHomeIp.ElementObj element : mGetInspiratorHomeIp.response.DATA.DESTINATIONS.IP.ELEMENTS) {
                        Utilities.log("WeekendAdd "+new Gson().toJson(element));
                        elementItem = new InspiratorHomeTripElement.Elements();
                        elementItem.ELEMENT = new InspiratorHomeTripElement.Element();
                        elementItem.ELEMENT.ID = element.ELEMENT.ID;
                        elementItem.ELEMENT.TYPE = element.ELEMENT.TYPE;
                        elementItem.ELEMENT.PICTURE_HASHCODE = element.ELEMENT.PICTURE_HASHCODE;
                        elementItem.ELEMENT.ORDER = element.ELEMENT.ORDER;
                        elementItem.ELEMENT.NAME = element.ELEMENT.NAME;
                        frankenstein.ELEMENTS.add(elementItem);
                    }
                    mGetInspiratorHome.response.data.add(frankenstein);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reader was already used up by fromJson; it is closed only after the extra IP
                // request.
                response.close();
                mGetInspiratorHome.setOnCache(ctx, baseUrl, params, 0);

            } catch (Exception ex) {
                // Any failure in the main fetch, parse or caching returns null.
                mGetInspiratorHome = null;
            }
        }


        return mGetInspiratorHome;
    }



    /**
     * Calls Utilities.getLocalIpAddress and discards its result.
     */
    public static void getWeekendCities() {
        Utilities.getLocalIpAddress();
    }

    /**
     * The logged-in user's ID is added automatically; caching and the live-data flag are handled
     * by ApiPoisGetLikes.
     */
    public static PoisGetLikes getLikes(Context mContext, String user_pois_pairs, Boolean fromCache, int useLiveDataOnCache) {
        String[] params = {"user_id=" + User.getLoggedUserId(mContext), "user_poi_pairs=" + user_pois_pairs};
        ApiPoisGetLikes api = new ApiPoisGetLikes(mContext);
        return api.getData(params, fromCache, useLiveDataOnCache);
    }


    /**
     * newSearch switches from the searchengines path to "/mobile/fetch_hotels" with the same
     * parameters.
     */
    public static GetLodgesFetch getLodgesFetch(Context ctx, String sid, Boolean newSearch, String order_by, String extraParams) {
        GetLodgesFetch mGetLodgesFetch = new GetLodgesFetch();
        String baseUrl = "/searchengines/lodges_fetch";

        if (newSearch) {
            baseUrl = "/mobile/fetch_hotels";
        }

        try {
            String order = "";
            // With an empty order_by, the order entry stays "" and is still passed in the array;
            // extraParams is also passed as one entry.
            if (order_by.length() > 0) {
                order = "order_by=" + order_by;
            }
            // tracking_id is the app's package name from resources.
            String[] params = {"sid=" + sid, "tracking_id=" + ctx.getString(R.string.package_name), order, "more_info=true", extraParams};

            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetLodgesFetch = gson.fromJson(response, GetLodgesFetch.class);
                response.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return mGetLodgesFetch;
    }




    /**
     * Builds the destination query and hands caching to ApiMobileGetFullDestination; on exception
     * the empty object built at the start is returned.
     */
    public static MobileGetFullDestination getMobileGetFullDestination(Context ctx, int id, int page, String type, String sectionKey, Boolean fromCache, int useLiveDataOnCache) {
        MobileGetFullDestination mMobileGetFullDestination = new MobileGetFullDestination();
        try {
            ArrayList<String> mParams = new ArrayList<>();
            mParams.add("id=" + id);
            mParams.add("page=" + page);
            mParams.add("get_trips=1");
            // The type is converted by Destination.getTranslatedType before sending, and the page
            // size comes from a resource.
            mParams.add("type=" + Destination.getTranslatedType(type));
            mParams.add("limit=" + ctx.getString(R.string.total_destination_pois));
            mParams.add("section_key=" + sectionKey);
            String[] params = mParams.toArray(new String[mParams.size()]);

            ApiMobileGetFullDestination api = new ApiMobileGetFullDestination(ctx);
            mMobileGetFullDestination =  api.getData(params, fromCache, useLiveDataOnCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMobileGetFullDestination;
    }


    /**
     * Uncached hotel fetch for a city by dates and party size; all values arrive already as
     * strings, and on failure the empty object built at the start is returned.
     */
    public static GetLodgesFetch getNearbyLodgesFetch(Context ctx, String city_id, String date_in, String date_out, String adults, String rooms, String nights, String limit) {
        GetLodgesFetch mGetLodgesFetch = new GetLodgesFetch();
        String baseUrl = "/mobile/fetch_hotels";

        String[] params = {"city_id=" + city_id, "date_in=" + date_in, "date_out=" + date_out, "adults=" + adults, "rooms=" + rooms, "nights=" + nights, "limit=" + limit, "tracking_id=" + ctx.getString(R.string.package_name), "more_info=true"};

        Utilities.log("HotelResults no results. Request Nearby " + Utilities.arrayToStringDelimited(params, "&"));

        try {

            Reader response = getReader(ctx, baseUrl, params);
            mGetLodgesFetch = gson.fromJson(response, GetLodgesFetch.class);
            response.close();
        } catch (Exception ex) {

        }
        return mGetLodgesFetch;
    }

    /**
     * Asks for the four most recent pictures of a POI, optionally only those of one user.
     */
    public static List<FullPicture> getPoiPictures(Context ctx, String poi_id, String user_id) {
        GetPoiPictures mGetPoiPictures = new GetPoiPictures();
        String baseUrl = "/pois/get_pictures";

        String pictures_user = "";
        // With an empty user_id, the user entry stays "" in the parameter array.
        if (user_id.length()>0) {
            pictures_user = "user_id="+user_id;
        }
        // user_id		ID del usuario si queremos obtener las imagenes de un usuario específico.
        String[] params = {"poi_id=" + poi_id, "limit=4", "order_by=time", pictures_user};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mGetPoiPictures = gson.fromJson(response, GetPoiPictures.class);
            response.close();
        } catch (Exception ex) {}

        return  mGetPoiPictures.response.DATA.PICTURES;

    }


    /**
     * On tablets three extra entries are sent: the app's real language as force_lang,
     * get_original=true, and the readable languages joined with ","; a non-empty forceLang adds
     * one more force_lang entry of its own.
     */
    public static GetComments getPoisComments(Context ctx, String poi_id, String forceLang, int limit, int page, Boolean fromCache, int useLiveDataOnCache) {
        GetComments mGetComents = new GetComments();
        Boolean isTablet = ctx.getResources().getBoolean(R.bool.is_tablet);
        String otherLangsComments = "";
        if (isTablet) {
            otherLangsComments =   "force_lang="+ctx.getString(R.string.real_lang);
        }
        String getOriginal = "";
        if (isTablet) getOriginal = "get_original=true";

        String alternativeLangs = "";
        if (isTablet) alternativeLangs = "alternative_langs="+ Utilities.arrayToStringDelimited(User.getLanguagesICanRead(ctx), ",");

        String lang = "";
        if (forceLang.length()>0)  lang = "force_lang="+forceLang;

        String baseUrl = "/pois/get_comments";
        String[] params = {"poi_id=" + poi_id, "clean_comments=true", "pics=true", "page="+page, "limit="+limit, lang, alternativeLangs, getOriginal, otherLangsComments};

        Utilities.log("ApiCalls GetPoi fromCache " + fromCache);
        if (fromCache) {
            mGetComents = (GetComments) mGetComents.getFromCache(ctx, baseUrl, params);
        }
        // A failed live fetch is ignored, so the cached or default object is returned as it was.
        if (mGetComents.response.status.length() == 0) {

            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetComents = gson.fromJson(response, GetComments.class);
                response.close();

                mGetComents.setOnCache(ctx, baseUrl, params, useLiveDataOnCache);
            } catch (Exception ex) {
            }
        }
        Utilities.log("ApiCalls comments response fromCache");
        return mGetComents;
    }


    /**
     * Comments for one POI written by one user; returns null if the live fetch fails.
     */
    public static GetComments getPoiCommentsByUser(Context ctx, String poi_id, String user_id, Boolean fromCache, int useLiveDataOnCache) {
        GetComments mGetComents = new GetComments();
        String baseUrl = "/pois/get_comments";
        String[] params = {"poi_id=" + poi_id, "clean_comments=true", "pics=true", "user_id=" + user_id};
        if (fromCache) {
            mGetComents = (GetComments) mGetComents.getFromCache(ctx, baseUrl, params);
        }

        if (mGetComents.response.status.length() == 0 && !mGetComents.response.status.equals("error")) {

            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetComents = gson.fromJson(response, GetComments.class);
                response.close();
                mGetComents.setOnCache(ctx, baseUrl, params, useLiveDataOnCache);
            } catch (Exception ex) {
                mGetComents = null;
            }
        }
        return mGetComents;
    }


    /**
     * Fetches a full POI with up to 20 comments and 1 video, enriches it, and returns
     * response.POI, or null on failure.
     */
    public static FullPoi getPoi(Context ctx, String poi_id, String total_pictures, Boolean fromCache, int useLiveDataOnCache) {
        GetPoi mGetPoi = new GetPoi();

        String baseUrl = "/pois/get_poi";
        String[] params = {"id=" + poi_id, "total_pictures=" + total_pictures, "clean_comments=true", "total_comments=20", "total_videos=1"};

        try {
            if (fromCache) {
                mGetPoi = (GetPoi) mGetPoi.getFromCache(ctx, baseUrl, params);
            }
            if (mGetPoi.response.status.length() == 0) {
                Utilities.log("ApiCalls GetPoi (" + poi_id + ") fromLiveSource ");

                try {
                    Reader response = getReader(ctx, baseUrl, params);
                    mGetPoi = gson.fromJson(response, GetPoi.class);
                    response.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mGetPoi = null;
                }

                // Nearby POIs share the subcategory and use the POI's coordinates; if the main
                // fetch failed, the exception here is ignored and the next block turns the result
                // into null.
                try {
                    mGetPoi.response.POI.NEARBY_POIS = getPoisPopularityNearby(ctx, poi_id, "" + mGetPoi.response.POI.POI.SUBCATEGORY_ID, mGetPoi.response.POI.GEOCODE.LATITUDE, mGetPoi.response.POI.GEOCODE.LONGITUDE, fromCache);
                } catch (Exception e) {

                }
                try {
                    // Nearby POIs and store trips are attached before setOnCache, so a cache hit
                    // skips both lookups.
                    mGetPoi.response.POI.NEARBY_TRIPS = getStoreTripsForPoi(ctx, poi_id, fromCache);
                    mGetPoi.setOnCache(ctx, baseUrl, params, useLiveDataOnCache);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mGetPoi = null;
                }

            }

            if (mGetPoi != null) {
                try {
                    // For a named POI, the 500 and 308 thumbnail sizes and, when a city is
                    // present, the zone, country and category names and IDs are copied onto the
                    // inner POI for flat access.
                    if (mGetPoi.response.POI.POI.NAME.length() > 0) {
                        mGetPoi.response.POI.POI.THUMBNAIL = mGetPoi.response.POI.THUMBNAIL.SIZE_500;
                        mGetPoi.response.POI.POI.KIND_THUMBNAIL = mGetPoi.response.POI.THUMBNAIL.SIZE_308;


                        if (mGetPoi.response.POI.CITY != null) {
                            mGetPoi.response.POI.POI.CITY_NAME = mGetPoi.response.POI.CITY.NAME;
                            mGetPoi.response.POI.POI.ZONE_NAME = mGetPoi.response.POI.ZONE.NAME;
                            mGetPoi.response.POI.POI.ZONE_ID = mGetPoi.response.POI.ZONE.ID;
                            mGetPoi.response.POI.POI.COUNTRY_NAME = mGetPoi.response.POI.COUNTRY.NAME;
                            mGetPoi.response.POI.POI.COUNTRY_ID = mGetPoi.response.POI.COUNTRY.ID;
                            mGetPoi.response.POI.POI.CATEGORY_ID = mGetPoi.response.POI.CATEGORY.ID;
                        }
                    }

                    // Transaction data is looked up on every online call, cache hits included:
                    // "eat" groups get URL, price, discount and currency from getEltenedorByPoi,
                    // and "sleep" groups get the hotel URL.
                    if (Network.haveInternetConnection(ctx)) {
                        if (mGetPoi.response.POI.POI.CATEGORY_GROUP.startsWith("eat")) {
                            GetEltenedorByPoi responseTenedor = getEltenedorByPoi(ctx, poi_id);
                            if (responseTenedor != null && responseTenedor.response != null && responseTenedor.response.DATA != null && responseTenedor.response.DATA.URL != null) {
                                mGetPoi.response.POI.POI.TRANSACTION_URL = responseTenedor.response.DATA.URL;
                                mGetPoi.response.POI.POI.AVG_PRICE = responseTenedor.response.DATA.AVG_PRICE;
                                mGetPoi.response.POI.POI.DISCOUNT = responseTenedor.response.DATA.DISCOUNT;
                                mGetPoi.response.POI.POI.CURRENCY = responseTenedor.response.DATA.CURRENCY;
                            }
                        }
                        if (mGetPoi.response.POI.POI.CATEGORY_GROUP.startsWith("sleep")) {
                            GetBookingHotelAvailability response = getBookingHotelAvailability(ctx, poi_id);
                            if (response != null && response.response != null && response.response.DATA != null && response.response.DATA.HOTEL_URL != null) {
                                mGetPoi.response.POI.POI.TRANSACTION_URL = response.response.DATA.HOTEL_URL;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            mGetPoi = null;
        }
        if (mGetPoi == null) {
            return null;
        }
        return mGetPoi.response.POI;
    }


    /**
     * get_event is sent as "true" or "false"; a failed live fetch leaves the cached or default
     * object, which is returned as it was.
     */
    public static GetPoisPopularityNearby getPoisPopularityNearby(Context ctx, String section_key, String latitude, String longitude, Boolean get_event, int page, int limit, Boolean fromCache, int useLiveDataOnCache) {
        GetPoisPopularityNearby mGetPoisPopularityNearby = new GetPoisPopularityNearby();
        String baseUrl = "/pois/popularity_nearby";
        String[] params = {"section_key=" + section_key, "latitude=" + latitude, "longitude=" + longitude, "limit=" + limit, "get_event=" + get_event, "page=" + page};

        Utilities.log("ApiCalls GetPoisPopularityNearby fromCache " + fromCache);

        if (fromCache) {
            mGetPoisPopularityNearby = (GetPoisPopularityNearby) mGetPoisPopularityNearby.getFromCache(ctx, baseUrl, params);
        }

        if (mGetPoisPopularityNearby.response.status.length() == 0) {
            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetPoisPopularityNearby = gson.fromJson(response, GetPoisPopularityNearby.class);
                response.close();
                mGetPoisPopularityNearby.setOnCache(ctx, baseUrl, params, useLiveDataOnCache);
            } catch (Exception ex) {}
        }
        Utilities.log("ApiCalls GetPoisPopularityNearby response fromCache");

        return mGetPoisPopularityNearby;
    }

    /**
     * Overload used by getPoi: searches within a max_distance of 40000 with selection=TRUE and
     * returns only the nearby POI list.
     */
    public static List<FullPoi> getPoisPopularityNearby(Context ctx, String poi_id, String subcategory_id, String latitude, String longitude, Boolean fromCache) {
        PoisPopularityNearby mFullPoiList = new PoisPopularityNearby();
        String baseUrl = "/pois/popularity_nearby_poi";
        String[] params = {"subcategory_id=" + subcategory_id, "poi_id=" + poi_id, "max_distance=40000", "selection=TRUE", "latitude=" + latitude, "longitude=" + longitude};
        if (fromCache) {
            mFullPoiList = (PoisPopularityNearby) mFullPoiList.getFromCache(ctx, baseUrl, params);
        }

        if (mFullPoiList.response.status.length() == 0) {
            try {
                Reader response = getReader(ctx, baseUrl, params);
                mFullPoiList = gson.fromJson(response, PoisPopularityNearby.class);
                response.close();
                mFullPoiList.setOnCache(ctx, baseUrl, params, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return mFullPoiList.response.DATA.NEARBY_POIS;
    }



    /**
     * Returns the store trips that include the POI; a failed fetch leaves the cached or default
     * object's TRIPS.
     */
    public static List<FullTrip> getStoreTripsForPoi(Context ctx, String poi_id, Boolean fromCache) {
        StoreTripsForPoi mStoreTripsForPoi = new StoreTripsForPoi();
        String baseUrl = "/store/store_trips_for_poi";
        String[] params = {"poi_id=" + poi_id};
        if (fromCache) {
            mStoreTripsForPoi = (StoreTripsForPoi) mStoreTripsForPoi.getFromCache(ctx, baseUrl, params);
        }
        if (mStoreTripsForPoi.response.status.length() == 0) {

            try {
                Reader response = getReader(ctx, baseUrl, params);
                mStoreTripsForPoi = gson.fromJson(response, StoreTripsForPoi.class);
                response.close();

                mStoreTripsForPoi.setOnCache(ctx, baseUrl, params, 0);
            } catch (Exception ex) {
            }
        }
        return mStoreTripsForPoi.response.TRIPS;
    }


    public static GetVisualTrip getVisualTrip(Context ctx, int trip_id, String user_id, Boolean fromCache, String privacy_key) {
        GetVisualTrip mGetVisualTrip = new GetVisualTrip();
        String baseUrl = "/trips/get_visual_trip";

        // A non-empty key becomes "privacy_key=abc" for input "abc"; an empty key stays an empty
        // entry in the array.
        if (privacy_key.length() > 0) {
            privacy_key = "privacy_key=" + privacy_key;
        }

        String[] params = {"user_id=" + user_id, "trip_id=" + trip_id, privacy_key};


        if (fromCache) {
            mGetVisualTrip = (GetVisualTrip) mGetVisualTrip.getFromCache(ctx, baseUrl, params);
        }


        try {
            if (mGetVisualTrip.response.status.length() == 0) {
                Reader response = getReader(ctx, baseUrl, params);
                mGetVisualTrip = gson.fromJson(response, GetVisualTrip.class);
                response.close();
                mGetVisualTrip.setOnCache(ctx, baseUrl, params, 0);
            }
        } catch (Exception ex) {
            // Any failure, including on the status check, returns null.
            mGetVisualTrip = null;
        }
        return mGetVisualTrip;
    }



    /**
     * Returns only response.data; OutOfMemoryError and other exceptions during the live fetch are
     * printed and leave the cached or default object in place.
     */
    public static FullTrip getTrip(Context ctx, String trip_id, String user_id, Boolean fromCache, int useLiveDataOnCache) {
        GetTrip mGetTrip = new GetTrip();
        String baseUrl = "/trips/get_trip";
        String[] params = {"user_id=" + user_id, "trip_id=" + trip_id};

        Utilities.log("ApiCalls fromCache " + fromCache);
        if (fromCache) {
            mGetTrip = (GetTrip) mGetTrip.getFromCache(ctx, baseUrl, params);
        }

        if (mGetTrip.response.status.length() == 0) {
            try {
                Reader response = getReader(ctx, baseUrl, params);
                mGetTrip = gson.fromJson(response, GetTrip.class);
                response.close();
                mGetTrip.setOnCache(ctx, baseUrl, params, useLiveDataOnCache);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
               ex.printStackTrace();
            }
        }
        Utilities.log("ApiCalls response fromCache "+mGetTrip.fromCache);
        return mGetTrip.response.data;
    }

    public static List<FullPoi> getUsersContributedPois(Context ctx, String user_id, String city_id) {
        UsersContributedPois mUsersContributedPois = new UsersContributedPois();
        String baseUrl = "/users/contributed_pois";
        String[] params = {"city_id=" + city_id, "user_id=" + user_id};
        try {
            Reader response = getReader(ctx, baseUrl, params);
            mUsersContributedPois = gson.fromJson(response, UsersContributedPois.class);
            response.close();
        } catch (Exception ex) {
            mUsersContributedPois = new UsersContributedPois();
            mUsersContributedPois.response = new UsersContributedPois.Response();
            mUsersContributedPois.response.CONTRIBUTED_POIS = new ArrayList<>();
            return mUsersContributedPois.response.CONTRIBUTED_POIS;
        }


        return mUsersContributedPois.response.CONTRIBUTED_POIS;
    }





    /**
     * limit=90000 asks for the user's trips in one page; the poi_id entry is added only when a POI
     * is given.
     */
    public static ArrayList<FullTrip> getUserTripsV2(Context mContext, String user_id, String poi_id, Boolean fromCache) {
        GetUserTripsV2 mGetUserTripsV2 = new GetUserTripsV2();
        String baseUrl 		= "/trips/get_user_trips_v2";
        String poi          = TextUtils.isEmpty(poi_id) ? "" : "poi_id="+poi_id;
        String[] params = {"user_id=" + user_id, "get_users_trip=true", "limit=90000", poi};

        if (fromCache) mGetUserTripsV2 = (GetUserTripsV2) mGetUserTripsV2.getFromCache(mContext, baseUrl, params);



            // The live fetch runs on a cache miss, a missing response or status, and only when
            // mContext is non-null.
            if ((mGetUserTripsV2.response == null || mGetUserTripsV2.response.status == null || mGetUserTripsV2.response.status.length() == 0) && mContext != null) {

                try {
                    Reader response = getReader(mContext, baseUrl, params);
                    mGetUserTripsV2 = gson.fromJson(response, GetUserTripsV2.class);
                    response.close();
                    mGetUserTripsV2.setOnCache(mContext, baseUrl, params, 0);
                    // A successful live fetch returns at once; otherwise control falls through to
                    // the guarded return below.
                    return (ArrayList<FullTrip>) mGetUserTripsV2.response.data.trips;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Every level is checked for null, so callers get the cached trips or an empty list
            // rather than null.
            return mGetUserTripsV2 != null && mGetUserTripsV2.response != null && mGetUserTripsV2.response.data != null && mGetUserTripsV2.response.data.trips != null ?  (ArrayList<FullTrip>) mGetUserTripsV2.response.data.trips : new ArrayList<FullTrip>();

    }


    /**
     * Returns true only when the reply body contains "OK"; any exception gives false.
     */
    public static Boolean sendTrackVisit(Context ctx, String vid, String source, String keyword, String medium, String campaign, String web_version, String platform,  String device, String landing_page, String landing_folder, String first_visit_time, String gclid) {
        String baseUrl = "/stats/track_visit";
        // Concatenating a parsed Uri uses its toString, which for Uri.parse gives back the input
        // string, so these values are sent as given.
        String[] params = {"vid=" + vid, "source=" + source, "keyword=" + Uri.parse(keyword), "medium=" + Uri.parse(medium), "campaign=" + Uri.parse(campaign), "web_version=" + web_version, "platform=" + platform, "device=" + Uri.parse(device),  "landing_page=" + Uri.parse(landing_page), "landing_folder=" + Uri.parse(landing_folder), "first_visit_time=" + Uri.parse(first_visit_time), "gclid=" + Uri.parse(gclid)};
        try {
            String saved = Protocol.readInputStream((InputStream) ApiBaseResponse.getStreamByPost(ctx, baseUrl, params));
            if (saved.contains("OK")) {
                return true;
            }
        } catch (Exception ex) {
                ex.printStackTrace();
        }
        return false;
    }


    /**
     * The IDs are sent as one JSON array under "elemet_id"; for example, ids ["12","15"] send
     * elemet_id=["12","15"].
     */
    public static void deleteFromInbox(Context ctx, String user_id, ArrayList<String> ids) {
        String baseUrl = "/users/delete_from_inbox";
        String[] params = {"user_id=" + user_id, "elemet_id=" + new Gson().toJson(ids)};
        try {
            getReader(ctx, baseUrl, params).close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * origin_location_type is sent empty and origin_location_id as 0; the reply is read fully and
     * discarded.
     */
    public static void trackSearch(Context ctx, String sid, String vid, String uri, String location_type, String location_id, String poi_id, String auto_search, String date_start, String date_end, String search_type, String search_time) {
        String baseUrl = "/stats/track_search";
        String[] params = {"sid=" + sid, "vid=" + vid, "uri=" + Uri.parse(uri), "location_type=" + Uri.parse(location_type), "location_id=" + Uri.parse(location_id), "poi_id=" + Uri.parse(poi_id), "auto_search=" + auto_search, "date_start=" + date_start, "date_end=" + Uri.parse(date_end), "search_type=" + Uri.parse(search_type), "search_time=" + Uri.parse(search_time), "origin_location_type=", "origin_location_id=0"};

        try {
            Protocol.readInputStream((InputStream) ApiBaseResponse.getStreamByPost(ctx, baseUrl, params));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * The caller owns the returned reader and must close it; if getStreamByPost yields null, the
     * InputStreamReader constructor throws NullPointerException, which the callers' catch
     * (Exception) blocks turn into their failure value.
     */
    private static Reader getReader(Context mContext, String method, String[] params) {
        Object out = ApiBaseResponse.getStreamByPost(mContext, method, params);
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        return new InputStreamReader((InputStream) out);
    }



    /**
     * Logs the report to AmplitudeWorker under the POI screen's friendly name before sending it,
     * so the event is recorded even when the report itself fails.
     */
    public static Boolean reportPoi(Context mContext, String poi_id, String aux_id, String report_type, String report_mode) {
        Bundle b = new Bundle();
        b.putString("report mode", "" + report_mode);
        b.putString("report type", "" + report_type);
        b.putString("poi id", "" + poi_id);
        b.putString("experience id", "" + aux_id);
        AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiFragment"), mContext.getClass().getName(), "Poi: Reporte contenido", b);
        ApiPoisReportPoi api = new ApiPoisReportPoi(mContext);



        // aux_id is sent only when non-empty; otherwise an empty entry fills its slot.
        String aux = TextUtils.isEmpty(aux_id)? "" : "aux_id=" + aux_id;
        String[] params = {"id=" + poi_id, "report_type=" + report_type, "report_mode=" + report_mode, aux};
        // The report goes through ApiPoisReportPoi with false as its second argument, and its
        // Boolean result is logged and returned unchanged.
        Boolean response = api.getData(params, false);
        Utilities.log("ReportPoiExperience response " + response);
        return response;

    }


}
