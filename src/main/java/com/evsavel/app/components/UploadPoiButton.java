package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The publish button of the experience editor: while the upload runs (setStateLoading) it is
 * disabled and dimmed; resetState gives it back.
 */
public class UploadPoiButton extends android.support.v7.widget.AppCompatButton {

    public UploadPoiButton(Context context) {
        super(context);
    }

    public UploadPoiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadPoiButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStateLoading() {
        setEnabled(false);
        setAlpha(0.5f);
    }

    public void resetState() {
        setEnabled(true);
        setAlpha(1f);
    }
}
