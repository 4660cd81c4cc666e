package com.evsavel.app.ui.missions.detail;

import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;

/**
 * Lays the list out again once its items' fade-in ends, so the enclosing scroll view measures the
 * grid at its final size.
 */
public class RecyclerAnimationListener implements Animation.AnimationListener {
    private final RecyclerView recyclerView;

    public RecyclerAnimationListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        recyclerView.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
