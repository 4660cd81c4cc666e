/*
 * Binds the title, picture and californiaView fields of a DiscoverDestinationRiverRenderer, and
 * wires a debounced click on the card view to its onClick method. Unbinding nulls the three fields
 * but leaves the click listener on the view.
 */
package com.evsavel.app.features.discover.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverDestinationRiverRenderer$$ViewBinder<T extends DiscoverDestinationRiverRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820878, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131820878, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131820877, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, 2131820877, "field 'pictureImageView'");
    view = finder.findRequiredView(source, 2131820876, "field 'californiaView'");
    target.californiaView = finder.castView(view, 2131820876, "field 'californiaView'");
    // This view is looked up only to attach the click listener, so it is not stored on the target.
    view = finder.findRequiredView(source, 2131820874, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // DebouncingOnClickListener drops clicks that arrive right after one it has just
          // handled, so a quick double tap calls onClick once.
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.pictureImageView = null;
    target.californiaView = null;
  }
}
