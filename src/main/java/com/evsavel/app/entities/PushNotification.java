/*
 * Stores app notifications as rows of a local "notifications" table, posts the matching Android
 * system notifications, and routes a tap to the screen it concerns. setOnDatabase inserts a row,
 * or reuses one with the same type and element_id, and leaves the row id in the object. getIntent
 * turns type and element_id into an Intent. When built for a service, that Intent carries bundle
 * keys that startActivityNotification later reads back to open screens and mark the row read. The
 * album-upload notifications share one system id per album, so each replaces the last. Every
 * method refetches the shared static Database handle before using it.
 */
package com.evsavel.app.entities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.evsavel.app.ActivityProfileActivity;
import com.evsavel.app.LikesActivity;
import com.evsavel.app.MapActivity;
import com.evsavel.app.OpenMapActivity;
import com.evsavel.app.ProfileActivityUserActivity;
import com.evsavel.app.R;
import com.evsavel.app.SettingsActivity;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.service.NotificationsHandlerService;
import com.evsavel.app.service.PublishService;
import com.evsavel.app.service.WearNotificationsService;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;
import com.talleza.travel.importer.MainImporterActivity;
import com.talleza.travel.importer.TravelEditActivity;

import java.util.ArrayList;

/**
 * One notification record, mirroring a row of the notifications table, plus static helpers that
 * read and write that table and build system notifications.
 */
public class PushNotification {

	/**
	 * Row id from the table; 0 means not loaded or not yet stored, which readNotification's
	 * background check relies on.
	 */
	public int id = 0;
	/**
	 * Stored as 0 or 1 by markAsUnread and readNotification.
	 */
	public int is_read = 0;
	public int is_big = 0;
	public String big_image = "";
	public String big_large_icon = "";
	public String message = "";
	/**
	 * Kept as a string; markAsUnread writes '0' into it, and getNotifications sorts on this
	 * column.
	 */
	public String unread = "";
	public String sound = "";
	/**
	 * Chooses the routing branch in getIntent, such as "followed", "shareplace" or "storetrip".
	 */
	public String type = "";
	/**
	 * Target of the notification; for "shareplace" it must hold two parts joined by an underscore,
	 * and for the trip types it must parse as an integer.
	 */
	public String element_id = "";
	/**
	 * For type "generic_uri", getIntent parses this value as the URI to view.
	 */
	public String user = "";
	public String icon = "";
	public String inbox_id = "";
	public String user_message = "";
	public String post_time = "";
	public String user_id = "";
	public String user_name = "";
	public String user_avatar = "";
	public User notification_user;
	/**
	 * Shared by all methods and reassigned from Database.getInstance at the start of each one that
	 * queries.
	 */
	private static Database db;

	/**
	 * Deletes only the table row; any posted system notification stays until cancelled separately.
	 */
	public static void deleteNotification(Context mContext, int id) {

		db = Database.getInstance(mContext);
		db.execSQL("DELETE FROM notifications WHERE id =" + id);
	}

	/**
	 * Posts a bare notification under the fixed id -1 with a green LED, 10 ms on and 800 ms off,
	 * so each later call replaces the previous one rather than stacking; the show methods call it
	 * after their own notify.
	 */
	private static void flashLight(Context mContext) {
		NotificationManager nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification n = new Notification();
		n.ledARGB = Color.GREEN;
		n.ledOnMS = 10;
		n.ledOffMS = 800;
		n.flags = Notification.FLAG_SHOW_LIGHTS;
		nm.notify(-1, n);
	}

	/**
	 * Returns a fresh object that keeps its defaults (id 0, empty strings) when id is empty or no
	 * row matches; callers detect "not found" by testing id != 0. id must not be null, since
	 * length() is called on it.
	 */
	public static PushNotification getById(Context mContext, String id) {

		PushNotification notification = new PushNotification();

		if (id.length() > 0) {
			db = Database.getInstance(mContext);

			Cursor nCursor = db.rawQuery(
					"SELECT * FROM notifications WHERE id=" + id, null);

			// The cursor is closed only inside this null check, after the optional read.
			if (nCursor != null) {
				if (nCursor.getCount() > 0) {
					// Only the first matching row is copied into the result.
					nCursor.moveToFirst();

					// The column list read here and in getNotifications must match what
					// setOnDatabase inserts; a missing column makes getColumnIndex return -1.
					notification.id = nCursor.getInt(nCursor
							.getColumnIndex("id"));
					notification.message = nCursor.getString(nCursor
							.getColumnIndex("message"));
					notification.unread = nCursor.getString(nCursor
							.getColumnIndex("unread"));
					notification.sound = nCursor.getString(nCursor
							.getColumnIndex("sound"));
					notification.type = nCursor.getString(nCursor
							.getColumnIndex("type"));
					notification.element_id = nCursor.getString(nCursor
							.getColumnIndex("element_id"));
					notification.user = nCursor.getString(nCursor
							.getColumnIndex("user"));
					notification.icon = nCursor.getString(nCursor
							.getColumnIndex("icon"));
					notification.is_read = nCursor.getInt(nCursor
							.getColumnIndex("is_read"));
					notification.is_big = nCursor.getInt(nCursor
							.getColumnIndex("is_big"));
					notification.big_image = nCursor.getString(nCursor
							.getColumnIndex("big_image"));
					notification.big_large_icon = nCursor.getString(nCursor
							.getColumnIndex("big_large_icon"));
					notification.inbox_id = nCursor.getString(nCursor
							.getColumnIndex("inbox_id"));
					notification.user_message = nCursor.getString(nCursor
							.getColumnIndex("user_message"));
					notification.post_time = nCursor.getString(nCursor
							.getColumnIndex("post_time"));

				}
				nCursor.close();
			}
		}

		return notification;
	}

