/*
 * Builds full image URLs by putting a string-resource prefix, picked by the requested width, in
 * front of an image path; the context field must have been filled by injection before use.
 */
package com.evsavel.app.utils;

import android.content.Context;

import com.evsavel.app.R;

import javax.inject.Inject;
import javax.inject.Named;

public class ImagesUtils {

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    public ImagesUtils() {
    }

    /**
     * Widths 0, 1, 184, 308, 500 and 624 each pick their own prefix, and any other width falls to
     * the default one. Width 1 also appends a suffix, so path "abc" becomes the original-cover
     * prefix plus "abc_original".
     */
    public String getImageUrl(String urlImage, int width) {
        String url = "";
        switch (width) {
            case 0:
                url = context.getString(2131297921) + urlImage;
                break;
            case 184:
                url = context.getString(2131296955) + urlImage;
                break;
            case 500:
                url = context.getString(2131296956) + urlImage;
                break;
            case 1:
                url = context.getString(R.string.url_cover_original) + urlImage + "_original";
                break;
            case 308:
                url = context.getString(R.string.url_cover_308) + urlImage;
                break;
            case 624:
                url = context.getString(R.string.url_cover_624) + urlImage;
                break;
            default:
                url = context.getString(2131296957) + urlImage;
                break;
        }
        return url;
    }
}
