/*
 * Binds the inbox fragment's list, swipe-to-refresh container and empty-state layout to views by
 * id, and unbind nulls those three fields. Each lookup throws if the layout lacks the id, and
 * castView casts the view to the field's type.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class UserInboxFragment$$ViewBinder<T extends UserInboxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_inbox_refresh_layout, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_inbox_refresh_layout, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Reached from UserInboxFragment.onDestroyView through ButterKnife.unbind, so the fragment
    // holds no views once its view is gone.
    target.recyclerView = null;
    target.swipeContainer = null;
    target.emptyView = null;
  }
}
