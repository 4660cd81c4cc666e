/*
 * Butter Knife binder for the activity's toolbar: bind looks up R.id.toolbar in source and assigns
 * it, failing if the view is absent, and unbind clears the field again.
 */
package com.evsavel.app.ui.destination.map;

import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class DestinationMapActivity$$ViewBinder<T extends DestinationMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
