package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.onboarding.OnboardingActivityModule;
import com.evsavel.app.features.onboarding.OnboardingPresenter;
import com.evsavel.app.features.onboarding.OnboardingView;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;
import com.evsavel.app.ui.fragments.CloudSettingsFragment;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The launcher. On the first run it runs the start-up jobs of OnboardingPresenter (legacy
 * accounts, notifications, device registration, purge of old trips) and shows the onboarding pager,
 * whose last page is CloudSettingsFragment; that page opens the main screen. Once the cloud
 * settings were answered (cloud_preferences is stored), it goes straight on to the main screen.
 */
public class OnboardingActivity extends BaseMVPActivity implements OnboardingView {

  @Inject Router router;
  @Inject SharedPreferenceManager sharedPreferenceManager;
  @Inject CloudSettingsFragment cloudSettingsFragment;
  @Inject SimpleFragmentPagerAdapter pagerAdapter;

  @Override public BasePresenter getBasePresenter() {
    return getObjectGraph().get(OnboardingPresenter.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OnboardingPresenter onboardingPresenter = (OnboardingPresenter) presenter;

    if (sharedPreferenceManager.getValue("cloud_preferences", null) != null) {
      if (onboardingPresenter.canRoute()) {
        onboardingPresenter.resetPreviousSection();
      } else {
        router.openMain(false);
      }
      finish();
      return;
    }

    onboardingPresenter.recoverLegacyAccounts();
    onboardingPresenter.saveNotifications();
    onboardingPresenter.generateFakeUserAndRegister();
    onboardingPresenter.purgeOldTrips();

    setContentView(R.layout.activity_onboarding);
    Bundle arguments = new Bundle();
    arguments.putBoolean("from_onboarding", true);
    cloudSettingsFragment.setArguments(arguments);
    pagerAdapter.addFragment(cloudSettingsFragment);

    ViewPager pager = (ViewPager) findViewById(R.id.onboarding_pager);
    pager.setAdapter(pagerAdapter);
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        onboardingPresenter.trackPageView(position);
      }
    });
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new OnboardingActivityModule(this, getSupportFragmentManager()));
    return modules;
  }
}
