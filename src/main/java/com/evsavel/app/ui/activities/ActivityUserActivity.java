/*
 * Drawer screen with two tabs that hold a UserTripsFragment and a UserPoisFragment. onCreate binds
 * the views and sends a profile page-view event. It then builds the pager either at page 0 or at
 * the page named in the launch extras, and in the second case also hands the notification details
 * to the DrawerPresenter. Every resume reloads contest info and shows an indefinite hometown
 * snackbar until the presenter reports a hometown; the snackbar's action opens home.
 */
package com.evsavel.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.DrawerBaseActivity;
import com.evsavel.app.base.DrawerModule;
import com.evsavel.app.base.DrawerPresenter;
import com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack;
import com.evsavel.app.core.tracking.events.profile.UserProfileTrackPageView;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.user_activity.ActivityUserActivityModule;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.fragments.UserPoisFragment;
import com.evsavel.app.ui.fragments.UserTripsFragment;
import com.nispok.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.nispok.snackbar.SnackbarManager;
import com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter;

public class ActivityUserActivity extends DrawerBaseActivity {

  @Bind(R.id.tabs) TabLayout tabs;
  @Bind(R.id.viewPager) ViewPager viewPager;
  @Bind(R.id.toolbar) Toolbar toolbar;

  private UserTripsFragment tripsFragment;
  private UserPoisFragment poisFragment;

  private Snackbar snackbar;

  @Inject Provider<SelectHometownSnackbarTrack> selectHometownSnackbarTrack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    setLayoutAndSelection(R.layout.fragment_user_activity, R.id.activity);
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    // One Snackbar instance is kept so that dismissSnackbar later hides the same one that was
    // shown.
    snackbar = Snackbar.with((Context) this);

    new UserProfileTrackPageView(getIntent().getStringExtra("user_id"), true, this).send();

    // Only when the screen was not opened from navigation and has no extras does the pager open
    // directly on the first tab; otherwise the page comes from the extras.
    if (!isFromNavigation() && getIntent().getExtras() == null) {
      setupViewPager(0);
    } else {
      getContestCounterView();
    }
    setupDrawer();
  }

  /**
   * The toolbar becomes the action bar, with both the title and the up arrow hidden.
   */
  private void setupDrawer() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }

  @Override protected void onResume() {
    super.onResume();
    ((DrawerPresenter) presenter).loadContestInfo(false);

    // This check runs on every resume, so the prompt reappears while the presenter reports no
    // hometown and is dismissed once one is set.
    if (!((DrawerPresenter) presenter).hasHometown()) {
      getNavigationView();
    } else {
      dismissSnackbar();
    }
  }

  /**
   * Opens the pager on initial_user_activity_page, or 0 when that key is absent. It then gives the
   * presenter the from_notification flag (false by default), initial_home_page (-1 by default) and
   * the notification model.
   */
  private void getContestCounterView() {
    Bundle extras = getIntent().getExtras();

    setupViewPager(extras.getInt("initial_user_activity_page"));

    ((DrawerPresenter) presenter).onNotificationOpened(extras.getBoolean("from_notification", false),
        extras.getInt("initial_home_page", -1), (NotificationModel)
            extras.getParcelable("notification_lifecycle"));
  }

  /**
   * Shows an indefinite, swipe-dismissable snackbar without animation. Because
   * dismissOnActionClicked is false, tapping the action leaves it visible while showProfileSection
   * runs.
   */
  private void getNavigationView() {
    SnackbarManager.show(snackbar
        .text(getResources().getString(R.string.about_me_select_your_hometown)).duration(
            Snackbar.SnackbarDuration.LENGTH_INDEFINITE).swipeToDismiss(true).dismissOnActionClicked(false).animation(false).actionLabel(
        getResources().getString(R.string.about_me_title))
        .actionColor(getResources().getColor(R.color.blue_primary))
        .actionListener(clickedSnackbar -> showProfileSection(clickedSnackbar)), this);
  }

  /**
   * Tracks the tap under the profile section before asking the presenter to open home.
   */
  private void showProfileSection(Snackbar snackbar) {
    ((DrawerPresenter) presenter).trackHometownSnackbar(Section.PROFILE);
    ((DrawerPresenter) presenter).openHome();
  }

  private void dismissSnackbar() {
    if (snackbar.isShowing()) snackbar.dismiss();
  }

  /**
   * Creates new fragments on each call and gives both the full launch extras as arguments. The
   * order in which they are added makes trips tab 0 and the other fragment tab 1, so page 1 opens
   * the second tab. setupWithViewPager comes after setAdapter so the tabs can be built from the
   * adapter.
   */
  private void setupViewPager(int page) {
    tripsFragment = new UserTripsFragment();
    poisFragment = new UserPoisFragment();
    UserActivityFragmentPagerAdapter adapter = new UserActivityFragmentPagerAdapter(getSupportFragmentManager(), this);

    tripsFragment.setArguments(getIntent().getExtras());
    poisFragment.setArguments(getIntent().getExtras());

    adapter.addFragment(tripsFragment);
    adapter.addFragment(poisFragment);

    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(page);

    tabs.setupWithViewPager(viewPager);
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new ActivityUserActivityModule());
    modules.add(new DrawerModule());
    return modules;
  }

  /**
   * The base handler still runs, but this screen always reports the item as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    return true;
  }
  /**
   * After the base class handles the logout, this screen closes.
   */
  @Override public void showLoggedOut() {
    super.showLoggedOut();
    finish();
  }

  /**
   * Both request codes go only to tripsFragment; other codes (the drawer's login and log out) go
   * on to the base class.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(requestCode== 1045){
      tripsFragment.onActivityResult(requestCode, resultCode, data);
    }else if(requestCode== 1013){
      tripsFragment.onActivityResult(requestCode, resultCode, data);
    }else{
      super.onActivityResult(requestCode, resultCode, data);
    }
  }


}
