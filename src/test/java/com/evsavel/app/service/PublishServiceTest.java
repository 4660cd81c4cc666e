package com.evsavel.app.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.model.Album;
import com.evsavel.stubserver.StubServer;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a trip found in the gallery: its places go to the API stand-in server as places with
 * their pictures, then the trip itself, whose id the album keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishServiceTest {

    @Before
    public void freshDatabase() throws Exception {
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field open = Class.forName(TravelsDatabaseHelper.class.getName() + "$TravelsDatabase").getDeclaredField("myWritableDb");
        open.setAccessible(true);
        open.set(null, null);
        // a run that another test left going would keep album 1 "running"
        java.lang.reflect.Field control = com.talleza.travel.importer.core.ControlSingleton.class.getDeclaredField("instance");
        control.setAccessible(true);
        control.set(null, null);
    }

    private int album(TravelsDatabaseHelper db, Context context) throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("title", "Rome");
        cv.put("hash_control", "h1");
        cv.put("min_date", 1557482400000L);
        cv.put("max_date", 1557576000000L);
        cv.put("min_date_human", "10-05-2019 10:00");
        cv.put("max_date_human", "11-05-2019 12:00");
        int id = (int) db.getMyWritableDatabase().insert("album_clusters", null, cv);
        ContentValues place = new ContentValues();
        place.put("title", "Colosseum");
        place.put("album_id", id);
        place.put("hashcode", "c1");
        place.put("latitude", 41.8902);
        place.put("longitude", 12.4922);
        place.put("experience", "Huge and old.");
        File f = new File(context.getCacheDir(), "colosseum.jpg");
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", f);
        place.put("header_picture", f.getAbsolutePath());
        long cluster = db.getMyWritableDatabase().insert("pois_cluster", null, place);
        ContentValues pic = new ContentValues();
        pic.put("path", f.getAbsolutePath());
        pic.put("album_id", id);
        pic.put("poi_cluster_id", cluster);
        pic.put("latitude", 41.8902);
        pic.put("longitude", 12.4922);
        pic.put("starred", 1);
        db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
        return id;
    }

    @Test
    public void aPublishedTripKeepsTheServersTripId() throws Exception {
        StubServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "4");
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(context);
        int id = album(db, context);

        PublishService service = Robolectric.buildService(PublishService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", 0).putExtra("album_id", id));

        Album album = db.getAlbumById(id, true);
        for (int i = 0; i < 150 && album.trip_id == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            album = db.getAlbumById(id, true);
        }
        assertTrue(album.trip_id > 0);
        for (int i = 0; i < 50 && !album.upload_status.equals("published"); i++) {
            Thread.sleep(100);
            album = db.getAlbumById(id, true);
        }
        assertEquals("published", album.upload_status);
        assertEquals(1, album.published_pois);
    }

    @Test
    public void withoutALoggedUserNothingIsPublished() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "");
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(context);
        int id = album(db, context);

        PublishService service = Robolectric.buildService(PublishService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", 0).putExtra("album_id", id));
        Thread.sleep(1000);

        Album album = db.getAlbumById(id, true);
        assertEquals(0, album.trip_id);
        assertEquals("", album.upload_status);
    }

    @Test
    public void aTripAskedToPublishWhileLoggedOutIsPublishedOnceTheUserHasLoggedIn() throws Exception {
        StubServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "");
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(context);
        int id = album(db, context);
        PublishService service = Robolectric.buildService(PublishService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", 0).putExtra("album_id", id));
        Thread.sleep(1000);

        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "4");
        service.onHandleIntent(new Intent().putExtra("method", 0).putExtra("album_id", id));

        Album album = db.getAlbumById(id, true);
        for (int i = 0; i < 150 && album.trip_id == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            album = db.getAlbumById(id, true);
        }
        assertTrue(album.trip_id > 0);
    }

    @Test
    public void aPictureUploadThatGetsNoAnswerGivesUpInsteadOfWaitingForever() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "stalled.jpg");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // a server that takes the connection and never answers, as a stalled network does
        final ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> taken = new ArrayList<Socket>();
        new Thread() {
            public void run() {
                try {
                    while (true) {
                        Socket s = stalled.accept();
                        synchronized (taken) { taken.add(s); }
                    }
                } catch (Exception e) {}
            }
        }.start();
        final PublishService service = Robolectric.buildService(PublishService.class).create().get();
        final Method upload = PublishService.class.getDeclaredMethod("uploadPicture", Context.class, String.class,
                String.class, String.class, int.class, int.class, double.class, double.class, long.class,
                Boolean.class, int.class, int.class, int.class);
        upload.setAccessible(true);
        final String url = "http://127.0.0.1:" + stalled.getLocalPort() + "/upload";
        final String path = picture.getAbsolutePath();
        new Thread() {
            public void run() {
                try {
                    upload.invoke(service, service, "t1", url, path, 0, 0, 41.89, 12.49, 0L, false, 1, 0, 0);
                } catch (Exception e) {}
            }
        }.start();

        // the first try gives up and the upload is tried again
        int tries = 0;
        for (int i = 0; i < 450 && tries < 2; i++) {
            Thread.sleep(100);
            synchronized (taken) { tries = taken.size(); }
        }
        stalled.close();
        synchronized (taken) { for (Socket s : taken) s.close(); }
        assertTrue(tries >= 2);
    }
}
