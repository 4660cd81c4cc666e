package com.evsavel.app.model;

import android.content.Context;

import com.evsavel.app.R;
import com.google.gson.annotations.SerializedName;

/**
 * A picture as the API sends it. Pictures are served by hashcode and width:
 * {@code <absolute_domain>img/<width>/<hashcode>}; width 0 is the original,
 * {@code img/original/<hashcode>_original}.
 */
public class Picture {

    @SerializedName("id")
    public String ID = "";

    @SerializedName("hashcode")
    public String HASHCODE = "";

    @SerializedName("url")
    public String URL = "";

    @SerializedName("url_thumbnail")
    public String URL_THUMBNAIL = "";

    @SerializedName("deeplink")
    public String DEEPLINK = "";

    @SerializedName("description")
    public String DESCRIPTION = "";

    @SerializedName("comments_count")
    public String COMMENTS_COUNT = "";

    @SerializedName("poi_id")
    public String POI_ID = "";

    @SerializedName("user_id")
    public String USER_ID = "";

    @SerializedName("user_name")
    public String USER_NAME = "";

    @SerializedName("user_avatar")
    public String USER_AVATAR = "";

    @SerializedName("Thumbnails")
    public Thumbnails Thumbnails = new Thumbnails();

    @SerializedName("Picture")
    public Picture Picture;

    public static class Thumbnails {
        public String size_70 = "";
        public String size_308 = "";
        public String size_500 = "";
    }

    /** The URL of the picture with this hashcode at this width; "" without a hashcode. */
    public static String getFullUrl(Context mContext, String hashcode, int width) {
        if (hashcode == null || hashcode.trim().length() == 0) return "";
        String base = mContext.getString(R.string.absolute_domain) + "img/";
        if (width == 0) return base + "original/" + hashcode.trim() + "_original";
        return base + width + "/" + hashcode.trim();
    }

    /** The hashcode of a picture URL: its last path segment without extension or "_original". */
    public static String getHashCodeByUrl(String url) {
        if (url == null) return "";
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) name = name.substring(0, q);
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        return name.endsWith("_original") ? name.substring(0, name.length() - "_original".length()) : name;
    }

    /** A hotel picture comes from the booking provider as a full URL and is shown as it is. */
    public static String getBestPictureForHotelResult(Context mContext, String url, int width) {
        return url == null ? "" : url;
    }
}
