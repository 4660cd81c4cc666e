package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * A SeekBar over the color wheel: its track shows the hues from red round to red again, and
 * getCurrentColor gives the hue under the thumb. initThumb paints the thumb in that color.
 */
public class ColorSeekbar extends android.support.v7.widget.AppCompatSeekBar {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    public ColorSeekbar(Context context) {
        super(context);
        init();
    }

    public ColorSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        GradientDrawable track = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, HUES);
        track.setCornerRadius(dp(4));
        setProgressDrawable(track);
        super.setOnSeekBarChangeListener(new Listener(null));
    }

    public int getCurrentColor() {
        float hue = getMax() > 0 ? 360f * getProgress() / getMax() : 0f;
        return Color.HSVToColor(new float[]{hue % 360f, 1f, 1f});
    }

    public void initThumb() {
        ShapeDrawable thumb = new ShapeDrawable(new OvalShape());
        thumb.setIntrinsicWidth(dp(24));
        thumb.setIntrinsicHeight(dp(24));
        thumb.getPaint().setColor(getCurrentColor());
        setThumb(thumb);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(new Listener(l));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Keeps the thumb in the color under it, then hands each event on. */
    private class Listener implements OnSeekBarChangeListener {
        private final OnSeekBarChangeListener next;

        Listener(OnSeekBarChangeListener next) {
            this.next = next;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            initThumb();
            if (next != null) next.onProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (next != null) next.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (next != null) next.onStopTrackingTouch(seekBar);
        }
    }
}
