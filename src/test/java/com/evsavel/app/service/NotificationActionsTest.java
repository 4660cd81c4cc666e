package com.evsavel.app.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.entities.Trip;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The actions of the app's notifications: saving a suggested list, and following a user from a
 * watch.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {

    private Context context;

    @Before
    public void loggedUser() throws Exception {
        StubServer.shared();
        context = RuntimeEnvironment.getApplication();
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "3");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void savingAListFromItsNotificationSavesItForTheUser() throws Exception {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(42, new android.app.Notification());

        NotificationsHandlerService service = Robolectric.buildService(NotificationsHandlerService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", NotificationsHandlerService.METHOD_SAVE_LIST)
                .putExtra("trip_id", "301").putExtra("notification_id", 42));

        assertEquals(0, shadowOf(nm).size());
        for (int i = 0; i < 50 && !Trip.getDownloadedByMe(context, "301"); i++) {
            Thread.sleep(100);
        }
        assertTrue(Trip.getDownloadedByMe(context, "301"));
    }

    @Test
    public void withoutATripIdTheNotificationStays() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(42, new android.app.Notification());

        NotificationsHandlerService service = Robolectric.buildService(NotificationsHandlerService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", NotificationsHandlerService.METHOD_SAVE_LIST).putExtra("notification_id", 42));

        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void followingFromTheWatchFollowsTheUser() throws Exception {
        WearNotificationsService service = Robolectric.buildService(WearNotificationsService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("notification_type", "user").putExtra("element_id", "5"));

        boolean follows = false;
        for (int i = 0; i < 50 && !follows; i++) {
            Thread.sleep(100);
            for (JsonObject f : StubServer.shared().store().where("follows", "user_id", "3")) {
                follows |= "5".equals(f.get("follow_id").getAsString());
            }
        }
        assertTrue(follows);
    }
}
