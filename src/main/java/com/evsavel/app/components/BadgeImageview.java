package com.evsavel.app.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A picture (getMainImage) with a small badge drawn over its bottom-right corner (setBadge, size
 * in dp).
 */
public class BadgeImageview extends FrameLayout {

    private android.widget.ImageView mainImage;
    private android.widget.ImageView badge;

    public BadgeImageview(Context context) {
        super(context);
        init(context);
    }

    public BadgeImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BadgeImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mainImage = new RoundedImageView(context);
        mainImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        addView(mainImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badge = new android.widget.ImageView(context);
        badge.setVisibility(GONE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public android.widget.ImageView getMainImage() {
        return mainImage;
    }

    public void setBadge(Drawable drawable, int widthDp, int heightDp) {
        LayoutParams params = (LayoutParams) badge.getLayoutParams();
        params.width = dp(widthDp);
        params.height = dp(heightDp);
        badge.setLayoutParams(params);
        badge.setImageDrawable(drawable);
        badge.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
