package unnamed;

import android.content.Context;

import com.evsavel.app.R;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds picture addresses: a picture hashcode becomes the API's square picture of the given
 * size, e.g. ("abc", 500) gives api_domain + "/img/500x500/abc".
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static String buildImageUrl(Context context, String hashcode, int size) {
        return context.getString(R.string.api_domain) + "/img/" + size + "x" + size + "/" + hashcode;
    }

    public static String imageUrl(Context context, String hashcode, int size) {
        return buildImageUrl(context, hashcode, size);
    }

    /**
     * An address that is already complete is kept as it is.
     */
    public static String buildImageUrl(String url) {
        return url;
    }

    public static String getPhotoUrl(Context context, String hashcode, int size) {
        return buildImageUrl(context, hashcode, size);
    }

    public static String getImageUrl(Context context, String hashcode, int size) {
        return buildImageUrl(context, hashcode, size);
    }

    public static String getPictureUrl(Context context, String hashcode, int size) {
        return buildImageUrl(context, hashcode, size);
    }

    /**
     * Whether the address is one of the API's sized pictures (".../img/500x500/abc"), which can
     * be asked at another size.
     */
    public static boolean isResizableUrl(String url) {
        return url != null && url.matches(".*/img/\\d+x\\d+/.*");
    }

    /**
     * Whether the address is a complete web address (http or https) that can be loaded as it is.
     */
    public static boolean isValid(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url);
    }

    /**
     * A picture file as the body of an upload.
     */
    public static RequestBody toBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    /**
     * The colour with its alpha scaled by factor, e.g. (0xff336699, 0.5f) gives 0x80336699.
     */
    public static int adjustAlpha(int color, float factor) {
        return android.graphics.Color.argb(Math.round(android.graphics.Color.alpha(color) * factor),
                android.graphics.Color.red(color), android.graphics.Color.green(color),
                android.graphics.Color.blue(color));
    }

    public static int withAlpha(int color, float factor) {
        return adjustAlpha(color, factor);
    }
}
