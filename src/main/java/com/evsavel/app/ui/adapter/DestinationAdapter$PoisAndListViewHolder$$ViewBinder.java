/*
 * ButterKnife binder for DestinationAdapter's card holder. It looks up the title and image views,
 * which every card layout must have, and the save button and its gradient, which only some layouts
 * have. It routes clicks on the card container, and on the save button when one exists, to the
 * holder's handlers. unbind clears all four view fields.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class DestinationAdapter$PoisAndListViewHolder$$ViewBinder<T extends DestinationAdapter.PoisAndListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.name, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findOptionalView(source, R.id.saveButton, null);
    target.saveButton = finder.castView(view, R.id.saveButton, "field 'saveButton'");
    // The save listener is attached only when the layout contains the button, so cards without one
    // still bind.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.onClickSave(clickedView);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.gradientSave, null);
    target.saveGradient = finder.castView(view, R.id.gradientSave, "field 'saveGradient'");
    // The container is required, so a layout lacking it fails at this lookup.
    view = finder.findRequiredView(source, R.id.container, "method 'onClickCard'");
    // The listener is debounced, so rapid repeated taps on the card are dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClickCard(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.imageView = null;
    target.saveButton = null;
    target.saveGradient = null;
  }
}
