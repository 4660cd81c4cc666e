/*
 * A SeekBar that, on each draw, records in a public field the horizontal pixel position matching
 * the current progress.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MnSeekBar extends SeekBar {

    public MnSeekBar(Context context) {
        super(context);
    }

    public MnSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MnSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds 45 until the first draw, then width times progress over max: width 300, progress 50,
     * max 100 gives 150. With max and progress both 0 the ratio is NaN and the cast gives 0.
     */
    public int middleOfThumbControl = 45;

    public int getMiddleOfThumbControl(){
        return middleOfThumbControl;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();
        // Get Seek bar width
        int w = this.getWidth();
        // Get progress of seek bar
        int p = this.getProgress();
        int m = this.getMax();
        double x = ((double)p/(double)m);
        middleOfThumbControl = (int)((double)w * x);

        canvas.restore();

    }

}
