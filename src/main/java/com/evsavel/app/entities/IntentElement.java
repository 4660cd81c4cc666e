/*
 * Plain holder for an Intent plus display fields: type, icon, name, url, color.
 */
package com.evsavel.app.entities;

import android.content.Intent;

public class IntentElement {
	public String type = "";
	public int icon = 0;
	public String name = "";
	public String url = "";
	public String color = "";
	public Intent intent;
}
