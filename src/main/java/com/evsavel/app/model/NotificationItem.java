package com.evsavel.app.model;

/**
 * One row of the user's inbox. type 0 is a trip, 1 a place, 2 a finished trip publication;
 * notificationContent is the trip, place or element it opens.
 */
public class NotificationItem {

	public String image;
	public String userName;
	public String description;
	public int type;
	public Object notificationContent;

	public NotificationItem(String image, String userName, String description, int type, Object notificationContent) {
		this.image = image;
		this.userName = userName;
		this.description = description;
		this.type = type;
		this.notificationContent = notificationContent;
	}
}
