package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** Writing an experience of a place, opened as the place page opens it, publishes it and shows the place. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WritePoiExperienceActivityTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void publishingTheExperienceOpensThePlaceThatNowHasIt() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        new Router(from).openUploadPoi(Section.POI, 4, "187", "Sagrada Familia", "", 300, 300, "poi_section", "", "poi");
        PoiSelectorElement place = shadowOf(from).getNextStartedActivity().getParcelableExtra("selected_poi");
        File picture = new File(from.getCacheDir(), "tower.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(picture.getAbsolutePath());
        // the picker goes on to the writer with the pictures chosen
        new Router(from).openPoiWriter(pictures, place);
        Intent intent = shadowOf(from).getNextStartedActivity();

        WritePoiExperienceActivity activity = Robolectric.buildActivity(WritePoiExperienceActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.experienceText)).setText("Climb the Passion tower.");
        activity.findViewById(R.id.saveButton).performClick();
        Intent opened = null;
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(opened);
        assertEquals(PoiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("187", opened.getStringExtra("poi_id"));
        assertTrue(activity.isFinishing());
        String page = "";
        for (int i = 0; i < 100 && !page.contains("Climb the Passion tower."); i++) {
            Thread.sleep(25);
            page = get("http://127.0.0.1:8765/v2/poi/get_poi?poi_id=187");
        }
        assertTrue(page.contains("Climb the Passion tower."));
    }

    @Test
    public void aNewPlaceIsNamedInThePickerAndPublishedWithItsExperience() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"1\"}}");
        // the last location G1 keeps: the picture has no geotag
        com.evsavel.app.core.Functions.writeSharedPreference(from, "latitude", "41.4145");
        com.evsavel.app.core.Functions.writeSharedPreference(from, "longitude", "2.1527");
        org.robolectric.Robolectric.setupContentProvider(GalleryBucketsActivityTest.Pictures.class, "media");
        File picture = new File(from.getCacheDir(), "bunker.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        new Router(from).openPoiSelector(null);
        GalleryBucketsActivity picker = Robolectric.buildActivity(GalleryBucketsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView buckets = (android.support.v7.widget.RecyclerView) picker.findViewById(R.id.gallery_gridview);
        for (int i = 0; i < 100 && buckets.getAdapter() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        buckets.measure(0, 0);
        buckets.layout(0, 0, 480, 2000);
        buckets.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("selected_images", picture.getAbsolutePath() + "*1|"));
        android.support.v7.app.AlertDialog naming = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) find(naming.getWindow().getDecorView(), EditText.class)).setText("Bunkers del Carmel");
        naming.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(WritePoiExperienceActivity.class.getName(), intent.getComponent().getClassName());

        WritePoiExperienceActivity activity = Robolectric.buildActivity(WritePoiExperienceActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // the pictures leave room for the text and the publish button
        assertTrue(activity.findViewById(R.id.saveButton).getHeight() > 0);
        ((EditText) activity.findViewById(R.id.experienceText)).setText("The whole city at sunset.");
        activity.findViewById(R.id.saveButton).performClick();
        Intent opened = null;
        for (int i = 0; i < 200 && (opened == null || !opened.getComponent().getClassName().equals(PoiActivity.class.getName())); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PoiActivity.class.getName(), opened.getComponent().getClassName());
        String page = "";
        for (int i = 0; i < 100 && !page.contains("The whole city at sunset."); i++) {
            Thread.sleep(25);
            page = get("http://127.0.0.1:8765/v2/poi/get_poi?poi_id=" + opened.getStringExtra("poi_id"));
        }
        assertTrue(page, page.contains("Bunkers del Carmel") && page.contains("41.4145") && page.contains("2.1527"));
        assertTrue(page, page.contains("The whole city at sunset."));
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The writer's intent as the place page's Add hands it on, with one picture. */
    private Intent writerForTower() {
        new Router(from).openUploadPoi(Section.POI, 4, "187", "Sagrada Familia", "", 300, 300, "poi_section", "", "poi");
        PoiSelectorElement place = shadowOf(from).getNextStartedActivity().getParcelableExtra("selected_poi");
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(new File(from.getCacheDir(), "tower.jpg").getAbsolutePath());
        new Router(from).openPoiWriter(pictures, place);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void picturesChosenInThePickerReplaceTheShownOnes() throws Exception {
        WritePoiExperienceActivity activity = Robolectric.buildActivity(WritePoiExperienceActivity.class, writerForTower()).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.pager);
        ShadowLooper.idleMainLooper();

        pager.getChildAt(0).findViewById(R.id.image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryBucketsActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra("selected_images", "/sdcard/a.jpg*12|/sdcard/b.jpg*7|"));
        ShadowLooper.idleMainLooper();

        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void theTextTypedStaysWhenTheScreenIsCreatedAnew() throws Exception {
        ActivityController<WritePoiExperienceActivity> writer = Robolectric.buildActivity(WritePoiExperienceActivity.class,
                writerForTower()).setup();
        ((EditText) writer.get().findViewById(R.id.experienceText)).setText("Climb the Passion tower.");

        writer.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("Climb the Passion tower.", ((EditText) writer.get().findViewById(R.id.experienceText)).getText().toString());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
