package com.evsavel.app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The news button of the discover page: a badge with the number of unread news (empty at 0). A tap
 * toggles its state (the news shown or hidden); the toolbar tints it as it collapses.
 */
public class NewsElement extends TextView {

    private boolean state;

    public NewsElement(Context context) {
        super(context);
    }

    public NewsElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadge(int count) {
        setText(count > 0 ? String.valueOf(count) : "");
    }

    public boolean getState() {
        return state;
    }

    @Override
    public boolean performClick() {
        state = !state;
        return super.performClick();
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}
