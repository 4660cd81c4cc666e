/*
 * Models a travel destination and stores it in a local destinations table. Two static helpers
 * convert level names to short codes and back. setFromId loads the first matching row into this
 * object and flags success in setted; setOnDatabase writes the same fifteen columns back, either
 * replacing the row or keeping an existing one depending on miniInfo. City, zone, country, color,
 * promoted, total_sleep and Pois are neither read nor written by these methods.
 */
package com.evsavel.app.entities;

import android.content.Context;
import android.database.Cursor;

import com.evsavel.app.core.Database;
import com.evsavel.app.model.PoiModel;

import java.util.ArrayList;

public class Destination {

	public String id = "";
	/**
	 * True only after setFromId has found a matching row.
	 */
	public Boolean setted = false;
	public String color = "";
	public String promoted = "";

	public String Destination_name = "";
	public String Destination_name_detail = "";
	public String Destination_level = "";
	public String Destination_level_txt = "";
	public String Destination_section_key = "";
	public String Destination_deeplink = "";
	public String CityId = "";
	public String CityName = "";
	public String ZoneId = "";
	public String ZoneName = "";
	public String CountryId = "";
	public String CountryName = "";
	public String Geocode_latitude = "";
	public String Geocode_longitude = "";
	public String Picture_id = "";
	public String Picture_hashcode = "";
	public String Picture_base_uri_name = "";
	public String Picture_url = "";
	public String Picture_thumbnail = "";
	public String Picture_deeplink = "";
    public String total_sleep = "";

	/**
	 * Maps "city" to "c", "zone" and "zon" to "z", "country" to "p" and "skizone" to "sz";
	 * anything else is returned unchanged. The argument must not be null, since equals is called
	 * on it.
	 */
	public static String getTranslatedType(String destinationType) {
        String translatedType = destinationType;
		if (destinationType.equals("city")) {
            translatedType = "c";
        } else if (destinationType.equals("zone")) {
            translatedType = "z";
        } else if (destinationType.equals("zon")) {
            translatedType = "z";
        } else if (destinationType.equals("country")) {
            translatedType = "p";
        } else if (destinationType.equals("skizone")) {
            translatedType = "sz";
        }

		return translatedType;
	}

    /**
     * Reverses the mapping above, so "zon" becomes "z" and then "zone", not "zon"; unknown codes
     * pass through unchanged and null input is not allowed.
     */
    public static String getInverseTranslatedType(String destinationType) {
        String translatedType = destinationType;
        if (destinationType.equals("c")) {
            translatedType = "city";
        } else if (destinationType.equals("z")) {
            translatedType = "zone";
        } else if (destinationType.equals("p")) {
            translatedType = "country";
        } else if (destinationType.equals("sz")) {
            translatedType = "skizone";
        }

        return translatedType;
    }

	private Database db;

    public Destination() {
    }

	/**
	 * Filled by callers; nothing here loads or saves it.
	 */
	public ArrayList<PoiModel> Pois=new ArrayList<PoiModel>();

    public void setFromId(Context mContext, String id, String level) {
        db = Database.getInstance(mContext);
        // Matches the id plus either the exact level or a LIKE on the level text; with no
        // wildcards in the argument LIKE acts as a case-insensitive comparison for ASCII in
        // SQLite, so "City" matches "city".
        Cursor c = db.rawQuery("SELECT * FROM destinations WHERE id=? AND (Destination_level=? OR Destination_level_txt LIKE ?)", new String[]{id, level, level});

        if (c != null) {
            // With no match every field keeps its prior value and setted stays unchanged.
            if (c.getCount() > 0) {
                setted = true;
                // Only the first matching row is used when several match.
                c.moveToFirst();

                // The id is read as an integer and turned back into text; for the other columns a
                // SQL NULL becomes the text "null" through the string concatenation.
                this.id = "" + c.getInt(c.getColumnIndex("id"));
                this.Destination_name = "" + c.getString(c.getColumnIndex("Destination_name"));
                this.Destination_name_detail = "" + c.getString(c.getColumnIndex("Destination_name_detail"));
                this.Destination_level = "" + c.getString(c.getColumnIndex("Destination_level"));
                this.Destination_level_txt = "" + c.getString(c.getColumnIndex("Destination_level_txt"));
                this.Destination_section_key = "" + c.getString(c.getColumnIndex("Destination_section_key"));
                this.Destination_deeplink = "" + c.getString(c.getColumnIndex("Destination_deeplink"));
                this.Geocode_latitude = "" + c.getString(c.getColumnIndex("Geocode_latitude"));
                this.Geocode_longitude = "" + c.getString(c.getColumnIndex("Geocode_longitude"));
                this.Picture_id = "" + c.getString(c.getColumnIndex("Picture_id"));
                this.Picture_hashcode = "" + c.getString(c.getColumnIndex("Picture_hashcode"));
                this.Picture_base_uri_name = "" + c.getString(c.getColumnIndex("Picture_base_uri_name"));
                this.Picture_url = "" + c.getString(c.getColumnIndex("Picture_url"));
                this.Picture_thumbnail = "" + c.getString(c.getColumnIndex("Picture_thumbnail"));
                this.Picture_deeplink = "" + c.getString(c.getColumnIndex("Picture_deeplink"));
            }
            c.close();
        }
    }

    public void setOnDatabase(Context mContext, Boolean miniInfo) {
        db = Database.getInstance(mContext);

        // When miniInfo is false the old row is deleted first, so the insert below replaces it;
        // when true, an existing row is kept and the insert is ignored.
        if (!miniInfo) {
            db.execSQL("DELETE FROM destinations WHERE id=" + Database.escape(id));
        }

        // Writes the same fifteen columns that setFromId reads, so a save followed by a load
        // returns those fields.
        db.execSQL("INSERT OR IGNORE INTO destinations " +
                "(id,Destination_name,Destination_name_detail,Destination_level,Destination_level_txt,Destination_section_key," +
                "Destination_deeplink,Geocode_latitude,Geocode_longitude,Picture_id,Picture_hashcode," +
                "Picture_base_uri_name,Picture_url,Picture_thumbnail,Picture_deeplink) VALUES (" +
                Database.escape(this.id) + "," +
                Database.escape(this.Destination_name) + "," +
                Database.escape(this.Destination_name_detail) + "," +
                Database.escape(this.Destination_level) + "," +
                Database.escape(this.Destination_level_txt) + "," +
                Database.escape(this.Destination_section_key) + "," +
                Database.escape(this.Destination_deeplink) + "," +
                Database.escape(this.Geocode_latitude) + "," +
                Database.escape(this.Geocode_longitude) + "," +
                Database.escape(this.Picture_id) + "," +
                Database.escape(this.Picture_hashcode) + "," +
                Database.escape(this.Picture_base_uri_name) + "," +
                Database.escape(this.Picture_url) + "," +
                Database.escape(this.Picture_thumbnail) + "," +
                Database.escape(this.Picture_deeplink) + ");"
        );
    }
}
