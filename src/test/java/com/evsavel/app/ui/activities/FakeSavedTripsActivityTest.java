package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.evsavel.app.navigation.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The save-a-place animation, opened as the Router opens it, hands the place back when it closes. */
@RunWith(RobolectricTestRunner.class)
public class FakeSavedTripsActivityTest {

    @Test
    public void closingHandsBackThePlaceUnlessOpenedFromADestination() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openSavePoiAnimation(null, "Museum", "", "42", 1, false);
        FakeSavedTripsActivity activity = Robolectric.buildActivity(FakeSavedTripsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        activity.finish();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("42", shadow.getResultIntent().getStringExtra("poi_id"));

        new Router(from).openSavePoiAnimation(null, "Museum", "", "42", 1, true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        FakeSavedTripsActivity fromDestination = Robolectric.buildActivity(FakeSavedTripsActivity.class, intent).setup().get();
        fromDestination.finish();
        assertFalse(shadowOf(fromDestination).getResultIntent() != null);
    }

    @Test
    public void theViewSavedFromIsTheSharedElementThatTheScreenRevealsFrom() {
        // the screen loads and closes once the shared element's enter transition ends
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.view.View saved = new android.view.View(from);
        from.setContentView(saved);
        new Router(from).openSavePoiAnimation(saved, "Park Guell", "", "188", 1, true);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        FakeSavedTripsActivity activity = Robolectric.buildActivity(FakeSavedTripsActivity.class, started.intent).setup().get();
        String name = activity.findViewById(com.evsavel.app.R.id.container).getTransitionName();
        assertEquals("saved_trips", name);
        assertEquals("[" + name + "]", String.valueOf(started.options.get("android:activity.sceneTransitionInfo")).replaceAll(".*mSharedElementNames=(\\[[^]]*]).*", "$1"));
    }
}
