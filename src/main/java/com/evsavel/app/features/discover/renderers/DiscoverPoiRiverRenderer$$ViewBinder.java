/*
 * Connects DiscoverPoiRiverRenderer's title, subtitle, avatar, picture and save button fields to a
 * POI river card layout. Taps on the save button go to onClickSaveButton, and taps on the card
 * container go to onClickCard. The save button is both a field and a click target, so a single
 * lookup serves both. unbind clears the five fields but leaves both listeners attached.
 */
package com.evsavel.app.features.discover.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverPoiRiverRenderer$$ViewBinder<T extends DiscoverPoiRiverRenderer> implements
  ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; the quoted description names the member in
    // that error.
    view = finder.findRequiredView(source, 2131820880, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, 2131820880, "field 'titleTextView'");
    view = finder.findRequiredView(source, 2131820884, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, 2131820884, "field 'subtitleTextView'");
    view = finder.findRequiredView(source, 2131820883, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, 2131820883, "field 'avatarImageView'");
    view = finder.findRequiredView(source, 2131820879, "field 'pictureImageView'");
    target.pictureImageView = finder.castView(view, 2131820879, "field 'pictureImageView'");
    // The description covers both uses of this view, so a missing button reports the field and the
    // handler together.
    view = finder.findRequiredView(source, 2131820882, "field 'savedButtonImageView' and method 'onClickSaveButton'");
    target.savedButtonImageView = finder.castView(view, 2131820882, "field 'savedButtonImageView'");
    // Debounced, so a quick double tap on save produces one onClickSaveButton call rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickSaveButton(clickedView);
      }
    });
    // The container is looked up only for its listener and has no field.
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
   * Fields only; the views keep their click listeners after unbind.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.avatarImageView = null;
    target.pictureImageView = null;
    target.savedButtonImageView = null;
  }
}
