package com.evsavel.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.activities.UserInboxActivity;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** A drawer screen (the inbox) opened as the Router opens it, and its drawer's menu. */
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
        NavigationView drawer = (NavigationView) inbox.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.inbox).isChecked());

        DrawerBaseActivity.forwardMenuItemSelected(inbox, drawer.getMenu().findItem(R.id.settings));
        assertEquals("com.evsavel.app.ui.preferences.PreferencesActivity",
                shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
    }
}
