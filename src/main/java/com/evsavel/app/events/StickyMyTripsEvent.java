/*
 * Event carrying a list of FullTrip objects.
 */
package com.evsavel.app.events;

import com.evsavel.app.model.FullTrip;

import java.util.ArrayList;

public class StickyMyTripsEvent {
	public ArrayList<FullTrip> trips;

	public StickyMyTripsEvent(ArrayList<FullTrip> trips) {
		super();
		this.trips = new ArrayList<FullTrip>();
		// The field ends up holding the caller's list itself, replacing the empty one.
		this.trips = trips;
	}
	
}
