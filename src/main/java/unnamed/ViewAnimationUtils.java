package unnamed;

import android.view.View;

/**
 * Shows and hides views with a fade of the given length (ms).
 */
public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static void fadeIn(final View view, int duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    public static void fadeOut(final View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
    }

    public static void show(View view, int duration) {
        fadeIn(view, duration);
    }

    public static void showView(View view, int duration) {
        fadeIn(view, duration);
    }

    public static void hide(View view, int duration) {
        fadeOut(view, duration);
    }

    public static void hideView(View view, int duration) {
        fadeOut(view, duration);
    }

    /**
     * Brings a view in (the contest's close button once its pages are set).
     */
    public static void animate(View view, int duration) {
        fadeIn(view, duration);
    }
}
