package com.evsavel.app.components.glide_transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evsavel.app.core.Blur;

/**
 * Glide transformation that blurs the loaded bitmap with the app's own Blur.
 */
public class BlurTransformation extends BitmapTransformation {
    private final Context context;

    public BlurTransformation(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return Blur.fastBlur(context, toTransform, 10);
    }

    @Override public String getId() {
        return "BlurTransformation";
    }
}
