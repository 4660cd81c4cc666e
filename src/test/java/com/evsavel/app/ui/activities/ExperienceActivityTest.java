package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.User;
import com.evsavel.app.navigation.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** An experience, opened as the place page opens it, shows its place, text and writer, also after a recreate. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceActivityTest {

    @Test
    public void showsTheExperienceItIsOpenedWith() {
        assertShown(open().get());
    }

    @Test
    public void comesBackWholeAfterARecreate() {
        assertShown(open().recreate().get());
    }

    private static ActivityController<ExperienceActivity> open() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Router(from).openExperience("187", "Sagrada Familia", new ArrayList<User>(), "Early", "Go early, the queue grows fast.",
                new ArrayList<String>(Arrays.asList("http://127.0.0.1:8765/img/500x500/pic1")), new ArrayList<String>(),
                false, "", "Ana Garcia", "4", 0, false);

        return Robolectric.buildActivity(ExperienceActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static void assertShown(ExperienceActivity activity) {
        assertEquals("Sagrada Familia", ((TextView) activity.findViewById(R.id.experiencePoiName)).getText().toString());
        assertEquals("Go early, the queue grows fast.", ((TextView) activity.findViewById(R.id.experiencecontent)).getText().toString());
        assertEquals("Ana Garcia", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
    }
}
