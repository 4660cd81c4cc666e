/*
 * Plain holder pairing a city's id and name with a count.
 */
package com.evsavel.app.model;

public class CityAlbum {
	
	public int city_id = 0;
	
	public int counter = 0;
	
	public String city_name = "";
	
	public CityAlbum() {
		
	}

}
