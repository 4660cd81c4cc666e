package com.talleza.travel.importer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.service.PublishService;
import com.evsavel.stubserver.StubServer;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        cv.put("min_date_human", "10-05-2019 10:00");
        cv.put("max_date_human", "11-05-2019 12:00");
        album = (int) db.getMyWritableDatabase().insert("album_clusters", null, cv);
        ContentValues pic = new ContentValues();
        pic.put("path", context.getCacheDir() + "/rome1.jpg");
        pic.put("album_id", album);
        db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
    }

    /** A place of the trip, as the cluster job stores it, with its picture. */
    private void place(String title) throws Exception {
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("album_id", album);
        cv.put("hashcode", "c1");
        cv.put("min_date", 1557482400000L);
        cv.put("header_picture", RuntimeEnvironment.getApplication().getCacheDir() + "/rome1.jpg");
        long cluster = db.getMyWritableDatabase().insert("pois_cluster", null, cv);
        ContentValues pic = new ContentValues();
        pic.put("poi_cluster_id", cluster);
        db.getMyWritableDatabase().update("gallery_pictures", pic, "album_id=" + album, null);
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(RuntimeEnvironment.getApplication().getCacheDir(), "rome1.jpg"));
    }

    /** The place as the accurate search leaves it: its suggestion found, a second picture beside the first. */
    private void located(String title) throws Exception {
        place(title);
        TravelsDatabaseHelper db = TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        ContentValues s = new ContentValues();
        s.put("poi_id", 187);
        s.put("poi_name", title);
        s.put("cluster_hashcode", "c1");
        s.put("is_accurate", 1);
        db.getMyWritableDatabase().insert("pois_suggestions", null, s);
        for (String f : new String[]{"rome1.jpg", "rome2.jpg"}) {
            ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(RuntimeEnvironment.getApplication().getCacheDir(), f));
        }
        ContentValues pic = new ContentValues();
        pic.put("path", RuntimeEnvironment.getApplication().getCacheDir() + "/rome2.jpg");
        pic.put("album_id", album);
        pic.put("poi_cluster_id", db.getPoiClusterByHashcode("c1").id);
        db.getMyWritableDatabase().insert("gallery_pictures", null, pic);
    }

    /** A G1 user signed in, as the login screen leaves it. */
    private static void signIn() {
        Context context = RuntimeEnvironment.getApplication();
        MnDbHelper.getInstance(context).saveConfiguration("iul_id", "4");
        MnDbHelper.getInstance(context).saveConfiguration("iul_mdl", "{\"id\":\"4\",\"name\":\"Ana Garcia\"}");
        Functions.writeSharedPreference(context, "is_user_logged", true);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity editor(int album) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TravelEditActivity.class).putExtra("album_id", album);
        Activity activity = Robolectric.buildActivity(TravelEditActivity.class, i).setup().get();
        shownTexts(activity);
        return activity;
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

    @Test
    public void aTripWhosePlacesLostTheirPicturesIsDroppedAndItsEditorCloses() throws Exception {
        place("Colosseum");
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "rome1.jpg").delete();
        Activity activity = editor(album);
        assertTrue(activity.isFinishing());
        assertTrue(TravelsDatabaseHelper.getInstance(activity).getAlbums().isEmpty());
    }

    @Test
    public void deletingTheLastPlaceOfATripClosesItsPage() throws Exception {
        located("Colosseum");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditPoiExperienceActivity.class).putExtra("poi_hashcode", "c1");
        Activity activity = Robolectric.buildActivity(EditPoiExperienceActivity.class, i).setup().get();
        shownTexts(activity);
        shadowOf(activity).clickMenuItem(R.id.trash);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shownTexts(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnAFoundTripOpensItsEditor() throws Exception {
        signIn();
        TravelsDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).changeImporterPermissions(1);
        Activity activity = Robolectric.buildActivity(MainImporterActivity.class).setup().get();
        shownTexts(activity);
        ListView list = (ListView) withText(activity.getWindow().getDecorView(), "ROME").getParent().getParent().getParent().getParent();
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent started = null;
        for (int i = 0; i < 30 && started == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(TravelEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(album, started.getIntExtra("album_id", 0));
    }

    @Test
    public void theEditorsHeaderMenuOffersWhatItHandles() throws Exception {
        place("Colosseum");
        Activity activity = editor(album);
        ListView list = (ListView) activity.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, menu.getListView().getAdapter().getCount()); // change name, change cover
    }

    @Test
    public void aFingerOnTheTripsNameOpensItsFieldBelowTheBar() throws Exception {
        located("Colosseum");
        Activity activity = editor(album);
        View title = activity.findViewById(R.id.header_title);
        com.evsavel.app.G1ScreensTest.finger(activity, title);
        shownTexts(activity);
        View field = activity.findViewById(R.id.header_title_fake);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        assertTrue(field.isShown() && at[1] >= activity.getActionBar().getHeight());
    }

    @Test
    public void aFoundPlacesRowShowsNoRing() throws Exception {
        located("Colosseum");
        Activity activity = editor(album);
        View row = ((ListView) activity.findViewById(R.id.list)).getChildAt(1);
        assertTrue(!shownRing(row));
    }

    private static boolean shownRing(View v) {
        if (v instanceof android.widget.ProgressBar && v.isShown()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shownRing(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPlaceOfTheEditorIsRenamed() throws Exception {
        located("Colosseum");
        Activity activity = editor(album);
        withText(activity.getWindow().getDecorView(), "Colosseum").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePoiNameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("poi_hashcode"));

        // none of the suggestions: the name field, on screen below them, takes a name of one's own
        Activity rename = Robolectric.buildActivity(ChangePoiNameActivity.class, started).setup().visible().get();
        shownTexts(rename);
        View own = rename.findViewById(R.id.fake_custom_name);
        assertTrue(own.getGlobalVisibleRect(new android.graphics.Rect()));
        own.performClick();
        ((TextView) rename.findViewById(R.id.custom_name)).setText("Roman Forum");
        shownTexts(rename);
        ListView results = (ListView) rename.findViewById(R.id.search_result);
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertEquals("Roman Forum", TravelsDatabaseHelper.getInstance(rename).getPoiClusterByHashcode("c1").title);
    }

    @Test
    public void publishUploadsTheTripWhileTheEditorShowsTheProgress() throws Exception {
        signIn();
        located("Colosseum");
        Context context = RuntimeEnvironment.getApplication();
        TravelsDatabaseHelper.getInstance(context).saveDataIntoConfig("edited_pois_album_" + album, "true");
        Activity activity = editor(album);
        withText(activity.getWindow().getDecorView(), "Publish trip").performClick();

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (upload != null && !upload.getComponent().getClassName().equals(PublishService.class.getName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(PublishService.class, upload).create().startCommand(0, 1);
        Album trip = TravelsDatabaseHelper.getInstance(context).getAlbumById(album, true);
        for (int i = 0; i < 150 && !trip.upload_status.equals("published"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            trip = TravelsDatabaseHelper.getInstance(context).getAlbumById(album, true);
        }
        List<String> shown = shownTexts(activity);
        assertEquals("published", trip.upload_status);
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.publish_many_pois).replace("_PROGRESS_", "1").replace("_TOTAL_", "1")));
    }

    @Test
    public void thePlacesExperienceIsEditedOnItsPictures() throws Exception {
        located("Colosseum");
        Context context = RuntimeEnvironment.getApplication();
        Intent i = new Intent(context, EditPoiExperienceActivity.class).putExtra("poi_hashcode", "c1");
        Activity activity = Robolectric.buildActivity(EditPoiExperienceActivity.class, i).setup().get();
        shownTexts(activity);
        // the place's header picture is starred, the other one is not
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pictures_layer)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.foto1_layer).findViewWithTag("destacada").getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.foto2_layer).findViewWithTag("destacada").getVisibility());

        row.findViewById(R.id.foto2_layer).performClick(); // left out of the place
        PoiCluster place = TravelsDatabaseHelper.getInstance(context).getPoiClusterByHashcode("c1");
        assertTrue(place.poi_pictures.get(0).selected ^ place.poi_pictures.get(1).selected);

        withText(activity.getWindow().getDecorView(), activity.getString(R.string.importer_change_place)).performClick();
        assertEquals(ChangePoiNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        withText(activity.getWindow().getDecorView(), "OK").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theHomeDialogsOtherCityButtonOpensChangeHome() throws Exception {
        ControlSingleton.getInstance().setCityWindowShowing(false);
        Activity activity = Robolectric.buildActivity(MainImporterActivity.class).setup().get();
        activity.sendBroadcast(new Intent("com.evsavel.intent.service.NEED_REQUEST_USER_CITY"));
        shownTexts(activity);
        View other = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.change_home_title));
        other.performClick();
        assertEquals(ChangeHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeQuestionTurnedWithTheImporterStartsTheTripsWhenAnswered() throws Exception {
        ControlSingleton.getInstance().setCityWindowShowing(false);
        ActivityController<MainImporterActivity> importer = Robolectric.buildActivity(MainImporterActivity.class).setup();
        importer.get().sendBroadcast(new Intent("com.evsavel.intent.service.NEED_REQUEST_USER_CITY"));
        shownTexts(importer.get());
        importer.recreate();
        shownTexts(importer.get());
        assertEquals(0, albumRuns()); // the turn is no answer
        ShadowDialog.getLatestDialog().dismiss();
        shownTexts(importer.get());
        assertEquals(1, albumRuns());
    }

    private static int albumRuns() {
        int runs = 0;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            runs += i.getIntExtra("method", -1) == 0 ? 1 : 0;
        }
        return runs;
    }
}
