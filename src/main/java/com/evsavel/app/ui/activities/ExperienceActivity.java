/*
 * Hosts the injected experience fragment, passing it the launching intent's extras, and lets a
 * registered BackPressListener take over the back key. onSaveInstanceState drops the saved
 * fragment state, so the fragment added in each onCreate is the only one in the container. The
 * listener is cleared in onDestroy before the base teardown.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.experience.ExperienceActivityModule;
import com.evsavel.app.ui.fragments.ExperienceFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ExperienceActivity extends BaseActivity {

  protected BackPressListener backPressListener;
  @Inject ExperienceFragment fragment;

  public void setBackPressListener(BackPressListener listener) {
    backPressListener = listener;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_experience);

    fragment.setArguments(getIntent().getExtras());

    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A restored fragment would not be injected (no imagesAdapter): onCreate adds a fresh one.
    outState.remove("android:support:fragments");
  }

  @Override protected List<Object> createModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new ExperienceActivityModule(this));
    return modules;
  }

  @Override public void onBackPressed() {

    // With a listener set, back presses go only to it and the activity is not finished here;
    // without one, the default back handling runs.
    if (backPressListener != null) {
      backPressListener.onBackPressed2();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onDestroy() {
    backPressListener = null;
    super.onDestroy();
  }

  public interface BackPressListener {
    void onBackPressed2();
  }
}
