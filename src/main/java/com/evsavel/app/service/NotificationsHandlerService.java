/*
 * An IntentService that runs actions chosen by the int "method" extra; any value other than 1 or 2
 * does nothing. Method 1 records that the importer screen was visited. Method 2 takes a trip id
 * and, when online, shows a toast and cancels the notification. On a new thread it then fetches
 * the trip for its price tier and saves the list through saveList. Toasts are posted through the
 * Handler created in onCreate.
 */
package com.evsavel.app.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiTripsAddEditor;
import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.utilities.Network;

public class NotificationsHandlerService extends IntentService {
    /**
     * Created in onCreate, so posted toasts run on the thread that created the service rather than
     * on the worker that runs onHandleIntent.
     */
    Handler         mHandler;

    public static final int METHOD_DELETE_IMPORTER_NOTIFICATION = 1;
    public static final int METHOD_SAVE_LIST = 2;

    public NotificationsHandlerService() {
        super("NotificationsHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int method = intent.getIntExtra("method", 0);
        switch(method){
            case METHOD_DELETE_IMPORTER_NOTIFICATION:
                Functions.writeSharedPreference(getApplicationContext(),"main_importer_activity_visited",true);
                break;

            case METHOD_SAVE_LIST:
                final String trip_id = intent.getStringExtra("trip_id");
                int notification_id = intent.getIntExtra("notification_id",0);

                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // A null or empty trip id skips the whole action and leaves the notification in
                // place.
                if(!TextUtils.isEmpty(trip_id)) {
                    if (Network.haveInternetConnection(NotificationsHandlerService.this)) {
                        ShowToastInIntentService(getString(R.string.list_create_continue_button_ok));
                        // The notification is cancelled and the toast shown before the network
                        // calls start, whatever their result.
                        mNotificationManager.cancel(notification_id);
                        // The fetch and save run on their own thread. Integer.parseInt throws
                        // inside that thread if trip_id is not numeric.
                        new Thread() {
                            @Override
                            public void run () {

                                String logged_user = User.getLoggedUserId(NotificationsHandlerService.this.getApplicationContext());
                                GetVisualTrip vt = ApiCalls.getVisualTrip(NotificationsHandlerService.this.getApplicationContext(), Integer.parseInt(trip_id), logged_user, true, "");
                                if (saveList(getApplicationContext(), trip_id, logged_user, vt.response.data.TRIP.PRICE_TIER)) {
                                    vt.response.data.DOWNLOADED_BY_ME = true;
                                }
                            }
                        }.start();
                    } else {
                        ShowToastInIntentService(getString(R.string.JSProgressHUDNetworkErrorTitle));
                    }
                }

                break;
        }
    }

    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
    }

    public void ShowToastInIntentService(final String sText) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NotificationsHandlerService.this, sText, Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * The user joins the list and its sale is counted; it is then had (downloaded by me).
     */
    public static boolean saveList(Context context, String trip_id, String logged_user, String price_tier) {
        // Both calls get the same three params, and addSell runs only if addUser returns true. The
        // trip is marked downloaded locally only when both succeed; if addUser returns true and
        // addSell returns false, the method returns false and stores nothing.
        ApiTripsAddEditor api = new ApiTripsAddEditor(context);
        String[] params = {
                "trip_id=" + trip_id,
                "user_id=" + logged_user,
                "price_tier=" + price_tier
        };
        if (api.addUser(params,false) && api.addSell(params,false)) {
            Trip.setDownloadedByMe(context, "" + trip_id, true);
            return true;
        }
        return false;
    }
}
