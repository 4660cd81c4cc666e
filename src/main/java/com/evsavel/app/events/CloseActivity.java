/*
 * Event object carrying an activity name, empty by default.
 */
package com.evsavel.app.events;

public class CloseActivity {
	
	public String activityName;
	
	public CloseActivity() {
		super();
		this.activityName = "";
	}

}
