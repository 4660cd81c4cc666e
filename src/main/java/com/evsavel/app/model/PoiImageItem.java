/*
 * Describes one picture tied to a cluster, album and city, with its location, time and flags.
 * getByCursor builds an item from a database row. getContentValues returns only the five flag and
 * face columns, so values written from it leave path, location and time untouched.
 */
package com.evsavel.app.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class PoiImageItem {
	@SerializedName("file") public String file = "";
	@SerializedName("title") public String title = "";
	@SerializedName("url") public String url = "";
	@SerializedName("type") public String type = "";
	@SerializedName("lat") public double lat = 0.0;
	@SerializedName("lon") public double lon = 0.0;
	@SerializedName("time") public long time = 0;
	public Boolean selected = true;
	public Boolean starred = false;
	public int published = 0;
	public int album_id = 0;
	public int id = 0;
	public int width = 0;
	public int height = 0;
	public int city_id = 0;
	public int poi_cluster_id = 0;
	public int have_faces = 0;
	public int faces_processed = 0;
	public int position = 0;
	
	public static PoiImageItem getByCursor(Cursor c) {
		PoiImageItem image = new PoiImageItem();
		image.id = c.getInt(c.getColumnIndex("id"));
		image.width = c.getInt(c.getColumnIndex("width"));
		image.height = c.getInt(c.getColumnIndex("height"));
		image.poi_cluster_id = c.getInt(c.getColumnIndex("poi_cluster_id"));
		image.have_faces = c.getInt(c.getColumnIndex("have_faces"));
		image.faces_processed = c.getInt(c.getColumnIndex("faces_processed"));
		// Integer flag columns become Booleans, and any non-zero value counts as true.
		image.selected = (c.getInt(c.getColumnIndex("selected"))!=0);
		image.starred = (c.getInt(c.getColumnIndex("starred"))!=0);
		image.published = c.getInt(c.getColumnIndex("published"));
		// The path column fills file, and the latitude and longitude columns fill lat and lon.
		image.file = c.getString(c.getColumnIndex("path"));
		image.title = c.getString(c.getColumnIndex("title"));
		image.lat = c.getDouble(c.getColumnIndex("latitude"));
		image.lon = c.getDouble(c.getColumnIndex("longitude"));
		// The date column is divided by 1000 with integer division, so 12345 becomes 12 and the
		// remainder is dropped.
		image.time = c.getLong(c.getColumnIndex("date"))/1000;
		image.album_id = c.getInt(c.getColumnIndex("album_id"));
		image.city_id = c.getInt(c.getColumnIndex("city_id"));
		return image;
	}
	
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("selected", selected?1:0);
		cv.put("starred", starred?1:0);
		cv.put("published", published);
		cv.put("have_faces", have_faces);
		cv.put("faces_processed", faces_processed);
		return cv;
	}
	
	/**
	 * Scans the whole list of the entry and returns the last picture whose file equals path. It
	 * returns null when none matches, and throws if a picture has a null file.
	 */
	public static PoiImageItem getImageItemByPath(Map.Entry<Integer, ArrayList<PoiImageItem>> citiesMap, String path) {
		PoiImageItem mClusterableImageItem = null;
		for (PoiImageItem item : citiesMap.getValue()) {
			if (item.file.equals(path))
				mClusterableImageItem = item;
		}
		return mClusterableImageItem;
	}
}
