/*
 * Holds one reminder row for an album and schedules it with AlarmManager. When the alarm fires, it
 * broadcasts the album id, date and months to AlarmReceiver.
 */
package com.evsavel.app.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.evsavel.app.service.AlarmReceiver;

public class ReliveNotification {
	public int album_id = 0;
	public long notification_date = 0;
	public String notification_human_date;
	public int trip_id = 0;
	public String private_key;
	public int notification_fired = 0;
	public int months = 0;
	
	public static ReliveNotification getByCursor(Cursor c) {
		ReliveNotification n = new ReliveNotification();
		n.album_id = c.getInt(c.getColumnIndex("album_id"));
		n.notification_date = c.getLong(c.getColumnIndex("notification_date"));
		n.notification_human_date = c.getString(c.getColumnIndex("notification_human_date"));
		n.trip_id = c.getInt(c.getColumnIndex("trip_id"));
		n.private_key = c.getString(c.getColumnIndex("private_key"));
		n.notification_fired = c.getInt(c.getColumnIndex("notification_fired"));
		n.months = c.getInt(c.getColumnIndex("months"));
		return n;
	}
	
	public static void addToAlarmManager(Context mContext, ReliveNotification notification) {
		Intent intent = new Intent(mContext.getApplicationContext(), AlarmReceiver.class);
		intent.putExtra("album_id", notification.album_id);
		intent.putExtra("notification_date", notification.notification_date);
		intent.putExtra("months", notification.months);
		// The request code is notification_date cast to int, which keeps only its low 32 bits. For
		// the same intent, an equal request code yields the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), 
				(int) notification.notification_date, intent, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		try {
			// Cancelling first removes any alarm already set for an equal PendingIntent.
			// Exceptions from cancel are ignored, so scheduling still goes ahead.
			alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
			
		}
		// RTC_WAKEUP treats notification_date as wall-clock milliseconds and wakes the device when
		// that time is reached.
		alarmManager.set(AlarmManager.RTC_WAKEUP, notification.notification_date, pendingIntent);
	}
}
