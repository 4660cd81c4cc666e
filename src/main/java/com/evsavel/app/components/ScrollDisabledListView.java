package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose scrolling can be switched off (disableScroll) and back on (enableScroll).
 * Taps on rows still reach the list while scrolling is off.
 */
public class ScrollDisabledListView extends ListView {

    private boolean scrollDisabled = false;
    private float downY;

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void disableScroll() {
        scrollDisabled = true;
    }

    public void enableScroll() {
        scrollDisabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > 0) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
