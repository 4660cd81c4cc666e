/*
 * Image record mapped from a database row; getByCursor fills id, city, path, title, coordinates
 * and date, while thumbnail_path, width, height, time_edited and haveFaces keep their defaults of
 * null, 0 or false.
 */
package com.evsavel.app.model;

import android.database.Cursor;

public class ImageItem {

    public double lon;

    public double lat;

    public String file;

    public String title;

    public String thumbnail_path;

    public int width;

    public int height;

    public long time_edited;

    public long time;

    public int city_id;

    public int id;

    public boolean haveFaces = false;

    public ImageItem() {

    }

    /**
     * Requires a cursor positioned on a row holding id, city_id, path, title, latitude, longitude
     * and date.
     */
    public static ImageItem getByCursor(final Cursor cursor) {

        final ImageItem image = new ImageItem();

        image.id = cursor.getInt(cursor.getColumnIndex("id"));
        image.city_id = cursor.getInt(cursor.getColumnIndex("city_id"));
        // The file path comes from the path column, and time below comes from the date column.
        image.file = cursor.getString(cursor.getColumnIndex("path"));
        image.title = cursor.getString(cursor.getColumnIndex("title"));
        image.lat = cursor.getDouble(cursor.getColumnIndex("latitude"));
        image.lon = cursor.getDouble(cursor.getColumnIndex("longitude"));
        image.time = cursor.getLong(cursor.getColumnIndex("date"));

        return image;
    }

}
