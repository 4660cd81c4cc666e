/*
 * Wires the views of a list river card into DiscoverListRiverRenderer's fields and routes taps on
 * the card container to its onClick. ButterKnife.bind runs bind, and unbind drops the field
 * references.
 */
package com.evsavel.app.features.discover.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverListRiverRenderer$$ViewBinder<T extends DiscoverListRiverRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, naming the quoted member in
    // its message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131820880, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131820880, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131820879, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, 2131820879, "field 'pictureImageView'");
    view = finder.findRequiredView(source, 2131820876, "field 'californiaView'");
    target.californiaView = finder.castView(view, 2131820876, "field 'californiaView'");
    // The card container is looked up only to attach a listener; no field keeps it.
    view = finder.findRequiredView(source, 2131820874, "method 'onClick'");
    // Debouncing drops a second tap that arrives before the first is handled, so rapid taps report
    // one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the container view.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.pictureImageView = null;
    target.californiaView = null;
  }
}
