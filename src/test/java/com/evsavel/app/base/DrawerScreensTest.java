package com.evsavel.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.activities.InspiratorActivity;
import com.evsavel.app.ui.activities.SavedTripsActivity;
import com.evsavel.app.ui.activities.UserInboxActivity;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The drawer screens (the inbox, the inspirator) as a user opens them, and their drawer's menu. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerScreensTest {

    @Test
    public void theInboxOpensWithItsDrawerAndAMenuItemOpensItsScreen() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openInbox("4");
        Intent intent = shadowOf(from).getNextStartedActivity();

        UserInboxActivity inbox = Robolectric.buildActivity(UserInboxActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // the inbox's answer comes from another thread; it is shown here, not in a later test
        android.view.ViewGroup messages = (android.view.ViewGroup) inbox.findViewById(R.id.recycler_view);
        for (int i = 0; i < 50 && messages.getChildCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        NavigationView drawer = (NavigationView) inbox.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.inbox).isChecked());

        DrawerBaseActivity.forwardMenuItemSelected(inbox, drawer.getMenu().findItem(R.id.settings));
        assertEquals("com.evsavel.app.ui.preferences.PreferencesActivity",
                shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutTheHeaderActivityAndInboxAskToLogInSayingWhy() throws Exception {
        StubServer.shared().store().reset();
        InspiratorActivity screen = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Menu menu = ((NavigationView) screen.findViewById(R.id.navigation_view)).getMenu();

        DrawerBaseActivity.forwardHeaderClick(screen, null);
        assertLoginSays(screen, R.string.login_subtitle_edit_profile);
        DrawerBaseActivity.forwardMenuItemSelected(screen, menu.findItem(R.id.activity));
        assertLoginSays(screen, R.string.login_subtitle_activity);
        DrawerBaseActivity.forwardMenuItemSelected(screen, menu.findItem(R.id.inbox));
        assertLoginSays(screen, R.string.login_subtitle_inbox);
    }

    @Test
    public void theDrawerOffersOnlyWhatItRoutesAndTripsOpensTheSavedListsSignedOut() throws Exception {
        StubServer.shared().store().reset();
        InspiratorActivity screen = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Menu menu = ((NavigationView) screen.findViewById(R.id.navigation_view)).getMenu();
        TextView counter = (TextView) menu.findItem(R.id.trips).getActionView().findViewById(R.id.tvCounter);
        for (int i = 0; i < 50 && counter.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("0 trips", counter.getText().toString()); // no unpublished trips on the device
        // the inspirator marks itself on an item the drawer doesn't offer
        assertTrue(menu.findItem(R.id.menu_drawer_inspirator).isChecked());
        assertFalse(menu.findItem(R.id.menu_drawer_inspirator).isVisible());

        DrawerBaseActivity.forwardMenuItemSelected(screen, menu.findItem(R.id.trips));
        Intent trips = shadowOf(screen).getNextStartedActivity();
        Activity saved = Robolectric.buildActivity(SavedTripsActivity.class, trips).setup().get();
        // the empty state types its phrases one after another
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Nothing saved yet. Save places and lists to find them here",
                ((TextView) saved.findViewById(R.id.first_text_1)).getText().toString());
    }

    @Test
    public void signedInTheHeaderOpensOnesSettingsAndTheirLogOutSignsG2Out() throws Exception {
        StubServer.shared().store().reset();
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana Garcia\"},\"stats\":{\"followers\":\"2\",\"following\":\"1\"}}");
        InspiratorActivity screen = Robolectric.buildActivity(InspiratorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        DrawerBaseActivity.forwardHeaderClick(screen, null);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("4", settings.getStringExtra("id"));
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, new Intent()); // after its Log out
        assertEquals("", preferences.getString("json_user", ""));
    }

    private static void assertLoginSays(Activity screen, int text) {
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.evsavel.app.LoginActivity", login.getComponent().getClassName());
        assertEquals(screen.getString(text), login.getStringExtra("why_login_text"));
    }
}
