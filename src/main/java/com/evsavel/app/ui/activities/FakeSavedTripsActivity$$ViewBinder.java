/*
 * Looks up the container, the animated layout and the trip grid in FakeSavedTripsActivity's layout
 * and assigns them to its fields, nulling all three on unbind.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class FakeSavedTripsActivity$$ViewBinder<T extends com.evsavel.app.ui.activities.FakeSavedTripsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820714, "field 'container'");
    target.container = finder.castView(view, 2131820714, "field 'container'");
    view = finder.findRequiredView(source, 2131821025, "field 'linearLayout'");
    // No cast is needed here because the target field is a plain View; the other two go through
    // castView to reach FrameLayout and RecyclerView.
    target.linearLayout = view;
    view = finder.findRequiredView(source, R.id.saved_trips_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.saved_trips_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.linearLayout = null;
    target.recyclerView = null;
  }
}
