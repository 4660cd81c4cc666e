package com.evsavel.app.features.upload_poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.core.notifications.LifeCycleNotification;
import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import dagger.ObjectGraph;
import unnamed.PoiCallback;

/** Publishing an experience of a new place with a picture, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishPoiInteractorTest {

    @Test
    public void aNewPlaceIsPublishedWithItsPictureAndExperience() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        PublishPoiInteractorImpl publish = ObjectGraph.create(new ApplicationModule(app), new UploadTestModule())
                .get(PublishPoiInteractorImpl.class);
        File picture = new File(app.getCacheDir(), "bar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4});
        }
        PoiSelectorElement place = new PoiSelectorElement();
        place.poiName = "Bar Pinotxo";
        place.poiAddress = "La Boqueria 466";
        place.latitude = 41.3818;
        place.longitude = 2.1716;
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(picture.getAbsolutePath());

        final GetPoi[] published = new GetPoi[1];
        final boolean[] done = new boolean[1];
        publish.publish("2", place, pictures, "Best breakfast in the market.", new PoiCallback<GetPoi>() {
            @Override public void onSuccess(GetPoi poi) {
                published[0] = poi;
            }

            @Override public void onDone() {
                done[0] = true;
            }
        });
        for (int i = 0; i < 300 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(done[0]);
        assertNotNull(published[0]);
        String id = String.valueOf(published[0].response.poi.POI.ID);
        assertEquals("-1", place.poiId);
        assertEquals("http://127.0.0.1:8765/poi/bar-pinotxo-a" + id + "#mu-2", published[0].response.poi.POI.BASE_URI); // its address to share
        String page = get("http://127.0.0.1:8765/v2/poi/get_poi?poi_id=" + id);
        assertTrue(page.contains("\"name\":\"Bar Pinotxo\""));
        assertTrue(page.contains("Best breakfast in the market."));
        assertTrue(page.contains("\"total\":\"1\""));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(LifeCycleNotification.channelId, shown.getChannelId()); // Android 8+ drops one without
        assertNotNull(notifications.getNotificationChannel(LifeCycleNotification.channelId));
    }

    @Test
    public void aFailedRequestReportsTheErrorAndTakesAwayTheOngoingNotification() throws Exception {
        StubServer.shared().store().reset();
        Application app = RuntimeEnvironment.getApplication();
        PublishPoiInteractorImpl publish = ObjectGraph.create(new ApplicationModule(app), new UploadTestModule())
                .get(PublishPoiInteractorImpl.class);
        PoiSelectorElement place = new PoiSelectorElement();
        place.poiName = "Bar Pinotxo";
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(new File(app.getCacheDir(), "bar.jpg").getAbsolutePath());

        final boolean[] failed = new boolean[1];
        // the server turns down the draft of a user without id
        publish.publish("", place, pictures, "Best breakfast in the market.", new PoiCallback<GetPoi>() {
            @Override public void onSuccess(GetPoi poi) {
            }

            @Override public void onError() {
                failed[0] = true;
            }
        });
        for (int i = 0; i < 300 && !failed[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(failed[0]);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
