/*
 * Glide transformation that crops a bitmap to its centred square, draws it as a circle, then
 * surrounds the circle with a coloured ring. transform builds the circular bitmap, taking one from
 * the pool when possible, and passes it to addBorder. addBorder draws onto a new bitmap padded by
 * borderWidth on each side. getId includes the colour and width so that results with different
 * borders get different cache identities.
 */
package com.evsavel.app.components.glide_transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

public class BorderedCircleTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    /**
     * As an int ARGB colour, -1 is 0xFFFFFFFF, which is opaque white. The default ring width is 4
     * pixels.
     */
    private int borderColor = -1;
    private int borderWidth = 4;

    public BorderedCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    public BorderedCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public BorderedCircleTransformation(final Context context, @ColorInt final int borderColor, final int borderWidth) {
        this(Glide.get(context).getBitmapPool());
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Example: a 200x300 source gives a size of 200, a horizontal offset of 0 and a vertical
        // offset of 50, so the shader is shifted up 50 to centre the square.
        int size = Math.min(source.getWidth(), source.getHeight());
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;
        // The pool can return null when it has no matching bitmap; a new one is created in that
        // case.
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The translation is needed only for non-square sources, where one of the offsets is
        // non-zero.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The circle bitmap passes through a pool resource only to be handed to addBorder. The
        // returned size is size + 2 * borderWidth, whatever outWidth and outHeight are.
        return BitmapResource.obtain(addBorder(BitmapResource.obtain(result,bitmapPool).get()), bitmapPool);
    }


    /**
     * Adds a border to a circular bitmap
     *
     * @param source original bitmap
     * @return a new bitmap with the source clipped to a circle and a border around it
     */
    private Bitmap addBorder(final Bitmap source) {
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();
        // Example: a 200x200 source with borderWidth 4 gives a 208x208 output, a centre at 104 and
        // a radius of 100.
        final int radius = Math.min(sourceHeight / 2, sourceWidth / 2);
        final Bitmap output = Bitmap.createBitmap(sourceWidth + borderWidth * 2,
                sourceHeight + borderWidth * 2, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        final Canvas canvas = new Canvas(output);
        // Starts from fully transparent pixels, so everything outside the circle stays
        // see-through.
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

        //Draw circle
        paint.setStyle(Paint.Style.FILL);
        // This filled circle acts as a mask; its own colour does not appear in the result.
        canvas.drawCircle(sourceWidth / 2 + borderWidth, sourceHeight / 2 + borderWidth, radius, paint);

        //Draw source bitmap
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN, source pixels are kept only where the mask circle was drawn, which clips
        // the image to the circle.
        canvas.drawBitmap(source, borderWidth, borderWidth, paint);

        // Clearing the transfer mode lets the ring draw normally over the clipped image.
        paint.setXfermode(null);

        //Draw border circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on the radius, so half the width covers the image edge. For
        // example, width 4 and radius 100 cover 98 to 102, which fits inside the 104-pixel half
        // width.
        canvas.drawCircle(sourceWidth / 2 + borderWidth, sourceHeight / 2 + borderWidth, radius, paint);
        return output;
    }

    @Override
    public String getId() {
        return "BorderedCircleTransformation(borderColor=" + borderColor + ", borderWidth=" + borderWidth + ")";
    }
}
