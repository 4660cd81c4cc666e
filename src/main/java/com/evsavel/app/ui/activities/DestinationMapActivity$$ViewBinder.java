/*
 * Connects DestinationMapActivity's toolbar and app bar fields to views in the inflated layout,
 * and clears them again on unbind.
 */
package com.evsavel.app.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class DestinationMapActivity$$ViewBinder<T extends com.evsavel.app.ui.activities.DestinationMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field name only labels that error.
    // castView converts the found view to the field's type.
    view = finder.findRequiredView(source, 2131820709, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820709, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820708, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, 2131820708, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
