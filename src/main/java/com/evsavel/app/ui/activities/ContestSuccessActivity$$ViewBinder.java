/*
 * Wires the pager and indicator views of ContestSuccessActivity into its fields and sends clicks
 * on the close-button id to close().
 */
package com.evsavel.app.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds the views of the target activity to its annotated fields.
 */
public class ContestSuccessActivity$$ViewBinder<T extends ContestSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids match those in ContestActivity's binder because both activities inflate the same
    // layout.
    view = finder.findRequiredView(source, 2131820815, "field 'viewpager'");
    target.viewpager = finder.castView(view, 2131820815, "field 'viewpager'");
    view = finder.findRequiredView(source, 2131820816, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, 2131820816, "field 'viewPagerIndicator'");
    // No field takes this view; it is looked up only to attach the click handler, and a missing
    // view still fails here.
    view = finder.findRequiredView(source, 2131820817, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.close();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the two fields are cleared, because the close button is never stored.
    target.viewpager = null;
    target.viewPagerIndicator = null;
  }
}
