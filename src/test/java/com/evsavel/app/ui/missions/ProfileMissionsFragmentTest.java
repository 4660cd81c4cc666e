package com.evsavel.app.ui.missions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The missions page of the home: the user's city missions and the discover mission; a city opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMissionsFragmentTest {

    /** Stands in for the home (MainActivity), whose FragmentFactory gives the page for MISSIONS_PAGE. */
    public static class Host extends BaseActivity {
        @Override protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            setContentView(container);
        }

        @Override protected java.util.List<Object> getModules() {
            return java.util.Collections.<Object>singletonList(new MissionsHostModule());
        }
    }

    @Test
    public void showsTheUsersCityMissionsAndOpensOne() throws Exception {
        StubServer.shared().store().reset();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getObjectGraph().get(GamificationRealmDatasource.class).clearMissions();
        host.getObjectGraph().get(SharedPreferenceManager.class).putString("fake_user_id", "5");
        host.getObjectGraph().get(GetAllTravelsCitiesImpl.class).execute();
        GamificationRealmDatasource missions = host.getObjectGraph().get(GamificationRealmDatasource.class);
        for (int i = 0; i < 300 && missions.getAllMissions().size() < 3; i++) {
            Thread.sleep(20);
        }

        ProfileMissionsFragment fragment = host.getObjectGraph().get(ProfileMissionsFragment.class);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.mission_list);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);

        assertEquals(3, list.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mission_name)).getText().toString());
            String description = ((TextView) list.getChildAt(i).findViewById(R.id.mission_description)).getText().toString();
            assertEquals(description, false, description.contains("_CITY_")); // no placeholder that the row never fills
        }
        assertEquals(true, names.contains("Barcelona") && names.contains("Girona"));

        for (int i = 0; i < list.getChildCount(); i++) {
            if ("Girona".equals(((TextView) list.getChildAt(i).findViewById(R.id.mission_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer enable clicks again
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.missions.detail.MissionDetailActivity", opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("mission_id"));
        assertEquals("Girona", opened.getStringExtra("mission_name"));
    }
}
