/*
 * Shows the destination map fragment under a toolbar whose title comes from the launching intent.
 * onCreate inflates the holder layout, binds views and sets up the toolbar. On a fresh start it
 * also passes the intent extras to the injected fragment and places the fragment in the holder.
 * The up arrow, like any other menu item, finishes the screen.
 */
package com.evsavel.app.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.destination.DestinationMapActivityModule;
import com.evsavel.app.ui.fragments.DestinationMapFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class DestinationMapActivity extends BaseActivity {

  @Bind(R.id.app_bar_layout) AppBarLayout appBarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Inject DestinationMapFragment fragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_holder);
    ButterKnife.bind(this);
    setupToolbar();
    // A screen created anew keeps the fragment that the fragment manager restores.
    if (savedInstanceState == null) {
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment).commit();
    }
  }

  private void setupToolbar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later the app bar is padded down by the status bar height, so the toolbar
      // sits below the status bar.
      appBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }
    // A destination_section extra takes precedence for the title; otherwise trip_name is used. The
    // title is empty when the chosen value is missing or null.
    if (getIntent().getExtras().containsKey("destination_section")) {
      toolbar.setTitle(getIntent().getExtras().getString("destination_section", ""));
    } else {
      toolbar.setTitle(getIntent().getExtras().getString("trip_name", ""));
    }

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override protected List<Object> createModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new DestinationMapActivityModule(this));
    return modules;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
