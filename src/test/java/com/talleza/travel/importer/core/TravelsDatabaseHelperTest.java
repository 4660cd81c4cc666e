package com.talleza.travel.importer.core;

import android.content.ContentValues;

import com.evsavel.app.model.Album;
import com.evsavel.app.model.ReliveNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The importer's own database: trips found in the gallery and the relive reminders queued for
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelsDatabaseHelperTest {

    /** The helper keeps its database in statics; each test starts from the app's own files. */
    @Before
    public void freshDatabase() throws Exception {
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field db = Class.forName(TravelsDatabaseHelper.class.getName() + "$TravelsDatabase").getDeclaredField("myWritableDb");
        db.setAccessible(true);
        db.set(null, null);
    }

    private long album(TravelsDatabaseHelper db, String title, String hash, String picture) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("hash_control", hash);
        cv.put("min_date", 1000L);
        cv.put("max_date", 2000L);
        long id = db.getMyWritableDatabase().insert("album_clusters", null, cv);
        if (picture != null) {
            ContentValues pic = new ContentValues();
            pic.put("path", picture);
            pic.put("album_id", id);
            db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
        }
        return id;
    }

    @Test
    public void storesTripsWithTheirPicturesAndDropsEmptyOrDeletedOnes() {
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        long rome = album(db, "Rome", "h1", "/sdcard/rome1.jpg");
        album(db, "Nothing", "h2", null);
        long paris = album(db, "Paris", "h3", "/sdcard/paris.jpg");

        ArrayList<Album> albums = db.getAlbums();
        assertEquals(2, albums.size());
        // newest first
        assertEquals("Paris", albums.get(0).title);
        assertEquals("Rome", db.getAlbumById((int) rome, true).title);
        assertEquals(1, db.getAlbumById((int) rome, true).elements.size());

        db.changeAlbumName((int) rome, "Roma");
        db.deleteTravel((int) paris);
        albums = db.getAlbums();
        assertEquals(1, albums.size());
        assertEquals("Roma", albums.get(0).title);
        // the album without pictures is gone and the deleted one is not counted
        assertEquals(1, db.getAlbumsCount());
    }

    @Test
    public void reliveRemindersAreQueuedOncePerDateAndClearedAfterShown() {
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        db.queueReliveNotification(3, 5000L, 0, 2);
        db.queueReliveNotification(3, 5000L, 0, 2);
        db.queueReliveNotification(3, 9000L, 0, 12);

        ArrayList<ReliveNotification> queued = db.getAllQueuedReliveNotifications();
        assertEquals(2, queued.size());

        db.markReliveNotificationAsRead(3, 5000L);
        assertEquals(1, db.getAllQueuedReliveNotifications().size());

        // unpublished reminders are those of less than a year
        db.queueReliveNotification(4, 7000L, 0, 3);
        db.markUnpublishedNotificationAsRead(4);
        db.markUnpublishedNotificationAsRead(3);
        assertEquals(1, db.getAllQueuedReliveNotifications().size());
    }
}
