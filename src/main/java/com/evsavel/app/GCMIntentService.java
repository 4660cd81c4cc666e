/*
 * Receives push messages through the GCM base service and turns them into stored, displayed
 * notifications, and registers or unregisters the device token with the server. onMessage drops
 * repeats by an MD5 hash of type plus message kept in the database, then handleNotifications
 * splits the type string and picks a branch. Most branches start a thread that fetches the related
 * place, poi, trip or user, loads icons, stores the shared PushNotification, shows it when the
 * matching preference allows, and broadcasts NEW_PUSH_NOTIFICATION. onRegistered and
 * onUnregistered save or clear the token locally and send it with the parameters built by
 * getApiParams.
 */
package com.evsavel.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.evsavel.app.api.ApiPoisGetPoi;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

public class GCMIntentService extends GCMBaseIntentService {
    /**
     * Created in onCreate, so it is bound to the thread that created the service, and
     * ShowToastInIntentService can post toasts there from the worker thread that runs the GCM
     * callbacks.
     */
    Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
    }

    /**
     * Posts the toast instead of showing it directly; mHandler is null until onCreate has run, so
     * this must not be called before then.
     */
    public void ShowToastInIntentService(final String sText) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GCMIntentService.this, sText, Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
     * Prepara los parametros que se envian al registrar o desregistrar el dispositivo
     */
    private static String[] getApiParams(Context mContext, String regId) {

        // When no logged user id comes back (length 0), the array later gets an empty entry in
        // this slot instead of a user_id=… pair.
        String user_id = User.getLoggedUserId(mContext);
        String uid = "";
        if (user_id.length() == 0) {
            uid = "";
        } else {
            uid = "user_id=" + user_id;
        }

        String testing_mode = "0";
        // The enable_debug_mode string resource is parsed as a boolean, so any text other than
        // "true" (ignoring case) leaves testing_mode at 0.
        if (Boolean.parseBoolean(mContext.getResources().getString(R.string.enable_debug_mode))) {
            testing_mode = "1";
        }

        String version = "";
        int version_code = 0;
        // If the package lookup fails, the exception is swallowed and the server receives an empty
        // app_version and app_bundle_version=0.
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
            version_code = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }


        // Each entry is a key=value string, and the same regId goes out as both udid and
        // device_token; for example SDK level 19 with release 4.4.2 gives device_version=19
        // (4.4.2).
        String[] params = {
                "badge=1", "push_sound=1", "push_alert=1", "push_badge=1", "device_variant=" + android.os.Build.FINGERPRINT,
                uid,
                "testing_mode=" + testing_mode,
                "app_id=" + mContext.getPackageName(), "app_name=" + mContext.getString(R.string.app_name),
                "udid=" + regId,
                "device_token=" + regId, "device_version=" + android.os.Build.VERSION.SDK_INT + " (" + android.os.Build.VERSION.RELEASE + ")",
                "device_model=" + android.os.Build.MODEL, "app_bundle_version=" + version_code,
                "app_version=" + version, "language=" + mContext.getString(R.string.lang_iso), "platform=android", "device_name=" + android.os.Build.BRAND
        };
        return params;
    }

    /**
     * Every handler branch calls this with type "notification" and value "new" once the
     * notification is stored, so receivers of NEW_PUSH_NOTIFICATION can refresh.
     */
    private static void sendBroadcastMessage(Context mContext, String type, String value) {
        Intent intent = new Intent("NEW_PUSH_NOTIFICATION");
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // Send broadcast
        mContext.sendBroadcast(intent);
    }

    /**
     * The sender id is handed to the GCM base class, which uses it when registering the device.
     */
    public GCMIntentService() {
        super(Constants.GCM_SENDER_ID);
    }

    /**
     * At most one branch below matches for a given ntype. The generic_uri branch runs on the
     * calling thread; every other branch starts its own Thread and returns at once. All of them
     * mutate the one notification object built here before storing it.
     */
    private void handleNotifications(final Context mContext, final String message, final String unread, final String sound, final String ntype, String user_id) {


        // For "likereceived_42_7" this gives type likereceived and element_id 42; branches that
        // need a third part split ntype again.
        final String[] typeArray = ntype.split("_");
        final String type = typeArray[0];
        final String element_id = typeArray[1];

        final PushNotification notification = new PushNotification();

        notification.message = message;
        notification.unread = unread;
        notification.sound = sound;
        notification.type = type;
        notification.element_id = element_id;
        notification.user = user_id;

        // Compares the whole ntype because the split would only give "generic". The full string is
        // stored as the type, and the notification is shown at once with no fetch.
        if (ntype.equals("generic_uri")) {
            Utilities.log("CGM SHOW GENERIC URI");
            notification.type = ntype;
            notification.setOnDatabase(mContext);
            notification.showGenericUriNotification(notification.id, mContext, mContext.getString(R.string.app_name), message, notification.getIntent(mContext, true));
        }

        if (type.equals("shareplace")) {

            new Thread() {
                public void run() {

                    // ntype here has the form shareplace_<kind>_15: the second part is translated
                    // by Destination.getTranslatedType and the third is parsed as the place id, so
                    // element_id is later rewritten to the translated kind plus "_15".
                    String[] typeArrayLike = ntype.split("_");

                    String placetype = Destination.getTranslatedType(typeArrayLike[1]);
                    int placeid = Integer.parseInt(typeArrayLike[2]);
                    MobileGetFullDestination destination = ApiCalls.getMobileGetFullDestination(mContext, placeid, 1, placetype, "all", true, 0);

                    Utilities.log("Destination push " + ntype + "id=" + placeid + "page=1type=" + placetype + "limit=1section_key=all");
                    Utilities.log("Destination push ");

                    // The stored message gets the destination name as its first line, while the
                    // shown notification uses that name as title and the plain message as text.
                    notification.message = destination.getDestinationName() + "\r\n" + message;
                    notification.icon = destination.response.data.LOCATION.PICTURES.PICTURE.URL;
                    notification.element_id = placetype + "_" + placeid;

                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/destination/" + placeid, "mobile:/destination");
                    Bitmap largeIcon = ImageWorker.getInstance().getBitmap(destination.response.data.LOCATION.PICTURES.PICTURE.URL);

                    // Stored before being shown; showNotification receives notification.id as read
                    // after this call.
                    notification.setOnDatabase(mContext);

                    // The preference defaults to true, so the notification is shown unless the
                    // user switched it off; storing and the broadcast happen either way.
                    if (Functions.readSharedPreference(mContext, "pois_notifications_enabled", true)) {
                        notification.showNotification(notification.id, mContext, destination.getDestinationName(), message, notification.getIntent(mContext, true), "0", largeIcon, null, null, sound, "destination", notification.element_id);
                    }

                    sendBroadcastMessage(mContext, "notification", "new");

                }
            }.start();


        }

        if (type.equals("likereceived")) {

            /*Me acaban de dar un like*/

            final String[] typeArrayLike = ntype.split("_");
            // Second part is the id of the user who gave the like (used for the avatar icon),
            // third is the poi id (used for the fetch and the tracking path).
            final String user_idLike = typeArrayLike[1];
            final String element_idLike = typeArrayLike[2];

            new Thread() {
                public void run() {


                    final String[] params =
                            {"id=" + element_idLike,
                                    "total_pictures=4",
                                    "clean_comments=true",
                                    "total_videos=1"
                            };

                    ApiPoisGetPoi api = new ApiPoisGetPoi(mContext);
                    Poi poi = api.getData(params, true);

                    String mTitle = poi.Poi_name;
                    notification.icon = User.getUserAvatar(mContext, user_idLike);

                    Bitmap largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);

                    android.graphics.Bitmap largeImage = null;

                    // A big picture is used only above Jelly Bean and when Picture_500_500 is
                    // longer than 10 characters; is_big is set to 1 only in that case.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN && poi.Picture_500_500.length() > 10) {
                        notification.is_big = 1;
                        largeImage = ImageWorker.getInstance().getBitmap(poi.Picture_500_500);

                    }

                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/poi/" + element_idLike, "mobile:/poi");


                    notification.setOnDatabase(mContext);

                    if (Functions.readSharedPreference(mContext, "friends_notifications_enabled", true)) {
                        notification.showNotification(notification.id, mContext, mTitle, message, notification.getIntent(mContext, true), "0", largeIcon, largeImage, null, sound, "poi", element_idLike);
                    }
                    sendBroadcastMessage(mContext, "notification", "new");

                }
            }.start();

        }


        // For these trip types element_id must be a numeric trip id, parsed for getVisualTrip
        // together with the logged user.
        if (type.equals("desviews")
                || type.equals("invitetrip")
                || type.equals("updatetrip")
                || type.equals("storetrip")
                || type.equals("acceptedtrip")
                ) {


            new Thread() {
                public void run() {

                    android.graphics.Bitmap largeImage = null;
                    String logged_user = User.getLoggedUserId(mContext);

                    GetVisualTrip vt = ApiCalls.getVisualTrip(mContext, Integer.parseInt(element_id), logged_user, true, "");

                    String mTitle = mContext.getString(R.string.app_name);
                    android.graphics.Bitmap largeIcon = null;
                    android.graphics.Bitmap bigLargeIcon = null;

                    // Store trips use the trip's SIZE_70 thumbnail as icon, when present, and the
                    // launcher image as bigLargeIcon. The other trip types use the sender's
                    // avatar.
                    if (!type.equals("storetrip")) {
                        notification.icon = User.getUserAvatar(mContext, user_id);
                        largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);

                    } else {
                        bigLargeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);

                        if (vt != null && vt.response != null && vt.response.data != null && vt.response.data.THUMBNAIL != null && vt.response.data.THUMBNAIL.SIZE_70 != null) {
                            notification.icon = vt.response.data.THUMBNAIL.SIZE_70;
                            largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);
                        }
                    }


                    // Above Jelly Bean is_big is set to 1 even if no SIZE_500 thumbnail exists;
                    // largeImage then stays null.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        notification.is_big = 1;
                        if (vt != null && vt.response != null && vt.response.data != null && vt.response.data.THUMBNAIL != null && vt.response.data.THUMBNAIL.SIZE_500 != null && vt.response.data.THUMBNAIL.SIZE_500.length() > 0) {
                            largeImage = ImageWorker.getInstance().getBitmap(vt.response.data.THUMBNAIL.SIZE_500);
                        }
                    }


                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/trips/" + element_id, "mobile:/trips");

                    // Any exception from refreshing the inbox, storing or showing is caught and
                    // logged here, so no broadcast is sent in that case.
                    try {
                        User.getUserInbox(mContext);


                        notification.setOnDatabase(mContext);

                        // Store trips follow store_notifications_enabled, every other trip type
                        // follows lists_notifications_enabled; both default to shown.
                        if (
                                (type.equals("storetrip") && Functions.readSharedPreference(mContext, "store_notifications_enabled", true)) ||
                                        (!type.equals("storetrip") && Functions.readSharedPreference(mContext, "lists_notifications_enabled", true))
                                ) {
                            notification.showListNotification(notification.id, mContext, element_id, mTitle, message, notification.getIntent(mContext, true), "0", largeIcon, largeImage, bigLargeIcon, sound);
                        }
                        sendBroadcastMessage(mContext, "notification", "new");


                    } catch (Exception e) {
                        Utilities.log("GCM trip push failed for " + ntype + ": " + e);
                        e.printStackTrace();
                    }


                }
            }.start();
        }


        // Here element_id is a user id: it supplies the avatar and the profile tracking path, and
        // the notification opens as type "user".
        if (type.equals("followed")) {


            new Thread() {
                public void run() {

                    String mTitle = mContext.getString(R.string.app_name);
                    notification.icon = User.getUserAvatar(mContext, element_id);
                    Bitmap largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);

                    notification.setOnDatabase(mContext);

                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/profile/" + element_id, "mobile:/profile");


                    if (Functions.readSharedPreference(mContext, "friends_notifications_enabled", true)) {
                        notification.showNotification(notification.id, mContext, mTitle, message, notification.getIntent(mContext, true), "0", largeIcon, null, null, sound, "user", element_id);
                    }
                    sendBroadcastMessage(mContext, "notification", "new");

                }
            }.start();

        }


        // element_id is the poi id for all four types. The sender's avatar (user_id) becomes the
        // icon, and the inbox is refreshed before the notification is stored.
        if (type.equals("friendpoi") || type.equals("sharepoi") || type.equals("videoprocessedatpoi") || type.equals("sharepoitofriends")) {

            new Thread() {

                public void run() {


                    final String[] params =
                            {"id=" + element_id,
                                    "total_pictures=4",
                                    "clean_comments=true",
                                    "total_videos=1"
                            };

                    ApiPoisGetPoi api = new ApiPoisGetPoi(mContext);
                    Poi poi = api.getData(params, true);

                    String mTitle = poi.Poi_name;
                    android.graphics.Bitmap largeImage = null;

                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN && poi.Picture_500_500.length() > 10) {
                        notification.is_big = 1;
                        largeImage = ImageWorker.getInstance().getBitmap(poi.Picture_500_500);
                    }


                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/poi/" + element_id, "mobile:/poi");

                    notification.icon = User.getUserAvatar(mContext, user_id);
                    Bitmap largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);

                    User.getUserInbox(mContext);

                    notification.setOnDatabase(mContext);

                    if (Functions.readSharedPreference(mContext, "pois_notifications_enabled", true)) {
                        notification.showNotification(notification.id, mContext, mTitle, message, notification.getIntent(mContext, true), "0", largeIcon, largeImage, null, sound, "poi", element_id);
                    }
                    sendBroadcastMessage(mContext, "notification", "new");

                }
            }.start();

        }

        // The sender is fetched online by user_id, and their name and avatar become the title and
        // icon; tracking and the "user" target use element_id.
        if (type.equals("sharemtpoitofriends")) {

            new Thread() {

                public void run() {

                    User user = User.getUserByIdOnline(mContext, user_id);
                    String mTitle = user.name;
                    notification.icon = user.avatar;
                    Bitmap largeIcon = ImageWorker.getInstance().getBitmap(notification.icon);

                    User.getUserInbox(mContext);


                    TrackingComponent.writeUserMedium(mContext, "push", "mobile:/profile/" + element_id, "mobile:/profile");

                    notification.setOnDatabase(mContext);

                    if (Functions.readSharedPreference(mContext, "friends_notifications_enabled", true)) {
                        notification.showNotification(notification.id, mContext, mTitle, message, notification.getIntent(mContext, true), "0", largeIcon, null, null, sound, "user", element_id);
                    }

                    sendBroadcastMessage(mContext, "notification", "new");

                }
            }.start();

        }
    }

    @Override
    protected void onError(Context mContext, String errorId) {
        Utilities.log("SERVICE GCM onError(" + errorId + ")");
    }

    @Override
    protected void onMessage(final Context mContext, Intent intent) {

        Utilities.log("SERVICE GCM onMessage(intent)");

        // Catches exceptions from reading extras, hashing and dispatching. Exceptions inside the
        // threads started by handleNotifications happen outside this try.
        try {

            final String message = intent.getStringExtra("msg");
            final String unread = intent.getStringExtra("unread");
            final String sound = intent.getStringExtra("sound");
            final String type = intent.getStringExtra("type");
            final String user = intent.getStringExtra("user");

            MnDbHelper db = MnDbHelper.getInstance(mContext);

            // Dedup key: a second push with the same type and message text is dropped even if user
            // or other extras differ. A null extra is concatenated as the text "null".
            String hashcode = Utilities.md5(type + message);

            if (!db.checkNotification(hashcode)) {

                Utilities.log("GCM no tengo esta notificacion " + message);

                Utilities.log("Push msg: " + message + " unread: " + unread + " sound: " + sound + " type: " + type + " user: " + user);

                // The hash is written before handling, so a message whose handling throws is still
                // marked as seen and will not be handled again.
                db.writeNotification(hashcode);

                handleNotifications(mContext, message, unread, sound, type, user);

            } else {
                Utilities.log("GCM ya tengo esta notificacion " + message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRegistered(Context mContext, String regId) {
        // The token is saved locally before it is sent to the server.
        Functions.writeSharedPreference(mContext, "device_token", regId);

        Utilities.log("SERVICE GCM onRegistered(" + regId + ")");

        ApiCalls.registerDeviceToken(mContext, getApiParams(mContext, regId));

    }

    @Override
    protected void onUnregistered(Context mContext, String regId) {
        // The local token is cleared, but regId is still sent so the server can remove it.
        Functions.writeSharedPreference(mContext, "device_token", "");


        ApiCalls.unregisterDeviceToken(mContext, getApiParams(mContext, regId));

    }
}
