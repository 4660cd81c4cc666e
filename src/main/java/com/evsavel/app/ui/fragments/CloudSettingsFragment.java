/*
 * Shows the cloud settings screen and passes user actions to a CloudSettingsPresenter, which it
 * takes from the object graph. onCreateView inflates and binds the layout. onViewCreated reports
 * an initial state to the presenter and moves the explanation text clear of any navigation bar. It
 * also tracks a page view unless the screen was opened from onboarding. Checkbox changes, the
 * settings button and the tutorial area each call presenter methods, and the presenter calls back
 * through the view methods to reveal the tutorial area or show and hide a loading dialog.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter;
import com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsView;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.DisplayUtils;

public class CloudSettingsFragment extends BaseMVPFragment implements CloudSettingsView {

  @Inject SharedPreferenceManager sharedPreferenceManager;
  @Bind(R.id.fragment_cloudsettings_checkbox_cloud) AppCompatCheckBox checkboxCloud;
  @Bind(R.id.fragment_cloudsettings_text_explanation2) TextView explanationCloud;
  @Bind(R.id.fragment_cloudsettings_tutorial) RelativeLayout tutorialLayout;
  /**
   * Holds the last checkbox state the presenter was told about. It starts false and is updated
   * only after the presenter receives it as the previous value.
   */
  boolean cloudChecked = false;
  /**
   * Kept so that hideLoading can dismiss the dialog from the latest showLoading. It is null until
   * the first showLoading.
   */
  private AlertDialog dialog;

  /**
   * Returns the presenter read from the dependency graph rather than constructing one here.
   */
  @Override @NonNull public MvpPresenter createPresenter() {
    return providePresenter();
  }

  @Inject public CloudSettingsFragment() {
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // The view is inflated without a parent and bound at once, so the @Bind fields are set before
    // onViewCreated uses explanationCloud.
    View view = inflater.inflate(R.layout.fragment_cloudsettings, null, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override protected List<Object> getModules() {
    return null;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sends true together with the current cloudChecked to the presenter's onWifiToggled before
    // any margin or tracking work.
    applyCloudState(true);
    if (hasNavigationBar()) {
      // Example: if dpToPx gives 90 for 30 dp and the navigation bar is 144 px, marginBottom is
      // 234. That 234 is used for the top, right and bottom margins, and the left margin gets only
      // the 90.
      int marginBottom = DisplayUtils.dpToPx(getContext(), 30) + getNavigationBarHeight();
      // Fresh WRAP_CONTENT params replace the view's existing ones, so rules set on it in the
      // layout file are not carried over.
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(DisplayUtils.dpToPx(getContext(), 30), marginBottom, marginBottom,
          marginBottom);

      explanationCloud.setLayoutParams(layoutParams);
    }

    // Without arguments nothing is tracked. With arguments, a page view is tracked unless
    // from_onboarding is true.
    if (getArguments() != null && !getArguments().getBoolean("from_onboarding", false)) {
      ((CloudSettingsPresenter) presenter).trackPageView();
    }
  }

  @NonNull public CloudSettingsPresenter providePresenter() {
    return getObjectGraph().get(CloudSettingsPresenter.class);
  }

  /**
   * Passes the new value and the previous one to the presenter before storing the new value.
   * Swapping these two steps would make both arguments equal.
   */
  @OnCheckedChanged(R.id.fragment_cloudsettings_checkbox_cloud)
  public void cloudPreferenceChanged(boolean checked) {
    ((CloudSettingsPresenter) presenter).onCloudToggled(checked, cloudChecked);
    cloudChecked = checked;
  }

  /**
   * Forwards the given value and cloudChecked to onWifiToggled. It changes no view or field.
   */
  public void applyCloudState(boolean checked) {
    ((CloudSettingsPresenter) presenter).onWifiToggled(checked, cloudChecked);
  }

  @OnClick(R.id.fragment_cloudsettings_to_settings) public void showTutorial(View view) {
    // acceptPermissions runs only outside onboarding, by the same argument test as in
    // onViewCreated. saveAndRequestPermission runs in every case, reading the checkbox state
    // straight from the view.
    if (getArguments() != null && !getArguments().getBoolean("from_onboarding", false)) {
      ((CloudSettingsPresenter) presenter).acceptPermissions();
    }
    ((CloudSettingsPresenter) presenter).saveAndRequestPermission(true, checkboxCloud.isChecked());
  }

  /**
   * Hands the tap on the tutorial area to the presenter.
   */
  @OnClick(R.id.fragment_cloudsettings_tutorial) public void startCloud(View view) {
    ((CloudSettingsPresenter) presenter).onStartSharingClicked();
  }

  @Override public void showCloudEnabled() {
  }

  @Override public void showCloudDisabled() {
  }

  /**
   * Reveals the tutorial area. Nothing in this class hides it again.
   */
  @Override public void showGeoPhotosFound() {
    tutorialLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Each call builds a new dialog that cannot be cancelled, shows it, and overwrites the dialog
   * field, so hideLoading dismisses only the latest one.
   */
  @Override public void showLoading() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setCancelable(false);
    builder.setTitle(R.string.cloudsettings_synchronising_progress_title);
    builder.setView(R.layout.view_loading);
    dialog = builder.create();
    dialog.show();
  }

  @Override public void hideLoading() {
    // The null check covers a hideLoading that arrives before any showLoading.
    if (dialog != null) dialog.dismiss();
  }
}
