package unnamed;

/**
 * The text of a request param: a missing value is sent empty.
 */
public final class TextFormatter {

    private Object value;

    private TextFormatter() {
    }

    /**
     * A text that may be missing: orDefault gives it, or the default when it is.
     */
    public static TextFormatter ofNullable(String text) {
        TextFormatter formatter = new TextFormatter();
        formatter.value = text;
        return formatter;
    }

    public Object orDefault(Object defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }

    public static String emptyText() {
        return "";
    }
}
