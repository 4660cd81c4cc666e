package com.evsavel.app.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view's height from what it has to the given height over the given time.
 */
public class ResizeAnimation extends Animation {

	private final View view;
	private final int startHeight;
	private final int targetHeight;

	public ResizeAnimation(View view, int targetHeight, int duration) {
		this.view = view;
		this.startHeight = view.getHeight();
		this.targetHeight = targetHeight;
		setDuration(duration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
