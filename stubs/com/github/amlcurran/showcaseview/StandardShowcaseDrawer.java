// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
// Fills the overlay with the background colour and clears a circle around the target.
package com.github.amlcurran.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

class StandardShowcaseDrawer implements ShowcaseDrawer {
    protected final Paint eraserPaint;
    protected int backgroundColour;
    private final float radius;

    public StandardShowcaseDrawer(Resources resources) {
        eraserPaint = new Paint();
        eraserPaint.setColor(0xFFFFFF);
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        eraserPaint.setAntiAlias(true);
        radius = resources.getDimension(R.dimen.showcase_radius_inner);
        backgroundColour = Color.argb(151, 0, 0, 0);
    }

    @Override public void setShowcaseColour(int color) {}

    @Override public void drawSquareShowcase(Bitmap buffer, Rect coordinates, int externalPadding, int internalPadding) {
        drawCircleShowcase(buffer, coordinates.exactCenterX(), coordinates.exactCenterY(), 0);
    }

    @Override public void drawCircleShowcase(Bitmap buffer, float x, float y, float showcaseX) {
        new Canvas(buffer).drawCircle(x, y, radius, eraserPaint);
    }

    @Override public int getShowcaseWidth() { return (int) (radius * 2); }
    @Override public int getShowcaseHeight() { return (int) (radius * 2); }
    @Override public float getBlockedRadius() { return radius; }
    @Override public void setBackgroundColour(int backgroundColor) { this.backgroundColour = backgroundColor; }

    @Override public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColour);
    }

    @Override public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, null);
    }
}
