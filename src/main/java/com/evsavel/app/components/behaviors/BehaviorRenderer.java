package com.evsavel.app.components.behaviors;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a toolbar's look for the current position of the app bar it depends on (ToolbarBehavior
 * calls it on every change).
 */
public interface BehaviorRenderer {

	void render(CoordinatorLayout coordinatorLayout, ViewGroup toolbar, View appBarLayout);
}
