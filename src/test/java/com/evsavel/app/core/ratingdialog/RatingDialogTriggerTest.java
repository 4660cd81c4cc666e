package com.evsavel.app.core.ratingdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.RaterWindowActivity;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.AppRater;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rating screen opens on the third time an event asks for it, unless the user answered it; its
 * "not really" window sends what the user writes.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTriggerTest {

    @Test
    public void theThirdEventOpensTheRatingScreenUnlessItWasAnswered() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPreferenceManager preferences = new SharedPreferenceManager(from);
        RatingDialogTrigger trigger = new RatingDialogTrigger(new EventDatasource(preferences), preferences, new Router(from));

        trigger.triggerRatingDialogIfNeccessary(ShowDialogTrack.class);
        trigger.triggerRatingDialogIfNeccessary(ShowDialogTrack.class);
        assertNull(shadowOf(from).getNextStartedActivity());
        trigger.triggerRatingDialogIfNeccessary(ShowDialogTrack.class);
        assertEquals("com.evsavel.app.RaterWindowActivity", shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        preferences.putBoolean(AppRater.RATER_DONT_SHOW_AGAIN, true);
        trigger.triggerRatingDialogIfNeccessary(ShowDialogTrack.class);
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void notReallyAsksWhatToDoBetterAndSendsIt() throws Exception {
        StubServer.shared().store().reset();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openRating();
        Intent intent = shadowOf(from).getNextStartedActivity();
        RaterWindowActivity rater = Robolectric.buildActivity(RaterWindowActivity.class, intent).setup().get();

        byText(rater.getWindow().getDecorView(), rater.getString(R.string.rater_window_unlike)).performClick();
        assertEquals(View.VISIBLE, rater.findViewById(R.id.negative_feedback_window).getVisibility());
        ((EditText) rater.findViewById(R.id.texto_feedback)).setText("Girona");
        byText(rater.getWindow().getDecorView(), rater.getString(R.string.send)).performClick();
        for (int i = 0; i < 50 && StubServer.shared().store().all("feedback").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Girona", StubServer.shared().store().all("feedback").get(0).get("feedback").getAsString());
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
