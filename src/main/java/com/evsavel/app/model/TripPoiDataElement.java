/*
 * Maps one JSON entry that links a point of interest id to start and end date strings and a
 * hashcode.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class TripPoiDataElement {
	@SerializedName("poi_id") public int poi_id = 0;
	@SerializedName("date_start") public String date_start = "";
	@SerializedName("date_end") public String date_end = "";
	@SerializedName("hashcode") public String hashcode = "";
}
