package com.evsavel.app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evsavel.app.R;

/**
 * The small view animations of G1: fading views in and out, the like heart and the help hand.
 */
public class Effect {

	private static final int DEFAULT_DURATION = 300;

	public static void appear(View v) {
		appear(v, DEFAULT_DURATION);
	}

	/** Makes the view visible, fading it in over duration ms. */
	public static void appear(View v, int duration) {
		if (v == null) return;
		v.clearAnimation(); // a fade-out still running ends (hides the view) before this shows it
		if (v.getVisibility() == View.VISIBLE) return;
		v.setVisibility(View.VISIBLE);
		AlphaAnimation a = new AlphaAnimation(0f, 1f);
		a.setDuration(duration);
		v.startAnimation(a);
	}

	public static void disappear(View v) {
		disappear(v, DEFAULT_DURATION);
	}

	/** Fades the view out over duration ms, then hides it (GONE). */
	public static void disappear(final View v, int duration) {
		if (v == null || v.getVisibility() != View.VISIBLE) return;
		AlphaAnimation a = new AlphaAnimation(1f, 0f);
		a.setDuration(duration);
		a.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
			}
		});
		v.startAnimation(a);
	}

	/**
	 * Swaps the hearts of a like button (R.id.like_button_selected shown = liked) with a turn of
	 * the new heart, then tells the handler. Returns true when the button is now liked.
	 */
	public static Boolean likeToAnimation(View v, final Handler handler) {
		View red = v.findViewById(R.id.like_button_selected);
		View white = v.findViewById(R.id.like_button);
		boolean liked = red == null || red.getVisibility() != View.VISIBLE;
		View show = liked ? red : white;
		View hide = liked ? white : red;
		if (hide != null) hide.setVisibility(View.GONE);
		if (show == null) {
			if (handler != null) handler.sendEmptyMessage(0);
			return liked;
		}
		show.setVisibility(View.VISIBLE);
		ObjectAnimator turn = ObjectAnimator.ofFloat(show, "rotationY", 0f, 360f);
		turn.setDuration(DEFAULT_DURATION);
		turn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (handler != null) handler.sendEmptyMessage(0);
			}
		});
		turn.start();
		return liked;
	}

	/** As likeToAnimation, with a grow-and-back of the heart instead of the turn. */
	public static Boolean likeToAnimationVisual(View v, final Handler handler) {
		View red = v.findViewById(R.id.like_button_selected);
		View white = v.findViewById(R.id.like_button);
		boolean liked = red == null || red.getVisibility() != View.VISIBLE;
		View show = liked ? red : white;
		View hide = liked ? white : red;
		if (hide != null) hide.setVisibility(View.GONE);
		if (show == null) {
			if (handler != null) handler.sendEmptyMessage(0);
			return liked;
		}
		show.setVisibility(View.VISIBLE);
		ObjectAnimator grow = ObjectAnimator.ofFloat(show, "scaleX", 1f, 1.4f, 1f);
		ObjectAnimator growY = ObjectAnimator.ofFloat(show, "scaleY", 1f, 1.4f, 1f);
		grow.setDuration(DEFAULT_DURATION);
		growY.setDuration(DEFAULT_DURATION);
		grow.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (handler != null) handler.sendEmptyMessage(0);
			}
		});
		grow.start();
		growY.start();
		return liked;
	}

	/** Puts a heart back to its resting state after a like animation. */
	public static void unrotateImage(View v) {
		if (v == null) return;
		v.setRotationY(0f);
		v.setScaleX(1f);
		v.setScaleY(1f);
	}

	/** Makes the hand of the help layer nudge sideways a few times. */
	public static void helpHandAnimation(View v) {
		if (v == null) return;
		ObjectAnimator nudge = ObjectAnimator.ofFloat(v, "translationX", 0f, 30f, 0f);
		nudge.setDuration(800);
		nudge.setRepeatCount(3);
		nudge.start();
	}

	/** Pulses the drawable's alpha from one value to another and back, once. */
	public static void glow(Drawable d, int from, int to) {
		if (d == null) return;
		ObjectAnimator pulse = ObjectAnimator.ofInt(d, "alpha", from, to, from);
		pulse.setDuration(600);
		pulse.start();
	}
}
