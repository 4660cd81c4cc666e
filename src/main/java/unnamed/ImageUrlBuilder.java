package unnamed;

import android.graphics.Bitmap;

/**
 * Image helpers: a downloaded picture scaled to the size a view or notification shows.
 */
public class ImageUrlBuilder {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
