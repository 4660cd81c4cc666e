/*
 * Wires a DestinationEmptyViewHolder to its layout. bind looks up the hotels button, the flights
 * button and the container, and stores each in the holder's field. It then attaches debounced
 * click listeners that forward to onFlightsclick, onHotelsclick and onUploadPoiButtonClicked.
 * unbind clears the three view fields again.
 */
package com.evsavel.app.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class DestinationEmptyViewHolder$$ViewBinder<T extends DestinationEmptyViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_hotels_button, null);
    target.hotelsButton = view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_flights_button, null);
    target.flightsButton = view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_container, null);
    // The optional lookup may return null, so container can end up null when the layout lacks it.
    // castView only casts, and the string names the field if the cast fails.
    target.container = finder.castView(view, R.id.destination_featured_flights_hotels_container, "field 'container'");
    view = finder.findOptionalView(source, 2131820904, null);
    // Each click hookup is skipped when its view is absent, so a layout without it still binds.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFlightsclick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, 2131820908, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHotelsclick(p0);
        }
      });
    }
    // This lookup is required, unlike the others. A layout without the upload button fails
    // binding, and the string names the method in the error.
    view = finder.findRequiredView(source, R.id.empty_destination_summary_upload_poi_button, "method 'onUploadPoiButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPoiButtonClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.hotelsButton = null;
    target.flightsButton = null;
    target.container = null;
  }
}
