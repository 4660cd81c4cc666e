package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

/**
 * Code in this package's users that names ImageView gets this class: the platform view plus a tint
 * (setTint, 0 clears it) and a glow drawn around the image's opaque pixels (glow).
 */
public class ImageView extends android.widget.ImageView {

    private int glowRadius = 0;
    private int glowColor = 0;

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Paints the image in one color; 0 takes the tint off.
     */
    public void setTint(int color) {
        if (color == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * A halo of the given radius (px) and color behind the image.
     */
    public void glow(int radius, int color) {
        glowRadius = radius;
        glowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (glowRadius > 0 && getDrawable() instanceof BitmapDrawable) {
            Bitmap src = ((BitmapDrawable) getDrawable()).getBitmap();
            if (src != null) {
                Paint blur = new Paint();
                blur.setMaskFilter(new BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.OUTER));
                int[] offset = new int[2];
                Bitmap halo = src.extractAlpha(blur, offset);
                Paint paint = new Paint();
                paint.setColor(glowColor);
                canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                canvas.concat(getImageMatrix());
                canvas.drawBitmap(halo, offset[0], offset[1], paint);
                canvas.restore();
            }
        }
        super.onDraw(canvas);
    }
}
