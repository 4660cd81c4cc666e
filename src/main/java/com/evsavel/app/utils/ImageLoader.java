package com.evsavel.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import javax.inject.Inject;

/**
 * Loads a picture (an address or a resource) into an image view or hands its bitmap to a
 * listener, at a chosen size, crop and shape. Calls chain: with(context).load(url).size(..)
 * .crop(..).into(view). Each with() starts a new request.
 */
public class ImageLoader {

    /** Longest side of the picture asked for, in pixels. */
    public enum Size {
        MINI(100), SMALL(250), MEDIUM(500), LARGE(1024);

        final int pixels;

        Size(int pixels) {
            this.pixels = pixels;
        }
    }

    public enum ImageSize {
        MINI(Size.MINI), SMALL(Size.SMALL), MEDIUM(Size.MEDIUM), LARGE(Size.LARGE);

        final Size size;

        ImageSize(Size size) {
            this.size = size;
        }
    }

    public enum Scale { CROP, FIT }

    public enum ScaleType { CROP, FIT }

    public enum CropMode { CROP, NONE }

    public enum ScaleMode { CROP, FIT }

    public enum Shape { CIRCLE }

    public interface BitmapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private Context context;
    private Object source;
    private Size size;
    private boolean crop;
    private boolean circle;
    private int placeholder;

    @Inject
    public ImageLoader() {
    }

    public ImageLoader with(Context context) {
        this.context = context;
        source = null;
        size = null;
        crop = false;
        circle = false;
        placeholder = 0;
        return this;
    }

    public ImageLoader load(String url) {
        source = url;
        return this;
    }

    public ImageLoader load(int resourceId) {
        source = resourceId;
        return this;
    }

    public ImageLoader load(String url, ImageSize imageSize, CropMode cropMode) {
        return load(url).size(imageSize).crop(cropMode);
    }

    public ImageLoader load(String url, ImageSize imageSize, ScaleMode scaleMode) {
        load(url).size(imageSize);
        crop = scaleMode == ScaleMode.CROP;
        return this;
    }

    public ImageLoader load(String url, Size size, ScaleType scaleType) {
        return load(url).size(size).scaleType(scaleType);
    }

    public ImageLoader loadUrl(String url) {
        return load(url);
    }

    public ImageLoader loadResource(int resourceId) {
        return load(resourceId);
    }

    /** Loads the picture at that address and hands its bitmap to the listener. */
    public void load(String url, BitmapListener listener) {
        load(url).into(listener);
    }

    public void loadBitmap(String url, BitmapListener listener) {
        load(url, listener);
    }

    public ImageLoader size(Size size) {
        this.size = size;
        return this;
    }

    public ImageLoader size(ImageSize imageSize) {
        this.size = imageSize.size;
        return this;
    }

    public ImageLoader withSize(Size size) {
        return size(size);
    }

    public ImageLoader crop(Scale scale) {
        crop = scale == Scale.CROP;
        return this;
    }

    public ImageLoader crop(CropMode cropMode) {
        crop = cropMode == CropMode.CROP;
        return this;
    }

    public ImageLoader scale(Scale scale) {
        return crop(scale);
    }

    public ImageLoader scale(ScaleType scaleType) {
        return scaleType(scaleType);
    }

    public ImageLoader scaleType(ScaleType scaleType) {
        crop = scaleType == ScaleType.CROP;
        return this;
    }

    /** Fits the picture inside its view, uncropped. */
    public ImageLoader fit() {
        crop = false;
        return this;
    }

    public ImageLoader shape(Shape shape) {
        circle = shape == Shape.CIRCLE;
        return this;
    }

    public ImageLoader placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public void into(ImageView imageView) {
        BitmapRequestBuilder<?, Bitmap> request = request();
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (circle) {
            request.into(new BitmapImageViewTarget(imageView) {
                @Override protected void setResource(Bitmap bitmap) {
                    imageView.setImageBitmap(circle(bitmap));
                }
            });
        } else {
            request.into(imageView);
        }
    }

    public void into(BitmapListener listener) {
        request().into(new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                listener.onBitmapLoaded(circle ? circle(bitmap) : bitmap);
            }
        });
    }

    /** Hands the bitmap to a Glide target, such as a widget's AppWidgetTarget. */
    public void into(SimpleTarget<Bitmap> target) {
        request().into(target);
    }

    public void into(BitmapListener listener, CropMode cropMode, ImageSize imageSize) {
        crop(cropMode).size(imageSize).into(listener);
    }

    public void fetchBitmap(BitmapListener listener, ScaleType scaleType, Size size) {
        scaleType(scaleType).size(size).into(listener);
    }

    private BitmapRequestBuilder<?, Bitmap> request() {
        BitmapRequestBuilder<?, Bitmap> request = source instanceof Integer
                ? Glide.with(context).load((Integer) source).asBitmap()
                : Glide.with(context).load((String) source).asBitmap();
        if (size != null) {
            request = request.override(size.pixels, size.pixels);
        }
        return crop ? request.centerCrop() : request.fitCenter();
    }

    private static Bitmap circle(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(out);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return out;
    }
}
