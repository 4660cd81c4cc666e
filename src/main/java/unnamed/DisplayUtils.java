package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the current screen density.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The same conversion, under the name the reveal animations use.
     */
    public static int scaleDp(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
