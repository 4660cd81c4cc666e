package com.evsavel.app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evsavel.app.utilities.Utilities;

/**
 * The G1 SQLite file: the web service cache, the insights queues, the gallery media, the queues of
 * POIs and pictures waiting to be published, downloaded and offline trips, the address book, push
 * notifications and visited destinations. One shared helper; its statements run one at a time.
 */
public class Database extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "evsavel_db";
	public static final int DATABASE_VERSION = 1;
	private static final String LOCK = "databaseLock";

	private static Database instance;
	private SQLiteDatabase myWritableDb;

	public static synchronized Database getInstance(Context mContext) {
		if (instance == null) instance = new Database(mContext.getApplicationContext());
		return instance;
	}

	/** A quoted SQL literal; null, empty or blank input gives ''. */
	public static String escape(String value) {
		if (value == null || value.trim().equals("")) return "''";
		return DatabaseUtils.sqlEscapeString(value);
	}

	private Database(Context mContext) {
		super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS ws_proxy_cache (`key` TEXT PRIMARY KEY, `data` TEXT, `date` TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS raw_views (id INTEGER PRIMARY KEY AUTOINCREMENT, section_key TEXT,"
				+ " country_id TEXT, zone_id TEXT, city_id TEXT, poi_id TEXT, timestamp TEXT, lang TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS poi_events (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT,"
				+ " element_id TEXT, event_group TEXT, event_label TEXT, timestamp TEXT, lang TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS media (id INTEGER PRIMARY KEY, checksum TEXT, type TEXT, path TEXT UNIQUE,"
				+ " thumbnail TEXT, timestamp TEXT, album TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS pois_queue (id INTEGER PRIMARY KEY AUTOINCREMENT, poi_id TEXT, draft_id TEXT,"
				+ " user_id TEXT, trip_id TEXT, name TEXT, latitude TEXT, longitude TEXT, address TEXT, experience_title TEXT,"
				+ " experience_text TEXT, category_group TEXT, telephone TEXT, website TEXT, zip TEXT, `date` TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS pictures_queue (id INTEGER PRIMARY KEY AUTOINCREMENT, internal_id TEXT,"
				+ " internal_poi_id TEXT, poi_id TEXT, type TEXT, path TEXT, latitude TEXT, longitude TEXT, rotation INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS downloaded_trips (id TEXT PRIMARY KEY)");
		db.execSQL("CREATE TABLE IF NOT EXISTS offline_trips (id TEXT PRIMARY KEY, offline INTEGER, last_update TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS addressbook (id INTEGER PRIMARY KEY, name TEXT, email TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT,"
				+ " unread TEXT, sound TEXT, type TEXT, element_id TEXT, user TEXT, icon TEXT, is_read INTEGER, is_big INTEGER,"
				+ " big_image TEXT, big_large_icon TEXT, inbox_id TEXT, user_message TEXT, post_time TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS destinations (id TEXT PRIMARY KEY, Destination_name TEXT,"
				+ " Destination_name_detail TEXT, Destination_level TEXT, Destination_level_txt TEXT,"
				+ " Destination_section_key TEXT, Destination_deeplink TEXT, Geocode_latitude TEXT, Geocode_longitude TEXT,"
				+ " Picture_id TEXT, Picture_hashcode TEXT, Picture_base_uri_name TEXT, Picture_url TEXT,"
				+ " Picture_thumbnail TEXT, Picture_deeplink TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private SQLiteDatabase getMyWritableDatabase() {
		if (myWritableDb == null || !myWritableDb.isOpen()) myWritableDb = getWritableDatabase();
		return myWritableDb;
	}

	/** Runs a statement; a failure is logged and swallowed. */
	public void execSQL(String query) {
		synchronized (LOCK) {
			try {
				getMyWritableDatabase().execSQL(query);
			} catch (Exception e) {
				Utilities.log("Database.execSQL " + query + " " + e);
			}
		}
	}

	/** The cursor of the query, null when it fails; the caller closes it. */
	public Cursor rawQuery(String query, String[] params) {
		synchronized (LOCK) {
			try {
				return getMyWritableDatabase().rawQuery(query, params);
			} catch (Exception e) {
				Utilities.log("Database.rawQuery " + query + " " + e);
				return null;
			}
		}
	}

	/** The rowid of the last insert of this connection; 0 when there is none. */
	public long getLastInsertId(String table) {
		synchronized (LOCK) {
			long index = 0;
			Cursor c = rawQuery("SELECT last_insert_rowid()", null);
			if (c != null) {
				if (c.moveToFirst()) index = c.getLong(0);
				c.close();
			}
			return index;
		}
	}

	/** The cached reply stored under key, "" when there is none. */
	public String getWsProxyDatabase(String key) {
		String out = "";
		Cursor c = rawQuery("SELECT `data` FROM ws_proxy_cache WHERE `key`=?", new String[] { key });
		if (c != null) {
			if (c.moveToFirst()) out = c.getString(0);
			c.close();
		}
		return out;
	}
}
