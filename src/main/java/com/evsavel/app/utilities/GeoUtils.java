package com.evsavel.app.utilities;

import javax.inject.Inject;

/**
 * Distances between coordinates.
 */
public class GeoUtils {

	@Inject
	public GeoUtils() {
	}

	private static final double EARTH_RADIUS_M = 6371000;

	/** The great-circle distance in metres between two points given in degrees. */
	public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
	}
}
