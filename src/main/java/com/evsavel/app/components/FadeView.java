/*
 * Cross-fades images using two stacked ImageViews. Each ShowImage loads the new image into the
 * hidden view and animates its alpha from 0 to 0.8 while the visible one goes from 0.8 to 0 over
 * mFadeDelay milliseconds. It then flips which view counts as showing. Clicks on either image go
 * to the registered OnImageClickListener.
 */
package com.evsavel.app.components;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FadeView extends FrameLayout implements View.OnClickListener {

	public static interface OnImageClickListener {
		public void onClick(final View v);
	}

	private OnImageClickListener mOnImageClickListener;
	private ImageView mFirst, mSecond;
	/**
	 * True while mFirst is the visible view; flipped after each started fade.
	 */
	private boolean mFirstShowing;
	/**
	 * Fade length in milliseconds passed to AnimatorSet.setDuration.
	 */
	private long mFadeDelay = 600;
	public boolean haveAtLeastOneImage = false;
	
	/**
	 * Sets both views to the same alpha. Each later ShowImage animates from explicit start values,
	 * so this does not shift the next fade.
	 */
	public void changeAlpha(float alpha){
		if(mFirst != null && mSecond != null){
			mFirst.setAlpha(alpha);
			mSecond.setAlpha(alpha);
		}
	}

	public FadeView(final Context c) {
		super(c);
		init(c);
	}

	public FadeView(final Context c, final AttributeSet attrs) {
		super(c, attrs);
		init(c);
	}

	public FadeView(final Context c, final AttributeSet attrs,
			final int defStyle) {
		super(c, attrs, defStyle);
		init(c);
	}

	private void init(final Context c) {
		// In the layout editor neither ImageView is created.
		if (isInEditMode()) {
			return;
		}
		mFirst = new ImageView(c);
		mFirst.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		mFirst.setOnClickListener(this);

		mSecond = new ImageView(c);
		mSecond.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		mSecond.setOnClickListener(this);

		mFirstShowing = true;

		addView(mFirst);
		// mSecond is added last, so it is drawn above mFirst.
		addView(mSecond);
	}
	
	@Override
	public void setBackgroundResource(int resId){
		try {
			haveAtLeastOneImage = true;
			// Sets mFirst's background directly, without any fade.
			mFirst.setBackgroundResource(resId);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError er) {
			er.printStackTrace();
		}
	}

	@Override
	public void onClick(final View v) {
		if (mOnImageClickListener != null) {
			mOnImageClickListener.onClick(v);
		}
	}

	public void setFadeDelay(final long fadeDelay) {
		mFadeDelay = fadeDelay;
	}

	public void setOnImageClickListener(
			final OnImageClickListener onImageClickListener) {
		mOnImageClickListener = onImageClickListener;
	}

	public void ShowImage(final Bitmap bitmap) {
		try {
			haveAtLeastOneImage = true;
			final AnimatorSet animators = new AnimatorSet();
			// First call: the image goes into mSecond, which fades in while mFirst fades out, and
			// the flag becomes false. The next call loads mFirst instead.
			if (mFirstShowing) {
				mSecond.setImageBitmap(bitmap);
				animators.playTogether(
						ObjectAnimator.ofFloat(mSecond, "alpha", 0.0f, 0.8f),
						ObjectAnimator.ofFloat(mFirst, "alpha", 0.8f, 0.0f));
			} else {
				mFirst.setImageBitmap(bitmap);
				animators.playTogether(
						ObjectAnimator.ofFloat(mSecond, "alpha", 0.8f, 0.0f),
						ObjectAnimator.ofFloat(mFirst, "alpha", 0.0f, 0.8f));
			}
			animators.setDuration(mFadeDelay).start();
			// Skipped when loading the image throws OutOfMemoryError, so the views keep their
			// roles.
			mFirstShowing = !mFirstShowing;
		} catch (OutOfMemoryError error) {
		}
	}

	/**
	 * Same alternation as the Bitmap overload, but for Drawables.
	 */
	public void ShowImage(final Drawable bitmap) {
		try {
			haveAtLeastOneImage = true;
			final AnimatorSet animators = new AnimatorSet();
			if (mFirstShowing) {
				mSecond.setImageDrawable(bitmap);
				animators.playTogether(
						ObjectAnimator.ofFloat(mFirst, "alpha", 0.8f, 0.0f),
						ObjectAnimator.ofFloat(mSecond, "alpha", 0.0f, 0.8f));
			} else {
				mFirst.setImageDrawable(bitmap);
				animators.playTogether(
						ObjectAnimator.ofFloat(mFirst, "alpha", 0.0f, 0.8f),
						ObjectAnimator.ofFloat(mSecond, "alpha", 0.8f, 0.0f));
			}
			animators.setDuration(mFadeDelay).start();
			mFirstShowing = !mFirstShowing;
		} catch (OutOfMemoryError error) {
		}
	}
}
