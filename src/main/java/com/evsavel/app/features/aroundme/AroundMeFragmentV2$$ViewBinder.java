/*
 * Looks up four views in an inflated AroundMeFragmentV2 layout by id and assigns them to the
 * fragment's fields, then wires the distance selector's click to onClickDistanceSelector. unbind
 * nulls the same four fields. Every lookup is required, so a layout that lacks one of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.evsavel.app.features.aroundme;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class AroundMeFragmentV2$$ViewBinder<T extends AroundMeFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    // One view serves both as a field and as a click target, so the description names both for
    // error messages.
    view = finder.findRequiredView(source, R.id.map_selector, "field 'aroundMeDistanceSelectorView' and method 'onClickDistanceSelector'");
    target.aroundMeDistanceSelectorView = finder.castView(view, R.id.map_selector, "field 'aroundMeDistanceSelectorView'");
    // The debouncing listener filters rapid repeated taps, so one burst of taps reaches
    // onClickDistanceSelector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDistanceSelector();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.bottomSheet = null;
    target.mapView = null;
    target.aroundMeDistanceSelectorView = null;
  }
}
