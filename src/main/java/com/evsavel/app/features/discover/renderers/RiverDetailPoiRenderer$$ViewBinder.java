/*
 * Connects RiverDetailPoiRenderer's title, subtitle, avatar, picture and save button fields to the
 * river detail POI layout. Taps on the save button go to onClickSaveButton, and taps on the card
 * container go to onClickCard. One lookup of the save button serves both its field and its
 * listener. unbind clears the five fields, while both click listeners stay on their views.
 */
package com.evsavel.app.features.discover.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RiverDetailPoiRenderer$$ViewBinder<T extends RiverDetailPoiRenderer> implements
  ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the quoted text names the member in that
    // error.
    view = finder.findRequiredView(source, 2131820880, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131820880, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131820884, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, 2131820884, "field 'subtitleTextView'");
    view = finder.findRequiredView(source, 2131820883, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, 2131820883, "field 'avatarImageView'");
    view = finder.findRequiredView(source, 2131820879, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, 2131820879, "field 'pictureImageView'");
    // The description names both uses, so a missing button reports the field and the handler
    // together.
    view = finder.findRequiredView(source, 2131820882, "field 'savedButtonImageView' and method 'onClickSaveButton'");
    target.savedButtonImageView = finder.castView(view, 2131820882, "field 'savedButtonImageView'");
    // Debounced, so a quick double tap yields a single onClickSaveButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSaveButton(clickedView);
      }
    });
    // The container is found only to attach its listener; no field holds it.
    view = finder.findRequiredView(source, 2131820874, "method 'onClickCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickCard(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners remain attached.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.avatarImageView = null;
    target.pictureImageView = null;
    target.savedButtonImageView = null;
  }
}
