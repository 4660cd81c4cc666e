/*
 * Butter Knife binder: bind finds ListActivity's views under the given source and stores them in
 * its fields, and wires debounced click listeners to onFilterClick and clearFilters. The four
 * field views are looked up as required, so a layout missing any of them makes binding fail. The
 * clearFilters view is optional, and its listener is set only when the layout has it. unbind nulls
 * the four view fields and leaves the listeners on the views.
 */
package com.evsavel.app.ui.activities;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.evsavel.app.R;

public class ListActivity$$ViewBinder<T extends ListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
		target.viewPager = (MaterialViewPager) view;
		view = finder.findRequiredView(source, R.id.progressLoading, "field 'progressView'");
		target.progressView = view;
		// One lookup serves both the field and the click handler, so its description names both.
		view = finder.findRequiredView(source, R.id.filterButton, "field 'floatingActionButton' and method 'onFilterClick'");
		target.floatingActionButton = finder.castView(view, R.id.filterButton, "field 'floatingActionButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onFilterClick();
			}
		});
		view = finder.castView((View) finder.findRequiredView(source, R.id.mainContainer, "field 'container'"), R.id.mainContainer, "field 'container'");
		target.container = (RelativeLayout) view;
		// A null result just skips the listener; no field holds this view.
		view = finder.findOptionalView(source, R.id.clearFilters, null);
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View view) {
					target.clearFilters();
				}
			});
		}
	}
	@Override public void unbind(T target) {
		target.viewPager = null;
		target.progressView = null;
		target.floatingActionButton = null;
		target.container = null;
	}
}
