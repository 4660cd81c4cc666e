/*
 * Record for one album notification row, holding the album id, detection time and a processed
 * flag; getByCursor fills it from a cursor.
 */
package com.evsavel.app.model;

import android.database.Cursor;

public class AlbumNotification {

    public long album_id = 0;

    public long date_detected = 0;

    public int processed = 0;

    public AlbumNotification() {

    }

    /**
     * Expects the cursor to be positioned on a row with album_id, date_detected and processed
     * columns; it returns a new object on each call.
     */
    public static AlbumNotification getByCursor(final Cursor cursor) {

        AlbumNotification mAlbumNotification = new AlbumNotification();

        mAlbumNotification.album_id = cursor.getLong(cursor
                .getColumnIndex("album_id"));
        mAlbumNotification.date_detected = cursor.getLong(cursor
                .getColumnIndex("date_detected"));
        mAlbumNotification.processed = cursor.getInt(cursor
                .getColumnIndex("processed"));

        return mAlbumNotification;
    }

}
