package com.evsavel.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The G2 router: which screen each call opens, with what, and how the back stack goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void loginOpensTheG1LoginForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new Router(activity).openLogin(1019, R.string.app_name, 0, InitBy.EDIT_PROFILE, Section.LATERAL_MENU);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1019, started.requestCode);
        assertEquals("com.evsavel.app.LoginActivity", started.intent.getComponent().getClassName());
        assertEquals(activity.getString(R.string.app_name), started.intent.getStringExtra("why_login_text"));
        assertFalse(started.intent.getBooleanExtra("first_usage", true));
    }

    @Test
    public void clearBackStackAppliesToTheNextScreenOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Router router = new Router(activity);
        router.clearBackStack();
        router.openMain(false);
        router.finishCurrent();
        router.openSavedTrips();

        // the shadow hands the started intents back newest first
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Router.SAVED_TRIPS, next.getComponent().getClassName());
        assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(Router.MAIN, main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkThatStartedTheScreenIsRedirectedToOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://poi/187"));
        Activity activity = Robolectric.buildActivity(Activity.class, link).create().get();
        Router router = new Router(activity);
        assertTrue(router.hasPendingRedirect());
        router.setPendingRedirect(false);
        router.performRedirect();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.AppIndexingIntentHandler", started.getComponent().getClassName());
        assertEquals("evsavel://poi/187", started.getDataString());
        assertFalse(router.hasPendingRedirect());
        assertFalse(new Router(Robolectric.buildActivity(Activity.class).create().get()).hasPendingRedirect());
    }
}
