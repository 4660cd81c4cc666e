/*
 * Connects an InspiratorCardViewHolder to its card layout. bind finds the title and icon views by
 * id, casts them into the holder's fields, and routes clicks on the card to the holder's onClick.
 * unbind clears the two view fields.
 */
package com.evsavel.app.features.inspirator.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InspiratorCardAdapter$InspiratorCardViewHolder$$ViewBinder<T extends InspiratorCardAdapter.InspiratorCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821211, "field 'textView'");
    target.textView = finder.castView(view, 2131821211, "field 'textView'");
    view = finder.findRequiredView(source, 2131821210, "field 'imageView'");
    target.imageView = finder.castView(view, 2131821210, "field 'imageView'");
    view = finder.findRequiredView(source, 2131820818, "method 'onClick'");
    // The debouncing listener drops a click that arrives immediately after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
  }
}
