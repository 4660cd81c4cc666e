/*
 * Keeps tracking identifiers in shared preferences and reports visits and searches through
 * ApiCalls on new background threads. sendVid builds the vid from a saved device hash and a user
 * hash, which is derived from that device hash and the current user medium. It also decides
 * whether the vid must be sent again. The medium expires after 30 days and falls back to direct.
 * trackSearch saves a sid built from the vid, and generateDeeplink puts both into an outbound URL.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evsavel.app.R;
import com.evsavel.app.core.Functions;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

public class TrackingComponent {

    public static final String SID_KEY = "sid";
    public static final String VID_KEY = "vid";
    public static final String MOBILE_IDENTIFIER_KEY = "mobile_identifier";
    public static final String USER_UNIQUE_IDENTIFIER_KEY = "user_unique_identifier";
    public static final String USER_MEDIUM_KEY = "user_medium";
    public static final String USER_MEDIUM_SAVED_TIME_KEY = "user_medium_saved_time";
    public static final String LANDING_PAGE_KEY = "landing_page";
    public static final String LANDING_FOLDER_KEY = "landing_folder";

    public static final String MUST_SEND_VID_TO_API_KEY = "must_send_vid_to_api";
    public static final String APP_IDENTIFIER = "a";

    static private String getAppIdentifier(){
        return APP_IDENTIFIER;
    }

    static private String getUDID(Context context){

        // Build properties, the telephony device id, the Android ID and the current time are
        // concatenated, so calls at different times differ and only the saved hash is stable. If a
        // lookup throws, the ids stay empty; a null device id is appended as the text null.
        String finalHash = Build.BOARD + Build.BRAND + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
        String imei = "";
        String android_id = "";

        try{

            TelephonyManager tm = (TelephonyManager)   context.getSystemService(Context.TELEPHONY_SERVICE);
            imei      = tm.getDeviceId();
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        }catch(Exception e) {}

        finalHash += imei + android_id + Utilities.now();

        return finalHash;
    }

    static private String getUniqueIdentifierHash(Context mContext){ // Device unique id

        String mobile_identifier = Functions.readSharedPreference(mContext, MOBILE_IDENTIFIER_KEY, "");

        // Generated once and stored; an empty stored value, including the absent-key default,
        // triggers a new md5 of getUDID.
        if(mobile_identifier.length()==0){

            mobile_identifier= Utilities.md5(getUDID(mContext));
            Functions.writeSharedPreference(mContext, MOBILE_IDENTIFIER_KEY, mobile_identifier);
        }

        return mobile_identifier;
    }

    static private String getUserUniqueHash(Context mContext){ // User unique id

        // The default argument is computed on every call, before the stored value is read, so
        // readUserMedium always runs and may regenerate an expired medium; the computed hash is
        // returned but not saved.
        String user_unique_identifier = Functions.readSharedPreference(mContext, USER_UNIQUE_IDENTIFIER_KEY, Utilities.md5(getUniqueIdentifierHash(mContext) + readUserMedium(mContext)));
        return user_unique_identifier;
    }

    static public String getVid(Context mContext){
        String mobile_identifier = Functions.readSharedPreference(mContext, VID_KEY, "");
        return mobile_identifier;
    }

    static private Boolean mustRegenerateUserMedium(Context mContext){

        long last_time_saved = Functions.readSharedPreference(mContext, USER_MEDIUM_SAVED_TIME_KEY, 0L);
        long time_span = Utilities.getTimestamp() - last_time_saved;

        // Thirty days is 2,592,000 in the unit of getTimestamp, which sendVid scales by 1000 to
        // milliseconds. With no saved time the default 0 makes the span the whole timestamp, so a
        // first call reports expiry.
        return time_span > (60 * 60 * 24 * 30); // Génerate new cookie every 30 days
    }

    static private String readUserMedium(Context mContext){

        String user_medium = Functions.readSharedPreference(mContext, USER_MEDIUM_KEY, "direct");

        // An empty or expired medium is rewritten as direct with both landing values set to
        // mobile:/home, which also restarts the 30-day window.
        if(user_medium.length()==0 || mustRegenerateUserMedium(mContext)){

            user_medium = writeUserMedium(mContext, "", "mobile:"+"/home", "mobile:"+"/home");
        }

        return user_medium;
    }

    static public void sendVid(final Context mContext){

        String oldVid = Functions.readSharedPreference(mContext, VID_KEY, "");
        // Checked before the medium is read, since reading an expired medium resets its window.
        boolean mediumExpired = mustRegenerateUserMedium(mContext);
        readUserMedium(mContext);
        // The saved time is scaled to milliseconds; readUserMedium just above writes a time
        // whenever none was saved, so the fallback to now is not reached.
        long millis = Functions.readSharedPreference(mContext, USER_MEDIUM_SAVED_TIME_KEY, Utilities.getTimestamp()) * 1000; // in case we have no user medium generated

        // Five parts joined by hyphens: app identifier, language code, device hash, user hash and
        // the medium time in milliseconds.
        final String vid = getAppIdentifier()
                + "-"
                + mContext.getString(R.string.lang_iso)
                + "-"
                + getUniqueIdentifierHash(mContext)
                + "-"
                + getUserUniqueHash(mContext)
                + "-"
                + millis;

        String [] tmp = oldVid.split("-");
        String has = getUserUniqueHash(mContext);
        // After splitting, index 3 is the user-hash part of the stored vid, so a missing vid, an
        // expired medium or a changed user hash stores the new vid and flags it for sending.
        if(oldVid.length()==0 || mediumExpired || (tmp.length>2 && !tmp[3].equals(has))){

            Utilities.log("APIRESPONSE TENGO Q ENVIAR "+mustRegenerateUserMedium(mContext)+" oldVid.length() "+oldVid.length());
            Functions.writeSharedPreference(mContext, VID_KEY, vid);
            Functions.writeSharedPreference(mContext, MUST_SEND_VID_TO_API_KEY, true);

        }else{
            Functions.writeSharedPreference(mContext, MUST_SEND_VID_TO_API_KEY, false);
        }

        if(Functions.readSharedPreference(mContext, MUST_SEND_VID_TO_API_KEY, false) && Network.haveInternetConnection(mContext)){

            Thread background = new Thread() {
                public void run() {

                    String landing_page = Functions.readSharedPreference(mContext, LANDING_PAGE_KEY, "mobile:/home");
                    String landing_folder = Functions.readSharedPreference(mContext, LANDING_FOLDER_KEY, "mobile:/home");
                    String userMedium = readUserMedium(mContext);

                    String device;
                    if(Utilities.isTablet(mContext)){
                        device = "Android tablet";
                    }else{
                        device = "Android mobile";
                    }

                    // A medium of direct is sent as (none) in the first medium slot while the raw
                    // medium goes in the later one; the visit time uses the same millis as the
                    // vid.
                    Boolean status = ApiCalls.sendTrackVisit(
                            mContext,
                            vid,
                            userMedium.equals("direct") ? "(none)" :  userMedium,
                            "",
                            userMedium,
                            "",
                            mContext.getString(R.string.lang_iso),
                            "app",
                            device,
                            landing_page,
                            landing_folder,
                            DateUtils.getFormattedDate(millis, "yyyy-MM-dd HH:mm:ss"),
                            ""
                    );

                    // A successful call clears the send flag; a failed one leaves it set.
                    Functions.writeSharedPreference(mContext, TrackingComponent.MUST_SEND_VID_TO_API_KEY, !status);
                    Utilities.log("APIRESPONSE status "+status);
                }
            };

            background.start();
        }

    }

    static public void trackSearch(
            final Context mContext,
            final String uri,
            final String locationType,
            final String locationId,
            final String poiId,
            final String auto_search,
            final String dateStart,
            final String dateEnd,
            final String searchType
    ){
        // The vid and timestamp are read on the calling thread, so the sid reflects the moment of
        // the call rather than of the background run.
        final String vid = getVid(mContext);
        final String dateTime = DateUtils.getFormattedDate(Utilities.now(), "yyyy-MM-dd HH:mm:ss");

        // Without a connection nothing is sent or saved, and any earlier sid stays in place.
        if(Network.haveInternetConnection(mContext)){

            Thread background = new Thread() {
                public void run() {

                    // Parts are joined without separators: vid V, time T and type S give VTS. The
                    // sid is saved before the request, so generateDeeplink sees it whatever the
                    // request returns.
                    String sid = vid +  dateTime + searchType;

                    Functions.writeSharedPreference(mContext, TrackingComponent.SID_KEY, sid);

                    ApiCalls.trackSearch(
                            mContext,
                            sid,
                            vid,
                            uri,
                            locationType,
                            locationId,
                            poiId,
                            auto_search,
                            dateStart,
                            dateEnd,
                            searchType,
                            dateTime
                    );
                }
            };

            background.start();
        }

    }
    static public String writeUserMedium(Context mContext, String user_medium, String landing_page, String landing_folder ){

        // An empty medium is stored as direct, and the save time is stamped so the 30-day expiry
        // counts from this write.
        if(user_medium.length()==0) user_medium = "direct";
        Functions.writeSharedPreference(mContext, USER_MEDIUM_KEY, user_medium);
        Functions.writeSharedPreference(mContext, USER_MEDIUM_SAVED_TIME_KEY, Utilities.getTimestamp());
        Functions.writeSharedPreference(mContext, LANDING_PAGE_KEY, landing_page);
        Functions.writeSharedPreference(mContext, LANDING_FOLDER_KEY, landing_folder);

        return user_medium;
    }


    static public String generateDeeplink(Context mContext, String poiId, String provider, String integration_type, String exit_page, String deeplink){

        try {

            String vid = getVid(mContext);
            String sid = Functions.readSharedPreference(mContext, TrackingComponent.SID_KEY, "");

            // Each parameter goes through Uri.encode before it is appended; the sid is empty until
            // trackSearch has saved one.
            String final_url = mContext.getString(R.string.absolute_domain)+"tr/go_mobile";
            final_url+="?sid="+Uri.encode(sid);
            final_url+="&vid="+Uri.encode(vid);
            final_url+="&poi_id="+Uri.encode(poiId);
            final_url+="&provider="+Uri.encode(provider);
            final_url+="&integration_type="+Uri.encode(integration_type);
            final_url+="&exit_page="+Uri.encode(exit_page);
            final_url+="&deeplink="+Uri.encode(deeplink);

            return final_url;

        }catch(OutOfMemoryError e1){
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception or OutOfMemoryError while building the URL yields an empty string.
        return "";
    }
}
