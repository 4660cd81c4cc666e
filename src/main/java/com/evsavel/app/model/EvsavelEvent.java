/*
 * Holds the settings of one event, filled either from a server JSON object by parseFromStringJson
 * or from Bundle extras by makeFromExtras, and turned back into extras by getAtExtra so another
 * screen can rebuild it. The Gson names give the JSON keys. In JSON the delay arrives as "delay",
 * but it travels in the Bundle as "event_delay". poi_id, pictures_user and show_share are never
 * filled from JSON here; the first two come back from extras.
 */
package com.evsavel.app.model;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.utilities.Utilities;

import org.json.JSONObject;

/**
 * Event settings parsed from a "evsavel_event" JSON object and carried between screens as Bundle
 * extras.
 */
public class EvsavelEvent {
	@SerializedName("event_id") public String event_id = "";
	@SerializedName("analytics_tracking_event") public String analytics_tracking_event = "";
	@SerializedName("close_on_clickout") public String close_on_clickout = "";
	@SerializedName("event_type") public String event_type = "";
	@SerializedName("unique") public String unique = "";
	@SerializedName("content_type") public String content_type = "";
	@SerializedName("content_url") public String content_url = "";
	/**
	 * Counts default to 0 and strings to the empty string, so a fresh event has no null fields.
	 */
	@SerializedName("minimum_apertures") public int minimum_apertures = 0;
	@SerializedName("delay") public int event_delay = 0;
	@SerializedName("embedded_clickout") public String embedded_clickout = "";
	/**
	 * Carried in extras under the key "id", not "poi_id".
	 */
	public String poi_id = "";
	public String pictures_user = "";
	/**
	 * makeFromExtras leaves this at its default of false.
	 */
	public Boolean show_share = false;
	
	/**
	 * The "id" key holds poi_id and "action" is always "evsavel_event". makeFromExtras reads these
	 * same keys, so renaming one here breaks the round trip.
	 */
	public Bundle getAtExtra() {
		Bundle b = new Bundle();
		b.putString("id", poi_id);
		b.putString("pictures_user", pictures_user);
		b.putString("action", "evsavel_event");
		b.putString("event_id", event_id);
		b.putString("analytics_tracking_event", analytics_tracking_event);
		b.putString("close_on_clickout", close_on_clickout);
		b.putString("event_type", event_type);
		b.putString("content_type", content_type);
		b.putString("unique", unique);
		b.putString("content_url", content_url);
		b.putBoolean("show_share", show_share);
		b.putInt("minimum_apertures", minimum_apertures);
		b.putInt("event_delay", event_delay);
		b.putString("embedded_clickout", embedded_clickout);
		return b;
	}
	
	/**
	 * Overwrites each field from the key getAtExtra wrote. A missing key gives null from getString
	 * and 0 from getInt, so extras built elsewhere can leave the string fields null.
	 */
	public void makeFromExtras(Bundle extras) {
		poi_id = extras.getString("id");
		pictures_user = extras.getString("pictures_user");
		event_id = extras.getString("event_id");
		analytics_tracking_event = extras.getString("analytics_tracking_event");
		close_on_clickout = extras.getString("close_on_clickout");
		event_type = extras.getString("event_type");
		unique = extras.getString("unique");
		content_url = extras.getString("content_url");
		content_type = extras.getString("content_type");
		embedded_clickout = extras.getString("embedded_clickout");
		minimum_apertures = extras.getInt("minimum_apertures");
		event_delay = extras.getInt("event_delay");
	}
	
	/**
	 * Leaves every field unchanged when obj has no "evsavel_event" key. Any exception is printed
	 * and swallowed. Fields assigned before the failure keep their new values.
	 */
	public void parseFromStringJson(JSONObject obj, Context mContext) {
		String LABEL_NAME = "evsavel_event";
		try {
			// If the key holds something other than a JSON object, the first getJSONObject call
			// throws and no field changes.
			if (obj.has(LABEL_NAME)) {
				this.event_id = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"event_id");
				this.analytics_tracking_event = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"analytics_tracking_event");
				this.close_on_clickout = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"close_on_clickout");
				this.event_type = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"event_type");
				this.unique = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"unique");
				this.content_url = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"content_url");
				this.content_type = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"content_type");
				this.embedded_clickout = Utilities.getJsonValue(obj.getJSONObject(LABEL_NAME),"embedded_clickout");
				// Both counts go through getJsonIntValue, while the string fields use
				// getJsonValue.
				this.minimum_apertures = Utilities.getJsonIntValue(obj.getJSONObject(LABEL_NAME),"minimum_apertures");
				this.event_delay = Utilities.getJsonIntValue(obj.getJSONObject(LABEL_NAME),"delay");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
