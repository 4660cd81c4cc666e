package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evsavel.app.R;
import com.evsavel.app.features.discover.DiscoverFragment;
import com.evsavel.app.ui.fragments.MyTripsFragment;
import com.evsavel.app.ui.fragments.ProfileViewPagerFragment;
import com.evsavel.app.ui.missions.ProfileMissionsFragment;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start chain: once the cloud settings were answered, the launcher goes straight on to the
 * main screen, which shows its first bottom-bar page, the discover page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityStartTest {

    @Test
    public void theLauncherOpensTheMainScreenOnItsDiscoverPage() {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).putBoolean("cloud_preferences", false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launcher).setup().get();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(String.valueOf(page), page instanceof DiscoverFragment);
    }

    @Test
    public void theProfilePagePagesThroughTheUsersMissionsAndTrips() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("initial_home_page", "PROFILE_PAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(String.valueOf(page), page instanceof ProfileViewPagerFragment);
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ProfileMissionsFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof MyTripsFragment);
    }
}
