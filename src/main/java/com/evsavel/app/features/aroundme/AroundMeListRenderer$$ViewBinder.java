/*
 * Binds the image and name views of an AroundMeListRenderer cell by id and makes the image call
 * onItemClick when tapped. unbind nulls both fields.
 */
package com.evsavel.app.features.aroundme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class AroundMeListRenderer$$ViewBinder<T extends AroundMeListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image view serves both as a field and as the cell's click target.
    view = finder.findRequiredView(source, R.id.image, "field 'placeImageView' and method 'onItemClick'");
    target.placeImageView = finder.castView(view, R.id.image, "field 'placeImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list_item_place_name, "field 'placeName'");
    target.placeName = finder.castView(view, R.id.list_item_place_name, "field 'placeName'");
  }

  @Override public void unbind(T target) {
    target.placeImageView = null;
    target.placeName = null;
  }
}
