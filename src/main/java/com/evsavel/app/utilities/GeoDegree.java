package com.evsavel.app.utilities;

/**
 * Checks of geographic coordinates read from pictures and POIs.
 */
public class GeoDegree {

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
