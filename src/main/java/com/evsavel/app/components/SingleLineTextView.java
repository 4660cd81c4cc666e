package com.evsavel.app.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The app's TextView kept to one line, cut with an ellipsis at the end.
 */
public class SingleLineTextView extends TextView {

    public SingleLineTextView(Context context) {
        super(context);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
