package com.evsavel.app.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.fragments.EvsavelPreferencesFragment;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen, opened as the drawer opens it: a new language is applied once confirmed with OK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreferencesActivityTest {

    @Test
    public void choosingALanguageAppliesItOnceTheRestartIsConfirmed() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openSettings();
        Intent intent = shadowOf(from).getNextStartedActivity();
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        EvsavelPreferencesFragment fragment = (EvsavelPreferencesFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(((ListView) fragment.getView()).getAdapter().getCount() > 0);
        Preference language = fragment.findPreference("language_selected");
        // The row does not store the value itself: the presenter applies it after the dialog.
        assertFalse(language.getOnPreferenceChangeListener().onPreferenceChange(language, "pt-BR"));
        SharedPreferenceManager preferences = new SharedPreferenceManager(activity);
        assertFalse(preferences.getBoolean("language_selected_from_application", false));

        // Cancel only closes the dialog; OK applies the language
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(preferences.getBoolean("language_selected_from_application", false));
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "pt-BR");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(preferences.getBoolean("language_selected_from_application", false));
        assertEquals("pt", preferences.getString("language_selected", ""));
        assertEquals("com.evsavel.app.ui.activities.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
