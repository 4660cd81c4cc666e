/*
 * Connects FriendsFragment's four view fields to the views of an inflated layout and clears them
 * again: bind runs once the layout exists, unbind when the view goes away.
 */
package com.evsavel.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * A class calling {@link ButterKnife.Finder#findRequiredView} for each
 * {@link butterknife.Bind @Bind} annotation.
 */
public class FriendsFragment$$ViewBinder<T extends com.evsavel.app.ui.fragments.FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, and castView converts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, 2131820709, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820709, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820941, "field 'list'");
    target.list = finder.castView(view, 2131820941, "field 'list'");
    view = finder.findRequiredView(source, 2131820942, "field 'progressLayer'");
    target.progressLayer = finder.castView(view, 2131820942, "field 'progressLayer'");
    view = finder.findRequiredView(source, 2131820940, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131820940, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding destroyed views.
    target.toolbar = null;
    target.list = null;
    target.progressLayer = null;
    target.emptyView = null;
  }
}
