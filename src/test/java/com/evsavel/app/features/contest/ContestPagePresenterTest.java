package com.evsavel.app.features.contest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** A contest page's participate button: the contest's success pages for a logged-in user, else the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContestPagePresenterTest {

    private Activity activity;
    private SharedPreferenceManager preferences;
    private ContestPagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        preferences = new SharedPreferenceManager(activity.getApplicationContext());
        UserAccountsRepository accounts = new UserAccountsRepository();
        inject(accounts, "sharedPreferenceManager", preferences);
        presenter = new ContestPagePresenter();
        presenter.sharedPreferenceManager = preferences;
        presenter.contestClickTrack = ContestClickTrack::new;
        presenter.router = new Router(activity);
        presenter.userAccountsRepository = accounts;
    }

    @Test
    public void withoutAStoredUserParticipatingAsksForTheLoginFirst() {
        presenter.participate("evsavel://home", "0427", "walkt");

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1035, login.requestCode);
        assertEquals("com.evsavel.app.LoginActivity", login.intent.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserTakesPart() {
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        presenter.participate("evsavel://home", "0427", "walkt");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.ContestSuccessActivity", next.getComponent().getClassName());
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
