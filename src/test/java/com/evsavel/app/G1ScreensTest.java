package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ActivityProfileFragment;
import com.evsavel.app.fragments.InspirationalHomeFragment;
import com.evsavel.app.fragments.InspiratorFragment;
import com.evsavel.app.fragments.SearchEnginesFragment;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** G1 screens started as their callers start them, showing what the API stand-in serves; the home's menu and items. */
@RunWith(RobolectricTestRunner.class)
public class G1ScreensTest {

    /** The signed-in user lives in MnDbHelper's statics: each test starts signed out, on the app's own files. */
    @Before
    public void signedOut() throws Exception {
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "helperInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.evsavel.app.core.MnDbHelper$EvsavelDatabase"), "myWritableDb", null);
    }

    @Test
    public void poiPageShowsThePlace() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "187");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Sagrada Familia"));
    }

    @Test
    public void poiPagePictureAndItsCountOpenTheGalleryAtAFinger() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "187");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "2 Pictures"));
        finger(a, a.findViewById(R.id.PoiItemPicture));
        assertEquals(GalleryGridActivity.class.getName(), nextStarted().getComponent().getClassName());
        finger(a, a.findViewById(R.id.PoiPicturesCount));
        assertEquals(GalleryGridActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1800dp")
    public void poiPageFootersReportLabelNamesTheWindowItOpens() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "190");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Report an error"));
    }

    @Test
    public void poiPageButtonsOpenWhatTheirTagsNameAndTheShareChooserOpens() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "187");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Sagrada Familia"));
        a.findViewById(R.id.SaveButtonTxt).performClick();
        assertEquals(SaveDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.WebButton).performClick();
        assertEquals("http://sagradafamilia.example", nextStarted().getDataString());
        a.findViewById(R.id.CallButton).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        a.findViewById(R.id.ShareButton).performClick();
        Intent share = nextStarted();
        // the chooser's fragment hides the action bar that its theme gives
        Activity chooser = Robolectric.buildActivity(CustomDialogActivity.class, share).setup().get();
        assertTrue(waitForText(chooser, "Carrer de Mallorca 401"));
        int[] title = new int[2], ways = new int[2];
        chooser.findViewById(R.id.Title).getLocationInWindow(title);
        chooser.findViewById(R.id.list).getLocationInWindow(ways);
        assertTrue(title[1] < ways[1]); // the place's name heads the ways to share, not below its picture
        // Facebook's web share: the message, then the place's address with the user marker, encoded so that its "#" reaches Facebook
        assertEquals("https://www.facebook.com/sharer.php?t=Look at this place on Evsavel&u=http%3A%2F%2F127.0.0.1%3A8765%2Fpoi%2Fsagrada-familia-a187%23mu-4",
                ((com.evsavel.app.entities.IntentElement) ((ListView) chooser.findViewById(R.id.list)).getItemAtPosition(1)).url);
        a.findViewById(R.id.WriteButton).performClick();
        assertEquals(AddExperienceActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.findViewById(R.id.poi_map).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("MapActivity"));
        // the address opens the place's info, whose OK closes it through closeInfoWindow
        a.findViewById(R.id.direccion).performClick();
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(View.GONE, info.findViewById(R.id.button_cancel).getVisibility()); // the base's cancel, handled by no code
        clickText(info.getWindow().getDecorView(), a.getString(R.string.OK));
        assertTrue(!info.isShowing());
    }

    @Test
    public void poiPageOpensTheTranslatorAndMoreExperiences() throws Exception {
        StubServer.shared().store().reset();
        for (int i = 0; i < 21; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("poi_id", "190");
            e.addProperty("user_id", "5");
            e.addProperty("lang", "en");
            e.addProperty("created", String.format("2015-01-%02d 10:00:00", i + 1));
            e.addProperty("content", "Visit number " + i);
            StubServer.shared().store().add("experiences", e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "188");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Park Guell"));
        a.findViewById(R.id.list).findViewWithTag("es").performClick();
        Intent translator = nextStarted();
        assertEquals(DrunkenTranslatorActivity.class.getName(), translator.getComponent().getClassName());
        assertEquals("es", translator.getStringExtra("lang"));
        assertEquals("188", translator.getStringExtra("poi_id"));

        signIn(); // the page asks for the user's own experience first (Ana has none here)
        intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "190");
        a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Girona Cathedral"));
        ListView list = (ListView) a.findViewById(R.id.list);
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        a.findViewById(R.id.experiences_paginator_see_more).performClick();
        for (int i = 0; i < 50 && list.getAdapter().getCount() - 2 < 21; i++) idle();
        assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void theTranslatorListsItsExperiencesOneUnderAnotherAndItsSwitchTakesAFinger() throws Exception {
        StubServer.shared().store().reset();
        JsonObject e = new JsonObject();
        e.addProperty("poi_id", "188");
        e.addProperty("user_id", "5");
        e.addProperty("lang", "es");
        e.addProperty("content", "Otra visita");
        StubServer.shared().store().add("experiences", e);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrunkenTranslatorActivity.class).putExtra("poi_id", "188").putExtra("lang", "es");
        Activity a = Robolectric.buildActivity(DrunkenTranslatorActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Otra visita"));
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.experiences_container);
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        for (int i = 0; i < 2; i++) { // each row at its own height, its text in it, no checkbox of its own
            View text = rows.getChildAt(i).findViewById(R.id.activity_experience);
            assertTrue(text.getHeight() > 0 && text.getBottom() <= rows.getChildAt(i).getHeight());
            assertTrue(!rows.getChildAt(i).findViewById(R.id.checkbox_translate).isShown());
        }
        assertTrue(((View) rows.getParent()).canScrollVertically(1)); // the rows pass the screen: the list scrolls on
        finger(a, a.findViewById(R.id.enable_translator));
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.enable_translator)).isChecked());
    }

    @Test
    public void anExperienceIsLikedAndOpensFromThePoiPage() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiViewActivity.class).putExtra("id", "187");
        Activity a = Robolectric.buildActivity(PoiViewActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Sagrada Familia"));
        ListView list = (ListView) a.findViewById(R.id.list);
        list.setSelection(1); // the first experience, under the header
        assertTrue(waitForText(a, "Go early, the queue grows fast."));
        assertTrue(waitForText(a, "2"));
        int before = StubServer.shared().store().where("likes", "user_id", "4").size();
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        row.findViewById(R.id.likes_button_layer).performClick();
        assertTrue(waitForText(a, "3"));
        for (int i = 0; i < 50 && StubServer.shared().store().where("likes", "user_id", "4").size() == before; i++) idle();
        assertEquals(before + 1, StubServer.shared().store().where("likes", "user_id", "4").size());

        row.findViewById(R.id.cell_experience_frame).performClick();
        Intent open = nextStarted();
        assertEquals(PoiExperiencePopUpActivity.class.getName(), open.getComponent().getClassName());
        Activity experience = Robolectric.buildActivity(PoiExperiencePopUpActivity.class, open).setup().get();
        assertEquals("Go early, the queue grows fast.", ((TextView) experience.findViewById(R.id.activity_experience_full)).getText().toString());
    }

    @Test
    public void theOnePictureGalleryShowsThePictureAndSharesIt() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiGalleryActivity.class).putExtra("poi_id", 187);
        Activity a = Robolectric.buildActivity(PoiGalleryActivity.class, intent).setup().visible().get();
        assertTrue(waitForText(a, "Marc Puig"));
        android.view.Menu menu = new android.widget.PopupMenu(a, a.findViewById(R.id.PoiPicture)).getMenu();
        a.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_share).getActionProvider() instanceof android.widget.ShareActionProvider);
        assertTrue(a.findViewById(R.id.PoiPicture).getHeight() > a.getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void theGallerysRingGoesOnceItsPictureHasLoaded() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiGalleryActivity.class).putExtra("poi_id", 187);
        Activity a = Robolectric.buildActivity(PoiGalleryActivity.class, intent).setup().visible().get();
        View ring = null;
        for (int i = 0; i < 50 && (ring == null || ring.isShown()); i++) {
            idle();
            ring = a.findViewById(R.id.progreso);
        }
        assertTrue(ring != null && !ring.isShown());
    }

    @Test
    public void theGalleryWhosePicturesFailToLoadSaysSoAndCloses() throws Exception {
        StubServer server = StubServer.shared();
        server.g1("/pois/get_pictures", (r, s) -> new StubServer.Reply(500, StubServer.error("500", "server down")));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiGalleryActivity.class).putExtra("poi_id", 187);
            Activity a = Robolectric.buildActivity(PoiGalleryActivity.class, intent).setup().visible().get();
            String error = a.getString(R.string.JSProgressHUDErrorConnectingToEvsavelMessage);
            for (int i = 0; i < 50 && !ShadowToast.showedCustomToast(error, R.id.message); i++) idle();
            assertTrue(ShadowToast.showedCustomToast(error, R.id.message)); // the no-connection message
            assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()); // the loading ring goes
            for (int i = 0; i < 50 && !a.isFinishing(); i++) idle();
            assertTrue(a.isFinishing());
        } finally {
            new com.evsavel.stubserver.endpoints.G1PoiEndpoints().register(server);
        }
    }

    @Test
    public void thePictureGridPutsThePlacesPicturesSideBySide() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryGridActivity.class).putExtra("poi_id", 187);
        Activity a = Robolectric.buildActivity(GalleryGridActivity.class, intent).setup().visible().get();
        android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.gallery_gridview);
        for (int i = 0; i < 50 && grid.getChildCount() < 2; i++) idle();
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    }

    @Test
    public void theViralScreensCopyButtonReadsAWord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViralWalkthroughActivity.class)
                .putExtra("viral_data", "{\"response\":{\"data\":{\"config_value\":{\"screens\":[{\"texts\":[{\"title\":\"Invite\"}]}]}}}}");
        Activity a = Robolectric.buildActivity(ViralWalkthroughActivity.class, intent).setup().get();
        assertEquals("Copy", ((TextView) a.findViewById(R.id.copy_button)).getText().toString());
    }

    @Test
    public void theViralScreensButtonsWorkAgainWhenTheCodeAfterTheLoginDoesNotCome() throws Exception {
        StubServer server = StubServer.shared();
        server.g1("/mobile/get_viral_loops_module", (r, s) -> new StubServer.Reply(200, "text/html", "<html>busy</html>".getBytes()));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViralWalkthroughActivity.class)
                    .putExtra("viral_data", "{\"response\":{\"data\":{\"config_value\":{\"screens\":[{\"texts\":[{\"title\":\"Invite\"}]}]}}}}");
            Activity a = Robolectric.buildActivity(ViralWalkthroughActivity.class, intent).setup().get();
            a.findViewById(R.id.copy_button).performClick(); // signed out, copying asks to log in
            Intent login = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            signIn();
            shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
            assertFalse(a.findViewById(R.id.copy_button).isEnabled()); // waiting for the user's code
            for (int i = 0; i < 50 && !a.findViewById(R.id.copy_button).isEnabled(); i++) idle();
            assertTrue(a.findViewById(R.id.copy_button).isEnabled());
            assertTrue(a.findViewById(R.id.share_button_generic).isEnabled());
            a.findViewById(R.id.share_button_generic).performClick(); // shares the contest it shows
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        } finally {
            new com.evsavel.stubserver.endpoints.G1MiscEndpoints().register(server);
        }
    }

    @Test
    public void theWriterPublishesANewPlaceWithItsExperienceByItsPublishButton() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Activity writer = Robolectric.buildActivity(AddExperienceActivity.class).setup().get();
        assertEquals(CustomGalleryAlbumSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((TextView) writer.findViewById(R.id.editText)).setText("Casa Vicens");
        assertTrue(waitForText(writer, "Casa Vicens"));
        ListView found = (ListView) writer.findViewById(R.id.resultados_busqueda);
        found.performItemClick(null, 0, 0); // the typed name, a new place
        Intent finalStep = nextStarted();
        Activity a = Robolectric.buildActivity(AddPoiFinalStepActivity.class, finalStep).setup().get();
        ((TextView) a.findViewById(R.id.texto_experiencia)).setText("Tiles everywhere, go in the morning.");
        a.findViewById(R.id.boton_guardar).performClick();
        for (int i = 0; i < 50 && StubServer.shared().store().where("pois", "name", "Casa Vicens").isEmpty(); i++) idle();
        String poiId = StubServer.shared().store().where("pois", "name", "Casa Vicens").get(0).get("id").getAsString();
        List<JsonObject> experiences = StubServer.shared().store().where("experiences", "poi_id", poiId);
        assertEquals("Tiles everywhere, go in the morning.", experiences.get(0).get("content").getAsString());
        assertEquals("4", experiences.get(0).get("user_id").getAsString());
    }

    @Test
    public void saveDialogSavesToAListCreatesANewOneAndCloses() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Intent grid = new Intent(RuntimeEnvironment.getApplication(), SaveDialogActivity.class).putExtra("element_type", "poi")
                .putExtra("element_id", "190").putExtra("destination_element_type", "city").putExtra("destination_name", "Girona");
        Activity saver = Robolectric.buildActivity(SaveDialogActivity.class, grid).setup().get();
        assertTrue(waitForText(saver, "Barcelona weekend"));
        android.widget.GridView userLists = (android.widget.GridView) saver.findViewById(R.id.list);
        int row = userLists.getCount() - 1; // the user's list, after the create and suggested cells
        userLists.performItemClick(userLists.getChildAt(row - userLists.getFirstVisiblePosition()), row, row);
        for (int i = 0; i < 50 && !StubServer.shared().store().get("lists", "301").get("pois").toString().contains("\"190\""); i++) idle();
        assertTrue(StubServer.shared().store().get("lists", "301").get("pois").toString().contains("\"190\""));
        Intent share = null; // the chooser that follows the save (the animation's screen starts first)
        for (int i = 0; i < 50 && (share == null || !share.getComponent().getClassName().endsWith("CustomDialogActivity")); i++) {
            idle();
            share = nextStarted();
        }
        assertEquals("http://127.0.0.1:8765/trip/301", share.getStringExtra("element_base_uri")); // the list's address, to invite and tweet
        Activity chooser = Robolectric.buildActivity(CustomDialogActivity.class, share).setup().get();
        int[] title = new int[2], ways = new int[2];
        chooser.findViewById(R.id.Title).getLocationInWindow(title);
        chooser.findViewById(R.id.list).getLocationInWindow(ways);
        assertTrue(title[1] > 0 && title[1] < ways[1]); // the list's name heads the ways to share
        saver = Robolectric.buildActivity(SaveDialogActivity.class, grid).setup().get();
        clickText(saver.getWindow().getDecorView(), saver.getString(R.string.Cancel));
        assertTrue(saver.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveDialogActivity.class).putExtra("type", "createListDialog")
                .putExtra("element_type", "poi").putExtra("element_id", "190").putExtra("destination_element_type", "city")
                .putExtra("destination_name", "Girona");
        Activity a = Robolectric.buildActivity(SaveDialogActivity.class, intent).setup().get();
        idle();
        ListView suggestions = (ListView) a.findViewById(R.id.list);
        suggestions.performItemClick(null, 0, 0);
        // Continue stays right of Cancel, even with a label wider than the room beside it (as the real font draws it)
        TextView next = (TextView) a.findViewById(R.id.button_continue);
        assertEquals(a.getString(R.string.action_create_list), next.getText().toString()); // not yet "saved"
        next.setText(new String(new char[400]).replace('\0', 'w'));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View cancel = a.findViewById(R.id.button_cancel);
        assertTrue(cancel.getRight() > 0 && next.getLeft() >= cancel.getRight());
        a.findViewById(R.id.button_continue).performClick();
        for (int i = 0; i < 50 && StubServer.shared().store().where("lists", "name", "my next trip to girona").isEmpty(); i++) idle();
        List<JsonObject> lists = StubServer.shared().store().where("lists", "name", "my next trip to girona");
        for (int i = 0; i < 50 && !lists.get(0).toString().contains("\"190\""); i++) idle();
        assertEquals("4", lists.get(0).get("user_id").getAsString());
        assertTrue(lists.get(0).get("pois").toString().contains("\"190\""));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletPlaceShowsItsHeaderAndItsButtonsAct() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("evsavel://poi/187"))).create();
        Intent intent = nextStarted();
        assertEquals(FakePoiDialogActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(FakePoiDialogActivity.class, intent).setup().get();
        android.app.Dialog poi = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int i = 0; i < 50 && !contains(poi.getWindow().getDecorView(), "SAGRADA FAMILIA"); i++) idle();
        View header = poi.getWindow().getDecorView();
        assertTrue(contains(header, "SAGRADA FAMILIA"));
        header.findViewById(R.id.WebButtonTxt).performClick();
        assertEquals("http://sagradafamilia.example", nextStarted().getDataString());
        header.findViewById(R.id.SaveButton).performClick();
        assertEquals(SaveDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        for (int i = 0; i < 50 && find(header, "BARCELONA WEEKEND") == null; i++) idle();
        tap(header, "BARCELONA WEEKEND"); // the footer's related list tile
        Intent list = nextStarted();
        assertEquals(VisualTabletTripActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(301, list.getIntExtra("trip_id", 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletPlacesExperienceOpensShowingItsTextAndReportWithNoRingAndBackClosesIt() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakePoiDialogActivity.class).putExtra("id", "191");
        Robolectric.buildActivity(FakePoiDialogActivity.class, intent).setup();
        View poi = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < 50 && find(poi, "Book the underground tour.") == null; i++) idle();
        tap(poi, "Book the underground tour.");
        android.app.Dialog experience = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(!experience.findViewById(R.id.loader).isShown() && experience.findViewById(R.id.report_poi).isShown());
        experience.onBackPressed(); // Back reaches the dialog, the window on top
        assertTrue(!experience.isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletHotelFromTheResultsShowsItsProvidersAndItsMapAndSaveAct() throws Exception {
        StubServer.shared();
        long firstDate = System.currentTimeMillis() + 30 * 24L * 3600 * 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelResultsActivity.class).putExtra("sid", "sid-101")
                .putExtra("destinationId", 101).putExtra("destination_name", "Barcelona")
                .putExtra("firstDate", firstDate).putExtra("lastDate", firstDate + 4 * 24L * 3600 * 1000);
        Activity results = Robolectric.buildActivity(HotelResultsActivity.class, intent).setup().get();
        assertTrue(waitForText(results, "Hotel Arts"));
        results.findViewById(R.id.RView).performClick();
        Robolectric.buildActivity(FakePoiDialogActivity.class, nextStarted()).setup(); // from=hotel_searcher
        View hotel = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < 50 && find(hotel, "stayfinder") == null; i++) idle();
        assertTrue(contains(hotel, "roomsnow") && contains(hotel, "stayfinder")); // the providers, in the tablet's header
        hotel.findViewById(R.id.MapButton).performClick();
        assertEquals(OpenMapActivity.class.getName(), nextStarted().getComponent().getClassName());
        hotel.findViewById(R.id.SaveButton).performClick(); // signed out: the login first
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void destinationLinkShowsTheCityWhoseButtonsAndFiltersAct() throws Exception {
        StubServer.shared();
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("evsavel://destination/city/101"))).create();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        assertTrue(waitForText(a, "Catalonia"));
        View buy = a.findViewById(R.id.BuyButton); // the hotels button, under Map and Save, within the screen
        int[] at = new int[2];
        buy.getLocationInWindow(at);
        assertTrue(buy.getWidth() > 0 && at[0] + buy.getWidth() <= a.getWindow().getDecorView().getWidth());
        // the header's buttons and the filter bar, told apart by their tags
        a.findViewById(R.id.MapButton).performClick();
        assertEquals(OpenMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.SaveButton).performClick(); // signed out: the login first
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.BuyButton).performClick();
        Intent hotels = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchEnginesActivity.class.getName(), hotels.getComponent().getClassName());
        assertEquals("101", hotels.getStringExtra("id"));
        a.findViewById(R.id.filter_eat).performClick();
        assertTrue(waitForText(a, "Can Culleretes"));
        assertTrue(!contains(a.getWindow().getDecorView(), "Sagrada Familia"));
        a.findViewById(R.id.filter_sleep).performClick(); // the app sends the section "sleep_all"
        assertTrue(waitForText(a, "Hotel Arts"));
    }

    /** Barcelona's page, a filter whose list fails to load, then a tap on Save. */
    private Activity saveOnADestinationWhoseFilterFailed(StubServer server) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("id", "101").putExtra("level", "city");
        Activity a = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        server.g1("/mobile/get_full_destination", (r, s) -> StubServer.error("500", "busy"));
        a.findViewById(R.id.filter_eat).performClick(); // the filtered list fails to load
        for (int i = 0; i < 10; i++) idle();
        a.findViewById(R.id.SaveButton).performClick();
        return a;
    }

    @Test
    public void destinationSaveOpensTheSaveDialogWhenAFilterFailedToLoad() throws Exception {
        StubServer server = StubServer.shared();
        signIn();
        try {
            saveOnADestinationWhoseFilterFailed(server);
            assertEquals(SaveDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            new com.evsavel.stubserver.endpoints.G1DestinationEndpoints().register(server);
        }
    }

    @Test
    public void destinationLoginToSaveOpensTheSaveDialogWhenAFilterFailedToLoad() throws Exception {
        StubServer server = StubServer.shared();
        try {
            Activity a = saveOnADestinationWhoseFilterFailed(server); // signed out: the login first
            Intent login = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
            assertEquals(SaveDialogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            new com.evsavel.stubserver.endpoints.G1DestinationEndpoints().register(server);
        }
    }

    @Test
    public void theCitysFullListAsksForItsNextPageAndAFilteredListDoesNot() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("id", "101").putExtra("level", "city");
        Activity a = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Park Guell"));
        for (int i = 0; i < 10; i++) idle();
        assertTrue(ShadowToast.showedCustomToast(a.getString(R.string.HomeViewControllerLoadingPois), R.id.message)); // its end is in view: the next page is asked for
        ShadowToast.reset();
        a.findViewById(R.id.filter_eat).performClick();
        assertTrue(waitForText(a, "Can Culleretes"));
        for (int i = 0; i < 10; i++) idle();
        assertTrue(!ShadowToast.showedCustomToast(a.getString(R.string.HomeViewControllerLoadingPois), R.id.message)); // a filtered list has one page
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-land")
    public void tabletCityPageShowsTheHotelsFoundAndOpensItsSections() throws Exception {
        StubServer.shared();
        // a tablet opens a city on its transactional page, which stays for a "soho" city (Barcelona)
        Activity a = openBarcelonasCityPage();
        assertTrue(waitForText(a, "Hotel Arts")); // the carousel of the hotels found for the dates
        assertTrue(!a.isFinishing());
        a.findViewById(R.id.CalendarButtonTxt).performClick(); // the dates bar opens its calendar
        assertEquals(View.VISIBLE, a.findViewById(R.id.calendar).getVisibility());
        idle();
        View page = (View) a.findViewById(R.id.calendar).findViewWithTag("page_0").getParent().getParent();
        tap(page.findViewById(R.id.month2), "10");
        idle(); // a layout pass between the two days, as a finger gives
        tap(page.findViewById(R.id.month2), "12");
        assertTrue(((TextView) a.findViewById(R.id.CalendarButtonTxt)).getText().toString().matches("10 .* to 12 .*"));
        a.getWindow().getDecorView().findViewWithTag("eat").performClick();
        Intent section = shadowOf(a).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("eat", section.getStringExtra("filter"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-land")
    public void cityPageCountsTheRestaurantsAndTheHotelsEachOnItsOwnModule() throws Exception {
        StubServer.shared().store().reset();
        try {
            // Barcelona gets a second restaurant: two restaurants, one hotel
            JsonObject restaurant = StubServer.shared().store().where("pois", "category_group", "eat").get(0).deepCopy();
            restaurant.addProperty("id", "9187");
            StubServer.shared().store().add("pois", restaurant);
            Activity a = openBarcelonasCityPage();
            View eat = a.getWindow().getDecorView().findViewWithTag("eat");
            View hotels = a.getWindow().getDecorView().findViewWithTag("sleep_all");
            assertTrue(waitForText(a, "Hotel Arts"));
            assertEquals("2", ((TextView) eat.findViewById(R.id.row2_mod1_counter)).getText().toString());
            assertEquals("1", ((TextView) hotels.findViewById(R.id.row2_mod2_counter)).getText().toString());
        } finally {
            StubServer.shared().store().reset();
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-land")
    public void aTapOnTheCalendarsWeekdayRowKeepsTheFirstDayAndTheSecondDayStillEndsTheStay() throws Exception {
        StubServer.shared();
        Activity a = openBarcelonasCityPage();
        assertTrue(waitForText(a, "Hotel Arts"));
        a.findViewById(R.id.CalendarButtonTxt).performClick();
        idle();
        View page = (View) a.findViewById(R.id.calendar).findViewWithTag("page_0").getParent().getParent();
        android.widget.GridView month = (android.widget.GridView) page.findViewById(R.id.month2);
        tap(month, "10");
        idle();
        month.performItemClick(month.getChildAt(0), 0, 0); // the weekday row's first cell: no day
        idle();
        tap(month, "12");
        assertTrue(((TextView) a.findViewById(R.id.CalendarButtonTxt)).getText().toString().matches("10 .* to 12 .*"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletDestinationPlacesShowTheirPictureAndOpen() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class).putExtra("id", "201").putExtra("level", "city");
        Activity a = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Colosseum"));
        android.widget.ImageView picture = (android.widget.ImageView) a.findViewById(R.id.poiImage);
        for (int i = 0; i < 50 && !(picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) idle();
        assertTrue(picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(a.getWindow().getDecorView(), "Colosseum");
        Intent poi = nextStarted();
        assertEquals(FakePoiDialogActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals("191", poi.getStringExtra("id"));
        // Barcelona's places sit side by side in their columns, not stacked on the first one
        Activity b = Robolectric.buildActivity(DestinationActivity.class, intent.putExtra("id", "101")).setup().get();
        assertTrue(waitForText(b, "Park Guell"));
        int[] first = new int[2], second = new int[2];
        find(b.getWindow().getDecorView(), "Sagrada Familia").getLocationInWindow(first);
        find(b.getWindow().getDecorView(), "Park Guell").getLocationInWindow(second);
        assertTrue(first[0] + 100 < second[0]);
    }

    @Test
    public void searchFindsTheTypedCityAndOpensIt() throws Exception {
        StubServer.shared();
        // as the destination's search menu opens it
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.editText)).setText("Barc");
        assertTrue(waitForText(search, "Barcelona"));
        ListView results = (ListView) search.findViewById(R.id.list_search);
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void tripPageShowsTheListAndAMissingTripShowsTheError() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisualTripActivity.class).putExtra("trip_id", 301).putExtra("from", "");
        Activity a = Robolectric.buildActivity(VisualTripActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "BARCELONA WEEKEND"));

        intent = new Intent(RuntimeEnvironment.getApplication(), VisualTripActivity.class).putExtra("trip_id", 999);
        a = Robolectric.buildActivity(VisualTripActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) idle();
        assertTrue(ShadowToast.getLatestToast() != null);
        assertNull(((ListView) a.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void tripPageHeaderOpensTheListsMapShareChooserAndInviteAtAFinger() throws Exception {
        StubServer.shared().store().reset();
        signIn();
        Activity a = openTrip(VisualTripActivity.class, 301, "");
        finger(a, find(a.getWindow().getDecorView(), "Map"));
        Intent map = nextStarted();
        assertEquals("trip", map.getStringExtra("type"));
        assertEquals("[Sagrada Familia, Park Guell, Can Culleretes]", "" + map.getStringArrayListExtra("trip_pois_names"));
        finger(a, find(a.getWindow().getDecorView(), "Share"));
        Intent share = nextStarted();
        assertEquals("trip", share.getStringExtra("element_type"));
        assertEquals("Barcelona weekend", share.getStringExtra("element_name"));
        finger(a, find(a.getWindow().getDecorView(), "Invite friends"));
        Intent invite = nextStarted();
        assertEquals(InviteUsersActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(301, invite.getIntExtra("trip_id", 0));
    }

    @Test
    public void tripPageSaveLogsInFirstThenAddsTheListToTheUserAndHidesButAListForSaleStaysInTheStore() throws Exception {
        StubServer.shared().store().reset();
        com.evsavel.app.sql.MnSQLiteOpenHelper.instance = null; // the app's own files: no list cached or saved yet
        ReflectionHelpers.setStaticField(com.evsavel.app.core.Database.class, "instance", null);
        Activity a = openTrip(VisualTripActivity.class, 302, "store");
        a.findViewById(R.id.SaveButton).performClick();
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signIn();
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        for (int i = 0; i < 50 && a.findViewById(R.id.SaveButton).getVisibility() == View.VISIBLE; i++) idle();
        assertEquals(View.GONE, a.findViewById(R.id.SaveButton).getVisibility());
        assertTrue(StubServer.shared().store().get("lists", "302").get("editors").toString().contains("\"4\""));

        StubServer.shared().store().get("lists", "301").addProperty("price_tier", "1");
        a = openTrip(VisualTripActivity.class, 301, "store");
        a.findViewById(R.id.SaveButton).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.SaveButton).getVisibility());
        assertTrue(StubServer.shared().store().where("sales", "trip_id", "301").isEmpty());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1400dp")
    public void aPlaceOfTheTripPageOpensAtAFinger() throws Exception {
        StubServer.shared();
        Activity a = openTrip(VisualTripActivity.class, 301, "");
        finger(a, find(a.getWindow().getDecorView(), "Park Guell"));
        assertEquals("188", nextStarted().getStringExtra("id"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h2400dp")
    public void tabletTripPageShowsItsCellsUnderTheHeaderAndACellOpensItsPlace() throws Exception {
        StubServer.shared();
        Activity a = openTrip(VisualTabletTripActivity.class, 302, "");
        ListView list = (ListView) a.findViewById(R.id.list);
        assertTrue(list.getAdapter() instanceof android.widget.HeaderViewListAdapter);
        assertTrue(find(list, "Map").isShown());
        finger(a, find(list, "Colosseum"));
        Intent place = nextStarted();
        assertEquals(FakePoiDialogActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("191", place.getStringExtra("id"));
    }

    @Test
    public void hotelResultsShowEachHotelWithItsCheapestProvider() throws Exception {
        StubServer.shared();
        long day = 24L * 3600 * 1000;
        long firstDate = System.currentTimeMillis() + 30 * day;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelResultsActivity.class).putExtra("sid", "")
                .putExtra("destinationId", 101).putExtra("destination_name", "Barcelona")
                .putExtra("firstDate", firstDate).putExtra("lastDate", firstDate + 2 * day).putExtra("adults", 2);
        Activity a = Robolectric.buildActivity(HotelResultsActivity.class, intent).setup().get();
        // the search polls until the server reports it complete; each row is its cheapest provider
        assertTrue(waitForText(a, "RoomsNow"));
        assertTrue(waitForText(a, "185"));
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertEquals("Barcelona", a.getActionBar().getTitle().toString());
        // the hotel's picture and name make a tap target that opens its page
        View place = a.findViewById(R.id.RView);
        assertTrue(place.getHeight() > 0);
        place.performClick();
        assertEquals(PoiViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotelFormAndHotelDatesSearchForTheNightsChosen() throws Exception {
        StubServer.shared();
        java.util.Calendar checkout = java.util.Calendar.getInstance();
        checkout.add(java.util.Calendar.DATE, 2);
        // the form, as the destination's hotels button opens it: two nights from today, in Rome (no hotels)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchEnginesActivity.class)
                .putExtra("id", "201").putExtra("type", "city").putExtra("name", "Rome");
        Activity form = Robolectric.buildActivity(SearchEnginesActivity.class, intent).setup().get();
        idle();
        View nights = form.findViewById(R.id.toplayout);
        nights.findViewWithTag("plus").performClick();
        nights.findViewWithTag("plus").performClick();
        nights.findViewWithTag("minus").performClick();
        assertEquals("2", ((TextView) form.findViewById(R.id.total_nights)).getText().toString());
        form.findViewById(R.id.search_button).performClick();
        Intent results = null;
        for (int i = 0; i < 50 && results == null; i++) {
            idle();
            results = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(HotelResultsActivity.class.getName(), results.getComponent().getClassName());
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.setTimeInMillis(results.getLongExtra("lastDate", 0));
        assertEquals(checkout.get(java.util.Calendar.DAY_OF_YEAR), last.get(java.util.Calendar.DAY_OF_YEAR));
        Activity found = Robolectric.buildActivity(HotelResultsActivity.class, results).setup().get();
        for (int i = 0; i < 50 && found.findViewById(R.id.empty).getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, found.findViewById(R.id.empty).getVisibility());

        // the dates of a hotel, as the place page opens them: the booking page for two nights
        intent = new Intent(RuntimeEnvironment.getApplication(), HotelReservationSelectDatesActivity.class)
                .putExtra("hotel_name", "Hotel Arts").putExtra("url", "http://127.0.0.1:8765/hotel?id=1");
        Activity dates = Robolectric.buildActivity(HotelReservationSelectDatesActivity.class, intent).setup().get();
        dates.getWindow().getDecorView().findViewWithTag("plus").performClick();
        dates.findViewById(R.id.search_button).performClick();
        Intent booking = shadowOf(dates).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), booking.getComponent().getClassName());
        assertTrue(booking.getStringExtra("url").contains("&checkout_monthday="
                + String.format(java.util.Locale.ROOT, "%02d", checkout.get(java.util.Calendar.DAY_OF_MONTH))));
    }

    @Test
    public void hotelDatesSearchedAgainSendOnlyTheNewDates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelReservationSelectDatesActivity.class)
                .putExtra("hotel_name", "Hotel Arts").putExtra("url", "http://127.0.0.1:8765/hotel?id=1");
        Activity dates = Robolectric.buildActivity(HotelReservationSelectDatesActivity.class, intent).setup().get();
        dates.findViewById(R.id.search_button).performClick();
        shadowOf(dates).getNextStartedActivity();
        dates.getWindow().getDecorView().findViewWithTag("plus").performClick(); // back from the booking page, one more night
        dates.findViewById(R.id.search_button).performClick();
        String url = shadowOf(dates).getNextStartedActivity().getStringExtra("url");
        assertEquals(url.indexOf("&checkout_monthday="), url.lastIndexOf("&checkout_monthday="));
    }

    @Test
    public void inspiratorOpensInTheHomeAndAloneAndAContinentButtonOpensItsList() throws Exception {
        StubServer.shared();
        InitActivity home = Robolectric.buildActivity(InitActivity.class).setup().get();
        home.changeMenu("inspirator"); // as the side menu's inspirator icon does
        idle();
        assertEquals("50 km", ((TextView) home.findViewById(R.id.initial_km_values)).getText().toString());
        home.findViewById(R.id.init_frame).findViewWithTag("continent_4").performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(InspiratorListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("continent", list.getStringExtra("type"));
        assertEquals("4", list.getStringExtra("value"));

        Activity alone = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        idle();
        assertTrue(alone.getWindow().getDecorView().findViewWithTag("typology_all") != null);
    }

    @Test
    public void inspiratorListInTheFifthDistanceBandIsTitledUpTo5000Km() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspiratorListActivity.class)
                .putExtra("type", "distance").putExtra("value", "80");
        Activity a = Robolectric.buildActivity(InspiratorListActivity.class, intent).setup().get();
        assertEquals("Less than 5000 km away", a.getActionBar().getTitle().toString());
    }

    @Test
    public void inspiratorListsByTimeAndByContinentShowEveryMatch() throws Exception {
        StubServer.shared();
        // 20 on the trip-length bar is 2 days: Barcelona (1-7 days) and Girona (1-3), not Rome (3-15)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspiratorListActivity.class)
                .putExtra("type", "time").putExtra("value", "20");
        Activity a = Robolectric.buildActivity(InspiratorListActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Girona"));
        assertTrue(contains(a.getWindow().getDecorView(), "Barcelona"));
        assertTrue(!contains(a.getWindow().getDecorView(), "Rome"));

        intent = new Intent(RuntimeEnvironment.getApplication(), InspiratorListActivity.class)
                .putExtra("type", "continent").putExtra("value", "4").putExtra("title", "Europe");
        a = Robolectric.buildActivity(InspiratorListActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Rome"));
        assertTrue(contains(a.getWindow().getDecorView(), "Barcelona") && contains(a.getWindow().getDecorView(), "Girona"));
    }

    @Test
    public void inspiratorTypeOfTripListOpensTheTappedDestination() throws Exception {
        StubServer.shared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspiratorListActivity.class)
                .putExtra("type", "typology").putExtra("value", "culture").putExtra("title", "Culture");
        Activity a = Robolectric.buildActivity(InspiratorListActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Rome"));
        a.findViewById(R.id.Hotel).performClick(); // the row's second cell: Girona, Rome
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
    }

    @Test
    public void walkthroughIsShownOnceThenTheHomeOpensAsFirstUsage() {
        Activity a = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        a.findViewById(R.id.walkthrough_start).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first_usage", false));
        assertEquals(false, Functions.readSharedPreference(a, "show_walkthrough", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void contestWalkthroughLinkShowsTheRunningContestsPagesAndItsCallToAction() throws Exception {
        StubServer.shared().store().reset();
        Activity a = openContestWalkthrough();
        assertTrue(waitForText(a, "Share your places"));
        assertTrue(waitForText(a, "A trip for two."));
        a.findViewById(R.id.wt_ct_button).performClick();
        assertEquals("evsavel://home", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());

        // once the contest has ended, the link shows no walkthrough
        for (com.google.gson.JsonObject contest : StubServer.shared().store().all("contests")) {
            contest.addProperty("date_off", "2015-09-30");
        }
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("evsavel://walkthrough"))).create();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void contestWalkthroughShowsACounterOfFewerThanFourDigits() throws Exception {
        StubServer.shared().store().reset();
        try {
            for (JsonObject contest : StubServer.shared().store().where("contests", "type", "walkt")) {
                for (com.google.gson.JsonElement screen : contest.getAsJsonObject("config_value").getAsJsonArray("screens")) {
                    screen.getAsJsonObject().addProperty("counter", "95");
                }
            }
            Activity a = openContestWalkthrough();
            assertTrue(waitForText(a, "Share your places"));
            assertEquals("9", ((TextView) a.getWindow().getDecorView().findViewById(R.id.contest_counter_1)).getText().toString());
            assertEquals("5", ((TextView) a.getWindow().getDecorView().findViewById(R.id.contest_counter_2)).getText().toString());
        } finally {
            StubServer.shared().store().reset();
        }
    }

    @Test
    public void homeShowsTheInspiratorsSectionAllAndOpensItsMenuUntilLearnedAndASectionClosesItPastItsHelp() throws Exception {
        StubServer.shared();
        // as evsavel://home opens it: the phone home, no section
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Activity a = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        assertEquals(3, ((android.widget.ExpandableListView) a.findViewById(R.id.contenido_inspirador)).getExpandableListAdapter().getGroupCount());
        // the menu not learned yet, the drawer opens by itself 1.5 s after the screen resumes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        frames(a);
        android.support.v4.widget.DrawerLayout drawers = (android.support.v4.widget.DrawerLayout) a.findViewById(R.id.drawer_layout);
        assertTrue(drawers.isDrawerOpen(a.findViewById(R.id.left_drawer)));
        // a section chosen closes the menu: its help goes while the drawer slides in its draw pass
        a.findViewById(R.id.menu_image_discover).performClick();
        frames(a);
        assertTrue(!drawers.isDrawerOpen(a.findViewById(R.id.left_drawer)));
    }

    @Test
    public void homeLinkToTheCategoriesListsThemAndATapShowsThatCategorysDestinations() throws Exception {
        StubServer.shared();
        // as evsavel://home/inspirator_categories opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitActivity.class)
                .putExtra("open_section", "home/inspirator_categories");
        Activity a = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(waitForText(a, "relax"));
        View categories = a.findViewById(R.id.categorias_inspirador);
        categories.findViewWithTag("culture").performClick();
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) a.findViewById(R.id.contenido_inspirador);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount()); // Girona, Rome
        assertEquals("culture_selected", categories.findViewWithTag("culture_selected").getTag());
    }

    @Test
    public void homeSideMenuIconsOpenTheirSections() throws Exception {
        StubServer.shared();
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        int[] icons = {R.id.menu_image_hotels, R.id.menu_image_inspirator, R.id.menu_image_profile, R.id.menu_image_discover};
        Class<?>[] sections = {SearchEnginesFragment.class, InspiratorFragment.class, ActivityProfileFragment.class, null};
        for (int i = 0; i < icons.length; i++) {
            a.findViewById(icons[i]).performClick();
            idle();
            boolean shown = false;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                shown |= sections[i] == null ? f instanceof InspirationalHomeFragment && !f.isHidden() : sections[i].isInstance(f);
            }
            assertTrue("icon " + i, shown);
        }
        // signed out, the saved trips ask to log in first
        a.findViewById(R.id.menu_image_trips).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.findViewById(R.id.relive_travels_button).getHeight() > 0);
        a.findViewById(R.id.relive_travels_button).performClick();
        assertEquals(com.talleza.travel.importer.MainImporterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSearchBoxTakesAFingerAndATypedCityOpensFromItsRow() throws Exception {
        InitActivity a = home("Barcelona");
        finger(a, a.findViewById(R.id.lay_buscador));
        ((TextView) a.findViewById(R.id.editText)).setText("Gir");
        assertTrue(waitForText(a, "Spain"));
        finger(a, find(a.findViewById(R.id.resultados_busqueda), "Girona"));
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void homeSearchFieldWaitsForAFingerOnTheBox() throws Exception {
        InitActivity a = home("Barcelona");
        assertTrue(!a.findViewById(R.id.editText).isShown());
    }

    @Test
    public void homeSearchClearButtonEmptiesTheFieldThenLeavesTheSearch() throws Exception {
        InitActivity a = home("Barcelona");
        finger(a, a.findViewById(R.id.lay_buscador));
        TextView field = (TextView) a.findViewById(R.id.editText);
        field.setText("Rom");
        assertTrue(waitForText(a, "Italy"));
        finger(a, a.findViewById(R.id.clear_text));
        assertEquals("", field.getText().toString());
        finger(a, a.findViewById(R.id.clear_text));
        assertTrue(!field.isShown());
    }

    @Test
    public void homeSideMenuIconsTakeAFingerClearOfTheActionBar() throws Exception {
        InitActivity a = homeWithItsMenuOpen("Barcelona");
        finger(a, a.findViewById(R.id.menu_image_hotels));
        boolean shown = false;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) shown |= f instanceof SearchEnginesFragment;
        assertTrue(shown);
    }

    @Test
    public void theSideMenusNotificationsOpenFromTheirCountAndReliveTakesAFingerBelowThem() throws Exception {
        StubServer.shared().store().reset();
        signIn(); // user 4: one unread invitation in the inbox
        InitActivity a = homeWithItsMenuOpen("Barcelona");
        assertTrue(waitForText(a, "1 new invitation"));
        finger(a, a.findViewById(R.id.new_elements));
        assertTrue(((android.widget.SlidingDrawer) a.findViewById(R.id.notifications_drawer)).isOpened());
        finger(a, find(a.findViewById(R.id.notifications_content), "Park Guell"));
        assertEquals(PoiViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        finger(a, a.findViewById(R.id.relive_travels_button));
        assertEquals(com.talleza.travel.importer.MainImporterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFingerOnABlankPartOfTheOpenSideMenuOpensNothingBeneathIt() throws Exception {
        InitActivity a = homeWithItsMenuOpen("Girona");
        finger(a, a.findViewById(R.id.left_drawer)); // its middle, below Relive, lies over a row of the home
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void overProfileTheSideMenuClosesAtBackAndAtAnotherSection() throws Exception {
        InitActivity a = home("Barcelona");
        android.support.v4.widget.DrawerLayout drawers = (android.support.v4.widget.DrawerLayout) a.findViewById(R.id.drawer_layout);
        for (int step = 0; step < 3; step++) { // Profile (its page has a left_drawer of its own), then Back, then Discover
            drawers.openDrawer(android.view.Gravity.START, false);
            idle();
            if (step == 1) a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            else finger(a, a.findViewById(step == 0 ? R.id.menu_image_profile : R.id.menu_image_discover));
            frames(a);
            assertTrue("step " + step, !drawers.isDrawerOpen(android.view.Gravity.START));
        }
        assertTrue(a.findViewById(R.id.lay_buscador).isShown());
    }

    /** Ten frames, 100 ms apart, drawn as a device draws them: the drawer slides as it is drawn. */
    private static void frames(Activity a) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 10; frame++) {
            a.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The phone home, past the menu's help layer, once it shows the given text. */
    private InitActivity home(String shown) throws Exception {
        StubServer.shared();
        Functions.writeSharedPreference(RuntimeEnvironment.getApplication(), "menu_learned", true);
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(waitForText(a, shown));
        return a;
    }

    /** The phone home, as home() opens it, with its side menu open. */
    private InitActivity homeWithItsMenuOpen(String shown) throws Exception {
        InitActivity a = home(shown);
        ((android.support.v4.widget.DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(a.findViewById(R.id.left_drawer), false);
        idle();
        return a;
    }

    @Test
    public void theProfileSectionsFirstHelpLayerGoesAtATapAndTheProfileLoads() throws Exception {
        StubServer.shared();
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        a.findViewById(R.id.menu_image_profile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        View help = a.findViewById(R.id.help_hand_layer);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.help_hand_text)).getText().length() > 0); // its sentence and its hand
        assertTrue(((android.widget.ImageView) a.findViewById(R.id.help_screen_hand)).getDrawable() != null);
        help.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.GONE, help.getVisibility());
        assertTrue(waitForText(a, "Guest"));
    }

    @Test
    public void theSideMenusDraftsEntryCountsTheDraftsAndListsThem() throws Exception {
        StubServer.shared();
        signIn();
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        com.evsavel.app.entities.NewPoiItem draft = new com.evsavel.app.entities.NewPoiItem(a);
        draft.name = "Bar Pinotxo";
        draft.setOnDatabase(a);
        idle();
        ((android.support.v4.widget.DrawerLayout) a.findViewById(R.id.drawer_layout)).openDrawer(a.findViewById(R.id.left_drawer), false);
        TextView badge = (TextView) a.findViewById(R.id.total_drafts_textview);
        assertTrue(badge.isShown() && "1".contentEquals(badge.getText()));
        a.findViewById(R.id.menu_image_drafts).performClick();
        assertTrue(waitForText(a, "Bar Pinotxo"));
    }

    @Test
    public void aHomeItemOpensItsDestination() throws Exception {
        StubServer.shared();
        InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(waitForText(a, "Barcelona"));
        a.findViewById(R.id.main_element).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletHomeOpensWithItsSearchBoxDimmedButNotItsDrawerItsPartsShownAndItsButtonsActing() throws Exception {
        StubServer.shared();
        Activity a = Robolectric.buildActivity(TabletHomeActivity.class).setup().get();
        idle();
        assertTrue(a.findViewById(R.id.searchBoxLayer).getBackground().getAlpha() < 255);
        assertEquals(255, a.findViewById(R.id.left_drawer).getBackground().getAlpha()); // the inbox panel is opaque
        assertNull(a.findViewById(R.id.menu_image_discover)); // its drawer holds the inbox, not the phone's sections
        for (int id : new int[] {R.id.home_image, R.id.searchBox, R.id.SearchButton, R.id.dateText1, R.id.cercaDeAqui,
                R.id.layerBotonera, R.id.imagenBotonInspirador, R.id.imagenBotonPerfil, R.id.imagenBotonGuardados}) {
            assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).getHeight() > 0);
        }
        a.findViewById(R.id.icCalendarDatesLayout).performClick();
        idle();
        View calendar = a.findViewById(R.id.calendar);
        android.widget.GridView month2 = (android.widget.GridView) ((View) calendar.findViewWithTag("page_0")
                .getParent().getParent()).findViewById(R.id.month2);
        assertEquals(7, month2.getNumColumns());
        for (String day : new String[] {"10", "12"}) {
            for (int i = 0; i < month2.getChildCount(); i++) {
                if (day.equals(((TextView) month2.getChildAt(i).findViewById(R.id.day)).getText().toString())) {
                    month2.performItemClick(month2.getChildAt(i), month2.getFirstVisiblePosition() + i, 0);
                }
            }
        }
        assertTrue(((TextView) a.findViewById(R.id.dateText1)).getText().toString().matches(".*\\b10\\b.*"));
        assertTrue(((TextView) a.findViewById(R.id.dateText2)).getText().toString().matches(".*\\b12\\b.*"));
        a.findViewById(R.id.imagenBotonInspirador).performClick();
        assertEquals(InspiratorActivity.class.getName(), nextStarted().getComponent().getClassName());
        finger(a, a.findViewById(R.id.ic_action_messages)); // signed out, the messages icon asks to log in
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletHomesCampaignPictureStaysWhenTheNearbyPicturesCameFirst() throws Exception {
        StubServer server = StubServer.shared();
        // the campaign answers only once the nearby pictures are rotating
        java.util.concurrent.CountDownLatch campaign = new java.util.concurrent.CountDownLatch(1);
        JsonObject sponsor = com.google.gson.JsonParser.parseString("{\"start_date\":\"2015-01-01\",\"config_value\":{\"images\":{"
                + "\"image_1024\":\"http://127.0.0.1:8765/img/1024/campaign\",\"logo_hdpi\":\"http://127.0.0.1:8765/img/100/logo\"}}}").getAsJsonObject();
        server.g1("/mobile/get_patrohome_tablet", (r, s) -> campaign.await(20, java.util.concurrent.TimeUnit.SECONDS) ? StubServer.ok(sponsor) : null);
        try {
            TabletHomeActivity a = Robolectric.buildActivity(TabletHomeActivity.class).setup().get();
            com.evsavel.app.fragments.TabletHomeFragment home = (com.evsavel.app.fragments.TabletHomeFragment)
                    a.getSupportFragmentManager().findFragmentById(R.id.init_frame);
            home.requestHomePictures("41.40", "2.17"); // the device's position is known
            ViewGroup image = (ViewGroup) a.findViewById(R.id.home_image);
            for (int i = 0; i < 50 && ((android.widget.ImageView) image.getChildAt(1)).getDrawable() == null; i++) idle();
            assertTrue(((android.widget.ImageView) image.getChildAt(1)).getDrawable() != null);
            campaign.countDown();
            View logo = a.findViewById(R.id.patroHomeLogo);
            for (int i = 0; i < 50 && logo.getVisibility() != View.VISIBLE; i++) idle();
            assertEquals(View.VISIBLE, logo.getVisibility()); // the campaign's picture is shown
            Object first = ((android.widget.ImageView) image.getChildAt(0)).getDrawable();
            Object second = ((android.widget.ImageView) image.getChildAt(1)).getDrawable();
            for (int i = 0; i < 90; i++) idle(); // longer than the rotation's 8 s
            assertTrue(first == ((android.widget.ImageView) image.getChildAt(0)).getDrawable());
            assertTrue(second == ((android.widget.ImageView) image.getChildAt(1)).getDrawable());
        } finally {
            new com.evsavel.stubserver.endpoints.G1MiscEndpoints().register(server);
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletHomesPicturesRotateAgainWhenTheAppComesBack() throws Exception {
        StubServer.shared();
        org.robolectric.android.controller.ActivityController<TabletHomeActivity> home = Robolectric.buildActivity(TabletHomeActivity.class).setup();
        ViewGroup image = (ViewGroup) home.get().findViewById(R.id.home_image);
        for (int i = 0; i < 50 && ((android.widget.ImageView) image.getChildAt(1)).getDrawable() == null; i++) idle();
        assertTrue(((android.widget.ImageView) image.getChildAt(1)).getDrawable() != null); // the rotation runs
        home.pause().stop(); // the app goes to the background
        idle();
        home.restart().start().resume(); // and comes back
        Object first = ((android.widget.ImageView) image.getChildAt(0)).getDrawable();
        Object second = ((android.widget.ImageView) image.getChildAt(1)).getDrawable();
        for (int i = 0; i < 90; i++) idle(); // longer than the rotation's 8 s
        assertTrue(first != ((android.widget.ImageView) image.getChildAt(0)).getDrawable()
                || second != ((android.widget.ImageView) image.getChildAt(1)).getDrawable());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw720dp-land")
    public void tabletInspiratorOpensOnItsControlsPagerShowingTheSavedTypology() throws Exception {
        StubServer.shared();
        Activity a = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.gridView);
        for (int i = 0; i < 50 && (grid.getAdapter() == null || grid.getAdapter().isEmpty()); i++) idle();
        assertTrue(a.findViewById(R.id.typology_bar_layout).isShown());
        assertTrue(grid.getAdapter().getCount() > 0);
        tap(grid, "Rome"); // a destination of the type of trip
        Intent dest = nextStarted();
        assertEquals(TransactionalDestinationActivity.class.getName(), dest.getComponent().getClassName());
        assertEquals("201", dest.getStringExtra("id"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletInspiratorChangesItsContinentThenItsTimeAndShowsEachResult() throws Exception {
        StubServer.shared();
        Activity a = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        idle();
        android.support.v4.view.ViewPager controls =
                ((com.evsavel.app.components.PagerContainerInspirator) a.findViewById(R.id.pager_container)).getViewPager();
        controls.setCurrentItem(5003); // swiped to the continent control
        idle();
        a.getWindow().getDecorView().findViewWithTag("continent_4").performClick(); // Europe
        assertTrue(waitForText(a, "Rome"));
        controls.setCurrentItem(5004); // the time control, at its saved length
        assertTrue(waitForText(a, "Girona"));
        assertTrue(!contains(a.findViewById(R.id.gridView), "Rome"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void theScreensWithATurnHandlerTurnInPlaceAndTheInspiratorsGridTakesTwoColumnsUpright() throws Exception {
        StubServer.shared();
        int turn = android.content.pm.ActivityInfo.CONFIG_ORIENTATION | android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE;
        for (Class<?> c : new Class<?>[] {FakePoiDialogActivity.class, SaveDialogActivity.class, CustomDialogActivity.class,
                DestinationActivity.class, PoiViewActivity.class, HotelResultsActivity.class, InspiratorActivity.class}) {
            assertEquals(c.getSimpleName(), turn, turn & RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new android.content.ComponentName(RuntimeEnvironment.getApplication(), c), 0).configChanges);
        }
        org.robolectric.android.controller.ActivityController<InspiratorActivity> c = Robolectric.buildActivity(InspiratorActivity.class).setup();
        InspiratorActivity a = c.get();
        idle();
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-port");
        c.configurationChange(new android.content.res.Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertTrue(c.get() == a); // turned in place: its handler ran
        idle();
        assertEquals(2, ((android.widget.GridView) a.findViewById(R.id.gridView)).getNumColumns());
    }

    @Test
    public void adminToolsOpenByTheirLinkAndTryALink() {
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://admin"))).create();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(AdminActivity.class, intent).setup().get();
        idle();
        ListView tools = (ListView) a.findViewById(android.R.id.list);
        assertEquals("Probar Intents", tools.getItemAtPosition(0));
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        idle();
        ListView links = (ListView) a.findViewById(android.R.id.list);
        assertEquals("evsavel://poi/187", links.getItemAtPosition(8));
        links.performItemClick(null, 8, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AppIndexingIntentHandler.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.parse("evsavel://poi/187"), open.getData());
    }

    @Test
    public void theSavedListsAndAUsersPublicListsShowInTheirGrid() throws Exception {
        StubServer.shared();
        com.evsavel.app.core.MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "4");
        Activity a = Robolectric.buildActivity(TripsListActivity.class).setup().get();
        assertTrue(waitForText(a, "Barcelona weekend"));
        assertEquals(View.GONE, a.findViewById(R.id.buy_progress).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTripsActivity.class).putExtra("id", "5");
        a = Robolectric.buildActivity(UserTripsActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Italy someday"));
    }

    @Test
    public void theSavedListsLinkShowsTheBarSearch() throws Exception {
        StubServer.shared();
        signIn();
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://saved"))).create();
        Activity a = Robolectric.buildActivity(InitActivity.class, nextStarted()).setup().get();
        assertTrue(waitForText(a, "Barcelona weekend"));
        assertTrue(shadowOf(a).getOptionsMenu().findItem(0).isVisible()); // the bar's search
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletListTilesOpenTheirList() throws Exception {
        StubServer.shared();
        com.evsavel.app.core.MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "4");
        Activity a = Robolectric.buildActivity(TripsListActivity.class).setup().get();
        assertTrue(waitForText(a, "Barcelona weekend"));
        assertTrue(shadowOf(a).getOptionsMenu().findItem(0).isVisible()); // the bar's search
        a.findViewById(R.id.PoiMasterLayout).performClick();
        assertEquals(301, nextStarted().getIntExtra("trip_id", 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTripsActivity.class).putExtra("id", "5");
        a = Robolectric.buildActivity(UserTripsActivity.class, intent).setup().get();
        assertTrue(waitForText(a, "Italy someday"));
        a.findViewById(R.id.PoiMasterLayout).performClick();
        assertEquals(302, nextStarted().getIntExtra("trip_id", 0));
    }

    @Test
    public void storeTripsSearchLooksThroughTheTripsLastGivenToTheList() throws Exception {
        java.util.ArrayList<com.evsavel.app.entities.Trip> first = new java.util.ArrayList<>(), later = new java.util.ArrayList<>();
        first.add(new com.evsavel.app.entities.Trip());
        first.get(0).Trip_name = "Barcelona weekend";
        later.add(new com.evsavel.app.entities.Trip());
        later.get(0).Trip_name = "Italy someday";
        com.evsavel.app.adapters.StoreTripsAdapter adapter = new com.evsavel.app.adapters.StoreTripsAdapter(RuntimeEnvironment.getApplication(), first, true);
        boolean[] done = new boolean[1];
        adapter.getFilter().filter("barcelona", count -> done[0] = true);
        for (int i = 0; i < 50 && !done[0]; i++) idle();
        adapter.setData(later); // the store's next load
        done[0] = false;
        adapter.getFilter().filter("italy", count -> done[0] = true);
        for (int i = 0; i < 50 && !done[0]; i++) idle();
        assertEquals(1, adapter.getCount());
        assertEquals("Italy someday", adapter.getItem(0).Trip_name);
    }

    private static void signIn() {
        User u = new User();
        u.id = "4";
        u.name = "Ana Garcia";
        u.logged_in = "1";
        u.setOnDatabase(RuntimeEnvironment.getApplication(), true);
        User.getLoggedUserId(RuntimeEnvironment.getApplication()); // as a sign-in, it marks the user logged
    }

    private static Activity openTrip(Class<? extends Activity> page, int id, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("trip_id", id).putExtra("from", from);
        Activity a = Robolectric.buildActivity(page, intent).setup().get();
        for (int i = 0; i < 50 && ((ListView) a.findViewById(R.id.list)).getAdapter() == null; i++) idle();
        idle();
        return a;
    }

    /** A finger on the view: down and up handed to the window at its centre, so what lies over it takes them. */
    public static void finger(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /** Taps the text as a finger does: its nearest clickable view takes it, or else the list holding it. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            v.performClick();
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens Barcelona (101) the way the app opens a city: Router picks the transactional city page. */
    private static Activity openBarcelonasCityPage() {
        Activity from = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.evsavel.app.core.Router.startDestinationActivity(from, "101", "city", 0, 0, "", "");
        return Robolectric.buildActivity(TransactionalDestinationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens the contest walkthrough through its link, as AppIndexingIntentHandler starts it. */
    private static Activity openContestWalkthrough() {
        Robolectric.buildActivity(AppIndexingIntentHandler.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("evsavel://walkthrough"))).create();
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(WalkthroughContestActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean waitForText(Activity a, String text) {
        for (int i = 0; i < 50; i++) {
            idle();
            if (contains(a.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
