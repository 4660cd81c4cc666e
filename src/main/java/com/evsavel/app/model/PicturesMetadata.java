/*
 * Holds the path, software and original date columns of one cursor row. getByCursor reads the row
 * the cursor is already positioned on.
 */
package com.evsavel.app.model;

import android.database.Cursor;

public class PicturesMetadata {
	public String software = "";
	public String original_date = "";
	public String path = "";
	
	public static PicturesMetadata getByCursor(Cursor c) {
		PicturesMetadata pm = new PicturesMetadata();
		pm.path = c.getString(c.getColumnIndex("path"));
		pm.software = c.getString(c.getColumnIndex("software"));
		pm.original_date = c.getString(c.getColumnIndex("original_date"));
		return pm;
	}
}
