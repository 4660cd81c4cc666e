/*
 * Binds the RecyclerView with id if_rcv_recycler_view from the inflated layout into the fragment's
 * recyclerView field, failing with the quoted field name if the view is absent; unbind clears the
 * reference.
 */
package com.evsavel.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class RiverDetailFragment$$ViewBinder<T extends RiverDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.if_rcv_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.if_rcv_recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
