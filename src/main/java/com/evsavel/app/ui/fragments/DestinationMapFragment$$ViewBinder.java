/*
 * Finds the MapView by id in the inflated source, casts it into the fragment's field and clears
 * the field on unbind.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

/**
 * Binds the views of {@link DestinationMapFragment} by id.
 */
public class DestinationMapFragment$$ViewBinder<T extends DestinationMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821045, "field 'mapView'");
    // Throws with the quoted field name if the id is missing from the layout.
    target.mapView = finder.castView(view, 2131821045, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
