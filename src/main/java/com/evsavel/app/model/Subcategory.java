/*
 * Maps a JSON object's "id" and "name" into ID and NAME; both stay null when absent.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class Subcategory {
	@SerializedName("id") public String ID;
	@SerializedName("name") public String NAME;
}
