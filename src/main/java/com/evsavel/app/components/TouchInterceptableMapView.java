package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView that tells its listener when a finger is on the map (true) and when it is lifted
 * (false), so a screen can tell the user's moves of the map from its own.
 */
public class TouchInterceptableMapView extends MapView {

    public interface OnMapTouchListener {
        void onMapTouched(boolean touched);
    }

    private OnMapTouchListener listener;

    public TouchInterceptableMapView(Context context) {
        super(context);
    }

    public TouchInterceptableMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptableMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnMapTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onMapTouched(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onMapTouched(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
