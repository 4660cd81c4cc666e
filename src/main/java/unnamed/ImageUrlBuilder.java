package unnamed;

import android.graphics.Bitmap;

/**
 * Image helpers: a downloaded picture scaled to the size a view or notification shows.
 */
public class ImageUrlBuilder {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * One of the API's sized pictures (".../img/500x500/abc") asked at width x height; any other
     * address is kept as it is.
     */
    public static String build(String url, int width, int height) {
        if (url == null || !url.matches(".*/img/\\d+x\\d+/.*")) {
            return url;
        }
        return url.replaceFirst("/img/\\d+x\\d+/", "/img/" + width + "x" + height + "/");
    }
}
