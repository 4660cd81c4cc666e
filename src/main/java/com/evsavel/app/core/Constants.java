/*
 * Holds app-wide constants: feature flags, image size limits, broadcast action strings, font asset
 * paths, request codes, push-notification type tokens, preference keys, and static arrays of user
 * ids, SKU strings and drawable resource ids. Most fields are static final, but
 * PLUS_CONNECT_RECOVER_ERROR_CODE and GCM_SENDER_ID are not final, so any code can reassign them
 * at runtime. APP_LAUNCHES uses the same key string that ContestManager declares privately, so
 * both read the same stored launch counter. Some request codes repeat values across fields, so
 * code that dispatches on a request code alone cannot tell those fields apart.
 */
package com.evsavel.app.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsavel.app.R;

public class Constants {
	
    /**
     * A boxed Boolean, unlike BuildConfig's flags which are also boxed; using it in a condition
     * auto-unboxes the value.
     */
    public final static Boolean DEVELOPER_MODE = true;
	
	public final static int MAX_THUMBNAILS_TO_UPLOAD = 10;
	
	public final static int NETWORK_MAX_RETRIES = 10;
	
	/*Album related contants*/
	public final static int ALBUM_PIC_SIZE_HEIGHT = 1024;
	public final static int ALBUM_PIC_SIZE_WIDTH = 1024;
	/**
	 * Album images are capped as a 1024 by 1024 square; thumbnails use a single 128 size value.
	 */
	public final static int THUMBNAIL_SIZE = 128;
	
	/*Constants for sending broadcasts between activities*/
	public final static String BROADCAST_INTENT_FILTER="com.evsavel.app.BROADCAST_INTENT";
	/**
	 * Unlike the other two action strings, this one has no package prefix.
	 */
	public final static String NOTIFICATIONS_UPDATE_INTENT_FILTER="NEW_PUSH_NOTIFICATION";
	
	public final static String EVSAVEL_SERVICE_INTENT_FILTER="com.evsavel.app.services.intent_filter";
	
	/*Font family constants*/
	public final static String FONT_REGULAR = "fonts/regular.ttf";
	public final static String FONT_REGULAR_NEW = "fonts/Gotham-Book.otf";
	public final static String FONT_MEDIUM = "fonts/Gotham-Medium.otf";
	public final static String FONT_BOLD = "fonts/bold.ttf";
	public final static String FONT_BOLD_NEW = "fonts/Gotham-Bold.otf";
	public final static String FONT_LIGHT = "fonts/light.ttf";
	public final static String FONT_THIN = "fonts/thin.ttf";
	public final static String FONT_ITALIC = "fonts/italic.ttf";
	
	/*Codes for results from activities*/
	public static final int OPEN_FACEBOOK_LOGIN_ACTIVITY_REQUEST_CODE = 955;
	public static final int OPEN_LOGIN_ACTIVITY_REQUEST_CODE = 998;
    public static final int OPEN_LOGIN_ACTIVITY_REQUEST_CODE_WRITE = 997;
	/**
	 * Holds the same value, 999, as OPEN_POI_ADD_CUSTOM_GALLERY, so results for the two arrive
	 * with an identical request code.
	 */
	public static final int OPEN_CUSTOM_GALLERY_ACTIVITY_REQUEST_CODE = 999;
	
	public static final int ACTION_LOCATION_SOURCE_SETTINGS = 3333;
	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 10000;
	
	public static final int OPEN_POI_ADD_CUSTOM_GALLERY_ALBUM = 9999;
	public static final int OPEN_POI_ADD_CUSTOM_GALLERY = 999;
	/**
	 * Holds the same value, 10001, as PLUS_CONNECT_RECOVER_ERROR_CODE below.
	 */
	public static final int ADD_POI_TO_LIST_CREATE_NEW = 10001;
	
	public static final int START_ACCEPT_TRIP_DIALOG = 10002;
	/**
	 * Not final, so this can be changed at runtime, and it cannot serve as a switch case label.
	 */
	public static int PLUS_CONNECT_RECOVER_ERROR_CODE=10001;
	
	/**
	 * Holds the same value, 888, as AUTHORIZE_ACTIVITY_RESULT_CODE on the next line.
	 */
	public static final int OPEN_LOGIN_ACTIVITY_FOR_PUBLISH_REQUEST_CODE = 888;	
	public static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 888;	
	public static final int DETAIL_EXPERIENCE_ACTIVITY = 2714;
	
    public static final int ADD_POI_FINAL_STEP_CODE = 444;
    public static final int ADD_EXPERIENCE_CODE = 555;
    public static final int FOLLOW_TRAVELLERS = 1111;
    public static final int ACTION_SEARCH = 3334;
    public static final int DELETE_TRIP_REQUEST_CODE = 777;
    public static final int RESUME_FROM_TRAVEL_EDIT_REQUEST_CODE = 3232;
    public static final int CHANGE_POI_NAME_REQUEST_CODE = 3233;
	
	public static final int GALLERY_PERMISSION_REQUEST_CODE = 3231;
    
