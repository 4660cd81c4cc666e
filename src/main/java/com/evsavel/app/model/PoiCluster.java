/*
 * Groups pictures and candidate points of interest for one place, along with its title, header
 * picture, position and upload state. getByCursor fills only the scalar fields from a cluster row,
 * so the picture and suggestion lists and coarse_pois_string stay empty there. getClustarbleImages
 * reshapes the pictures for clustering.
 */
package com.evsavel.app.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Locale;

public class PoiCluster {
	public int id = 0;
	public int poi_id = 0;
	public int draft_id = 0;
	public int album_id = 0;
	public int deleted = 0;
	public ArrayList<PoiImageItem> poi_pictures = new ArrayList<PoiImageItem>();
	public ArrayList<PoiSuggestion> coarse_pois = new ArrayList<PoiSuggestion>();
	public ArrayList<PoiSuggestion> accurate_pois = new ArrayList<PoiSuggestion>();
	public String coarse_pois_string = "";
	public String unique_hashcode = "";
	public String title = "";
	public String header_image = "";
	public String experience = "";
	public String header_picture_hashcode = "";
	public String upload_status = "";
	public double latitude = 0.0;
	public double longitude = 0.0;
	public String address = "";
	public int edited = 0;
	
	public static PoiCluster getByCursor(Cursor c) {
		PoiCluster cluster = new PoiCluster();
		// A null, closed or empty cursor yields a cluster with all defaults instead of throwing.
		// Otherwise the cursor must already be positioned on a row.
		if (c!=null && !c.isClosed() && c.getColumnCount()>0 && c.getCount()>0) {
			cluster.id = c.getInt(c.getColumnIndex("id"));
			cluster.album_id = c.getInt(c.getColumnIndex("album_id"));
			cluster.unique_hashcode = c.getString(c.getColumnIndex("hashcode"));
			// Prefixing "" turns a NULL experience column into the text "null" rather than a null
			// reference.
			cluster.experience = ""+c.getString(c.getColumnIndex("experience"));
			cluster.title = c.getString(c.getColumnIndex("title"));
			cluster.poi_id = c.getInt(c.getColumnIndex("poi_id"));
			cluster.draft_id = c.getInt(c.getColumnIndex("draft_id"));
			cluster.deleted = c.getInt(c.getColumnIndex("deleted"));
			cluster.edited = c.getInt(c.getColumnIndex("edited"));
			cluster.header_image = c.getString(c.getColumnIndex("header_picture"));
			cluster.header_picture_hashcode = c.getString(c.getColumnIndex("header_picture_hashcode"));
			cluster.upload_status = c.getString(c.getColumnIndex("upload_status"));
			cluster.latitude = c.getDouble(c.getColumnIndex("latitude"));
			cluster.longitude = c.getDouble(c.getColumnIndex("longitude"));
			cluster.address = c.getString(c.getColumnIndex("address"));
		}
			
		return cluster;
	}
	
	public String getHeaderPicture() {
		return header_image;
	}
	
	public String getNormalizedName() {
		String NAME = "";
		if (title!=null && title.length()>0) {
			// Each pair of spaces becomes one, then the result is trimmed and lowercased with the
			// device locale. For example, "  Old  Town " becomes "old town", but three spaces in a
			// row shrink only to two.
			NAME = title.replace("  ", " ").trim().toLowerCase(Locale.getDefault());
		}
		return NAME;
	}
	
	/**
	 * Copies only file, lat, lon and time of each picture into a new list, keeping the same order.
	 */
	public ArrayList<ClusterableImageItem> getClustarbleImages() {
		ArrayList<ClusterableImageItem> imgs = new ArrayList<ClusterableImageItem>();
		for (PoiImageItem i : poi_pictures) {
			ClusterableImageItem item = new ClusterableImageItem();
			item.file = i.file;
			item.lat = i.lat;
			item.lon = i.lon;
			item.time = i.time;
			imgs.add(item);
		}
		return imgs;
	}
}
