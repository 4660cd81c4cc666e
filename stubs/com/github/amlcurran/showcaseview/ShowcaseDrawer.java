// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
// What draws the dimmed overlay and the hole around the target.
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

interface ShowcaseDrawer {
    void setShowcaseColour(int color);
    void drawSquareShowcase(Bitmap buffer, Rect coordinates, int externalPadding, int internalPadding);
    void drawCircleShowcase(Bitmap buffer, float x, float y, float showcaseX);
    int getShowcaseWidth();
    int getShowcaseHeight();
    float getBlockedRadius();
    void setBackgroundColour(int backgroundColor);
    void erase(Bitmap bitmapBuffer);
    void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer);
}
