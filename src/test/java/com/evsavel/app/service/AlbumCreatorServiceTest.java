package com.evsavel.app.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.evsavel.app.core.Functions;
import com.evsavel.app.model.Album;
import com.evsavel.stubserver.StubServer;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The importer's first job: pictures of the gallery with a location become trips. The gallery
 * is a stand-in MediaStore that reads each picture's position from its EXIF, as the media
 * scanner does; the album naming answers come from the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture sizes are read as on a device, by native decoding (as the start command runs)
public class AlbumCreatorServiceTest {

    /** MediaStore stand-in: the image columns the service reads, one row a picture file. */
    public static class Gallery extends ContentProvider {
        static final List<File> files = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{Media._ID, Media.DATA, Media.TITLE, Media.LATITUDE, Media.LONGITUDE,
                    Media.WIDTH, Media.HEIGHT, Media.DATE_TAKEN, Media.DATE_MODIFIED});
            int id = 1;
            for (File f : files) {
                try {
                    ExifInterface exif = new ExifInterface(f.getAbsolutePath());
                    float[] latLong = new float[2];
                    boolean located = exif.getLatLong(latLong);
                    c.addRow(new Object[]{id++, f.getAbsolutePath(), f.getName(), located ? latLong[0] : 0, located ? latLong[1] : 0,
                            600, 600, f.lastModified(), f.lastModified() / 1000});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** MediaStore without the storage permission. */
    public static class DeniedGallery extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            throw new SecurityException("Permission Denial: reading MediaProvider");
        }
    }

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

    private static File picture(String name, String lat, String lon, String taken) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, lat);
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, lon);
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken);
        exif.saveAttributes();
        return f;
    }

    /** Scans the gallery of a trip to Rome from home (Barcelona: zone 11, country 1), back home at the end or not. */
    private TravelsDatabaseHelper scanRomeTrip(boolean backHome) throws Exception {
        StubServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        Functions.writeSharedPreference(context, "myCityLocationJson",
                "{\"City\":{\"id\":101,\"name\":\"Barcelona\"},\"Zone\":{\"id\":11,\"name\":\"Catalonia\"},\"Country\":{\"id\":1,\"name\":\"Spain\"},"
                        + "\"Geocode\":{\"latitude\":\"41.3851\",\"longitude\":\"2.1734\"}}");
        Gallery.files.clear();
        Gallery.files.add(picture("home1.jpg", "41/1,23/1,6/1", "2/1,10/1,24/1", "2019:05:01 10:00:00"));
        Gallery.files.add(picture("rome1.jpg", "41/1,54/1,10/1", "12/1,29/1,46/1", "2019:05:10 10:00:00"));
        Gallery.files.add(picture("rome2.jpg", "41/1,53/1,24/1", "12/1,29/1,32/1", "2019:05:11 12:00:00"));
        if (backHome) Gallery.files.add(picture("home2.jpg", "41/1,23/1,6/1", "2/1,10/1,24/1", "2019:05:20 10:00:00"));
        Robolectric.buildContentProvider(Gallery.class).create("media");

        AlbumCreatorService service = Robolectric.buildService(AlbumCreatorService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("method", AlbumCreatorService.METHOD_CREATE_ALBUM));
        return TravelsDatabaseHelper.getInstance(context);
    }

    @Test
    public void picturesTakenAwayFromHomeBecomeATrip() throws Exception {
        TravelsDatabaseHelper db = scanRomeTrip(true);
        ArrayList<Album> albums = db.getAlbums();
        // the run ends by saving how many gallery pictures it saw
        for (int i = 0; i < 100 && (albums.isEmpty() || db.getLastGalleryPicturesCount() == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            albums = db.getAlbums();
        }

        assertEquals(1, albums.size());
        Album trip = albums.get(0);
        assertEquals(2, trip.elements.size());
        assertTrue(trip.elements.get(0).file.endsWith("rome1.jpg") || trip.elements.get(0).file.endsWith("rome2.jpg"));
        // the server names the trip from the places the importer suggests for its pictures
        assertEquals("Rome", trip.title);
        // the EXIF original dates, not the files' dates, bound the trip
        java.text.SimpleDateFormat exifDate = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        assertEquals(exifDate.parse("2019:05:10 10:00:00").getTime(), trip.min_date);
        assertEquals(exifDate.parse("2019:05:11 12:00:00").getTime(), trip.max_date);
        // the scan's count is kept, so an unchanged gallery is not made into albums again
        assertEquals(4, db.getLastGalleryPicturesCount());
    }

    @Test
    public void aScanThatCouldNotReadTheGalleryLetsTheNextScanRun() throws Exception {
        java.lang.reflect.Field control = ControlSingleton.class.getDeclaredField("instance");
        control.setAccessible(true);
        control.set(null, null);
        Robolectric.buildContentProvider(DeniedGallery.class).create("media");
        AlbumCreatorService service = Robolectric.buildService(AlbumCreatorService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("method", AlbumCreatorService.METHOD_CREATE_ALBUM));
        service.onHandleIntent(new Intent().putExtra("method", AlbumCreatorService.METHOD_CREATE_ALBUM));

        int started = 0;
        for (Intent sent : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (AlbumCreatorService.ACTION_START_CREATE_ALBUMS.equals(sent.getAction())) started++;
        }
        assertEquals(2, started);
    }

    @Test
    public void aTripStillGoingOnWhenThePicturesEndIsStored() throws Exception {
        TravelsDatabaseHelper db = scanRomeTrip(false);
        for (int i = 0; i < 100 && db.getLastGalleryPicturesCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, db.getAlbums().size());
    }
}
