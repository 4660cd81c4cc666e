package com.evsavel.app.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.activities.OnboardingActivity;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The launcher: the first start runs the start-up jobs and shows the cloud settings page, whose
 * settings button (storage permission given, no geotagged photos) opens the main screen; a later start goes straight on to the main screen, or to
 * the link that opened the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingStartTest {

    private static final String MAIN = "com.evsavel.app.ui.activities.MainActivity";

    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFirstStartRunsTheJobsAndTheCloudPageOpensTheMainScreen() throws Exception {
        StubServer.shared().store().reset();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(OnboardingActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        Activity onboarding = start(launcher.setClassName(RuntimeEnvironment.getApplication(), OnboardingActivity.class.getName()));
        assertNull(shadowOf(onboarding).getNextStartedActivity());
        assertTrue(preferences().getBoolean("trips_purged", false));
        assertTrue(preferences().getBoolean("D28_notifications", false));
        int sentences = 0;
        for (NotificationModel saved : new NotificationsDataSource(new SharedPreferenceManager(onboarding)).getAll()) {
            if (saved.type.startsWith("lifecycle_d28_") && !saved.message.startsWith("d28_")) sentences++;
        }
        assertEquals(5, sentences);

        // the settings button asks for the storage permission (Dexter's screen), then, with no
        // geotagged photos on the device, goes on to the main screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dexter keeps the first application it was given in a static field, which outlives the
        // test that made it: this test's application takes its place, as in a fresh process
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        Dexter.initialize(RuntimeEnvironment.getApplication());
        onboarding.findViewById(R.id.fragment_cloudsettings_to_settings).performClick();
        ShadowLooper.idleMainLooper(); // lets the click debouncer enable clicks again
        Intent permission = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permission.getComponent().getClassName());
        Robolectric.buildActivity(DexterActivity.class, permission).setup();
        for (int i = 0; i < 30 && !onboarding.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(MAIN, shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences().getBoolean("upload_only_with_wifi", false));
        assertFalse(preferences().getBoolean("cloud_preferences", true));
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void aLaterStartGoesOnToTheMainScreenOrToTheLinkThatOpenedTheApp() throws Exception {
        preferences().edit().putBoolean("cloud_preferences", false).commit();
        Activity plain = start(new Intent(Intent.ACTION_MAIN));
        Intent next = shadowOf(plain).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("check_section", true));
        assertTrue(plain.isFinishing());
        assertFalse(preferences().contains("trips_purged"));

        Activity linked = start(new Intent(Intent.ACTION_VIEW, Uri.parse("evsavel://poi/187")));
        next = shadowOf(linked).getNextStartedActivity();
        assertEquals("evsavel://poi/187", next.getDataString());
        assertEquals("", preferences().getString("previous_section", null));
        assertTrue(linked.isFinishing());
    }
}
