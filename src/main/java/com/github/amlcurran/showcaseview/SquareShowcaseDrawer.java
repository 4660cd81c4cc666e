package com.github.amlcurran.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

/**
 * Draws rectangular showcases.
 */
class SquareShowcaseDrawer extends StandardShowcaseDrawer {

    private final float innerRadius, outerRadius;
    /**
     * Integer math: 255 * 3 / 5 = 153.
     */
    private static final int ALPHA_60_PERCENT = 255 * 3 / 5;

    public SquareShowcaseDrawer(Resources resources) {
        super(resources);
        outerRadius = resources.getDimension(R.dimen.showcase_radius_outer);
        innerRadius = resources.getDimension(R.dimen.showcase_radius_inner);
    }

    @Override
    public void setShowcaseColour(int color) {
        // setColor also sets the paint's alpha, but each draw overrides it before painting.
        eraserPaint.setColor(color);
    }

    @Override
    public void drawSquareShowcase(Bitmap buffer, Rect coordinates,int externalPadding,int internalPadding) {
        Canvas bufferCanvas = new Canvas(buffer);
        // The outer rect is painted at alpha 153 first, then the inner one at alpha 0 over its
        // centre; e.g. paddings 20 and 10 leave a 10 px band. Swapping the order hides the band.
        eraserPaint.setAlpha(ALPHA_60_PERCENT);
    	
        bufferCanvas.drawRect(coordinates.left-externalPadding, coordinates.top-externalPadding, coordinates.right+externalPadding, coordinates.bottom+externalPadding, eraserPaint);
        eraserPaint.setAlpha(0);
        bufferCanvas.drawRect(coordinates.left-internalPadding, coordinates.top-internalPadding, coordinates.right+internalPadding, coordinates.bottom+internalPadding, eraserPaint);
        Log.e("showcase", "Dibujamos el rect");
    }

    @Override
    public void drawCircleShowcase(Bitmap buffer, float x,
			float y, float showcaseX) {
    	Canvas bufferCanvas = new Canvas(buffer);
        eraserPaint.setAlpha(ALPHA_60_PERCENT);
    	
        // Fixed offsets: a 120x50 window at (x, y), framed by a 20 px margin on every side.
        bufferCanvas.drawRect(x-20, y-20, x+140, y+70, eraserPaint);
        eraserPaint.setAlpha(0);
        bufferCanvas.drawRect(x, y, x+120, y+50, eraserPaint);
        Log.e("showcase", "Dibujamos el circle");
		
	}
    
    @Override
    public int getShowcaseWidth() {
        return (int) (outerRadius * 2);
    }

    @Override
    public int getShowcaseHeight() {
        return (int) (outerRadius * 2);
    }

    @Override
    public float getBlockedRadius() {
        return innerRadius;
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        this.backgroundColour = backgroundColor;
    }



}
