/*
 * Keeps a map of zone flags and a list of visited locations. saveData stores both as one Gson JSON
 * string under the "myVisitedCities" shared preference, and getMyVisitedCities reads them back.
 */
package com.evsavel.app.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evsavel.app.core.Functions;

import java.util.ArrayList;
import java.util.HashMap;

public class MyVisitedCities {
	@SerializedName("zonesControl") public HashMap<Integer, Boolean> mZonesControl = new HashMap<Integer, Boolean>();
	@SerializedName("mLocationMap") public ArrayList<Location> mLocationMap = new ArrayList<Location>();
	
	public void saveData(Context mContext) {
		Functions.writeSharedPreference(mContext,"myVisitedCities",new Gson().toJson(this));
	}
	
	public static ArrayList<Location> getMyVisitedCities(Context mContext) {
		try {
			// With nothing stored, the default "" makes Gson return null, so the next line throws
			// and the method returns null. Malformed JSON also returns null.
			MyVisitedCities mMyVisitedCities = new Gson().fromJson(Functions.readSharedPreference(mContext, "myVisitedCities", ""),MyVisitedCities.class);
			return mMyVisitedCities.mLocationMap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
