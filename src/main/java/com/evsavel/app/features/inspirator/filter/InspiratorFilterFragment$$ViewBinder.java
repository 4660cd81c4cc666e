/*
 * Fills InspiratorFilterFragment's view fields from its inflated layout. For each field, bind
 * finds the required view by id, casts it to the field's type and assigns it, so a missing or
 * wrongly typed view fails during binding rather than on first use. unbind sets all six fields
 * back to null, so the fragment does not hold views after its view is destroyed.
 */
package com.evsavel.app.features.inspirator.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsavel.app.components.ColorSeekbar;

public class InspiratorFilterFragment$$ViewBinder<T extends InspiratorFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821174, "field 'colorSeekbar'");
    target.colorSeekbar = finder.castView(view, 2131821174, "field 'colorSeekbar'");
    view = finder.findRequiredView(source, 2131821171, "field 'distanceSeekbar'");
    target.distanceSeekbar = finder.castView(view, 2131821171, "field 'distanceSeekbar'");
    view = finder.findRequiredView(source, 2131821173, "field 'timeSeekbar'");
    target.timeSeekbar = finder.castView(view, 2131821173, "field 'timeSeekbar'");
    view = finder.findRequiredView(source, 2131821176, "field 'continentRecyclerView'");
    target.continentRecyclerView = finder.castView(view, 2131821176, "field 'continentRecyclerView'");
    view = finder.findRequiredView(source, 2131821175, "field 'tripTypeRecyclerView'");
    target.tripTypeRecyclerView = finder.castView(view, 2131821175, "field 'tripTypeRecyclerView'");
    view = finder.findRequiredView(source, 2131821172, "field 'firstUnitDistance'");
    target.firstUnitDistance = finder.castView(view, 2131821172, "field 'firstUnitDistance'");
  }

  /**
   * Runs through the fragment's ButterKnife.unbind in onDestroyView. After that, these fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.colorSeekbar = null;
    target.distanceSeekbar = null;
    target.timeSeekbar = null;
    target.continentRecyclerView = null;
    target.tripTypeRecyclerView = null;
    target.firstUnitDistance = null;
  }
}
