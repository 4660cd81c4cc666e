/*
 * Event reporting a social share outcome: status holds one of three constants, alongside an app
 * name.
 */
package com.evsavel.app.events;

public class SocialShareEvent {
	
	
	public static final int STATUS_CANCELLED = 0;
	public static final int STATUS_OK = 1;
	public static final int STATUS_APP_NOT_INSTALLED = 2;
	public int status;
	public String appName;
	
	public SocialShareEvent(){
		super();
		// Starts as cancelled until a result is assigned.
		this.status = STATUS_CANCELLED;
		this.appName = "";
	}

}