	/*GCM sender id*/
	public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/*Push ids*/	
	public final static String PUSH_FOLLOWED = "followed";
	/**
	 * The push tokens are all distinct compile-time constant strings, so they can serve together
	 * as case labels in a String switch.
	 */
	public final static String PUSH_LIKE_RECEIVED = "likereceived";
	public final static String PUSH_INVITE_TRIP = "invitetrip";
	public final static String PUSH_ACCEPTED_TRIP = "acceptedtrip";
	public final static String PUSH_UPDATE_TRIP = "updatetrip";
	public final static String PUSH_SHARE_POI = "sharepoi";
	public final static String PUSH_SHARE_PLACE = "shareplace";
	public final static String PUSH_GENERIC_URI = "generic_uri";
	public final static String PUSH_STORE_TRIP = "storetrip";
	public final static String PUSH_FRIEND_SHARING_CONTENT = "sharepoitofriends";
	public final static String PUSH_FRIEND_SHARING_MANY_CONTENT = "sharemtpoitofriends";
	public final static String PUSH_VIDEO_PROCESSED_AT_POI = "videoprocessedatpoi";
	
	public final static String FROM_HOTEL_SEARCHER = "hotel_searcher";
	
	/*Version codes*/
	public final static int VERSION_CODE_NEW_AGE = 110;
	
	/*Keys of shared preferences*/
	public static final String APP_LAUNCHES = "app_launches";	
	public final static String FRIEND_POI = "friendpoi";
	
	public final static String DESVIEWS = "desviews";
	
	public static final String KEY_RECENT_CONTACTS = "recent_contacts";
	public static final int LIMIT_RECENT_CONTACTS = 10;
	
	/*COVER*/
	public final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
	        new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.MATCH_PARENT,
	            ViewGroup.LayoutParams.MATCH_PARENT);
	
	/**
	 * The ids are stored as strings, so any lookup against this array must compare ids in the same
	 * text form.
	 */
	public static final String[] NO_LINKABLE_USERS = {
	    "1",
	    "2",
	    "10",
	    "13",
	    "2512351",
	    "5030704"
	};
	
	/**
	 * The blank line inside the initializer only separates the entries visually; the array is one
	 * flat list in the order written.
	 */
	public static final String[] skus = new String[] {
	    "com.evsavel.trips.1.650421",
	    "com.evsavel.trips.1030031",
	    "com.evsavel.trips.1074111",
	    "com.evsavel.trips.1083721",
	    "com.evsavel.trips.1137321",
	    "com.evsavel.trips.1137601",
	    "com.evsavel.trips.1164101",
	    "com.evsavel.trips.1165041",
	    "com.evsavel.trips.1182781",
	    "com.evsavel.trips.1189201",
	    "com.evsavel.trips.1194051",
	    "com.evsavel.trips.1204781",
	    "com.evsavel.trips.1223831",
	    "com.evsavel.trips.1278041",
	    "com.evsavel.trips.1295251",
	    "com.evsavel.trips.1332374",
	    "com.evsavel.trips.1337043",
	    "com.evsavel.trips.1344314",
	    "com.evsavel.trips.1354308",
	    "com.evsavel.trips.1379428",
	    "com.evsavel.trips.1379437",
	    "com.evsavel.trips.1380255",
	    "com.evsavel.trips.1391285",
	    "com.evsavel.trips.1407988",
	    
	    "com.evsavel.trips.338151",
	    "com.evsavel.trips.515201",
	    "com.evsavel.trips.515211",
	    "com.evsavel.trips.526811",
	    "com.evsavel.trips.528811",
	    "com.evsavel.trips.528961",
	    "com.evsavel.trips.529201",
	    "com.evsavel.trips.530901",
	    "com.evsavel.trips.536351",
	    "com.evsavel.trips.539481",
	    "com.evsavel.trips.547411",
	    "com.evsavel.trips.571081",
	    "com.evsavel.trips.609461",
	    "com.evsavel.trips.620771",
	    "com.evsavel.trips.625471",
	    "com.evsavel.trips.626591",
	    "com.evsavel.trips.651891",
	    "com.evsavel.trips.654621",
	    "com.evsavel.trips.667761",
	    "com.evsavel.trips.676131",
	    "com.evsavel.trips.676161",
	    "com.evsavel.trips.676181",
	    "com.evsavel.trips.676191",
	    "com.evsavel.trips.705891",
	    "com.evsavel.trips.705911",
	    "com.evsavel.trips.719461",
	    "com.evsavel.trips.746811"
	};
	
	/**
	 * Entries run from default0 to default21, so valid indexes are 0 to 21; a computed index must
	 * stay inside that range.
	 */
	public final static int[] HOME_DRAWABLES = new int[]{
		R.drawable.default0,
		R.drawable.default1,
		R.drawable.default2,
        R.drawable.default3,
        R.drawable.default4,
        R.drawable.default5,
        R.drawable.default6,
        R.drawable.default7,
        R.drawable.default8,
        R.drawable.default9,
        R.drawable.default10,
        R.drawable.default11,
        R.drawable.default12,
        R.drawable.default13,
        R.drawable.default14,
        R.drawable.default15,
        R.drawable.default16,
        R.drawable.default17,
        R.drawable.default18,
        R.drawable.default19,
        R.drawable.default20,
        R.drawable.default21
    }; 
	
	/**
	 * Has five entries, blur0 to blur4, so valid indexes are 0 to 4.
	 */
	public final static int[] BLUR_DRAWABLES = new int[]{
		R.drawable.blur0,
		R.drawable.blur1,
		R.drawable.blur2,
        R.drawable.blur3,
        R.drawable.blur4
    }; 
	
}
