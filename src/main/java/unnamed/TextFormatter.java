package unnamed;

/**
 * The text of a request param: a missing value is sent empty.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }

    public static String emptyText() {
        return "";
    }
}
