/*
 * Wires a FlightsAndHotelsViewHolder to its layout. bind stores the hotels button, flights button,
 * container and card in the holder's fields. It attaches debounced click listeners that forward to
 * onFlightsclick and onHotelsclick. unbind clears the four view fields.
 */
package com.evsavel.app.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class FlightsAndHotelsViewHolder$$ViewBinder<T extends FlightsAndHotelsViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_hotels_button, null);
    target.hotelsButton = view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_flights_button, null);
    target.flightsButton = view;
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_container, null);
    target.container = finder.castView(view, R.id.destination_featured_flights_hotels_container, "field 'container'");
    view = finder.findOptionalView(source, R.id.destination_featured_flights_hotels_card, null);
    // The card comes from an optional lookup, like the container, so it may be null. castView only
    // casts, and the string names the field if the cast fails.
    target.cardView = finder.castView(view, R.id.destination_featured_flights_hotels_card, "field 'cardView'");
    view = finder.findOptionalView(source, 2131820904, null);
    // Each listener is attached only when its view exists. DebouncingOnClickListener ignores rapid
    // repeat clicks.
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
  }

  /**
   * Listeners set in bind stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.hotelsButton = null;
    target.flightsButton = null;
    target.container = null;
    target.cardView = null;
  }
}
