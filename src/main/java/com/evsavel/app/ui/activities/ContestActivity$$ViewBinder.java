/*
 * Wires the views of ContestActivity's layout into its fields and sends clicks on the close button
 * to close(). unbind clears the same three fields.
 */
package com.evsavel.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds the views of the target activity to its annotated fields.
 */
public class ContestActivity$$ViewBinder<T extends ContestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // each field is non-null once bind returns.
    view = finder.findRequiredView(source, 2131820815, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131820815, "field 'viewpager'");
    view = finder.findRequiredView(source, 2131820816, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, 2131820816, "field 'viewPagerIndicator'");
    view = finder.findRequiredView(source, 2131820817, "field 'closeButton' and method 'close'");
    target.closeButton = finder.castView(view, 2131820817, "field 'closeButton'");
    // The listener goes on the close-button view itself, and the debouncing base class ignores
    // taps that follow one another too quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.close();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.viewpager = null;
    target.viewPagerIndicator = null;
    target.closeButton = null;
  }
}
