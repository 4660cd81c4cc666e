package com.evsavel.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.evsavel.app.utils.SharedPreferenceManager;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The gallery scan: of the device's pictures, those with a position, a date and both sides over
 * 450 pixels go to the importer's gallery pictures; then the polling starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MetadataExtractorServiceTest {

    static String[][] rows;

    /** The device's gallery, as MediaStore answers the service's query. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title", "latitude",
                    "longitude", "width", "height", "datetaken", "date_modified"});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String picture(Application app, String name, int side) throws Exception {
        File file = new File(app.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(side, side,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** The helper keeps its database in statics; each test starts from the app's own files. */
    @Before
    public void freshDatabase() throws Exception {
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void keepsTheLargePicturesWithPositionAndDateThenStartsThePolling() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String rome = picture(app, "rome.jpg", 600);
        rows = new String[][]{
                {"1", rome, "rome", "41.9", "12.5", "600", "600", "1500000000000", "1500000000"},
                {"2", picture(app, "small.jpg", 300), "small", "41.9", "12.5", "300", "300", "1500000000000", "1500000000"},
                {"3", picture(app, "nowhere.jpg", 600), "nowhere", "0", "0", "600", "600", "1500000000000", "1500000000"},
                {"4", picture(app, "undated.jpg", 600), "undated", "41.9", "12.5", "600", "600", "0", "1500000000"},
        };
        Robolectric.setupContentProvider(Gallery.class, "media");

        Robolectric.buildIntentService(MetadataExtractorService.class,
                new Intent().setClassName(app, ServiceControl.METADATA_SERVICE)).create().handleIntent();

        Cursor saved = TravelsDatabaseHelper.getInstance(app).getMyWritableDatabase()
                .rawQuery("SELECT path, date FROM gallery_pictures", null);
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals(rome, saved.getString(0));
        assertEquals(1500000000000L, saved.getLong(1));
        saved.close();
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        assertEquals(4L, preferences.getLong("last_gallery_pictures_count", 0L));
        assertFalse(preferences.getBoolean("reading_metadata_running", true));
        Intent polling = shadowOf(app).getNextStartedService();
        assertEquals(ServiceControl.POLLING_SERVICE, polling.getComponent().getClassName());
    }

    @Test
    public void aPictureWithoutExifKeepsItsOwnDateAndAnInfinitePositionIsSkipped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String dated = picture(app, "dated.jpg", 600);
        android.media.ExifInterface exif = new android.media.ExifInterface(dated);
        exif.setAttribute(android.media.ExifInterface.TAG_DATETIME_ORIGINAL, "2019:05:10 10:00:00");
        exif.saveAttributes();
        String plain = picture(app, "plain.jpg", 600);
        rows = new String[][]{
                {"1", picture(app, "nowhere.jpg", 600), "nowhere", "inf", "inf", "600", "600", "1500000000000", "1500000000"},
                {"2", dated, "dated", "41.9", "12.5", "600", "600", "1500000000000", "1500000000"},
                {"3", plain, "plain", "41.9", "12.5", "600", "600", "1400000000000", "1400000000"},
        };
        Robolectric.setupContentProvider(Gallery.class, "media");

        Robolectric.buildIntentService(MetadataExtractorService.class,
                new Intent().setClassName(app, ServiceControl.METADATA_SERVICE)).create().handleIntent();

        Cursor saved = TravelsDatabaseHelper.getInstance(app).getMyWritableDatabase()
                .rawQuery("SELECT date FROM gallery_pictures WHERE path = ?", new String[]{plain});
        saved.moveToFirst();
        assertEquals(1400000000000L, saved.getLong(0));
        saved.close();
    }
}
