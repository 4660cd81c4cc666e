package com.evsavel.app.fragments;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.evsavel.app.R;
import com.evsavel.stubserver.StubServer;
import com.evsavel.stubserver.endpoints.G1UserEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The cities a user contributed places in, as the profile's second tab loads them. */
@RunWith(RobolectricTestRunner.class)
public class ContributedLocationsFragmentTest {

    @Test
    public void aLoadThatFailsIsToldToTheListenerAndLeavesAListThatLaysOut() throws Exception {
        StubServer server = StubServer.shared();
        server.g1("/users/contributed_locations", (r, s) -> new StubServer.Reply(500, StubServer.error("500", "server down")));
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ContributedLocationsFragment fragment = new ContributedLocationsFragment();
            fragment.setUserId("4");
            final boolean[] failed = {false};
            fragment.setOnContributedLocationsFragmentListener(() -> failed[0] = true);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            for (int i = 0; i < 50 && !failed[0]; i++) settle();
            assertTrue(failed[0]);
            fragment.getView().findViewById(R.id.list).requestLayout(); // the tab is shown again
            settle();
        } finally {
            new G1UserEndpoints().register(server);
        }
    }

    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);
    }
}
