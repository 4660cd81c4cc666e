/*
 * Binds AroundMeActivity's views. bind looks up two required views by id in source, stores them in
 * the target's fields and attaches a debounced click listener that calls onToolbarButtonClick.
 * unbind clears the field references.
 */
package com.evsavel.app.features.aroundme;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AroundMeActivity$$ViewBinder<T extends AroundMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the failure message if no view with this id exists.
    view = finder.findRequiredView(source, 2131820716, "field 'toolbarButton' and method 'onToolbarButtonClick'");
    target.toolbarButton = finder.castView(view, 2131820716, "field 'toolbarButton'");
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onToolbarButtonClick();
      }
    });
    view = finder.findRequiredView(source, 2131820715, "field 'toolbarButtonContainer'");
    target.toolbarButtonContainer = view;
  }

  @Override public void unbind(T target) {
    // Only the references are cleared; the click listener stays on the view.
    target.toolbarButton = null;
    target.toolbarButtonContainer = null;
  }
}
