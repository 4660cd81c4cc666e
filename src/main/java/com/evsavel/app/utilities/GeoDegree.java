package com.evsavel.app.utilities;

import android.media.ExifInterface;

/**
 * The GPS position of a picture read from its EXIF data, and checks of coordinates.
 */
public class GeoDegree {

	private String latitude = "0";
	private String longitude = "0";

	/** Reads the position; a picture without one gives "0", "0". */
	public GeoDegree(ExifInterface exif) {
		float[] latLong = new float[2];
		if (exif.getLatLong(latLong)) {
			latitude = "" + latLong[0];
			longitude = "" + latLong[1];
		}
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	/** True for numbers within ±90 / ±180 that are not both 0 (no location). */
	public static boolean isValidLatitudeLongitude(double latitude, double longitude) {
		return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
				&& !(latitude == 0 && longitude == 0);
	}

	public static boolean isValidLatitudeLongitude(String latitude, String longitude) {
		try {
			return isValidLatitudeLongitude(Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim()));
		} catch (Exception e) {
			return false;
		}
	}
}
