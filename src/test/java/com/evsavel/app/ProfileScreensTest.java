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
import android.widget.TextView;

import com.evsavel.app.entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** G1 profile screens, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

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
        assertTrue(contains(dialog, a.getString(R.string.about_evsavel)));
        dialog.findViewById(R.id.video).performClick();
        assertEquals(VimeoWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
