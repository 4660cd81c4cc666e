/*
 * Wires CloudSettingsFragment to its layout. bind fetches four required views and stores the
 * checkbox, explanation text and tutorial layout in fields. It routes check changes to
 * cloudPreferenceChanged and clicks on the tutorial layout and settings button to startCloud and
 * showTutorial. A missing id fails binding, with a message naming the field or method. unbind
 * clears the three fields.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class CloudSettingsFragment$$ViewBinder<T extends CloudSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_cloudsettings_checkbox_cloud, "field 'checkboxCloud' and method 'cloudPreferenceChanged'");
    target.checkboxCloud = finder.castView(view, R.id.fragment_cloudsettings_checkbox_cloud, "field 'checkboxCloud'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Only the new checked state reaches the fragment; the button argument is dropped.
          target.cloudPreferenceChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_cloudsettings_text_explanation2, "field 'explanationCloud'");
    target.explanationCloud = finder.castView(view, R.id.fragment_cloudsettings_text_explanation2, "field 'explanationCloud'");
    view = finder.findRequiredView(source, R.id.fragment_cloudsettings_tutorial, "field 'tutorialLayout' and method 'startCloud'");
    target.tutorialLayout = finder.castView(view, R.id.fragment_cloudsettings_tutorial, "field 'tutorialLayout'");
    // Check changes use a plain listener, but clicks go through DebouncingOnClickListener, so
    // rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCloud(p0);
      }
    });
    // This view has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.fragment_cloudsettings_to_settings, "method 'showTutorial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorial(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.checkboxCloud = null;
    target.explanationCloud = null;
    target.tutorialLayout = null;
  }
}
