/*
 * Row model for one home-screen history entry: a destination's name, subtitle, id, type and
 * picture, two integer flags and coordinates. The static getByCursor maps each field from the
 * column with the same name.
 */
package com.evsavel.app.model;

import android.database.Cursor;

public class HomeHistory {

    public String destination_name = "";

    public String destination_subtitle = "";

    public int destination_id = 0;

    public String destination_type = "";

    public String destination_picture = "";

    /**
     * Integer flags read with getInt, not booleans, so callers compare them as numbers.
     */
    public int have_pois = 0;

    public int is_nearby = 0;

    public double latitude = 0;

    public double longitude = 0;

    public HomeHistory() {

    }

    /**
     * The cursor must be positioned on a row containing all nine columns; each call returns a
     * fresh object, and the cursor is neither moved nor closed.
     */
    public static HomeHistory getByCursor(final Cursor cursor) {

        final HomeHistory mHomeHistory = new HomeHistory();

        mHomeHistory.destination_name = cursor.getString(cursor
                .getColumnIndex("destination_name"));
        mHomeHistory.destination_subtitle = cursor.getString(cursor
                .getColumnIndex("destination_subtitle"));
        mHomeHistory.destination_id = cursor.getInt(cursor
                .getColumnIndex("destination_id"));
        mHomeHistory.destination_type = cursor.getString(cursor
                .getColumnIndex("destination_type"));
        mHomeHistory.destination_picture = cursor.getString(cursor
                .getColumnIndex("destination_picture"));
        mHomeHistory.have_pois = cursor.getInt(cursor
                .getColumnIndex("have_pois"));
        mHomeHistory.is_nearby = cursor.getInt(cursor
                .getColumnIndex("is_nearby"));
        mHomeHistory.latitude = cursor.getDouble(cursor
                .getColumnIndex("latitude"));
        mHomeHistory.longitude = cursor.getDouble(cursor
                .getColumnIndex("longitude"));

        return mHomeHistory;

    }

}
