/*
 * Binds a LocationPermissionsCardViewHolder by finding its one required clickable view and
 * attaching a debounced listener that passes the clicked view to click. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NearPlacesAdapter$LocationPermissionsCardViewHolder$$ViewBinder<T extends NearPlacesAdapter.LocationPermissionsCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296473, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
