/*
 * A broadcast receiver that drives the background album pipeline on phones and ignores tablets.
 * Every action first queues relive-notification processing. On Wi-Fi, with the battery above 50%
 * or power just connected, it starts album creation if 24 hours have passed since the
 * last_created_albums stamp. END_CREATE_POI_CLUSTERS and power-connected broadcasts can start
 * accurate POI naming for each unprocessed album notification, at most once per 8 hours.
 * END_NAME_POIS_ACCURATE and END_CREATE_POI_CLUSTERS notify each processed album and delete its
 * pending notification. Both time stamps live in shared preferences.
 */
package com.evsavel.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.AlbumNotification;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;

public class ConnectivityReceiver extends BroadcastReceiver {
    private static final String TAG = "ConnectivityIntentHandler";
    /**
     * db and notifications are reassigned on each matching broadcast. The worker threads started
     * below read db from this field.
     */
    private TravelsDatabaseHelper db;
    private ArrayList<AlbumNotification> notifications;

    /**
     * Refreshed at the start of each onReceive and compared against 50 for album creation and 40
     * for accurate naming.
     */
    private int batteryLevel = 0;

    @Override
    public void onReceive(final Context mContext, Intent intent) {
        if(intent.getAction() != null && !Utilities.isTablet(mContext)) {
            Utilities.log(TAG + " intent action " + intent.getAction());

            batteryLevel = Utilities.getBatteryLevel(mContext);


            // Both stamps are read once, before either can be rewritten below, so later checks use
            // the values from the start of this broadcast. With last_check still 0, the 8-hour
            // check passes on the first qualifying broadcast.
            long last_check = Functions.readSharedPreference(mContext, "albums_notifications_last_check", 0L);
            long last_created_albums = Functions.readSharedPreference(mContext, "last_created_albums", 0L);

            // This runs for every non-null action on a phone, before any Wi-Fi or battery check.
            ServiceUtilities.startProcessReliveNotifications(mContext);

            if(Network.isConnectedWifi(mContext)) {
                // Excluding END_CREATE_POI_CLUSTERS means a finished clustering run never starts
                // album creation by itself. With a last run at time T, a broadcast at T+23h is
                // skipped and one at T+25h starts it.
                if((batteryLevel > 50 || intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) && !intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS") && Utilities.getTimestamp() - last_created_albums > DateUtils.getHoursInMilliseconds(24)) {
                    Utilities.log(TAG + " lanzamos la creación de albums");
                    ServiceUtilities.startCreateAlbums(mContext.getApplicationContext());

                    // Stamped when the job is started, so the 24-hour wait counts from the start
                    // unless the end broadcast restamps it.
                    Functions.writeSharedPreference(mContext, "last_created_albums", Utilities.getTimestamp());
                }
            }




            if(intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS") || intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                Utilities.log(TAG + " se han terminado de generar los poi clusters");

                // The end of clustering restamps last_created_albums, which pushes the next album
                // creation to 24 hours after the finish.
                if(intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS"))
                    Functions.writeSharedPreference(mContext, "last_created_albums", Utilities.getTimestamp());


                // Power-connected broadcasts can pass this check too, so accurate naming can start
                // without a clustering run just before it.
                if(Network.isConnectedWifi(mContext) && (Utilities.getTimestamp() - last_check > DateUtils.getHoursInMilliseconds(8))) {
                    if(batteryLevel > 40 || intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                        //creamos el objeto para interactuar con la BBDD
                        db = TravelsDatabaseHelper.getInstance(mContext.getApplicationContext());
                        notifications = db.getAlbumNotifications();
                        // Stamped before the list is checked, so an empty list still restarts the
                        // 8-hour wait.
                        Functions.writeSharedPreference(mContext, "albums_notifications_last_check", Utilities.getTimestamp());

                        if (notifications != null && notifications.size() > 0) {
                            Utilities.log("ConnectivityIntentHandler Wifi conectada. Batería al " + batteryLevel + "%. Vamos a hacer todo el procesamiento de los viajes");
                            Utilities.log(TAG + " tengo " + notifications.size() + " notificaciones ");

                            // start accurate POI naming for each unprocessed album, with a short delay
                            for (final AlbumNotification not : notifications) {
                                if (not.processed == 0) {
                                    // The Handler binds to the looper of the receiving thread.
                                    // Every unprocessed album is posted with the same 2000 ms
                                    // delay, so all of them start together about two seconds
                                    // later.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Utilities.log(TAG + " vamos a empezar accurate para " + not.album_id);

                                            // The album id is narrowed to int for the service
                                            // extra.
                                            ServiceUtilities.startGetAccuratePois(mContext.getApplicationContext(), (int) not.album_id);

                                        }
                                    }, 2000);
                                }
                            }
                        }
                    }
                }
            }

            // END_CREATE_POI_CLUSTERS matches this block and the one above. It both queues
            // accurate naming for albums with processed 0 and notifies those already at processed
            // 1.
            if(intent.getAction().equals("com.evsavel.intent.service.END_NAME_POIS_ACCURATE") || intent.getAction().equals("com.evsavel.intent.service.END_CREATE_POI_CLUSTERS")) {
                Utilities.log(TAG + " END POIs accurate");
                //creamos el objeto para interactuar con la BBDD
                db = TravelsDatabaseHelper.getInstance(mContext.getApplicationContext());
                notifications = db.getAlbumNotifications();

                if (notifications != null && notifications.size() > 0) {
                    // notify every processed album and remove its pending notification
                    for (final AlbumNotification not : notifications) {
                        Utilities.log(TAG + "accurate for");
                        if (not.processed == 1) {
                            Utilities.log(TAG + "processed 1");
                            // Each processed album gets its own thread, which loads the album,
                            // shows the new-travel notification and then deletes the notification
                            // row. Tracking is sent right after start without waiting for that
                            // thread.
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    Utilities.log(TAG + " notificamos");

                                    Album album = db.getAlbumById((int)not.album_id,true);
                                    PushNotification.showNewTravelDetectedNotification(mContext.getApplicationContext(), album);

                                    db.deleteAlbumNotification((int) not.album_id);

                                }
                            };
                            thread.start();

                            Tracking.trackEvent(mContext, "push_trip_ready", "view", "", 0L);
                        }
                    }
                }
            }
        }
    }
}
