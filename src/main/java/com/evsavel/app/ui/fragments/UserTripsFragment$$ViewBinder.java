/*
 * Binds the three views of UserTripsFragment's layout into its fields by resource id, and unbind
 * sets those fields back to null. bind must run on the inflated view before any of the fields is
 * read.
 */
package com.evsavel.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class UserTripsFragment$$ViewBinder<T extends UserTripsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.itemProgress, "field 'mItemProgress'");
    target.mItemProgress = view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mItemProgress = null;
    target.progressView = null;
  }
}
