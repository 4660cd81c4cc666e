/*
 * CoordinatorLayout behavior for a Toolbar that follows an AppBarLayout as it scrolls. On each
 * change it computes a ratio from the bar's offset over its total scroll range and uses it to fade
 * a title background and a logo. Each time the ratio crosses 0.5 it runs or reverses two drawable
 * transitions and switches card elevations between 0 and 2dp. transitionStarted records which side
 * of the halfway mark was last handled.
 */
package com.evsavel.app.components.behaviors;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evsavel.app.R;

import unnamed.DisplayUtils;

public class WhiteBackgroundTransparencyBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    /**
     * Stays true after the forward transitions run, so they are not restarted on every scroll
     * event until the ratio falls back below 0.5.
     */
    private boolean transitionStarted = false;
    private final Context context;

    public WhiteBackgroundTransparencyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return (dependency instanceof AppBarLayout);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // Example: a y of -150 with a scroll range of 300 gives 0.5. Math.abs turns the upward
            // offset positive.
            float finalAlpha = Math.abs(dependency.getY() / ((AppBarLayout) dependency).getTotalScrollRange());
            // The icon drawable and the toolbar background must both be TransitionDrawable, or
            // these casts throw ClassCastException.
            TransitionDrawable transition = (TransitionDrawable) ((ImageView) ButterKnife.findById(child, R.id.iv_icon)).getDrawable();
            View titleBackground = ButterKnife.findById(parent, R.id.transparency_bg);
            CardView cvTitle = ButterKnife.findById(parent, R.id.cv_title);
            CardView cvForecast = ButterKnife.findById(parent, R.id.cv_forecast);
            ImageView miniLogo = ButterKnife.findById(parent, R.id.iv_company_logo);
            TransitionDrawable toolbarTransition = (TransitionDrawable) child.getBackground();

            // The title background lags the ratio by 0.2, so it stays invisible until the ratio
            // passes 0.2. The logo fades out as the bar collapses.
            titleBackground.setAlpha(finalAlpha - 0.2f);
            miniLogo.setAlpha(1 - finalAlpha);
            if (finalAlpha >= 0.5 && !transitionStarted) {
                transition.startTransition(500);
                toolbarTransition.startTransition(500);
                ViewCompat.setElevation(cvTitle, 0);
                ViewCompat.setElevation(cvForecast, 0);
                transitionStarted = true;
            } else if (finalAlpha < 0.5 && transitionStarted) {
                // Reversing restores the start drawables and puts the 2dp card elevation back.
                transition.reverseTransition(500);
                toolbarTransition.reverseTransition(500);
                ViewCompat.setElevation(cvTitle, DisplayUtils.dpToPx(context, 2));
                ViewCompat.setElevation(cvForecast, DisplayUtils.dpToPx(context, 2));
                transitionStarted = false;
            }
        }
        // Returning false tells CoordinatorLayout that this behavior did not change the toolbar's
        // size or position.
        return false;
    }
}
