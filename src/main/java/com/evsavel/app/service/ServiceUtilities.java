/*
 * Static helpers that send broadcasts and start the app's background services. The broadcast
 * helpers build an intent for an action, add extras such as type and value, element_id, album and
 * trip ids, or progress counts, and send it. The start helpers encode the job as an int "method"
 * extra. For AlbumCreatorService, 0 creates albums, 1 creates POI clusters, 3 gets accurate POIs,
 * 4 processes relive notifications, 5 adds notifications to the alarm manager and 6 matches
 * travels. For PublishService, 0 uploads an album and 1 resumes uploads.
 */
package com.evsavel.app.service;

import android.content.Context;
import android.content.Intent;

import com.evsavel.app.utilities.Utilities;

public class ServiceUtilities {
    /**
     * The intent carries both the type string and the int value.
     */
    public static void sendInspiratorBroadcast(Context mContext, String action, String type, int value) {
        Intent bcIntent = new Intent();
        bcIntent.setAction(action);
        bcIntent.putExtra("type", type);
        bcIntent.putExtra("value", value);
        mContext.sendBroadcast(bcIntent);
    }

    public static void sendBroadcast(Context mContext, String action) {
        Intent bcIntent = new Intent();
        bcIntent.setAction(action);
        mContext.sendBroadcast(bcIntent);
    }

    public static void sendDebugBroadcast(Context mContext, String extra) {
        Intent bcIntent = new Intent();
        bcIntent.setAction("com.evsavel.intent.service.DEBUG");
        bcIntent.putExtra("extra", extra);
        mContext.sendBroadcast(bcIntent);
    }

    /**
     * An overload of the action-only sender that adds the id of the element concerned as
     * element_id.
     */
    public static void sendBroadcast(Context mContext, String action, int element_id) {
        Intent bcIntent = new Intent();
        bcIntent.setAction(action);
        bcIntent.putExtra("element_id", element_id);
        mContext.sendBroadcast(bcIntent);
    }

    public static void sendEndUploadAlbumBroadcast(Context mContext, int album_id, int trip_id) {
        Intent bcIntent = new Intent();
        bcIntent.setAction("com.evsavel.intent.publish.service.END_PUBLISH_ALBUM");
        bcIntent.putExtra("album_id", album_id);
        bcIntent.putExtra("trip_id", trip_id);
        mContext.sendBroadcast(bcIntent);
    }

    /**
     * Both error helpers log, then reuse the action-only sendBroadcast with a fixed action.
     */
    public static void sendUnrecoverableErrorBroadcast(Context mContext) {
        Utilities.log("ACTION_UNRECOVERABLE_ERROR sended");
        sendBroadcast(mContext, "com.evsavel.intent.service.UNRECOVERABLE_ERROR");
    }

    public static void sendUnrecoverableErrorAccuratePoisBroadcast(Context mContext) {
        Utilities.log("ACTION_UNRECOVERABLE_ERROR_ACCURATE_POIS sended");
        sendBroadcast(mContext, "com.evsavel.intent.service.UNRECOVERABLE_ERROR_ACCURATE_POIS");
    }

    /**
     * progress and total are sent as separate ints, so the receiver computes any ratio itself; for
     * example, 3 of 12 is 25%.
     */
    public static void sendBroadcastProgress(Context mContext, int progress, int total, String action, int element_id) {
        Intent bcIntent = new Intent();
        bcIntent.setAction(action);
        bcIntent.putExtra("progress", progress);
        bcIntent.putExtra("total", total);
        bcIntent.putExtra("element_id", element_id);
        mContext.sendBroadcast(bcIntent);
    }

    /**
     * ConnectivityReceiver passes the application context here.
     */
    public static void startCreateAlbums(Context mContext){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 0);
        mContext.startService(msgIntent);
    }

    public static void startCreatePoiClusters(Context mContext){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 1);
        mContext.startService(msgIntent);
    }

    /**
     * album_id goes with method 3 to say which album to process.
     */
    public static void startGetAccuratePois(Context mContext, int album_id){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 3);
        msgIntent.putExtra("album_id", album_id);
        mContext.startService(msgIntent);
    }

    public static void startProcessReliveNotifications(Context mContext){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 4);
        mContext.startService(msgIntent);
    }

    public static void startAddNotificationsToAlarmManager(Context mContext){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 5);
        mContext.startService(msgIntent);
    }

    /**
     * The same method number 0 means upload here because the target is PublishService, not
     * AlbumCreatorService.
     */
    public static void startUploadAlbum(Context mContext, int album_id){
        Intent msgIntent = new Intent(mContext, PublishService.class);
        msgIntent.putExtra("method", 0);
        msgIntent.putExtra("album_id", album_id);
        mContext.startService(msgIntent);
    }

    public static void resumeAlbumUploads(Context mContext){
        Intent msgIntent = new Intent(mContext, PublishService.class);
        msgIntent.putExtra("method", 1);
        mContext.startService(msgIntent);
    }

    public static void startMatchTravels(Context mContext){
        Intent msgIntent = new Intent(mContext, AlbumCreatorService.class);
        msgIntent.putExtra("method", 6);
        mContext.startService(msgIntent);
    }
}
