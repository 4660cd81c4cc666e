package com.evsavel.app.components.behaviors;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Behavior of a toolbar inside a CoordinatorLayout: it follows the AppBarLayout and hands each of
 * its moves to a BehaviorRenderer.
 */
public class ToolbarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

	private final BehaviorRenderer renderer;

	public ToolbarBehavior(BehaviorRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
		return dependency instanceof AppBarLayout;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
		renderer.render(parent, child, dependency);
		return false;
	}
}