	/**
	 * Loads at most 50 rows ordered by the unread column ascending; returns an empty list when the
	 * table is empty or the cursor is null.
	 */
	public static ArrayList<PushNotification> getNotifications(Context mContext) {

		ArrayList<PushNotification> map = new ArrayList<PushNotification>();

		db = Database.getInstance(mContext);

		Cursor nCursor = db.rawQuery(
				"SELECT * FROM notifications ORDER BY unread ASC LIMIT 50",
				null);

		if (nCursor != null) {
			if (nCursor.getCount() > 0) {
				nCursor.moveToFirst();

				// Runs once per row, copying columns into a new object and then advancing the
				// cursor.
				for (int i = 0; i < nCursor.getCount(); i++) {

					PushNotification notification = new PushNotification();

					notification.id = nCursor.getInt(nCursor
							.getColumnIndex("id"));
					notification.message = nCursor.getString(nCursor
							.getColumnIndex("message"));
					notification.unread = nCursor.getString(nCursor
							.getColumnIndex("unread"));
					notification.sound = nCursor.getString(nCursor
							.getColumnIndex("sound"));
					notification.type = nCursor.getString(nCursor
							.getColumnIndex("type"));
					notification.element_id = nCursor.getString(nCursor
							.getColumnIndex("element_id"));
					notification.user = nCursor.getString(nCursor
							.getColumnIndex("user"));
					notification.icon = nCursor.getString(nCursor
							.getColumnIndex("icon"));
					notification.is_read = nCursor.getInt(nCursor
							.getColumnIndex("is_read"));
					notification.is_big = nCursor.getInt(nCursor
							.getColumnIndex("is_big"));
					notification.big_image = nCursor.getString(nCursor
							.getColumnIndex("big_image"));
					notification.big_large_icon = nCursor.getString(nCursor
							.getColumnIndex("big_large_icon"));

					notification.inbox_id = nCursor.getString(nCursor.getColumnIndex("inbox_id"));
					notification.user_message = nCursor.getString(nCursor.getColumnIndex("user_message"));
					notification.post_time = nCursor.getString(nCursor.getColumnIndex("post_time"));

					map.add(notification);

					// This test always holds inside the loop, so the cursor advances after every
					// row; after the last row it moves past the end and the loop stops on its
					// count.
					if (i < nCursor.getCount()) {
						nCursor.moveToNext();
					}
				}
			}
			nCursor.close();
		}

		return map;
	}



	/**
	 * Resets both read markers, is_read to 0 and unread to '0', for the given row.
	 */
	public static void markAsUnread(Context mContext, int id) {
		db = Database.getInstance(mContext);
		db.execSQL("UPDATE notifications SET is_read=0,unread='0' WHERE id=" + id);
	}

	/**
	 * Marks a row read in three steps: update the table, cancel the system notification posted
	 * under the same number, then report the read to the server on a background thread.
	 */
	public static void readNotification(final Context mContext, final int id) {
		db = Database.getInstance(mContext);
		// For positive ids the row is looked up first; any exception there is printed and
		// swallowed, so the update below still runs.
		if(id > 0){
			try{
				PushNotification pn = PushNotification.getById(mContext,""+id);
				if(pn.element_id.length() > 0){

				}
			} catch(Exception e){
				e.printStackTrace();
			}

		}

		// Runs whether or not the lookup above succeeded.
		db.execSQL("UPDATE notifications SET is_read=1 WHERE id=" + id);



		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);



		// The system notification id and the table row id are the same number here, so this
		// cancels what was shown for the row.
		mNotificationManager.cancel(id);

		// The network call runs off the caller's thread. It reloads the row to get inbox_id and
		// skips the call when the row is gone (id 0).
		Thread t = new Thread() {
			public void run() {

				PushNotification push = getById(mContext, "" + id);

				if (push.id != 0) {
					ApiCalls.readFromInbox(mContext, User.getLoggedUserId(mContext),push.inbox_id);
				}

			}
		};

