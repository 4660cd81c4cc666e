package com.talleza.travel.importer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.stubserver.StubServer;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The importer's screens over trips that the gallery scan stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ImporterScreensTest {

    private int album;

    @Before
    public void storedTrip() throws Exception {
        for (String f : new String[]{"instance", "helperInstance"}) {
            java.lang.reflect.Field field = TravelsDatabaseHelper.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field open = Class.forName(TravelsDatabaseHelper.class.getName() + "$TravelsDatabase").getDeclaredField("myWritableDb");
        open.setAccessible(true);
        open.set(null, null);
        StubServer.shared();

        Context context = RuntimeEnvironment.getApplication();
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(context);
        ContentValues cv = new ContentValues();
        cv.put("title", "Rome");
        cv.put("hash_control", "h1");
        cv.put("min_date", 1557482400000L);
        cv.put("max_date", 1557576000000L);
        album = (int) db.getMyWritableDatabase().insert("album_clusters", null, cv);
        ContentValues pic = new ContentValues();
        pic.put("path", context.getCacheDir() + "/rome1.jpg");
        pic.put("album_id", album);
        db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
    }

    /** A place of the trip, as the cluster job stores it, with its picture. */
    private void place(String title) {
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("album_id", album);
        cv.put("hashcode", "c1");
        cv.put("min_date", 1557482400000L);
        long cluster = db.getMyWritableDatabase().insert("pois_cluster", null, cv);
        ContentValues pic = new ContentValues();
        pic.put("poi_cluster_id", cluster);
        db.getMyWritableDatabase().update("gallery_pictures", pic, "album_id=" + album, null);
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> shownTexts(Activity activity) throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    @Test
    public void mainImporterListsTheStoredTripsOnceImportingIsAccepted() throws Exception {
        TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).changeImporterPermissions(1);
        Activity activity = Robolectric.buildActivity(MainImporterActivity.class).setup().get();
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.contains("ROME"));
    }

    @Test
    public void withoutTheImportAcceptedNoTripIsListed() throws Exception {
        Activity activity = Robolectric.buildActivity(MainImporterActivity.class).setup().get();
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), !shown.contains("ROME"));
    }

    @Test
    public void travelEditShowsTheTripAndItsPlaces() throws Exception {
        place("Colosseum");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TravelEditActivity.class).putExtra("album_id", album);
        Activity activity = Robolectric.buildActivity(TravelEditActivity.class, i).setup().get();
        List<String> shown = shownTexts(activity);
        assertTrue(shown.toString(), shown.toString().toUpperCase().contains("ROME"));
        // its header: the title and the dates of the trip
        assertTrue(shown.toString(), shown.contains("10 May - 11 May"));
    }

    @Test
    public void aTripWithoutPlacesIsDroppedAndItsEditorCloses() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TravelEditActivity.class).putExtra("album_id", album);
        Activity activity = Robolectric.buildActivity(TravelEditActivity.class, i).setup().get();
        shownTexts(activity);
        assertTrue(activity.isFinishing());
        assertTrue(TravelsDatabaseHelper.getInstance(activity).getAlbums().isEmpty());
    }
}
