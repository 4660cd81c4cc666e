package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seekbar over the hue circle: its track shows the colours and getCurrentColor gives the colour
 * under the thumb, e.g. progress 0 is red and the middle is cyan.
 */
public class ColorSeekbar extends SeekBar {

    private static final int STEPS = 7;

    public ColorSeekbar(Context context) {
        super(context);
        init();
    }

    public ColorSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMax(360);
        int[] colors = new int[STEPS];
        for (int i = 0; i < STEPS; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / (STEPS - 1), 1f, 1f});
        }
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public int getCurrentColor() {
        return Color.HSVToColor(new float[]{360f * getProgress() / getMax(), 1f, 1f});
    }

    /**
     * Tints the thumb with the colour under it.
     */
    public void initThumb() {
        if (getThumb() != null) {
            getThumb().setColorFilter(getCurrentColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
