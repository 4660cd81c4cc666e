package com.evsavel.app.core;

import android.content.Context;

import com.evsavel.app.Evsavel;
import com.evsavel.app.utilities.Utilities;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen views and events of G1, sent to the application's analytics tracker.
 */
public class Tracking {

	private static Tracker getTracker(Context mContext) {
		Context app = mContext.getApplicationContext();
		return app instanceof Evsavel ? ((Evsavel) app).getTracker() : null;
	}

	public static void trackView(Context mContext, String screenName) {
		Utilities.log("Tracking view " + screenName);
		Tracker tracker = getTracker(mContext);
		if (tracker == null) return;
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void trackEvent(Context mContext, String category, String action, String label, long value) {
		Utilities.log("Tracking event " + category + " " + action + " " + label + " " + value);
		Tracker tracker = getTracker(mContext);
		if (tracker == null) return;
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
				.setValue(value).build());
	}
}
