/*
 * Binds PoiPoisRiverViewHolder's recyclerView field to its required view, so a layout lacking it
 * fails binding. unbind clears the field.
 */
package com.evsavel.app.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

public class PoiPoisRiverViewHolder$$ViewBinder<T extends PoiPoisRiverViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820980, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131820980, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
