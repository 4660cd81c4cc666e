package com.evsavel.app.core.ratingdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.AppRater;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating screen opens on the third time an event asks for it, unless the user answered it. */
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
}
