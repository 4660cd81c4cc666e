package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture into an image view; a missing address or a failed load leaves a grey
 * placeholder.
 */
public final class ImageViewLoaderKt {
    private static final int PLACEHOLDER_COLOR = 0xffdddddd;

    private ImageViewLoaderKt() {
    }

    public static void loadOrPlacehold(ImageView imageView, String url) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(imageView);
    }
}
