/*
 * Builds and shows a system notification from push data. The nested Builder collects the title,
 * trigger id, deep link, and an optional subtitle, image URL and two buttons; build validates them
 * and hands the Builder to the private constructor. That constructor fills a
 * NotificationCompat.Builder in a fixed order: text, small icon, large icon, buttons, then tap
 * target. show posts the result under the trigger id. Optional parts that are absent are simply
 * left out of the notification.
 */
package com.evsavel.app.core.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.components.glide_transformation.CircleTransformation;
import com.evsavel.app.ui.activities.MainActivity;

import java.util.concurrent.ExecutionException;

import unnamed.ErrorLogger;
import com.bumptech.glide.Glide;
import com.google.common.base.Optional;

public class PushNotification {

	Context context;
	NotificationCompat.Builder builder;
	/**
	 * Static and mutable. It is read each time a notification is constructed, so a change affects
	 * only later notifications.
	 */
	public static String channelId = "minplum";
	/**
	 * Serves as the notification id in show and as the request code of every PendingIntent built
	 * here.
	 */
	private final Integer triggerId;

	private PushNotification(Context context, Builder builder) {
		this.context = context;
		this.builder = new NotificationCompat.Builder(context, channelId);
		this.builder.setChannelId(channelId);
		this.triggerId = builder.triggerId;
		addNotificationTextContent(builder);
		addSmallPicture();
		addBigPicture(builder);
		addFirstButton(builder);
		addSecondButton(builder);
		addDeeplink(builder);
	}

	private void addNotificationTextContent(Builder builder) {

		// Title and text are set only when a subtitle is present; without one, the notification
		// gets neither.
		if (builder.desc.isPresent()) {
			this.builder.setContentText(builder.desc.get()).
					setContentTitle(builder.title);

			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.setBigContentTitle(builder.title);
			bigTextStyle.bigText(builder.desc.get());
			this.builder.setStyle(bigTextStyle);
		}
	}

	private void addDeeplink(Builder builder) {


		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Adds the parent activities declared for MainActivity, so the back stack is rebuilt
		// beneath the opened deep link.
		stackBuilder.addParentStack(MainActivity.class);
		// builder.deeplink is non-null here because build rejects a null deeplink.
		final Uri deeplink = Uri.parse(builder.deeplink);
		final Intent resultIntent = new Intent(Intent.ACTION_VIEW, deeplink);
		resultIntent.putExtra("trigger_id", triggerId);
		resultIntent.putExtra("deep_link", builder.deeplink);

		stackBuilder.addNextIntent(resultIntent);
		// The trigger id is the request code, so pushes with different trigger ids keep their own
		// extras. FLAG_UPDATE_CURRENT refreshes the extras for a repeated trigger id.
		PendingIntent pendingIntent = stackBuilder.
				getPendingIntent(
						triggerId,
						PendingIntent.FLAG_UPDATE_CURRENT);

		this.builder.setContentIntent(pendingIntent);
	}

	private void addFirstButton(Builder builder) {
		addButton(builder.button1Text, builder.button1Deeplink);
	}

	private void addSecondButton(Builder builder) {
		addButton(builder.button2Text, builder.button2Deeplink);
	}

	private void addButton(Optional<String> button1Text, Optional<String> button1Deeplink) {
		// A button is added only when both its label and its deep link are present; either one
		// alone is ignored.
		if (button1Text.isPresent() && button1Deeplink.isPresent()) {
			final Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(button1Deeplink.get()));
			resultIntent.putExtra("trigger_id", triggerId);
			// With flags 0, an existing PendingIntent for the same URI and trigger id keeps its old
			// extras.
			PendingIntent pendingStartIntent = PendingIntent.getActivity(context,
					triggerId, resultIntent, 0);
			this.builder.addAction(new NotificationCompat.Action(0,
					button1Text.get(),
					pendingStartIntent));

		}
	}

	private void addSmallPicture() {
		this.builder.setSmallIcon(R.drawable.ic_notif);
	}

	private void addBigPicture(Builder builder) {
		if (builder.bigPictureHash.isPresent()) {
			try {
				String url = builder.bigPictureHash.get();
				// Loads synchronously: get blocks the calling thread until Glide returns a 500 by
				// 500 bitmap passed through CircleTransformation.
				Bitmap bitmap = Glide.with(context)
						.load(url)
						.asBitmap()
						.transform(new CircleTransformation(context))
						.into(500, 500)
						.get();
				this.builder.setLargeIcon(bitmap);

			} catch (InterruptedException | ExecutionException e) {
				// On interruption or load failure the error is logged, and the notification is
				// shown without a large icon.
				ErrorLogger.log(e);
			}
		}
	}

	public void show() {
		Notification notificationBuilt = builder.build();
		// Plain assignment rather than |=, so these two flags replace any flags that build set.
		notificationBuilt.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the trigger id is the notification id, a later push with the same id, including
		// the -1 fallback, replaces this one on screen.
		notificationManager.notify(triggerId, notificationBuilt);
	}

	public static class Builder {

		String title;
		Integer triggerId;
		String deeplink;
		Context context;
		/**
		 * Optional fields start absent, and the with/add methods use fromNullable, so passing null
		 * leaves a part absent instead of failing.
		 */
		Optional<String> desc = Optional.absent();
		Optional<String> bigPictureHash = Optional.absent();
		Optional<String> smallPictureHash = Optional.absent();
		Optional<String> button1Deeplink = Optional.absent();
		Optional<String> button2Deeplink = Optional.absent();
		Optional<String> button1Text = Optional.absent();
		Optional<String> button2Text = Optional.absent();

		public Builder(String title, String triggerId, String deeplink, Context context) {
			this.title = title;
			getTriggerId(triggerId);
			this.deeplink = deeplink;
			this.context = context;

		}

		/**
		 * Example: "17" gives 17, while "abc" or null gives -1, since Integer.valueOf throws
		 * NumberFormatException for both.
		 */
		private void getTriggerId(String triggerId) {
			try {
				this.triggerId = Integer.valueOf(triggerId);
			} catch (NumberFormatException e) {
				this.triggerId = -1;
			}
		}

		public Builder addSmallPicHash(String smallPictureHash) {
			this.smallPictureHash = Optional.fromNullable(smallPictureHash);
			return this;
		}

		public Builder addBigPicHash(String bigPictureHash) {
			this.bigPictureHash = Optional.fromNullable(bigPictureHash);
			return this;
		}

		public Builder withSubtitle(String desc) {
			this.desc = Optional.fromNullable(desc);
			return this;
		}

		public Builder addBtn1(String buttonDesc, String buttonDeeplink) {
			button1Text = Optional.fromNullable(buttonDesc);
			button1Deeplink = Optional.fromNullable(buttonDeeplink);
			return this;
		}

		public Builder addBtn2(String buttonDesc, String buttonDeeplink) {
			button2Text = Optional.fromNullable(buttonDesc);
			button2Deeplink = Optional.fromNullable(buttonDeeplink);
			return this;
		}

		// throws if the title, trigger id or deeplink is missing
		public PushNotification build() throws UnknownNotificationException {
			// triggerId is never null after getTriggerId, so only a null title or a null deeplink
			// makes this throw.
			if (!notNull(title, triggerId, deeplink)) {
				throw new UnknownNotificationException("unable to build notification: missing params");
			}
			return new PushNotification(context, this);
		}

		private boolean notNull(Object... objs) {
			for (Object obj : objs) {
				if (obj == null) {
					return false;
				}
			}
			return true;
		}
	}

}
