package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.entities.User;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The saved lists screen, opened as the Router opens it, lists the lists of the user logged in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SavedTripsActivityTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void signedOutOfG1() throws Exception {
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.evsavel.app.core.MnDbHelper.class, "helperInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.evsavel.app.core.MnDbHelper$EvsavelDatabase"), "myWritableDb", null);
    }

    @Test
    public void showsTheSavedListsOfTheUser() throws Exception {
        SavedTripsActivity activity = openListsOf("4");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // the lists shown ask for the next page, which has none of them again
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder texts = new StringBuilder();
        collect(list, texts);
        assertEquals(texts.toString(), 1, texts.toString().split("Barcelona weekend", -1).length - 1);
    }

    @Test
    public void aListsOptionsOfferItsCommandsAndDownloadOpensTheList() throws Exception {
        SavedTripsActivity activity = openListsOf("5");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.saved_list_options).performClick();
        android.widget.ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            texts.append(options.getAdapter().getItem(i)).append('|');
        }
        assertEquals("Download|Merge lists|Delete list|", texts.toString());
        options.performItemClick(null, 0, 0);
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("trip_id"));
    }

    @Test
    public void signingInFromTheEmptyListsShowsTheUsersLists() throws Exception {
        SavedTripsActivity activity = openListsOf(null);
        activity.findViewById(R.id.loginButton).performClick();
        signInAs(activity, "4");
        assertTrue(shownLists(activity).getAdapter().getItemCount() > 0);
    }

    @Test
    public void mergingAListIntoAnotherLeavesOneListWithThePlacesOfBoth() throws Exception {
        com.google.gson.JsonArray pois = new com.google.gson.JsonArray();
        pois.add("191");
        String rome = com.evsavel.stubserver.G1Json.t(StubServer.shared().store().add("lists",
                com.evsavel.stubserver.G1Json.obj("user_id", "4", "name", "Rome", "public", "0", "pois", pois)), "id");
        SavedTripsActivity activity = openListsOf("4");
        shownLists(activity).getChildAt(0).findViewById(R.id.saved_list_options).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        android.widget.ListView targets = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Rome", targets.getAdapter().getItem(0));
        targets.performItemClick(null, 0, 0);
        RecyclerView list = shownLists(activity);
        RiverDetailActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, StubServer.shared().store().get("lists", "301"));
        assertEquals("[\"191\",\"187\",\"188\",\"189\"]", StubServer.shared().store().get("lists", rome).get("pois").toString());
        list.layout(0, 0, 480, 2000);
        StringBuilder texts = new StringBuilder();
        collect(list, texts);
        assertEquals("Rome|4|", texts.toString());
    }

    @Test
    public void aSignInAsAnotherUserShowsThatUsersLists() throws Exception {
        SavedTripsActivity activity = openListsOf("4");
        new Router(activity).openForResult(1005, R.string.list_login_bar, 0, null, null);
        signInAs(activity, "5");
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        StringBuilder texts = new StringBuilder();
        collect(shownLists(activity), texts);
        assertTrue(texts.toString(), texts.toString().startsWith("Italy someday|"));
    }

    @Test
    public void anEmptyAnswerAfterThePauseTypesNothingOnceTheScreenIsGone() throws Exception {
        org.robolectric.android.controller.ActivityController<SavedTripsActivity> page = listsOfUserWithoutLists().pause();
        page.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(0, 3018, null);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(); // the reload's answer, no lists, comes while paused
        page.stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aListMadeOnTheEmptyScreenIsShown() throws Exception {
        SavedTripsActivity activity = listsOfUserWithoutLists().get();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(1036, 3017, new Intent()
                .putExtra("title", "Lisbon").putExtra("image", "").putExtra("id", "309").putExtra("pois_count", "0"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private org.robolectric.android.controller.ActivityController<SavedTripsActivity> listsOfUserWithoutLists() {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"3\"}}");
        new Router(from).openSavedTrips();
        return Robolectric.buildActivity(SavedTripsActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Opens the saved lists as the Router does, for this user (none: signed out), once they are shown. */
    private SavedTripsActivity openListsOf(String userId) throws InterruptedException {
        if (userId != null) {
            new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"" + userId + "\"}}");
        }
        new Router(from).openSavedTrips();
        SavedTripsActivity activity = Robolectric.buildActivity(SavedTripsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        if (userId != null) {
            shownLists(activity);
        }
        return activity;
    }

    /** G1's login, opened last by the screen, signs this user in and answers OK. */
    private static void signInAs(SavedTripsActivity activity, String userId) {
        Intent login = shadowOf(activity).getNextStartedActivity();
        User user = new User();
        user.id = userId;
        user.logged_in = "1";
        user.setOnDatabase(activity, true);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
    }

    private static RecyclerView shownLists(SavedTripsActivity activity) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        RiverDetailActivityTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
