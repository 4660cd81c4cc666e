package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.fragments.UserTripsFragment;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A user's profile and a user's activity screen, opened as the Router opens them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileScreensTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theProfileShowsTheUsersNameAndTheTripsAndPlacesTabs() throws Exception {
        new Router(from).openProfile("5");
        Intent intent = shadowOf(from).getNextStartedActivity();

        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.user_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Marc Puig", name.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.user_follower_count)).getText().toString());
        // each count with its label, and the header in the pager's header under its toolbar
        android.view.ViewGroup count = (android.view.ViewGroup) activity.findViewById(R.id.user_follower_count).getParent();
        assertEquals("Followers", ((TextView) count.getChildAt(1)).getText().toString());
        int[] avatar = new int[2];
        int[] toolbar = new int[2];
        activity.findViewById(R.id.user_avatar).getLocationInWindow(avatar);
        activity.viewPager.getToolbar().getLocationInWindow(toolbar);
        org.junit.Assert.assertTrue(avatar[1] >= toolbar[1] + activity.viewPager.getToolbar().getHeight());
        ViewPager pager = activity.viewPager.getViewPager();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Trips", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void unfollowAsksItsQuestionWithATitleAndAMessage() throws Exception {
        new Router(from).openProfile("5");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.unfollow_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again only once its posted re-enable runs
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Unfollow", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Do you want to stop following this traveller?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theActivityScreenOpensOnTheTabItIsAskedFor() throws Exception {
        new Router(from).openUserActivity("4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        intent.putExtra("initial_user_activity_page", 1);

        ActivityUserActivity activity = Robolectric.buildActivity(ActivityUserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void theActivityScreenListsTheSignedInUsersTrips() throws Exception {
        SharedPreferenceManager preferences = new SharedPreferenceManager(from);
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana Garcia\"},\"stats\":{\"followers\":\"2\",\"following\":\"1\"}}");
        AlbumTripItem trip = new AlbumTripItem();
        trip.id = "t1";
        trip.tripName = "Lisbon";
        new TripsDataSource(from, preferences).saveTrip(trip);
        new Router(from).openUserActivity("4");

        ActivityUserActivity activity = Robolectric.buildActivity(ActivityUserActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        UserTripsFragment trips = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserTripsFragment) trips = (UserTripsFragment) fragment;
        }
        RecyclerView list = (RecyclerView) trips.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theActivityScreensHeaderSettingsLogOutSignsG2OutAndClosesIt() throws Exception {
        // G1 signed out, as the settings' Log out leaves it (MnDbHelper keeps another test's user)
        new com.evsavel.app.G1ScreensTest().signedOut();
        SharedPreferenceManager preferences = new SharedPreferenceManager(from);
        preferences.putString("json_user", "{\"user\":{\"id\":\"5\",\"name\":\"Marc Puig\"},\"stats\":{\"followers\":\"1\",\"following\":\"1\"}}");
        new Router(from).openUserActivity("5");
        ActivityUserActivity activity = Robolectric.buildActivity(ActivityUserActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        com.evsavel.app.base.DrawerBaseActivity.forwardHeaderClick(activity, null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, new Intent()); // after its Log out
        assertEquals("", preferences.getString("json_user", ""));
        org.junit.Assert.assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInThroughTheLoginOnesOwnProfileShowsTheServersCounts() throws Exception {
        new Router(from).openProfile("5");
        UserProfileActivity other = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        new Router(other).openLogin(1019, R.string.login_subtitle_inbox, InitBy.HOME_STREAM, Section.HOME);
        User ana = new User();
        ana.id = "4";
        ana.logged_in = "1";
        ana.setOnDatabase(other, true);
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        for (int i = 0; i < 100 && !new SharedPreferenceManager(from).getString("json_user", "").contains("\"followers\":\"2\""); i++) {
            Thread.sleep(50);
        }

        new Router(from).openProfile("4");
        UserProfileActivity own = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView followers = (TextView) own.findViewById(R.id.user_follower_count);
        for (int i = 0; i < 100 && followers.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", followers.getText().toString());
    }
}
