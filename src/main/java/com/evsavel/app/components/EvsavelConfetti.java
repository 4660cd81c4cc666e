package com.evsavel.app.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/**
 * Confetti falling over a screen for a moment (openConfetti): many pieces (TYPE_DENSE) for a
 * milestone, a few (TYPE_LIGHT) for ordinary progress. The view removes itself when done.
 */
public class EvsavelConfetti extends View {

    public static final int TYPE_LIGHT = 0;
    public static final int TYPE_DENSE = 1;

    private static final long DURATION_MILLIS = 2500;
    private static final int[] COLORS = {Color.parseColor("#73DBCD"), Color.parseColor("#F5A623"),
            Color.parseColor("#E94B5B"), Color.parseColor("#4A90E2"), Color.parseColor("#7ED321")};

    private final float[] x, speed, size;
    private final int[] color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction = 0f;

    public static void openConfetti(Context context, ViewGroup rootView, int type) {
        if (context == null || rootView == null) return;
        final EvsavelConfetti confetti = new EvsavelConfetti(context, type == TYPE_DENSE ? 150 : 40);
        rootView.addView(confetti, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confetti.start(rootView);
    }

    private EvsavelConfetti(Context context, int pieces) {
        super(context);
        Random random = new Random();
        x = new float[pieces];
        speed = new float[pieces];
        size = new float[pieces];
        color = new int[pieces];
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < pieces; i++) {
            x[i] = random.nextFloat();
            speed[i] = 0.6f + random.nextFloat();
            size[i] = (3 + random.nextInt(5)) * density;
            color[i] = COLORS[random.nextInt(COLORS.length)];
        }
    }

    private void start(final ViewGroup rootView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(EvsavelConfetti.this);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < x.length; i++) {
            float y = fraction * speed[i] * getHeight() * 1.2f - size[i];
            paint.setColor(color[i]);
            canvas.drawRect(x[i] * getWidth(), y, x[i] * getWidth() + size[i], y + size[i] * 1.5f, paint);
        }
    }
}
