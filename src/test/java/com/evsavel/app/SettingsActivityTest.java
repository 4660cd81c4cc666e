package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** SettingsActivity: the two screens and the keys its code and the rest of the app read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void generalScreenHoldsItsKeysAndOpensNotifications() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (String key : new String[]{"language_selected", "distance_unit", "feedback", "gplay", "twitter", "facebook", "google"}) {
            assertNotNull(key, a.findPreference(key));
        }
        assertNull(a.findPreference("lists_notifications_enabled"));
        a.getPreferenceScreen().onItemClick(null, null, indexOf(a, "notifications"), 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SettingsActivity.ACTION_PREFS_NOTIFICATIONS, next.getAction());
        // the action alone (as a settings deep link from elsewhere would send it) reaches this screen
        assertEquals(SettingsActivity.class.getName(),
                a.getPackageManager().resolveActivity(new Intent(SettingsActivity.ACTION_PREFS_NOTIFICATIONS), 0).activityInfo.name);
        // "follow us" opens each page's address
        a.getPreferenceScreen().onItemClick(null, null, indexOf(a, "twitter"), 0);
        assertEquals("https://twitter.com/evsavel", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationsScreenStoresWhatThePushHandlerReads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).setAction(SettingsActivity.ACTION_PREFS_NOTIFICATIONS);
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertNull(a.findPreference("language_selected"));
        android.preference.CheckBoxPreference pois = (android.preference.CheckBoxPreference) a.findPreference("pois_notifications_enabled");
        assertNotNull(a.findPreference("lists_notifications_enabled"));
        assertNotNull(a.findPreference("friends_notifications_enabled"));
        assertNotNull(a.findPreference("store_notifications_enabled"));
        pois.setChecked(false);
        assertEquals(false, com.evsavel.app.core.Functions.readSharedPreference(a, "pois_notifications_enabled", true));
    }

    @Test
    public void languageChangeAppliesTheLocaleAndOffersARestart() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity a = c.get();
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("language_selected", "pt_BR").commit();
        assertEquals(new Locale("pt", "BR"), Locale.getDefault());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1280dp-h800dp-land")
    public void onATabletTheLanguageRestartLandsOnTheTabletHome() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("language_selected", "it").commit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabletHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static int indexOf(SettingsActivity a, String key) {
        android.widget.ListAdapter root = a.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < root.getCount(); i++) {
            Object item = root.getItem(i);
            if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) return i;
        }
        throw new AssertionError(key);
    }
}
