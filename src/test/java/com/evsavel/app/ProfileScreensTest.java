package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evsavel.app.adapters.ActivityProfileAdapter;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.app.entities.User;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** G1 profile and social screens, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void signedOut() throws Exception {
        // MnDbHelper keeps its database, and the user signed in there, across tests
        ReflectionHelpers.setStaticField(MnDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MnDbHelper.class, "helperInstance", null);
        ReflectionHelpers.setStaticField(Class.forName("com.evsavel.app.core.MnDbHelper$EvsavelDatabase"), "myWritableDb", null);
    }

    @Test
    public void aUsersProfileShowsTheirActivityAndItsCountersOpenTheirPlacesAndLists() throws Exception {
        StubServer.shared().store().reset();
        signIn("3", "Giulia Rossi");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the seed's Ana, an ordinary user that a link opens
        String ana = StubServer.shared().store().where("users", "email", "ana@example.org").get(0).get("id").getAsString();
        com.evsavel.app.core.Router.openProfile(from, ana);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityProfileActivity.class.getName(), open.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(ActivityProfileActivity.class, open).setup().visible().get();
        ListView activity = (ListView) profile.findViewById(R.id.list);
        for (int i = 0; i < 50 && (activity.getVisibility() != View.VISIBLE || activity.getCount() < 2 || activity.getChildCount() < 2); i++) idle();
        // row 0 her header, then her newest experience
        assertTrue(find(activity, "Ana Garcia") != null);
        assertTrue(find(activity, ((ActivityProfileAdapter) activity.getAdapter()).getItem(1).comment_content.trim()) != null);

        activity.getChildAt(0).findViewWithTag("pois").performClick();
        Intent places = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileActivityUserActivity.class.getName(), places.getComponent().getClassName());
        activity.getChildAt(0).findViewWithTag("likes").performClick();
        Intent lists = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.evsavel.app.UserTripsActivity", lists.getComponent().getClassName());
        assertEquals(ana, lists.getStringExtra("id"));

        // her places, each experience with its place's name
        Activity placesScreen = Robolectric.buildActivity(ProfileActivityUserActivity.class, places).setup().visible().get();
        ListView placesList = ((ProfileActivityUserActivity) placesScreen).timeActivityFragment.getView().findViewById(R.id.list);
        for (int i = 0; i < 50 && (placesList.getAdapter() == null || placesList.getChildCount() < 2); i++) idle();
        assertTrue(find(placesList, ((ActivityProfileAdapter) placesList.getAdapter()).getItem(1).poi.name) != null);
        assertEquals("By region", placesScreen.getActionBar().getTabAt(1).getText().toString());
    }

    @Test
    public void followingAUserStoresItAndItsSpinnerGoesWhenTheAnswerComesAtOnce() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia");
        Activity profile = profile("3");
        for (int i = 0; i < 50 && find(profile.getWindow().getDecorView(), "Giulia Rossi") == null; i++) idle();
        for (int k = 0; k < 10; k++) { // in some of the runs the answer comes before the spinner is made
            shadowOf(profile).clickMenuItem(R.id.follow);
            for (int i = 0; i < 3; i++) idle(); // the answer's handler, then the spinner's queued show
        }
        assertEquals("4", StubServer.shared().store().where("follows", "follow_id", "3").get(0).get("user_id").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void onATabletASectionTakesThePlaceOfTheActivityPanelBesideTheProfilePanel() throws Exception {
        StubServer.shared();
        signIn("4", "Ana Garcia");
        Activity profile = profile("4");
        View settings = profile.findViewById(R.id.settings_button);
        for (int i = 0; i < 50 && !settings.isShown(); i++) idle(); // the profile panel shows with the activity
        settings.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        int[] at = new int[2];
        profile.findViewById(R.id.fragment_frame).getLocationInWindow(at);
        assertEquals(settings.getWidth(), at[0]); // the profile panel keeps its third, the section is to its right
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void onATabletTheFollowButtonFollowsAnotherUserAndThenReadsUnfollow() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia");
        Activity profile = profile("3");
        for (int i = 0; i < 50 && find(profile.getWindow().getDecorView(), "Giulia Rossi") == null; i++) idle();
        profile.findViewById(R.id.profile_follow_button).performClick();
        for (int i = 0; i < 50 && find(profile.getWindow().getDecorView(), "Unfollow") == null; i++) idle();
        assertEquals("4", StubServer.shared().store().where("follows", "follow_id", "3").get(0).get("user_id").getAsString());
        assertTrue(find(profile.getWindow().getDecorView(), "Unfollow") != null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void onATabletAGuestSeesNoSettingsOnAUsersProfile() throws Exception {
        StubServer.shared();
        Activity profile = profile("5");
        for (int i = 0; i < 50 && find(profile.getWindow().getDecorView(), "Marc Puig") == null; i++) idle();
        assertTrue(profile.findViewById(R.id.activity_button_layer).isShown());
        assertTrue(!profile.findViewById(R.id.settings_button).isShown());
    }

    @Test
    public void onAPhoneAFollowedUserOffersUnfollowAloneAndMyManageMenuOpensMyProfileSettings() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia"); // follows Marc (5)
        Activity marc = profile("5");
        for (int i = 0; i < 50 && !shadowOf(marc).getOptionsMenu().findItem(R.id.unfollow).isVisible(); i++) idle();
        android.view.Menu menu = shadowOf(marc).getOptionsMenu();
        assertTrue(!menu.findItem(R.id.follow).isVisible() && !menu.findItem(R.id.manage_menu).isVisible());

        Activity mine = profile("4");
        for (int i = 0; i < 50 && !shadowOf(mine).getOptionsMenu().findItem(R.id.manage_menu).isVisible(); i++) idle();
        android.view.MenuItem configure = shadowOf(mine).getOptionsMenu().findItem(R.id.manage_menu).getSubMenu().findItem(R.id.action_configure_my_profile);
        mine.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, configure); // as the window hands on a tap
        assertEquals(ConfigureMyProfileActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFollowersSearchClearButtonEmptiesTheFieldThenClosesIt() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia");
        Activity a = Robolectric.buildActivity(ProfileFollowersActivity.class).setup().visible().get();
        for (int i = 0; i < 50 && find(a.getWindow().getDecorView(), "Giulia Rossi") == null; i++) idle();
        android.view.MenuItem search = shadowOf(a).getOptionsMenu().getItem(0);
        search.expandActionView();
        TextView field = (TextView) search.getActionView().findViewById(R.id.search_src_text);
        field.setText("Giu");
        idle();
        // the typed text reads on the field's own colour, whatever the bar's
        assertTrue(((android.graphics.drawable.ColorDrawable) field.getBackground()).getColor() != field.getCurrentTextColor());
        View clear = search.getActionView().findViewById(R.id.search_close_btn);
        G1ScreensTest.finger(a, clear);
        idle();
        assertEquals("", field.getText().toString());
        G1ScreensTest.finger(a, clear);
        idle();
        assertTrue(!search.isActionViewExpanded());
    }

    @Test
    public void theSocialNetworksSwitchesNameTheirNetworks() {
        Activity a = Robolectric.buildActivity(ProfileConfigureFbTwActivity.class).setup().get();
        assertEquals("Facebook", ((TextView) a.findViewById(R.id.switch_facebook)).getText().toString());
        assertEquals("Google+", ((TextView) a.findViewById(R.id.switch_gplus)).getText().toString());
    }

    @Test
    public void myProfileSettingsLogOut() throws Exception {
        signIn("4", "Ana Garcia");
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ConfigureMyProfileActivity.class).putExtra("id", "4");
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        Activity a = Robolectric.buildActivity(ConfigureMyProfileActivity.class, settings).setup().get();
        // the screen's own refresh stores the signed-in user again; it ends before the tap
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t)) t.join(5000);
        find(a.getWindow().getDecorView(), a.getString(R.string.logout)).performClick();
        for (int i = 0; i < 50 && !a.isFinishing(); i++) idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("", User.getLoggedUserId(a));
    }

    @Test
    public void aHeaderPictureWhoseUploadFailsSaysSoAndTheSettingsCanBeLeft() throws Exception {
        StubServer server = StubServer.shared();
        server.g1("/users/get_avatar_ticket", (r, s) -> new StubServer.Reply(500, StubServer.error("500", "server down")));
        try {
            signIn("4", "Ana Garcia");
            Intent settings = new Intent(RuntimeEnvironment.getApplication(), ConfigureMyProfileActivity.class).putExtra("id", "4");
            Activity a = Robolectric.buildActivity(ConfigureMyProfileActivity.class, settings).setup().visible().get();
            for (int i = 0; i < 10; i++) idle();
            java.io.File picture = new java.io.File(a.getCacheDir(), "header.jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            a.findViewById(R.id.header_picture).performClick(); // no camera: the gallery opens
            Intent gallery = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
            String error = a.getString(R.string.JSProgressHUDErrorSending);
            for (int i = 0; i < 50 && !org.robolectric.shadows.ShadowToast.showedCustomToast(error, R.id.message_subtitle); i++) idle();
            assertTrue(org.robolectric.shadows.ShadowToast.showedCustomToast(error, R.id.message_subtitle));
            assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()); // the ring goes
            a.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
            assertTrue(a.isFinishing()); // the bar's home button leaves, as it does when no upload runs
        } finally {
            new com.evsavel.stubserver.endpoints.G1PoiEndpoints().register(server);
        }
    }

    @Test
    public void aCameraPictureThatComesBackToARecreatedSettingsScreenLeavesItFreeToLeave() throws Exception {
        signIn("4", "Ana Garcia");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), ConfigureMyProfileActivity.class).putExtra("id", "4");
        org.robolectric.android.controller.ActivityController<ConfigureMyProfileActivity> screen = Robolectric.buildActivity(ConfigureMyProfileActivity.class, settings).setup().visible();
        for (int i = 0; i < 10; i++) idle();
        screen.get().findViewById(R.id.avatar).performClick();
        android.widget.ListView choices = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        choices.performItemClick(choices.getChildAt(0), 0, 0); // the camera
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        screen.recreate(); // the system recreated the screen while the camera was in front
        for (int i = 0; i < 10; i++) idle();
        shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
        screen.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(screen.get().isFinishing()); // no upload runs, so the bar's home button leaves
    }

    @Test
    public void languagesIReadAreNamedAndListedOneUnderTheOther() {
        User.setLanguagesICanRead(RuntimeEnvironment.getApplication(), "es-en");
        Activity a = Robolectric.buildActivity(ProfileConfigureLanguagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileConfigureLanguagesActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup rows = (ViewGroup) a.findViewById(R.id.container);
        assertEquals("Spanish", ((TextView) rows.getChildAt(0).findViewById(R.id.language_name)).getText().toString());
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.language_enabled)).isChecked());
        assertEquals("French", ((TextView) rows.getChildAt(2).findViewById(R.id.language_name)).getText().toString());
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
    }

    @Test
    public void aboutShowsItsWordsAndItsVideoOpensThePlayer() {
        Activity a = Robolectric.buildActivity(AboutEvsavelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, a.getString(R.string.about_evsavel)) != null);
        dialog.findViewById(R.id.video).performClick();
        assertEquals(VimeoWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlaceIsSharedWithSomeoneIFollowAndFollowingNobodyOffersAnEmail() throws Exception {
        StubServer.shared().store().reset();
        Intent share = new Intent("share_poi").setType("evsavel/poi").putExtra("poi_id", "187");
        MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "9");
        Activity a = Robolectric.buildActivity(ShareInEvsavelActivity.class, share).setup().get();
        for (int i = 0; i < 30; i++) idle();
        a.findViewById(R.id.layer_no_es_ninguno).performClick();
        ((TextView) a.findViewById(R.id.custom_name)).setText("friend@example.org");
        for (int i = 0; i < 10; i++) idle();
        ListView people = (ListView) a.findViewById(R.id.list);
        assertEquals(1, people.getAdapter().getCount());

        // Ana (4) follows Marc (5)
        MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "4");
        a = Robolectric.buildActivity(ShareInEvsavelActivity.class, share).setup().visible().get();
        people = (ListView) a.findViewById(R.id.list);
        for (int i = 0; i < 50 && (people.getAdapter() == null || people.getChildCount() == 0); i++) idle();
        assertEquals("Marc Puig", ((TextView) people.getChildAt(0).findViewById(R.id.name)).getText().toString());
        people.getChildAt(0).performClick();
        List<JsonObject> inbox = null;
        for (int i = 0; i < 50 && (inbox = StubServer.shared().store().where("inbox", "user_id", "5")).isEmpty(); i++) idle();
        assertEquals("187", inbox.get(0).get("element_id").getAsString());
        assertEquals("4", inbox.get(0).get("from_id").getAsString());
        find(a.getWindow().getDecorView(), a.getString(R.string.close)).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAddressTypedBeforeTheContactsCameIsOfferedOnceTheyCome() throws Exception {
        StubServer server = StubServer.shared();
        // the contacts (nobody) answer only once the address is typed
        java.util.concurrent.CountDownLatch typed = new java.util.concurrent.CountDownLatch(1);
        server.g1("/users/get_friends", (r, s) -> typed.await(20, java.util.concurrent.TimeUnit.SECONDS) ? StubServer.ok(new JsonObject()) : null);
        try {
            signIn("4", "Ana Garcia");
            Intent share = new Intent("share_poi").setType("evsavel/poi").putExtra("poi_id", "187");
            Activity a = Robolectric.buildActivity(ShareInEvsavelActivity.class, share).setup().get();
            a.findViewById(R.id.layer_no_es_ninguno).performClick();
            ((TextView) a.findViewById(R.id.custom_name)).setText("friend@example.org");
            typed.countDown();
            ListView people = (ListView) a.findViewById(R.id.list);
            for (int i = 0; i < 50 && (people.getAdapter() == null || people.getAdapter().getCount() == 0); i++) idle();
            assertEquals(1, people.getAdapter().getCount());
            assertEquals("friend@example.org", ((com.evsavel.app.model.api.response.UsersGetFriends.FollowerUser) people.getAdapter().getItem(0)).USER.NAME);
        } finally {
            new com.evsavel.stubserver.endpoints.G1UserEndpoints().register(server);
        }
    }

    @Test
    public void invitingToAListSendsItToThePeopleChosenAndOffersTheApps() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia");
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), InviteUsersActivity.class)
                .putExtra("mode", InviteUsersActivity.MODE_INVITE_TO_TRIP).putExtra("trip_id", 301)
                .putExtra("trip_name", "Barcelona weekend").putExtra("url_to_share", "http://127.0.0.1:8765/trip/301");
        InviteUsersActivity a = Robolectric.buildActivity(InviteUsersActivity.class, invite).setup().visible().get();
        ListView people = (ListView) a.findViewById(R.id.resultados);
        for (int i = 0; i < 50 && people.getAdapter() == null; i++) idle();

        a.findViewById(R.id.layer_no_es_ninguno).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layer_real_searcher).getVisibility());
        assertEquals("Marc Puig", ((TextView) people.getChildAt(0).findViewById(R.id.name)).getText().toString());
        people.getChildAt(0).performClick();
        a.findViewById(R.id.boton_enviar).performClick();
        List<JsonObject> inbox = null;
        for (int i = 0; i < 50 && (inbox = StubServer.shared().store().where("inbox", "user_id", "5")).isEmpty(); i++) idle();
        assertEquals("trip_edit", inbox.get(0).get("type").getAsString());
        assertEquals("301", inbox.get(0).get("element_id").getAsString());

        // no Twitter app: its web page opens in a dialog
        a.findViewById(R.id.social_layer).findViewWithTag("twitter").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.facebook.widget.WebDialog);
        // the tweet holds the message and the link to share, nothing after them
        String tweet = ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertTrue(tweet, tweet.endsWith("%2Ftrip%2F301"));
    }

    @Test
    public void aFoundPersonUnfollowedStaysUnfollowedWhenTheRowsAreDrawnAgain() throws Exception {
        StubServer.shared().store().reset();
        signIn("4", "Ana Garcia");
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), InviteUsersActivity.class)
                .putExtra("mode", InviteUsersActivity.MODE_INVITE_USERS_TO_APP);
        InviteUsersActivity a = Robolectric.buildActivity(InviteUsersActivity.class, invite).setup().visible().get();
        a.findViewById(R.id.layer_no_es_ninguno).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((TextView) a.findViewById(R.id.custom_name)).setText("Marc");
        ListView people = (ListView) a.findViewById(R.id.resultados);
        for (int i = 0; i < 50 && people.getChildCount() == 0; i++) idle();
        CheckBox follow = (CheckBox) people.getChildAt(0).findViewById(R.id.checkBox);
        assertTrue(follow.isChecked()); // Ana follows Marc
        follow.performClick();
        ((android.widget.BaseAdapter) people.getAdapter()).notifyDataSetChanged();
        idle();
        assertTrue(!((CheckBox) people.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
    }

    /** The profile of the given user, as the app opens it. */
    private static Activity profile(String id) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityProfileActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ActivityProfileActivity.class, open).setup().visible().get();
    }

    private static void signIn(String id, String name) {
        User u = new User();
        u.id = id;
        u.name = name;
        u.logged_in = "1";
        u.setOnDatabase(RuntimeEnvironment.getApplication(), true);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }

    /** The view on screen (itself and its parents visible) that shows the text. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
