/*
 * Holds one photo album: its image list, location suggestions, date range, upload counters and
 * cover image. getByCursor fills the scalar fields from a database row. elements, suggestions and
 * poiClusters stay empty after it runs. getHeaderPicture then picks a cover, checking picture
 * first and falling back to elements and header_picture.
 */
package com.evsavel.app.model;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Album {

    public ArrayList<ImageItem> elements = new ArrayList<ImageItem>();

    public String elementsToHash = "";

    public List<Location> suggestions = new ArrayList<Location>();

    public long min_date = 0;

    public long max_date = 0;

    public String min_date_human = "";

    public String max_date_human = "";

    public String title = "";

    public int id = 0;

    public int privateAlbum = 1;

    public String header_picture = "";

    public ArrayList<PoiCluster> poiClusters = new ArrayList<PoiCluster>();

    public int trip_id = 0;

    public int published_pois = 0;

    public int total_pois = 0;

    public String upload_status = "";

    public String user_id = "";

    public String picture = "";

    /**
     * The cursor must already sit on a row that holds every column named below; fields not read
     * here keep their defaults.
     */
    public static Album getByCursor(final Cursor cursor) {

        Album mAlbum = new Album();

        mAlbum.id = cursor.getInt(cursor.getColumnIndex("id"));
        mAlbum.title = cursor.getString(cursor.getColumnIndex("title"));
        // The header picture is read from the starred_picture column, not from a column named
        // header_picture.
        mAlbum.header_picture = cursor.getString(cursor.getColumnIndex("starred_picture"));
        mAlbum.min_date = cursor.getLong(cursor.getColumnIndex("min_date"));
        mAlbum.max_date = cursor.getLong(cursor.getColumnIndex("max_date"));
        mAlbum.min_date_human = cursor.getString(cursor.getColumnIndex("min_date_human"));
        mAlbum.max_date_human = cursor.getString(cursor.getColumnIndex("max_date_human"));
        mAlbum.privateAlbum = cursor.getInt(cursor.getColumnIndex("private"));
        mAlbum.trip_id = cursor.getInt(cursor.getColumnIndex("trip_id"));
        mAlbum.published_pois = cursor.getInt(cursor.getColumnIndex("published_pois"));
        mAlbum.total_pois = cursor.getInt(cursor.getColumnIndex("total_pois"));
        mAlbum.upload_status = cursor.getString(cursor.getColumnIndex("upload_status"));
        mAlbum.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
        mAlbum.picture = cursor.getString(cursor.getColumnIndex("picture"));

        return mAlbum;
    }

    /**
     * Returns picture when it is non-empty. Otherwise it returns the file of the last image in
     * elements, but only if header_picture is null or empty. Failing that, it returns
     * header_picture itself. Example: picture empty, three elements, header_picture null gives
     * elements.get(2).file.
     */
    public String getHeaderPicture()
    {
        String picture = "";

        if(!TextUtils.isEmpty(this.picture))
            picture = this.picture;

        else
            try
            {
                picture = ((elements.size() > 0) && (header_picture == null || header_picture.length() == 0)) ? elements.get(elements.size()-1).file : header_picture;
            }
            catch (Exception e) {
                // On any exception the result falls back to the picture field, which the check
                // above already found null or empty.
                picture = this.picture;
            }

        return picture;
    }
}
