/*
 * Standalone screen that shows the injected CloudSettingsFragment and marks it, through a
 * from_onboarding false argument, as opened outside onboarding. The fragment is placed in the
 * layout's frame with replace.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsActivityModule;
import com.evsavel.app.ui.fragments.CloudSettingsFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CloudSettingsActivity extends BaseActivity {

  @Inject CloudSettingsFragment cloudSettingsFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments are set before the fragment is committed, because setArguments is only allowed
    // while the fragment is not yet added.
    Bundle bundle = new Bundle();
    bundle.putBoolean("from_onboarding", false);
    cloudSettingsFragment.setArguments(bundle);

    setContentView(R.layout.activity_cloud_settings);

    getSupportFragmentManager().beginTransaction()
        .replace(R.id.cloud_settings_fragment_frame_layout, cloudSettingsFragment)
        .commit();
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new CloudSettingsActivityModule());

    return modules;
  }
}
