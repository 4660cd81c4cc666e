/*
 * Binds the image, distance and name views of an AroundMePoiRenderer cell by id and makes the
 * image call onItemClick when tapped. unbind nulls all three fields.
 */
package com.evsavel.app.features.aroundme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class AroundMePoiRenderer$$ViewBinder<T extends AroundMePoiRenderer> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.list_item_place_distance, "field 'placeDistanceText'");
    target.placeDistanceText = finder.castView(view, R.id.list_item_place_distance, "field 'placeDistanceText'");
    view = finder.findRequiredView(source, R.id.list_item_place_name, "field 'placeName'");
    target.placeName = finder.castView(view, R.id.list_item_place_name, "field 'placeName'");
  }

  @Override public void unbind(T target) {
    target.placeImageView = null;
    target.placeDistanceText = null;
    target.placeName = null;
  }
}
