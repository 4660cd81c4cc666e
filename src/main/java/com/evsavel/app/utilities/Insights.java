/*
 * Records screen views and events as SQL insert statements buffered in memory, and later uploads
 * the stored rows as one JSON batch. trackView and trackEvent each build an INSERT OR IGNORE
 * statement for raw_views or poi_events, stamp it with the current timestamp and the language read
 * from resources, and add it to a shared static list. Once that list already holds 40 statements,
 * the next call adds its own and queues a background task that swaps the list out and runs every
 * statement in it. dispatchData runs only after a stored send time and network availability allow
 * it; it reads up to 50 rows per group, posts them, and deletes exactly the rows it read once the
 * request succeeds.
 */
package com.evsavel.app.utilities;

import android.content.Context;
import android.database.Cursor;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiStatsTrackBatch;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Insights {

	/**
	 * Used only to tell whether initialisation has happened; every field and method is static, so
	 * the object itself carries no state.
	 */
	private static Insights instance;

	/**
	 * Shared by the tracking and dispatch methods and reassigned on each call; background tasks
	 * read whatever value it holds when they run.
	 */
	private static Database db;

	/**
	 * The language is read only when the first instance is created, so later calls with another
	 * context keep the first value.
	 */
	public static Insights getInstance(Context mContext) {
		if (instance == null) {
			instance = new Insights();
			Insights.lang = mContext.getString(R.string.lang_iso);

		}
		return instance;
	}
	
	private static String lang = "";
	/**
	 * Pending insert statements; a flush replaces the list rather than clearing it, so a task
	 * iterating the old list is not disturbed by new additions.
	 */
	private static ArrayList<String> querys = new ArrayList<String>();
	
	public static void trackView(Context mContext, String section_key, String country_id, String zone_id, String city_id, String poi_id) {
		
		// Ensures lang has been loaded from resources before it is written into the statement.
		if (instance == null) {
			Utilities.log("new instance of insights");
			instance = getInstance(mContext);
		}
		
		db = Database.getInstance(mContext);
		
		// With OR IGNORE, SQLite drops a row that would break a table constraint instead of
		// failing the statement.
		String query = "INSERT OR IGNORE INTO raw_views ( section_key, country_id, zone_id, city_id, poi_id, timestamp, lang ) VALUES ("
					+ Database.escape(section_key) + ", "
					+ Database.escape(country_id) + ", "
					+ Database.escape(zone_id) + ", "
					+ Database.escape(city_id) + ", "
					+ Database.escape(poi_id) + ", "
					+ Database.escape(""+Utilities.getTimestamp()) + ", "
					+ Database.escape(lang) + ");";
		
		
		// Statements are only written to the database by a flush. With 40 already queued, the 41st
		// call takes the else branch, adds itself and schedules a flush of all 41 plus any added
		// before the task runs.
		if(querys.size() < 40) {
			synchronized (Insights.class) { querys.add(query); }
		} else {
			// Queue is full: keep this query too and flush the whole batch in the background
			synchronized (Insights.class) { querys.add(query); }
			
			MnExecutorService.addTask(new Runnable() {
				
				@Override
				public void run() {
					ArrayList<String> tmp_querys = new ArrayList<String>();
					synchronized (Insights.class) {
						// The swap happens under the lock, so no statement can be added to the
						// list after it has been taken.
						tmp_querys = querys;
						querys = new ArrayList<String>();
					}
					// Runs outside the lock so tracking calls can keep adding to the new list
					// while these statements execute.
					for(String q: tmp_querys) {
						db.execSQL(q);
					}
				}
			});
			
		}

	}
	
	/**
	 * The category decides whether dispatchData ever sends the row: only 'poi_events' and
	 * 'trip_events' are selected there.
	 */
	public static void trackEvent(Context mContext, String category, String element_id, String event_group, String event_label) {
		
		if (instance == null) {
			Utilities.log("insights: new instance of insights");
			instance = getInstance(mContext);
		}
		
		db = Database.getInstance(mContext);
		
		String query = "INSERT OR IGNORE INTO poi_events ( category ,element_id, event_group, event_label, timestamp, lang ) VALUES ("
					+ Database.escape(category) + ", "
					+ Database.escape(element_id) + ", "
					+ Database.escape(event_group) + ", "
					+ Database.escape(event_label) + ", "
					+ Database.escape(""+Utilities.getTimestamp()) + ", "
					+ Database.escape(lang) + ");";
		
		
		if(querys.size() < 40) {
			synchronized (Insights.class) { querys.add(query); }
		} else {
			// Queue is full: keep this query too and flush the whole batch in the background
			synchronized (Insights.class) { querys.add(query); }
			
			MnExecutorService.addTask(new Runnable() {
				
				@Override
				public void run() {
					ArrayList<String> tmp_querys = new ArrayList<String>();
					synchronized (Insights.class) {
						tmp_querys = querys;
						querys = new ArrayList<String>();
					}
					for(String q: tmp_querys) {
						db.execSQL(q);
					}
				}
			});
			
		}

	}
	
	public static void dispatchData(final Context mContext) {
		// Defaults to 0 when nothing has been sent yet, so the first call passes the time check.
		long last_event_time_sended = Functions.readSharedPreference(mContext, "last_event_time_sended", (long)0);
		long now = Utilities.getTimestamp();
		// The elapsed difference divided by 1000 must reach 30; the stored time is updated only
		// after a successful send.
		if ( (now-last_event_time_sended)/1000 >= 30 && Network.haveInternetConnection(mContext))  {
			db = Database.getInstance(mContext);
			MnExecutorService.addTask(new Runnable() {
				
				@Override
				public void run() {
					JSONObject data = new JSONObject();
					JSONArray views;
					JSONArray eventsJson;
					// IDs are gathered while the rows are read, but rows are deleted only after
					// the upload succeeds.
					ArrayList<String> ids_to_delete_views = new ArrayList<String>();
					ArrayList<String> ids_to_delete_events = new ArrayList<String>();
					// At most 50 rows per query, so one dispatch sends up to 150 rows over the
					// three groups.
					Cursor raw_views = db.rawQuery("SELECT * FROM raw_views LIMIT 50", null);
					if (raw_views !=null) {
						if(raw_views.getCount()>0) {
							try {
								views = new JSONArray();
								while (raw_views.moveToNext()) {
									JSONObject viewsObj = new JSONObject();
									ids_to_delete_views.add(raw_views.getInt(raw_views.getColumnIndex("id"))+"");
									// Each object carries the unique key, not the batch as a
									// whole.
									viewsObj.put("unique",Functions.getUniqueKey(mContext));
									viewsObj.put("timestamp", raw_views.getString(raw_views.getColumnIndex("timestamp")));
									viewsObj.put("section_key", raw_views.getString(raw_views.getColumnIndex("section_key")));
									viewsObj.put("country_id", raw_views.getString(raw_views.getColumnIndex("country_id")));
									viewsObj.put("zone_id", raw_views.getString(raw_views.getColumnIndex("zone_id")));
									viewsObj.put("city_id", raw_views.getString(raw_views.getColumnIndex("city_id")));
									viewsObj.put("poi_id", raw_views.getString(raw_views.getColumnIndex("poi_id")));
									views.put(viewsObj);
								}
								data.put("views", views);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						raw_views.close();
					}
					
					Cursor events = db.rawQuery("SELECT * FROM poi_events WHERE category='poi_events' LIMIT 50", null);
					if (events !=null) {
						if(events.getCount()>0) {
							try {
								eventsJson = new JSONArray();
								while (events.moveToNext()) {
									JSONObject eventsObj = new JSONObject();
									ids_to_delete_events.add(events.getInt(events.getColumnIndex("id"))+"");
									eventsObj.put("unique",Functions.getUniqueKey(mContext));
									// The stored element_id is sent under the key poi_id.
									eventsObj.put("poi_id", events.getString(events.getColumnIndex("element_id")));
									eventsObj.put("event_group", events.getString(events.getColumnIndex("event_group")));
									eventsObj.put("event_label", events.getString(events.getColumnIndex("event_label")));
									eventsObj.put("timestamp", events.getString(events.getColumnIndex("timestamp")));
									eventsJson.put(eventsObj);
								}
								data.put("poi_events", eventsJson);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						events.close();
					}
					
					// The cursor variable is reused; IDs from both event categories go into the
					// same delete list.
					events = db.rawQuery("SELECT * FROM poi_events WHERE category='trip_events' LIMIT 50", null);
					if (events !=null) {
						if(events.getCount()>0) {
							try {
								eventsJson = new JSONArray();
								while (events.moveToNext()) {
									JSONObject eventsObj = new JSONObject();
									ids_to_delete_events.add(events.getInt(events.getColumnIndex("id"))+"");
									eventsObj.put("unique",Functions.getUniqueKey(mContext));
									eventsObj.put("poi_id", events.getString(events.getColumnIndex("element_id")));
									eventsObj.put("event_group", events.getString(events.getColumnIndex("event_group")));
									eventsObj.put("event_label", events.getString(events.getColumnIndex("event_label")));
									eventsObj.put("timestamp", events.getString(events.getColumnIndex("timestamp")));
									eventsJson.put(eventsObj);
								}
								data.put("trip_events", eventsJson);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						events.close();
					}
					
					// When no rows were read, no request is made and the send time stays
					// unchanged.
					if(ids_to_delete_events.size()>0 || ids_to_delete_views.size()>0) {
						 
						 ApiStatsTrackBatch api = new ApiStatsTrackBatch(mContext);
						 String[] params = { "data=" +data.toString() };

						 if ( api.getData(params, false)) {
								Utilities.log("Sending insights");
								// A failed request leaves the old send time, so the rows stay
								// stored and are read again by a later dispatch.
								Functions.writeSharedPreference(mContext, "last_event_time_sended", Utilities.getTimestamp());
								if(ids_to_delete_views.size()>0) {
									JSONArray ids_to_delete_json = new JSONArray(ids_to_delete_views);
									// The ID list is the JSON array text without brackets. For IDs
									// 3 and 7, ["3","7"] becomes "3","7" inside IN (...).
									db.execSQL("DELETE FROM raw_views WHERE id IN ("+ids_to_delete_json.toString().replace("[", "").replace("]", "")+")");
									
								}
								if(ids_to_delete_events.size()>0) {
									JSONArray ids_to_delete_events_json = new JSONArray(ids_to_delete_events);
									db.execSQL("DELETE FROM poi_events WHERE id IN ("+ids_to_delete_events_json.toString().replace("[", "").replace("]", "")+")");
								}
						 }
						 
					}
					
				}
			});
		}
	}

	
}
