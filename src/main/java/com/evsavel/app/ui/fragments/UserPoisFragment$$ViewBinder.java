/*
 * Binds the user pois fragment's list, empty view, per-page progress bar and loader view by id,
 * and unbind nulls all four fields.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class UserPoisFragment$$ViewBinder<T extends UserPoisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // These three fields are plain Views, so the found view is stored without a castView step. A
    // missing id still throws.
    target.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.mItemProgress = finder.findRequiredView(source, R.id.itemProgressBar, "field 'mItemProgress'");
    target.mPoisLoaderView = finder.findRequiredView(source, R.id.loader_view, "field 'mPoisLoaderView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.emptyView = null;
    target.mItemProgress = null;
    target.mPoisLoaderView = null;
  }
}
