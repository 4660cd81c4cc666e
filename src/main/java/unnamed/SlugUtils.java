package unnamed;

/**
 * Text helpers.
 */
public final class SlugUtils {

    private SlugUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
