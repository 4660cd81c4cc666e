/*
 * Wires a ContestViewHolder to its layout through ButterKnife. bind looks up each required view by
 * id and casts it into the holder's field. It also attaches debounced click listeners that call
 * participateClicked, moreInfoClicked and infoClicked on the holder. unbind clears the view fields
 * so the holder no longer refers to the views.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NearPlacesAdapter$ContestViewHolder$$ViewBinder<T extends NearPlacesAdapter.ContestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the view is absent, so a layout
    // lacking any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, 2131296390, "field 'background'");
    target.background = finder.castView(view, 2131296390, "field 'background'");
    view = finder.findRequiredView(source, 2131296580, "field 'counter1'");
    target.counter1 = finder.castView(view, 2131296580, "field 'counter1'");
    view = finder.findRequiredView(source, 2131296581, "field 'counter2'");
    target.counter2 = finder.castView(view, 2131296581, "field 'counter2'");
    view = finder.findRequiredView(source, 2131296582, "field 'counter3'");
    target.counter3 = finder.castView(view, 2131296582, "field 'counter3'");
    view = finder.findRequiredView(source, 2131296583, "field 'counter4'");
    target.counter4 = finder.castView(view, 2131296583, "field 'counter4'");
    view = finder.findRequiredView(source, 2131296949, "field 'infoTitle'");
    target.infoTitle = finder.castView(view, 2131296949, "field 'infoTitle'");
    view = finder.findRequiredView(source, 2131296943, "field 'infoBody'");
    target.infoBody = finder.castView(view, 2131296943, "field 'infoBody'");
    view = finder.findRequiredView(source, 2131297202, "field 'participateButton' and method 'participateClicked'");
    target.participateButton = finder.castView(view, 2131297202, "field 'participateButton'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap gives a single participateClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.participateClicked();
      }
    });
    view = finder.findRequiredView(source, 2131297098, "field 'moreinfoButton' and method 'moreInfoClicked'");
    target.moreinfoButton = finder.castView(view, 2131297098, "field 'moreinfoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moreInfoClicked();
      }
    });
    view = finder.findRequiredView(source, 2131296567, "field 'contestContent'");
    target.contestContent = finder.castView(view, 2131296567, "field 'contestContent'");
    view = finder.findRequiredView(source, 2131296946, "field 'infoContent'");
    target.infoContent = finder.castView(view, 2131296946, "field 'infoContent'");
    // This view is looked up only to receive a click listener and has no field, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131296473, "method 'infoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.infoClicked();
      }
    });
  }

  /**
   * The listeners set in bind stay on the views; only the holder's view references are dropped.
   */
  @Override public void unbind(T target) {
    target.background = null;
    target.counter1 = null;
    target.counter2 = null;
    target.counter3 = null;
    target.counter4 = null;
    target.infoTitle = null;
    target.infoBody = null;
    target.participateButton = null;
    target.moreinfoButton = null;
    target.contestContent = null;
    target.infoContent = null;
  }
}
