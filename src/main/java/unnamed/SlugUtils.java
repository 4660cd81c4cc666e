package unnamed;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers.
 */
public final class SlugUtils {

    private SlugUtils() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Whether the text holds something other than blanks.
     */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * The object as JSON, in URL-safe Base64 on one line, to travel as one param of an address.
     */
    public static String encode(Object params) {
        byte[] json = new Gson().toJson(params).getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Lower case, accents dropped, and each run of other characters than letters and digits
     * turned into one "-": "Qué ver" gives "que-ver".
     */
    public static String slugify(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /**
     * The label of the tags a list is filtered by: the destination chosen, trimmed.
     */
    public static String toTags(String text) {
        return text == null ? "" : text.trim();
    }
}
