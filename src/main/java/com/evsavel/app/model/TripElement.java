/*
 * Holds one trip's identifiers, name, thumbnail, type, coordinates and post time as strings, plus
 * a picture count. log writes most of these as a readable block.
 */
package com.evsavel.app.model;

import com.evsavel.app.utilities.Utilities;

public class TripElement  {
	public String ID = "";
	public String NAME = "";
	public String SELECTION_LEVEL = "0";
	public String THUMBNAIL = "";
	public String PICTURE_HASHCODE = "";
	public String USER_ID = "";
	public String TYPE = "";
	public String DESTINATION_TYPE = "";
	public String LATITUDE = "";
	public String LONGITUDE = "";
	/**
	 * Defaults to an all-zero date-time string rather than to the empty string.
	 */
	public String POST_TIME = "0000-00-00 00:00:00";
	public int TOTAL_PICTURES = 0;

	

	public void log() {
		// The logged block leaves out PICTURE_HASHCODE, USER_ID and TOTAL_PICTURES.
		Utilities.log("{\n" +
						"  id: "+ID+"\n" +
						"  name: "+NAME+"\n" +
						"  selectionLevel: "+SELECTION_LEVEL+"\n" +
						"  thumbnail: "+THUMBNAIL+"\n" +
						"  type: "+TYPE+"\n" +
						"  destination_type: "+DESTINATION_TYPE+"\n" +
						"  latitude: "+LATITUDE+"\n" +
						"  longitude: "+LONGITUDE+"\n" +
						"  post_time: "+POST_TIME+"\n" +
				"}");						 	
	}
}
