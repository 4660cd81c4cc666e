/*
 * Drawer screen that hosts the inspirator filter fragment. onCreate sets the layout and drawer
 * selection and binds views. It then configures the toolbar and shows the filter fragment with the
 * intent's extras. When extras are present, it also tells DrawerPresenter whether the screen was
 * opened from a notification. onResume asks the presenter for contest info every time the screen
 * returns to the foreground. The graph combines InspiratorActivityModule and DrawerModule.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.DrawerBaseActivity;
import com.evsavel.app.base.DrawerModule;
import com.evsavel.app.base.DrawerPresenter;
import com.evsavel.app.features.inspirator.filter.InspiratorActivityModule;
import com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.LinkedList;
import java.util.List;

public class InspiratorActivity extends DrawerBaseActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.appbarlayout) AppBarLayout appBarLayout;
  InspiratorFilterFragment filterFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so these values are already set when the base class's onCreate
    // executes.
    setLayoutAndSelection(R.layout.activity_inspirator, R.id.menu_drawer_inspirator);
    super.onCreate(savedInstanceState);
    // Binding follows super.onCreate, which is where the layout passed above is applied.
    ButterKnife.bind(this);
    setupDrawer();
    Bundle extras = getIntent().getExtras();
    showFilterFragment(extras);
    // Missing keys fall back to false and -1, and getParcelable gives null for a missing
    // notification.
    if (extras != null) {
      ((DrawerPresenter) presenter).onNotificationOpened(extras.getBoolean("from_notification", false),
          extras.getInt("initial_home_page", -1),
          (NotificationModel) extras.getParcelable("notification_lifecycle"));
    }
  }

  @Override protected void onResume() {
    super.onResume();
    ((DrawerPresenter) presenter).loadContestInfo(false);
  }

  private void showFilterFragment(Bundle extras) {
    filterFragment = new InspiratorFilterFragment();
    // Receives the same extras, which can be null if the intent carried none.
    filterFragment.setArguments(extras);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.inspirator_filter_container, filterFragment,
            "InspiratorFilterFragment")
        .commit();
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new InspiratorActivityModule());
    modules.add(new DrawerModule());
    return modules;
  }

  private void setupDrawer() {
    // Keep the app bar below a translucent status bar
    if (isTranslucentStatusBar()) {
      // A top padding equal to the status bar height keeps the toolbar content below the status
      // bar.
      appBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }
    setSupportActionBar(toolbar);
    // Home icon, up arrow and title are all turned off, so the toolbar shows none of them.
    getSupportActionBar().setDisplayShowHomeEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }
}
