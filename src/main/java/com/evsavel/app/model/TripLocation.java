/*
 * Names a place with its picture count and a Location that starts non-null.
 */
package com.evsavel.app.model;

public class TripLocation {
	public String name = "";
	public int pics = 0;
	public Location loc = new Location();
}
