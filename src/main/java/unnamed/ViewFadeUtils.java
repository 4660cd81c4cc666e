package unnamed;

import android.view.View;

/**
 * Fades a view out over the given time (ms), then takes it off the screen.
 */
public final class ViewFadeUtils {

    private ViewFadeUtils() {
    }

    public static void fadeOut(final View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
