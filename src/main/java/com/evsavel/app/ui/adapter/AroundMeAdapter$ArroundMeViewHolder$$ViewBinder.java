/*
 * ButterKnife binder that wires an AroundMeAdapter view holder to its item view. It looks up the
 * name, image and optional distance views, assigns them to the holder's fields and routes
 * container clicks to the holder's click method. unbind clears the three fields but leaves the
 * click listener on the view.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class AroundMeAdapter$ArroundMeViewHolder$$ViewBinder<T extends AroundMeAdapter.ArroundMeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a required view is missing, the lookup fails and its error carries the given description.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The distance view can be absent from the list layout, so a null result is accepted here.
    view = finder.findOptionalView(source, R.id.distance, null);
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.container, "method 'click'");
    // The listener is debounced, so a rapid second tap on the card is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.image = null;
    target.distance = null;
  }
}
