package com.evsavel.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The places tab of a profile: the user's places in a grid, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class UserPoisFragmentTest {

    /** Stands in for the profile screens that host the tab (UserProfileActivity, ActivityUserActivity). */
    public static class Host extends BaseActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            setContentView(container);
        }

        @Override protected java.util.List<Object> getModules() {
            return java.util.Collections.<Object>singletonList(new HostModule());
        }
    }

    @Test
    public void showsTheUsersPlacesInTheGrid() throws Exception {
        UserPoisFragment fragment = show("4");

        RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // two empty header rows, then the two places of user 4
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aUserWithoutPlacesGetsTheEmptyView() throws Exception {
        UserPoisFragment fragment = show("9");

        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.recycler_view).getVisibility());
    }

    private UserPoisFragment show(String userId) throws Exception {
        StubServer.shared().store().reset();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        UserPoisFragment fragment = new UserPoisFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        View empty = fragment.getView().findViewById(R.id.empty_view);
        for (int i = 0; i < 300 && grid.getAdapter() == null && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }
}
