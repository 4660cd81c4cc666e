package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The contest, friends, feedback and inbox screens, opened as the Router opens them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContestFriendsFeedbackInboxScreensTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theContestScreenShowsThePagesOfTheRunningContest() throws Exception {
        new Router(from).openContestSection();
        Intent intent = shadowOf(from).getNextStartedActivity();

        ContestActivity activity = Robolectric.buildActivity(ContestActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void takingPartShowsTheContestsCongratulation() throws Exception {
        new Router(from).navigateToContestParticipation("Summer contest", "1");
        Intent intent = shadowOf(from).getNextStartedActivity();

        ContestSuccessActivity activity = Robolectric.buildActivity(ContestSuccessActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void theWebScreenShowsTheLinkOrTheTextItIsGiven() throws Exception {
        new Router(from).openUrl("http://127.0.0.1:8765/terms");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1:8765/terms", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        new Router(from).openLink("Terms", "", "http://127.0.0.1:8765/terms", "<p>Terms</p>");
        WebviewActivity text = Robolectric.buildActivity(WebviewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("<p>Terms</p>", shadowOf((WebView) text.findViewById(R.id.webView)).getLastLoadData().data);
    }

    @Test
    public void theFriendsScreenListsTheUsersFollowers() throws Exception {
        new Router(from).openFriends("4", true);
        Intent intent = shadowOf(from).getNextStartedActivity();

        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Marc Puig", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void feedbackShowsWhoSendsItOrHidesTheSenderWhenNobodyIsLoggedIn() throws Exception {
        new Router(from).openFeedback();
        Intent intent = shadowOf(from).getNextStartedActivity();
        FeedbackActivity anonymous = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(View.GONE, anonymous.findViewById(R.id.user_data_layer).getVisibility());

        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\",\"name\":\"Ana Garcia\"}}");
        FeedbackActivity loggedIn = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, loggedIn.findViewById(R.id.user_data_layer).getVisibility());
        assertEquals("Ana Garcia", ((TextView) loggedIn.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void theInboxListsWhatOthersSharedWithTheUser() throws Exception {
        new Router(from).openInbox("4");
        Intent intent = shadowOf(from).getNextStartedActivity();

        UserInboxActivity activity = Robolectric.buildActivity(UserInboxActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
