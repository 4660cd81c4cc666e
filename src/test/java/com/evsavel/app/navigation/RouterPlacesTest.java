package com.evsavel.app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evsavel.app.model.PoiSelectorElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Router calls for places: stars given to a place, and the mission progress after a review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterPlacesTest {

    @Test
    public void starsOnAPlaceOpenThePicturePickerForThatPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new Router(activity).navigateTo("187", "Sagrada Familia", 4, "");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Router.GALLERY_BUCKETS, started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("from_poi_section", false));
        PoiSelectorElement place = started.getParcelableExtra("selected_poi");
        assertEquals("187", place.poiId);
        assertEquals("Sagrada Familia", place.poiName);
    }

    @Test
    public void theChallengeAnswers3028WithTheMissionAsJson() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        java.util.HashMap<String, String> mission = new java.util.HashMap<>();
        mission.put("cityName", "Lisboa");
        new Router(activity).openChallenge(mission, "http://127.0.0.1:8765/img/1.jpg", true);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3028, started.requestCode);
        assertEquals(Router.GAMIFICATION, started.intent.getComponent().getClassName());
        assertEquals("{\"cityName\":\"Lisboa\"}", started.intent.getStringExtra("gamification_data"));
        assertTrue(started.intent.getBooleanExtra("is_new_poi", false));
    }
}
