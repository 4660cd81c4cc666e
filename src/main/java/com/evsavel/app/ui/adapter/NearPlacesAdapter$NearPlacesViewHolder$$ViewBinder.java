/*
 * Binds a NearPlacesViewHolder. bind finds the title, category and image views by id and stores
 * them in the holder's fields. It then attaches a debounced listener to a further view, and that
 * listener forwards the clicked view to click. unbind clears the three fields.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NearPlacesAdapter$NearPlacesViewHolder$$ViewBinder<T extends NearPlacesAdapter.NearPlacesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297127, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131297127, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131296476, "field 'category'");
    target.category = finder.castView(view, 2131296476, "field 'category'");
    view = finder.findRequiredView(source, 2131296469, "field 'imageView'");
    target.imageView = finder.castView(view, 2131296469, "field 'imageView'");
    // The clickable view gets no field of its own; only its listener is set.
    view = finder.findRequiredView(source, 2131296473, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.category = null;
    target.imageView = null;
  }
}
