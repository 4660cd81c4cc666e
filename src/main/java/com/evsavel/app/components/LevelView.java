package com.evsavel.app.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A badge with the number of a mission level. unlock shows the first level reached; rotate turns
 * the badge round and shows the new level halfway through the turn.
 */
public class LevelView extends android.widget.TextView {

    private static final long ROTATION_MILLIS = 600;

    public LevelView(Context context) {
        super(context);
        init();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
    }

    public void setLevel(int level) {
        setText(String.valueOf(level));
    }

    public void unlock() {
        setLevel(1);
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(ROTATION_MILLIS).start();
    }

    public void rotate(final int level) {
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f);
        firstHalf.setDuration(ROTATION_MILLIS / 2);
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setLevel(level);
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(LevelView.this, "rotationY", -90f, 0f);
                secondHalf.setDuration(ROTATION_MILLIS / 2);
                secondHalf.start();
            }
        });
        firstHalf.start();
    }
}