		t.start();

	}

	/**
	 * Posts a text-only, expandable notification that opens the given intent when tapped.
	 */
	public static void showGenericUriNotification(int notification_id,
												  Context mContext,
												  String title, String content,
												  Intent intent) {

		NotificationManagerCompat notificationManager = NotificationManagerCompat
				.from(mContext.getApplicationContext());

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext.getApplicationContext())
				.setSmallIcon(R.drawable.ic_stat_evsavel_icon).setAutoCancel(true)
				.setContentTitle(title)
				.setColor(mContext.getResources().getColor(R.color.new_age_blue))
				.setContentText(content);

		NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle()
				.bigText(content);
		mBuilder.setStyle(bigStyle);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
		stackBuilder.addNextIntent(intent);
		// The request code is the notification id, and FLAG_CANCEL_CURRENT replaces any earlier
		// PendingIntent with that code, so a re-post under the same id carries the new intent's
		// extras.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
				notification_id, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		Notification notification = mBuilder.build();
		// Set after build, so only the default lights apply: no default sound or vibration.
		notification.defaults = Notification.DEFAULT_LIGHTS;

		notificationManager.notify(notification_id, notification);

		flashLight(mContext);

		Utilities.log("CGM NOTIFY generic");
	}

	/**
	 * Builds the main notification with an optional counter, picture or text style, a settings
	 * action and, for logged-in users, extra wearable actions chosen by notification_type. counter
	 * must parse as an integer, and notification_type must be non-null when a user is logged in.
	 */
	public static void showNotification(int notification_id, Context mContext,
										String title,
										String content, Intent intent, String counter,
										Bitmap largeIcon, Bitmap largeImage, Bitmap bigLargeIcon, String sound, String notification_type, String element_id) {

		NotificationManagerCompat notificationManager = NotificationManagerCompat
				.from(mContext.getApplicationContext());

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext.getApplicationContext())
				.setSmallIcon(R.drawable.ic_stat_evsavel_icon).setAutoCancel(true)
				.setColor(mContext.getResources().getColor(R.color.new_age_blue)).
						setContentTitle(title).setContentText(content);

		// The counter appears only above 1; "3" is shown as 3, while "1" or "0" shows nothing. A
		// non-numeric string throws NumberFormatException.
		if(Integer.parseInt(counter) > 1){
			mBuilder.setContentInfo(counter);
		}

		// Recycled bitmaps are skipped because they cannot be drawn.
		if (largeIcon != null && !largeIcon.isRecycled())
		{
			mBuilder.setLargeIcon(largeIcon);
		}



		// A usable large image selects the picture style with content as its summary; otherwise
		// the full content is shown as expandable text.
		if (largeImage != null && !largeImage.isRecycled())
		{

			NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
			style.bigPicture(largeImage);
			style.setSummaryText(content);
			if (bigLargeIcon != null && !bigLargeIcon.isRecycled())
			{
				style.bigLargeIcon(bigLargeIcon);
			}

			mBuilder.setStyle(style);
			mBuilder.setLargeIcon(largeIcon);

		}
		else
		{
			NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle().bigText(content);
			mBuilder.setStyle(bigStyle);
		}



		TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
		stackBuilder.addNextIntent(intent);
		// Uses the same request code and flag as the generic notification, so a tap opens the
		// newest intent for this id.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
				notification_id, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);


		// Action that opens the notification settings
		Intent showSettingsAction = new Intent(mContext, SettingsActivity.class);
		showSettingsAction.setAction("com.evsavel.prefs.NOTIFICATIONS");

		// Request code 0 and flags 0 make every notification share one settings PendingIntent,
		// which is fine because its intent never changes.
		PendingIntent showSettingsIntent = PendingIntent.getActivity(mContext, 0,showSettingsAction , 0);

		mBuilder.addAction(R.drawable.ic_action_settings, mContext.getString(R.string.ConfigLocationAlertSettingsButton), showSettingsIntent);


		// Wearable actions are added only when a logged-in user id exists.
		if(User.getLoggedUserId(mContext).length() > 0){

			NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();

			Intent msgIntent = new Intent(mContext, WearNotificationsService.class);
			Boolean extendWear = false;

			msgIntent.setAction("EvsavelWear");
			msgIntent.putExtra("notification_type", notification_type);
			msgIntent.putExtra("element_id", element_id);
			msgIntent.putExtra("notification_id", notification_id);

			// The per-notification request code keeps these service PendingIntents apart, since
			// PendingIntent matching ignores extras. FLAG_UPDATE_CURRENT refreshes the extras for
			// a repeated id.
			PendingIntent pi = PendingIntent.getService(mContext, notification_id, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// A "user" notification gets a single follow-style action that sends the type, element
			// and notification id to WearNotificationsService.
			if(notification_type.equals("user")){
				wearableExtender.addAction(new NotificationCompat.Action(R.drawable.ic_action_follow, mContext.getString(R.string.InviteTableViewControllerInviteUsersNextButtonTitle), pi));
				extendWear = true;
			} else if(notification_type.equals("poi") || notification_type.equals("destination"))
			{
                Intent viewMapAction;

                // Picks MapActivity when Play Services are available and the device model is not
                // one of the two listed, and OpenMapActivity otherwise.
                if(Utilities.checkPlayServices(mContext) && (!Build.MODEL.equals("GT-P5110") && !Build.MODEL.equals("GT-P5100" ))){
				    viewMapAction = new Intent(mContext, MapActivity.class);
                } else {
                    viewMapAction = new Intent(mContext, OpenMapActivity.class);
                }

				if(notification_type.equals("destination")){

					// element_id is split on "_": a value like "x_42" gives destination_type "x"
					// and id "42". A value without an underscore throws
					// ArrayIndexOutOfBoundsException.
					String[] tmp = element_id.split("_");
					viewMapAction.putExtra("id",tmp[1]);
					viewMapAction.putExtra("type","destination");
					viewMapAction.putExtra("destination_type",tmp[0]);


				} else {
					viewMapAction.putExtra("id", element_id);
					viewMapAction.putExtra("type","poi");
				}


				// Shares the request code with the service PendingIntent above, but the two are
				// distinct because one targets an activity and the other a service.
				PendingIntent pi2 = PendingIntent.getActivity(mContext, notification_id, viewMapAction, PendingIntent.FLAG_UPDATE_CURRENT);

				wearableExtender.addAction(new NotificationCompat.Action(R.drawable.ic_action_map, mContext.getString(R.string.MapsActionSheetTitle),
						pi2));
				extendWear = true;
			}


			// The extender is applied only when a type-specific action was added. The settings
			// action is appended after it, so on the watch it comes last.
			if(extendWear){
				wearableExtender.addAction(new NotificationCompat.Action(R.drawable.ic_action_settings, mContext.getString(R.string.ConfigLocationAlertSettingsButton), showSettingsIntent));
				if (largeImage != null && !largeImage.isRecycled())
				{
					wearableExtender.setBackground(largeImage);
				}
				mBuilder.extend(wearableExtender);
			}
		}
		// Notify
		Notification notification = mBuilder.build();
		// Any non-null sound, even an empty string, turns on the default sound; null gives lights
		// only.
		if(sound != null){
			notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;
		} else {
			notification.defaults = Notification.DEFAULT_LIGHTS;
		}


		notificationManager.notify(notification_id, notification);

		flashLight(mContext);
	}

	/**
	 * Works like showNotification, but adds a save action that sends tripId to
	 * NotificationsHandlerService, and wearable support is only a background image. counter must
	 * parse as an integer.
	 */
	public static void showListNotification(int notification_id,
											Context mContext, String tripId,
											String title,
											String content, Intent intent, String counter, Bitmap largeIcon,
											Bitmap largeImage, Bitmap bigLargeIcon,  String sound) {

		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
				.setSmallIcon(R.drawable.ic_stat_evsavel_icon).setAutoCancel(true).setContentTitle(title)
				.setColor(mContext.getResources().getColor(R.color.new_age_blue))
				.setContentText(content);

		if(Integer.parseInt(counter) > 1){
			mBuilder.setContentInfo(counter);
		}


		if (largeIcon != null && !largeIcon.isRecycled())
		{
			mBuilder.setLargeIcon(largeIcon);
		}



		if (largeImage != null && !largeImage.isRecycled())
		{
			NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
			style.bigPicture(largeImage);
			style.setSummaryText(content);
			if (bigLargeIcon != null && !bigLargeIcon.isRecycled())
			{
				style.bigLargeIcon(bigLargeIcon);
			}
			mBuilder.setStyle(style);
			mBuilder.setLargeIcon(largeIcon);

		}
		else
		{
			NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle().bigText(content);
			mBuilder.setStyle(bigStyle);
		}

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
		stackBuilder.addNextIntent(intent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
				notification_id, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);


		if (!TextUtils.isEmpty(User.getLoggedUserId(mContext))) {

			Intent msgIntent = new Intent(mContext, NotificationsHandlerService.class);
			msgIntent.putExtra("method", 2);

			// The timestamp makes each action string unique, so with request code 0 and no flags a
			// new PendingIntent is created rather than an earlier one being reused with another
			// trip_id.
			msgIntent.setAction("METHOD_SAVE_LIST_" + System.currentTimeMillis());

			msgIntent.putExtra("trip_id", tripId);
			msgIntent.putExtra("notification_id", notification_id);

			// Request code 0 is safe here only because the action string above already separates
			// the intents.
			PendingIntent pi = PendingIntent.getService(mContext, 0, msgIntent, 0);


			mBuilder.addAction(R.drawable.ic_stat_guardados, mContext.getString(R.string.PoiTableViewControllerSavePoiButtonTitle), pi);


		}

		// Only the background is set for wearables; no extra wearable actions are added in this
		// path.
		if (largeImage != null && !largeImage.isRecycled())
		{

			NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
			wearableExtender.setBackground(largeImage);
			mBuilder.extend(wearableExtender);

		}


		// Action that opens the notification settings
		Intent showSettingsAction = new Intent(mContext, SettingsActivity.class);
		showSettingsAction.setAction("com.evsavel.prefs.NOTIFICATIONS");

		PendingIntent showSettingsIntent = PendingIntent.getActivity(mContext, 0, showSettingsAction, 0);

		mBuilder.addAction(R.drawable.ic_action_settings, mContext.getString(R.string.ConfigLocationAlertSettingsButton), showSettingsIntent);

		Notification notification = mBuilder.build();

		if(sound != null){

			notification.defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND;
		} else {
			notification.defaults = Notification.DEFAULT_LIGHTS;
		}

		// Posts through the framework NotificationManager, not the compat one used by the other
		// builders.
		mNotificationManager.notify(notification_id, notification);

		flashLight(mContext);
	}


	/**
	 * Acts on the extras of a tapped notification. Each bundle key is checked on its own, so a
	 * bundle with several keys can start several activities in turn. Missing int keys read as 0
	 * and missing string keys as null, so their branches are skipped.
	 */
	public static void startActivityNotification(Activity mContext,
												 Bundle bundle) {

		// All launches and tracking below use this base top activity rather than the passed one.
		Activity baseTopActivity = MnActivity.getBaseTopActivity(mContext);

		int notification_id = bundle.getInt("notification_id");

		// Marks the row read and cancels its system notification before anything is opened.
		readNotification(baseTopActivity, notification_id);

		int album_id = bundle.getInt("album_id");

		// album_id comes from the relive notification when its album has no trip;
		// "notification_relive" in "from" is the tag that showRememberTravelNotification sets.
		if (album_id > 0) {

			Intent i = new Intent(baseTopActivity, TravelEditActivity.class);
			i.putExtra("album_id", album_id);

			if(!TextUtils.isEmpty(bundle.getString("from"))){

				if(bundle.getString("from").equals("notification_relive")){
					String screenTagDatatracker = ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PushNotification");
					AmplitudeWorker.getInstance(baseTopActivity).trackEvent(screenTagDatatracker,"PushNotification.class","Click notificaci\u00f3n viaje",null);
				}
			}

			baseTopActivity.startActivity(i);
		}

		String poi_id = bundle.getString("poi_id");

		// poi_id is set by getIntent for POI types when built for a service.
		if (!TextUtils.isEmpty(poi_id)) {

			String pictures_user = bundle.getString("pictures_user");

			// A missing pictures_user becomes an empty string before it goes into the bundle.
			if (pictures_user == null)
				pictures_user = "";

			Utilities.log("START POI FROM NOTIFICATION |" + poi_id + "|");

			// Opens the POI only with a connection; otherwise shows an error toast and opens
			// nothing.
			if (Network.haveInternetConnection(baseTopActivity)) {

				Bundle intent = new Bundle();
				intent.putString("id", poi_id);
				intent.putInt("notification_id", notification_id);
				intent.putString("pictures_user", pictures_user);
				Router.startPoiActivity(baseTopActivity, intent, null);

				AmplitudeWorker
				.getInstance(baseTopActivity)
						.trackGoPoi(baseTopActivity,
								"PushNotification", "" + poi_id,
								"", "push notifications", "poi", "", "", "",
								"click on push notification");
			} else {

				CustomDialogs.errorConectingToEvsavelToast(baseTopActivity);

			}
		}

		String user_id = bundle.getString("user_id");

		// user_id is what getIntent puts for "followed" when built for a service.
		if (!TextUtils.isEmpty(user_id)) {
			Router.openProfile(baseTopActivity, "" + user_id);

			AmplitudeWorker
			.getInstance(baseTopActivity)
					.trackGoProfile(baseTopActivity,
							"PushNotification", user_id, "",
							"push notification", "", "", "", "",
							"click push notification");

		}

		// trip_id comes from getIntent for trip types, or from the published-album and relive
		// notifications, which also set show_share.
		int trip_id = bundle.getInt("trip_id");

		if (trip_id > 0) {

			if(!TextUtils.isEmpty(bundle.getString("from"))){

				if(bundle.getString("from").equals("notification_relive")){
					String screenTagDatatracker = ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PushNotification");
					AmplitudeWorker.getInstance(baseTopActivity).trackEvent(screenTagDatatracker,"PushNotification.class","Click notificaci\u00f3n viaje",null);
				}
			}


			Utilities.log("START TRIP FROM NOTIFICATION " + trip_id);

			String notification_type = bundle.getString("notification_type");

			Intent intent = new Intent(baseTopActivity,Router.getTripViewActivityClass(baseTopActivity));
			intent.putExtra("trip_id", trip_id);

			boolean show_share = bundle.getBoolean("show_share");

			if(show_share){
				intent.putExtra("show_share",true);
			}

			AmplitudeWorker.getInstance(baseTopActivity).trackGoList(baseTopActivity, "PushNotification", "" + trip_id, "", "push notifications", "trips",
                    "", "", "", "click on push notification");


			if (notification_type != null) {

				// For "storetrip" the screen gets from=store instead of the notification id,
				// matching what getIntent puts for that type.
				if (notification_type.equals("storetrip")) {
					intent.putExtra("from", "store");
					baseTopActivity.startActivity(intent);
				} else {
					intent.putExtra("notification_id", notification_id);
					baseTopActivity.startActivity(intent);
				}

			} else {

				intent.putExtra("notification_id", notification_id);
				baseTopActivity.startActivity(intent);
			}

		}


		String activity_user_id = bundle.getString("activity_user_id");

		// activity_user_id is what getIntent puts for "sharemtpoitofriends" when built for a
		// service.
		if (!TextUtils.isEmpty(activity_user_id)) {
			Utilities.log("START USER ACTIVITY FROM NOTIFICATION "
					+ activity_user_id);

			Intent intent = new Intent(baseTopActivity, ProfileActivityUserActivity.class);

			intent.putExtra("id", activity_user_id);
			baseTopActivity.startActivity(intent);

		}


		// Read again here, because the earlier variable of the same name is scoped to the trip
		// branch.
		String notification_type = bundle.getString("notification_type");
		if (notification_type != null) {
			if (notification_type.equals("likereceived")) {

				Intent intent = new Intent(baseTopActivity, LikesActivity.class);
				baseTopActivity.startActivity(intent);

			}
		}


		if (notification_type != null) {
			if (notification_type.equals("shareplace")) {

				// Uses the "id" and "level" extras that getIntent splits from element_id for
				// "shareplace".
				Router.startDestinationActivity(baseTopActivity, bundle.getString("id"), bundle.getString("level"), 0L, 0L, "", "");

			}
		}

	}

	/**
	 * Maps type and element_id to an Intent. With from_service true, it targets the init activity
	 * with keys that startActivityNotification reads back; otherwise it targets the screen
	 * directly. A type matching no branch yields an intent that has only the flag and the extras
	 * added at the end.
	 */
	public Intent getIntent(Context mContext, Boolean from_service) {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);



		// The init activity is the entry point for every service-built intent.
		Class<?>  initClass = Router.getInitActivityClass(mContext);

		Utilities.log("CGM getIntent " + type);
		Utilities.log("CGM uri " + user);

		// The URI comes from the user field; no class is set, so the system picks a handler for
		// ACTION_VIEW.
		if (type.equals("generic_uri")) {

			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(user));

		}

		if (type.equals("shareplace")) {
			// element_id "a_b" gives level "a" and id "b"; it needs an underscore, or the tmp[1]
			// reads fail.
			String[] tmp = element_id.split("_");

			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("notification_type", "shareplace");
				intent.putExtra("id", tmp[1]);
				intent.putExtra("level", tmp[0]);
			} else {
				// Without a service it opens the destination at once, and the returned intent gets
				// no target class.
				Router.startDestinationActivity(mContext, tmp[1], tmp[0], 0L, 0L, "", "");
			}
		}


		if (type.equals("likereceived")) {
			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("notification_type", "likereceived");
			} else {
				intent.setClass(mContext, LikesActivity.class);
			}
		}

		if (type.equals("followed")) {
			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("user_id", element_id);
			} else {
				intent.setClass(mContext, ActivityProfileActivity.class);
				intent.putExtra("id", element_id);
			}
		}
		if (type.equals("sharemtpoitofriends")) {
			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("activity_user_id", element_id);
			} else {
				intent.setClass(mContext, ProfileActivityUserActivity.class);
				intent.putExtra("id", element_id);
			}
		}

		if (type.equals("friendpoi") || type.equals("sharepoi") || type.equals("videoprocessedatpoi") || type.equals("sharepoitofriends")) {

			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("poi_id", element_id);
			} else {
				intent.setClass(mContext, Router.getPoiViewActivityClass(mContext));
				intent.putExtra("id", element_id);


				if (type.equals("sharepoi")) {
					intent.putExtra("notification", user_message);
					intent.putExtra("user_avatar", icon);
				}
			}
		}

		// These types all open a trip. element_id must be numeric, so "57" yields trip_id 57, and
		// a non-numeric value throws NumberFormatException.
		if (type.equals("desviews") || type.equals("invitetrip") || type.equals("updatetrip") || type.equals("storetrip")|| type.equals("acceptedtrip") ) {

			if (from_service) {
				intent.setClass(mContext, initClass);
				intent.putExtra("trip_id", Integer.parseInt(element_id));
			} else {
				intent.setClass(mContext, Router.getTripViewActivityClass(mContext));
				intent.putExtra("trip_id", Integer.parseInt(element_id));
			}

		}


		Utilities.log("Put extra notification_id " + id);

		// Every type except "storetrip" carries the row id as notification_id; "storetrip" carries
		// from=store instead.
		if (!type.equals("storetrip"))
			intent.putExtra("notification_id", id);
		else
			intent.putExtra("from", "store");

		// Put for every type; for "shareplace" and "likereceived" it repeats the value already set
		// in their branches.
		intent.putExtra("notification_type", type);


		if (type.equals("followed")) {

			// When User.canStartActivity rejects the element, the intent is replaced by an empty
			// one, which drops the class and all extras.
			if(!User.canStartActivity(element_id)){
				intent = new Intent();
			}

		}

		return intent;
	}

	/**
	 * Writes every stored field on one line through Utilities.log.
	 */
	public void log() {

		Utilities.log("TripViewNewLog { "
						+ " id: " + id
						+ "  is_read: " + is_read
						+ "  is_big: " + is_big
						+ "  message: " + message
						+ "  unread: " + unread
						+ "  sound: " + sound
						+ "  type: " + type
						+ "  element_id: " + element_id
						+ "  user: " + user
						+ "  icon: " + icon
						+ "  inbox_id: " + inbox_id
						+ "  user_message: " + user_message
						+ "  post_time: " + post_time
						+ "}"

		);

	}

	/**
	 * Stores the notification unless a row with the same type and element_id already exists. In
	 * that case it only adopts the existing id and leaves that row's other columns unchanged.
	 */
	public void setOnDatabase(Context mContext) {
		db = Database.getInstance(mContext);
		Utilities.log("NotificationDatabase start");

		Boolean exists = false;

		// type and element_id go through Database.escape before being joined into the query text.
		Cursor nCursor = db.rawQuery(
				"SELECT id FROM notifications WHERE type=" + Database.escape(type)
						+ " AND element_id=" + Database.escape(element_id), null);

		if (nCursor != null) {
			if (nCursor.getCount() > 0) {
				nCursor.moveToFirst();

				id = nCursor.getInt(nCursor.getColumnIndex("id"));
				exists = true;
			}
			nCursor.close();
		}

		if (!exists) {
			// The id column is left out; after the insert, getLastInsertId supplies the new row
			// id.
			String query = "INSERT OR IGNORE INTO notifications (" +
					" message," +
					"unread," +
					"sound," +
					"type," +
					"element_id," +
					"user," +
					"icon," +
					"is_read," +
					"is_big," +
					"big_image," +
					"big_large_icon," +
					"inbox_id," +
					"user_message," +
					"post_time" +
					") VALUES(" +
					Database.escape(message) + "," +
					Database.escape(unread) + "," +
					Database.escape(sound) + "," +
					Database.escape(type) + "," +
					Database.escape(element_id) + "," +
					Database.escape(user) + "," +
					Database.escape(icon) + "," +
					is_read + "," +
					is_big + "," +
					Database.escape(big_image) + "," +
					Database.escape(big_large_icon) + "," +
					Database.escape(inbox_id) + "," +
					Database.escape(user_message) + "," +
					Database.escape(post_time) +
					");";

			db.execSQL(query);
			id = (int) db.getLastInsertId("notifications");
		}
	}

    /**
     * Shows or updates a non-dismissable upload-progress notification under id album.id+99, the id
     * the published and error notifications reuse, so they replace it. type "album" opens the
     * album editor and any other value opens the trip view.
     */
    public static void showOngoingPublishAlbumNotification(Context context,Album album, int progress,int total_elements,String type) {
        NotificationManager notify_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap largeIcon = null;
        if(album.poiClusters != null && album.poiClusters.size() > 0){
            // Uses header_picture when set, else the first cluster's header, scaled to 150x150.
            // With no clusters, no large icon is shown at all.
            largeIcon = ImageUtil.getScaledBitmapFromStringPath((album.header_picture != null)?album.header_picture:album.poiClusters.get(0).getHeaderPicture(), 150, 150);
        }

        NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_evsavel_icon)
                .setContentTitle(album.title)
                .setAutoCancel(false)
                .setOngoing(true)
                .setColor(context.getResources().getColor(R.color.new_age_blue))

                .setNumber(total_elements - progress);

        if (largeIcon != null && !largeIcon.isRecycled())
        {
            notification_builder.setLargeIcon(largeIcon);
        }

        Intent notificationIntent;
        if (type.equals("album")) {
            notificationIntent = new Intent(context, TravelEditActivity.class);
            notificationIntent.putExtra("album_id", album.id);
        } else {
            notificationIntent = Router.getVisualTripActivityIntent(context, album.trip_id, null);
        }
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(notificationIntent);

        PendingIntent contentIntent = stackBuilder.getPendingIntent(album.id+99, PendingIntent.FLAG_CANCEL_CURRENT);
        notification_builder.setContentIntent(contentIntent);

        // Progress 0 shows a waiting message. After that the placeholders are filled, so progress
        // 3 of 10 puts "3" and "10" into the text. Types other than "album" and "pictures" get no
        // content text.
        if (progress == 0) {
            if (type.equals("album")) {
                notification_builder.setContentText(context.getString(R.string.wait_publish_many_pois));
            } else if (type.equals("pictures")) {
                notification_builder.setContentText(context.getString(R.string.SharingPicturesAreStillUploadingNotificationDescription));
            }
        } else {
            if (type.equals("album")) {
                notification_builder.setContentText(context.getString(R.string.publish_many_pois).replace("_PROGRESS_",""+progress).replace("_TOTAL_",""+total_elements));
            } else if (type.equals("pictures")) {
                notification_builder.setContentText(context.getString(R.string.picture_uploaded_of).replace("_PROGRESS_",""+progress).replace("_TOTAL_",""+total_elements));
            }
        }

        notify_manager.notify(album.id+99, notification_builder.build());
    }

     /**
      * Replaces the progress notification for the album with a dismissable "finished" one that
      * opens the init activity with trip_id and show_share, which startActivityNotification acts
      * on.
      */
     public static void showPublishedAlbumNotification(Context context,Album album) {
        NotificationManager notify_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String s = "";
        // s stays empty when there are no clusters, and is used only when header_picture is null.
        if (album != null && album.poiClusters != null && album.poiClusters.size() > 0)
            s = album.poiClusters.get(0).getHeaderPicture();

         Bitmap largeIcon = ImageUtil.getScaledBitmapFromStringPath((album.header_picture != null)?album.header_picture:s, 150, 150);
         NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context)
                 .setSmallIcon(R.drawable.ic_stat_evsavel_icon)
                 .setContentTitle(album.title)
                 .setAutoCancel(true)
                 .setColor(context.getResources().getColor(R.color.new_age_blue))

                 .setContentText(context.getString(R.string.album_upload_finish))
                 .setOngoing(false);

         if (largeIcon != null && !largeIcon.isRecycled())
         {
             notification_builder.setLargeIcon(largeIcon);
         }
         final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
         Intent i = new Intent(context, Router.getInitActivityClass(context));
         i.putExtra("trip_id", album.trip_id);
         i.putExtra("show_share", true);
         stackBuilder.addNextIntent(i);
         PendingIntent contentIntent = stackBuilder.getPendingIntent(album.id+99,PendingIntent.FLAG_CANCEL_CURRENT);
         notification_builder.setContentIntent(contentIntent);
         notify_manager.notify(album.id+99, notification_builder.build());
     }

    /**
     * Replaces the progress notification with an error one; tapping it sends the album id to
     * PublishService with method 0. header_picture must be set or poiClusters non-empty.
     */
    public static void showErrorPublishAlbumNotification(Context context,Album album) {
        NotificationManager notify_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Bitmap largeIcon = ImageUtil.getScaledBitmapFromStringPath((album.header_picture != null)?album.header_picture:album.poiClusters.get(0).getHeaderPicture(), 150, 150);
        NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_error_uploading_albums)
                .setContentTitle(album.title)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.new_age_blue))
                .setContentText(context.getString(R.string.album_upload_error))
                .setOngoing(false);

        if (largeIcon != null && !largeIcon.isRecycled())
        {
            notification_builder.setLargeIcon(largeIcon);
        }
        Intent msgIntent = new Intent(context, PublishService.class);
        msgIntent.putExtra("method", 0);
        msgIntent.putExtra("album_id", album.id);
        // The timestamped action keeps each retry intent distinct, despite request code 0 and no
        // flags.
        msgIntent.setAction("album_intent_" + System.currentTimeMillis());
        PendingIntent contentIntent = PendingIntent.getService(context, 0, msgIntent, 0);
        notification_builder.setContentIntent(contentIntent);

        notify_manager.notify(album.id+99, notification_builder.build());
    }

    /**
     * Phones only: announces newly found albums under id total_new_albums+200, so 3 albums give id
     * 203, and the same count replaces the same notification.
     */
    public static void showNewTravelsFirstTimeNotification(Context context,int total_new_albums){

        if(!Utilities.isTablet(context)){

            NotificationManager notify_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_evsavel_icon)
                    .setContentTitle(context.getString(R.string.TravelsFirstTimeNotificationTitle).replace("_NUM_",""+total_new_albums))
                    .setAutoCancel(true)
                    .setColor(context.getResources().getColor(R.color.new_age_blue))
                    .setContentText(context.getString(R.string.TravelsFirstTimeNotificationSubtitle))
                    .setOngoing(false);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            Intent i = new Intent(context, MainImporterActivity.class);
            i.putExtra("from", "notification");
            stackBuilder.addNextIntent(i);

            PendingIntent contentIntent = stackBuilder.getPendingIntent(total_new_albums+200, PendingIntent.FLAG_CANCEL_CURRENT);
            notification_builder.setContentIntent(contentIntent);

            // Swiping the notification away sends method 1 to NotificationsHandlerService, and the
            // timestamped action keeps each delete intent distinct.
            Intent msgIntent = new Intent(context, NotificationsHandlerService.class);
            msgIntent.putExtra("method", 1);
            msgIntent.setAction("METHOD_DELETE_GENERIC_NOTIFICATION_" + System.currentTimeMillis());

            PendingIntent deleteIntent = PendingIntent.getService(context, 0, msgIntent, 0);

            notification_builder.setDeleteIntent(deleteIntent);

            notify_manager.notify(total_new_albums+200, notification_builder.build());



        }

    }

    /**
     * Phones only, and only for an album with at least one cluster. It is posted only while the
     * album has no trip.
     */
    public static void showNewTravelDetectedNotification(Context context,Album album){

        if(!Utilities.isTablet(context)){

            if(album != null && album.poiClusters != null){
                if(album.poiClusters.size() > 0){
                    NotificationManager notify_manager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    Bitmap largeIcon = ImageUtil.getScaledBitmapFromStringPath((album.header_picture != null)?album.header_picture:album.poiClusters.get(0).getHeaderPicture(), 150, 150);


                    NotificationCompat.Builder notification_builder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_stat_evsavel_icon)
                            .setContentTitle(
                                    context.getString(R.string.NewTravelDetectedNotificationTitle))
                            .setAutoCancel(true)
                            .setContentText(album.title)
                            .setColor(context.getResources().getColor(R.color.new_age_blue))
                            .setOngoing(false);

                    if (largeIcon != null && !largeIcon.isRecycled())
                    {
                        notification_builder.setLargeIcon(largeIcon);
                    }
                    final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    Intent i = new Intent(context, TravelEditActivity.class);

                    i.putExtra("album_id", album.id);
                    i.putExtra("from_new_travel_detected",true);
                    stackBuilder.addNextIntent(i);
                    // The tap PendingIntent uses album.id+250 as its request code, while the
                    // notification itself is posted under album.id+200.
                    PendingIntent contentIntent = stackBuilder.getPendingIntent(album.id+250,PendingIntent.FLAG_CANCEL_CURRENT);
                    notification_builder.setContentIntent(contentIntent);



                    if(album.trip_id == 0){
                        notify_manager.notify(album.id+200, notification_builder.build());
                    }
                }
            }


        }

    }

    /**
     * Posts a reminder of a past trip with a custom expanded layout, a wearable background and a
     * title chosen by months. Its id is album.id + months, so album 12 at 6 months gives 18, and
     * each month count gets a separate notification.
     */
    public static void showRememberTravelNotification(Context context, final Album album,int months){

        final RemoteViews bigView = new RemoteViews(context.getPackageName(),R.layout.notification_relive_travels);

        bigView.setTextViewText(R.id.text, album.title);

        bigView.setTextViewText(R.id.subtext, context.getString(R.string.notificaciones_revivir_viaje_call_to_action));

        bigView.setImageViewBitmap(R.id.icon, (!TextUtils.isEmpty(album.picture))?
                ImageWorker.getInstance().getBitmap(album.getHeaderPicture()):
                ImporterImageWorker.getInstance().getBitmap("file://" + album.getHeaderPicture()));


        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent i = new Intent(context, Router.getInitActivityClass(context));
        // An album without a trip is opened through album_id; otherwise trip_id with show_share is
        // sent. In both cases the "from" tag lets startActivityNotification record the tap.
        if(album.trip_id == 0){
            i.putExtra("album_id", album.id);
        } else {
            i.putExtra("trip_id", album.trip_id);
            i.putExtra("show_share", true);
        }

        i.putExtra("from","notification_relive");

        stackBuilder.addNextIntent(i);

        PendingIntent contentIntent = stackBuilder.getPendingIntent(album.id+99,PendingIntent.FLAG_CANCEL_CURRENT);
        mNotifyBuilder.setContentIntent(contentIntent);


        String title = context.getString(R.string.notificaciones_revivir_viaje_call_to_action);

        // Looks up a resource named "not_rev_viaj_month_" plus months; if the lookup throws, the
        // generic call-to-action title is kept.
        try{
            title = Utilities.getStringResourceByName(context,"not_rev_viaj_month_"+months);
        } catch(Exception e){

        }

        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender()
                .setBackground((!TextUtils.isEmpty(album.picture))?
                        ImageWorker.getInstance().getBitmap(album.getHeaderPicture()):
                        ImporterImageWorker.getInstance().getBitmap("file://" + album.getHeaderPicture()));

        Notification foregroundNote = mNotifyBuilder
                .setContentTitle(title)
                .setContentText(album.title)
                .setColor(context.getResources().getColor(R.color.new_age_blue))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_evsavel_icon)
                .setLargeIcon((!TextUtils.isEmpty(album.picture))?ImageWorker.getInstance().getBitmap(album.getHeaderPicture()):
                        ThumbnailUtils.extractThumbnail(ImporterImageWorker.getInstance().getBitmap("file://" + album.getHeaderPicture()),120,120))
                .extend(wearableExtender)
                .build();

        // The custom layout is set on the built Notification, so it replaces the builder's
        // expanded view.
        foregroundNote.bigContentView = bigView;

        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyManager.notify(album.id + months,foregroundNote);

        // Records that the reminder was shown, using the same screen tag that
        // startActivityNotification uses when it is tapped.
        String screenTagDatatracker = ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PushNotification");
        AmplitudeWorker.getInstance(context).trackEvent(screenTagDatatracker,"PushNotification.class","Mostrar notificaci\u00f3n viaje",null);

    }



	/**
	 * Cancels every notification this app has posted, including ongoing upload progress, without
	 * touching the table.
	 */
	public static void clearAllNotifications(Context mContext) {
		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	/**
	 * Cancels one system notification by id through the compat manager; the table row is kept.
	 */
	public static void clearNotificationById(Context mContext, int notificationId) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat
				.from(mContext.getApplicationContext());

		notificationManager.cancel(notificationId);

	}

}
