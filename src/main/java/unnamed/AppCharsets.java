package unnamed;

import java.nio.charset.Charset;

/**
 * The charset the app signs and encodes with.
 */
public final class AppCharsets {
    public static final Charset DEFAULT = Charset.forName("UTF-8");

    private AppCharsets() {
    }
}
