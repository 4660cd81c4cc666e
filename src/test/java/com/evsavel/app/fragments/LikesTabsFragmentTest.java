package com.evsavel.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evsavel.app.ActivityProfileActivity;
import com.evsavel.app.R;
import com.evsavel.app.core.MnDbHelper;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;

/**
 * A G1 fragment written for its host: the likes section of the own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesTabsFragmentTest {

    @Before
    public void server() throws Exception {
        StubServer.shared();
    }

    private static void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    @Test
    public void likesSectionShowsTheLikesTheUserReceivedThenGave() throws Exception {
        MnDbHelper.getInstance(RuntimeEnvironment.getApplication()).saveConfiguration("iul_id", "4");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityProfileActivity.class).putExtra("id", "4");
        ActivityProfileActivity activity = Robolectric.buildActivity(ActivityProfileActivity.class, i).setup().get();
        Bundle likes = new Bundle();
        likes.putString("section", "likes");
        activity.onChangeSection(likes);
        settle(2);

        LikesTabsFragment tabs = (LikesTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        Fragment shown = tabs.getChildFragmentManager().findFragmentById(R.id.likes_frame);
        assertEquals("received", ((LikesFragment) shown).type);
        assertEquals("4", ((LikesFragment) shown).id);

        tabs.getView().findViewById(R.id.tab_given).performClick();
        settle(1);
        shown = tabs.getChildFragmentManager().findFragmentById(R.id.likes_frame);
        assertEquals("given", ((LikesFragment) shown).type);
    }
}
