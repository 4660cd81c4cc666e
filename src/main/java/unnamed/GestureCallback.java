package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on an experience card: a double tap likes it, a single tap opens it.
 */
public abstract class GestureCallback extends GestureDetector.SimpleOnGestureListener {

    public abstract void onLikeGesture();

    public abstract void onSelectGesture();

    @Override public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override public boolean onDoubleTap(MotionEvent e) {
        onLikeGesture();
        return true;
    }

    @Override public boolean onSingleTapConfirmed(MotionEvent e) {
        onSelectGesture();
        return true;
    }
}
