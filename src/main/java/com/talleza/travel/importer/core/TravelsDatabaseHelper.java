/*
 * Keeps the app's travel data in one SQLite database: albums, gallery pictures, point-of-interest
 * clusters and their suggestions, picture metadata, key/value config, and two notification queues.
 * getInstance builds a single TravelsDatabaseHelper together with the nested TravelsDatabase
 * helper, which owns the schema and one shared writable connection. Raw SQL goes through
 * TravelsDatabase.execSQL and rawQuery, which serialize on a static lock and print or swallow
 * errors. ContentValues-based inserts and updates call the SQLiteDatabase directly and skip that
 * lock. Readers return empty lists, maps, zero or a blank model object when a query fails or finds
 * nothing, and getInstance must run before any instance method.
 */
package com.talleza.travel.importer.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.evsavel.app.Evsavel;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.AlbumNotification;
import com.evsavel.app.model.ImageItem;
import com.evsavel.app.model.PicturesMetadata;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.PoiSuggestion;
import com.evsavel.app.model.ReliveNotification;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class TravelsDatabaseHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new values the
	 * next time an existing database is opened; brand-new installs go through onCreate only.
	 */
	public static final int DATABASE_VERSION = 4;
	public static final String DATABASE_NAME = "visual_travels_db";

	// TABLAS
	public static final String TABLE_ALBUMS = "album_clusters";
	public static final String TABLE_ALBUMS_NOTIFICATIONS = "albums_notifications";
	public static final String TABLE_RELIVE_NOTIFICATIONS = "relive_notifications";
	public static final String TABLE_CONFIG  = "config";
	public static final String TABLE_PICTURES = "gallery_pictures";
	public static final String TABLE_PICTURES_METADATA = "pictures_metadata";
	public static final String TABLE_POIS = "pois_cluster";
	public static final String TABLE_POIS_SUGGESTIONS ="pois_suggestions";

	//COLUMNAS TABLAS
	// CONFIG
	public static final String ROWS_CONFIG_KEY = "key";
	public static final String ROWS_CONFIG_VALUE = "value";

	//Pictures Metadata Cache DB
	public static final String ROWS_PICTURES_METADATA_PATH = "path";
	public static final String ROWS_PICTURES_METADATA_SOFTWARE = "software";
	public static final String ROWS_PICTURES_METADATA_ORIGINAL_DATE = "original_date";

	//ALBUMS_NOTIFICATIONS
	public static final String ROWS_ALBUMS_NOTIFICATIONS_ALBUM_ID= "album_id";
	public static final String ROWS_ALBUMS_NOTIFICATIONS_DATE_DETECTED= "date_detected";
	public static final String ROWS_ALBUMS_NOTIFICATIONS_PROCESSED = "processed";

	//RELIVE NOTIFICATIONS
	public static final String ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID ="album_id";
	public static final String ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE="notification_date";
	public static final String ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_HUMAN_DATE = "notification_human_date";
	public static final String ROWS_RELIVE_NOTIFICATIONS_MONTHS = "months";
	public static final String ROWS_RELIVE_NOTIFICATIONS_TRIP_ID = "trip_id";
	public static final String ROWS_RELIVE_NOTIFICATIONS_PRIVATE_KEY = "private_key";
	public static final String ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED ="notification_fired";

	// ALBUMES
	public static final String ROWS_ALBUMS_ID = "id";
	public static final String ROWS_ALBUMS_TITLE = "title";
	public static final String ROWS_ALBUMS_HASH_CONTROL = "hash_control";
	public static final String ROWS_ALBUMS_STARRED_PICTURE ="starred_picture";
	public static final String ROWS_ALBUMS_MIN_DATE = "min_date";
	public static final String ROWS_ALBUMS_MAX_DATE = "max_date";
	public static final String ROWS_ALBUMS_MIN_DATE_HUMAN = "min_date_human";
	public static final String ROWS_ALBUMS_MAX_DATE_HUMAN = "max_date_human";
	public static final String ROWS_ALBUMS_PRIVATE ="private";
	public static final String ROWS_ALBUMS_DELETED = "deleted";
	public static final String ROWS_ALBUMS_TRIP_ID = "trip_id";
	public static final String ROWS_ALBUMS_UPLOAD_STATUS = "upload_status";
	public static final String ROWS_ALBUMS_TOTAL_POIS = "total_pois";
	public static final String ROWS_ALBUMS_PUBLISHED_POIS = "published_pois";
	public static final String ROWS_ALBUMS_USER_ID = "user_id";
	public static final String ROWS_ALBUMS_PICTURE = "picture";

	//IMAGES
	public static final String ROWS_PICTURES_ID ="id";
	public static final String ROWS_PICTURES_TITLE = "title";

	public static final String ROWS_PICTURES_ALBUM_ID ="album_id";
	public static final String ROWS_PICTURES_GALLERY_ID = "gallery_id";
	public static final String ROWS_PICTURES_PATH = "path";
	public static final String ROWS_PICTURES_THUMNAIL_PATH = "thumbnail_path";
	public static final String ROWS_PICTURES_LATITUDE ="latitude";
	public static final String ROWS_PICTURES_LONGITUDE = "longitude";
	public static final String ROWS_PICTURES_WIDTH = "width";
	public static final String ROWS_PICTURES_HEIGHT ="height";
	public static final String ROWS_PICTURES_DATE = "date";
	public static final String ROWS_PICTURES_CITY_NAME = "city_name";
	public static final String ROWS_PICTURES_ZONE_NAME = "zone_name";
	public static final String ROWS_PICTURES_COUNTRY_NAME = "country_name";
	public static final String ROWS_PICTURES_CITY_ID = "city_id";
	public static final String ROWS_PICTURES_ZONE_ID = "zone_id";
	public static final String ROWS_PICTURES_COUNTRY_ID = "country_id";
	public static final String ROWS_PICTURES_SELECTED = "selected";
	public static final String ROWS_PICTURES_STARRED= "starred";
	public static final String ROWS_PICTURES_PUBLISHED = "published";
	public static final String ROWS_PICTURES_IS_MY_CITY = "is_my_city";
	public static final String ROWS_PICTURES_POI_CLUSTER_ID ="poi_cluster_id";
	public static final String ROWS_PICTURES_FACES_PROCESSED = "faces_processed";
	public static final String ROWS_PICTURES_HAVE_FACES = "have_faces";

	//POIS_CLUSTERS
	public static final String ROWS_POIS_ID ="id";
	public static final String ROWS_POIS_POI_ID = "poi_id";
	public static final String ROWS_POIS_TITLE = "title";
	public static final String ROWS_POIS_EXPERIENCE ="experience";
	public static final String ROWS_POIS_MIN_DATE = "min_date";
	public static final String ROWS_POIS_MAX_DATE = "max_date";
	public static final String ROWS_POIS_HASHCODE ="hashcode";
	public static final String ROWS_POIS_ALBUM_ID ="album_id";
	public static final String ROWS_POIS_CITY_ID = "city_id";
	public static final String ROWS_POIS_ZONE_ID= "zone_id";
	public static final String ROWS_POIS_COUNTRY_ID = "country_id";
	public static final String ROWS_POIS_TOTAL_PICTURES = "total_pictures";
	public static final String ROWS_POIS_DELETED = "deleted";
	public static final String ROWS_POIS_UPLOAD_STATUS = "upload_status";
	public static final String ROWS_POIS_DRAFT_ID = "draft_id";
	public static final String ROWS_POIS_EDITED = "edited";
	public static final String ROWS_POIS_LATITUDE = "latitude";
	public static final String ROWS_POIS_LONGITUDE = "longitude";
	public static final String ROWS_POIS_ADDRESS = "address";
	public static final String ROWS_POIS_CATEGORY_GROUP = "category_group";
	public static final String ROWS_POIS_HEADER_PICTURE = "header_picture";
	public static final String ROWS_POIS_HEADER_PICTURE_HASHCODE="header_picture_hashcode";

	//POIS_SUGGESTIONS
	public static final String ROWS_POIS_SUGGESTIONS_ID ="id";
	public static final String ROWS_POIS_SUGGESTIONS_POI_ID = "poi_id";
	public static final String ROWS_POIS_SUGGESTIONS_POI_NAME ="poi_name";
	public static final String ROWS_POIS_SUGGESTIONS_ADDRESS = "address";
	public static final String ROWS_POIS_SUGGESTIONS_LATITUDE = "latitude";
	public static final String ROWS_POIS_SUGGESTIONS_LONGITUDE = "longitude";
	public static final String ROWS_POIS_SUGGESTIONS_DISTANCE = "distance";
	public static final String ROWS_POIS_SUGGESTIONS_SPECIAL_SCORE = "special_score";
	public static final String ROWS_POIS_SUGGESTIONS_CLUSTER_HASHCODE = "cluster_hashcode";
	public static final String ROWS_POIS_SUGGESTIONS_IS_ACCURATE ="is_accurate";

	/**
	 * Set once by getInstance and read by every instance method; close() does not clear it, so
	 * later calls reuse the same helper and reopen the connection on demand.
	 */
	private static TravelsDatabase instance;
	/**
	 * Created in the same branch as instance, so both are either null or set together.
	 */
	private static TravelsDatabaseHelper helperInstance;

	/**
	 * Lazily creates both singletons from the application context, so the helper does not hold on
	 * to an Activity passed in. Both static fields are assigned in the same unsynchronized branch.
	 */
	public static TravelsDatabaseHelper getInstance(Context mContext){
		if(instance==null){
			instance = new TravelsDatabase(mContext.getApplicationContext(), "");
			helperInstance = new TravelsDatabaseHelper();
		}
		return helperInstance;
	}
	
	/**
	 * Turns a value into a quoted SQL literal for string-built statements, doubling embedded
	 * single quotes. Null or whitespace-only input becomes two single quotes, so the column gets
	 * an empty text value rather than NULL; for example "O'Hare" becomes 'O''Hare' and "  "
	 * becomes ''.
	 */
	public static String escape(String val){
		if(val!=null && !val.trim().equals(""))
			return DatabaseUtils.sqlEscapeString(val).toString();
		else
			return "''";
	}
	
	/**
	 * Hands out the SQLiteOpenHelper connection. Callers that write through it, as the
	 * ContentValues methods below do, do not take TravelsDatabase.Lock.
	 */
	public SQLiteDatabase getMyWritableDatabase(){
		return instance.getWritableDatabase();
	}

	/**
	 * Closes the helper and its cached connection; the next execSQL or rawQuery reopens it through
	 * getMyWritableDatabase.
	 */
	public void close(){
		instance.close();
	}
	
	/**
	 * SQLiteOpenHelper subclass that creates and upgrades the schema and runs every string-built
	 * statement on one cached connection.
	 */
	static class TravelsDatabase extends SQLiteOpenHelper{
		/**
		 * Shared monitor for execSQL, rawQuery, getLastInsertId and onCreate; because it is a
		 * static String constant, every instance locks the same object.
		 */
		public static String Lock = "dblock";
		/**
		 * Static, so the cached connection is shared by all TravelsDatabase instances; it is
		 * re-fetched whenever it is null or has been closed.
		 */
		private static SQLiteDatabase myWritableDb;
		
		/**
		 * Places the file next to the app's files directory by swapping "files" for "databases" in
		 * its absolute path; for example /data/user/0/pkg/files gives
		 * /data/user/0/pkg/databases/visual_travels_db.
		 */
		public TravelsDatabase(Context mContext, String test) {
			super(mContext, mContext.getFilesDir().getAbsolutePath().replace("files", "databases")
                    + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		/**
		 * Closes the helper first, then the cached handle, and nulls it so getMyWritableDatabase
		 * opens a fresh one instead of reusing a closed object.
		 */
		public void close(){
			super.close();
			if(myWritableDb!=null){
				myWritableDb.close();
				myWritableDb = null;
			}
		}
		
		/**
		 * Runs one statement under the lock. The getMyWritableDatabase call is there for its side
		 * effect of filling myWritableDb. If opening fails, the field stays null and the resulting
		 * exception is caught and printed like any SQL error, so callers never see a failure.
		 */
		public void execSQL(String query) {
			synchronized (Lock) {
				getMyWritableDatabase();
				try {
				    myWritableDb.execSQL(query);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Same as the public execSQL but with bound arguments; each ? in the query takes the next
		 * element of bindArgs in order.
		 */
		private void execSQL(String query, Object[] bindArgs) {
			synchronized (Lock) {
				getMyWritableDatabase();
				try {
				    myWritableDb.execSQL(query, bindArgs);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Asks SQLite for the rowid of the most recent successful insert on the shared connection.
		 * The table name is not part of the query, so the answer refers to whatever table was
		 * inserted into last. Returns 0 when the query fails or yields no row.
		 */
		public long getLastInsertId(String TABLENAME) {
			synchronized (Lock) {
				long index = 0;
				getMyWritableDatabase();
				try {
					Cursor cursor=myWritableDb.rawQuery("select last_insert_rowid();",null);
					if (cursor!=null){
						if (cursor.moveToFirst()) {
						    index=cursor.getLong(0);
						}
						cursor.close();
					}
				} catch(Exception e) {

				}
				return index;
			}
		}
		
		/**
		 * Returns the cached connection, opening it if needed; any exception from opening is
		 * turned into a null return value.
		 */
		public SQLiteDatabase getMyWritableDatabase(){
			try {
				if(myWritableDb == null || !myWritableDb.isOpen())
					myWritableDb = getWritableDatabase();
				return myWritableDb;
			} catch (Exception e) {
				return null;
			}
		}
		
		@Override
		public void onCreate(SQLiteDatabase db){
			// Runs only when the database file is new, so the plain CREATE INDEX statements cannot
			// collide with existing indexes here.
			synchronized (Lock) {
				String sql_pictures_metadata = "CREATE TABLE IF NOT EXISTS "+TABLE_PICTURES_METADATA+" ("+ROWS_PICTURES_METADATA_PATH+" TEXT PRIMARY KEY NOT NULL,"+ROWS_PICTURES_METADATA_SOFTWARE+" TEXT,"+ROWS_PICTURES_METADATA_ORIGINAL_DATE+" TEXT);";
				db.execSQL(sql_pictures_metadata);
				// Indexes a column that is already the primary key, so SQLite holds two indexes on
				// path.
				db.execSQL("CREATE INDEX idx_pm_path ON "+TABLE_PICTURES_METADATA+" ("+ROWS_PICTURES_METADATA_PATH+")");

				String sql_config = "CREATE TABLE IF NOT EXISTS "+TABLE_CONFIG+" ("+ROWS_CONFIG_KEY+" TEXT PRIMARY KEY NOT NULL,"+ROWS_CONFIG_VALUE+" TEXT);";
			    db.execSQL(sql_config);

			    // hash_control is UNIQUE, so two album rows can never share a hash_control value;
			    // upload_status defaults to an empty string, and the flag and counter columns
			    // default to 0.
			    String sql_album_clusters = "CREATE TABLE IF NOT EXISTS "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+ROWS_ALBUMS_TITLE+" TEXT,"+ROWS_ALBUMS_HASH_CONTROL+" TEXT UNIQUE,"+ROWS_ALBUMS_MIN_DATE+" INTEGER,"+ROWS_ALBUMS_MAX_DATE+" INTEGER,"+ROWS_ALBUMS_MIN_DATE_HUMAN+" TEXT,"+ROWS_ALBUMS_MAX_DATE_HUMAN+" TEXT,"+ROWS_ALBUMS_STARRED_PICTURE+" TEXT,"+ROWS_ALBUMS_PRIVATE+" INTEGER DEFAULT 0,"+ROWS_ALBUMS_DELETED+" INTEGER DEFAULT 0,"+ROWS_ALBUMS_TRIP_ID+" INTEGER DEFAULT 0,"+ROWS_ALBUMS_PUBLISHED_POIS+" INTEGER DEFAULT 0,"+ROWS_ALBUMS_USER_ID+" TEXT,"+ROWS_ALBUMS_PICTURE+" TEXT,"+ROWS_ALBUMS_TOTAL_POIS+" INTEGER DEFAULT 0,"+ROWS_ALBUMS_UPLOAD_STATUS+" TEXT DEFAULT '');";
			    db.execSQL(sql_album_clusters);
			    db.execSQL("CREATE INDEX idx_ga_deleted ON "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_DELETED+")");
			    db.execSQL("CREATE INDEX idx_ga_private ON "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_PRIVATE+")");
			    db.execSQL("CREATE INDEX idx_ga_upload_status ON "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_UPLOAD_STATUS+")");
			    db.execSQL("CREATE INDEX idx_ga_hash_control ON "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_HASH_CONTROL+")");
			    db.execSQL("CREATE INDEX idx_ga_trip_id ON "+TABLE_ALBUMS+" ("+ROWS_ALBUMS_TRIP_ID+")");

			    // gallery_id, path and thumbnail_path are each UNIQUE. poi_cluster_id defaults to
			    // 0, which getClusterableAlbums treats as not yet clustered, and selected defaults
			    // to 1.
			    String sql_gallery_pictures = "CREATE TABLE IF NOT EXISTS "+TABLE_PICTURES+" ("+ROWS_PICTURES_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+ROWS_PICTURES_GALLERY_ID+" INTEGER UNIQUE,"+ROWS_PICTURES_PATH+" TEXT UNIQUE,"+ROWS_PICTURES_THUMNAIL_PATH+" TEXT UNIQUE,"+ROWS_PICTURES_TITLE+" TEXT,"+ROWS_PICTURES_LATITUDE+" DOUBLE,"+ROWS_PICTURES_LONGITUDE+" DOUBLE,"+ROWS_PICTURES_WIDTH+" INT,"+ROWS_PICTURES_HEIGHT+" INT,"+ROWS_PICTURES_DATE+" INTEGER,"+ROWS_PICTURES_CITY_NAME+" TEXT,"+ROWS_PICTURES_ZONE_NAME+" TEXT,"+ROWS_PICTURES_COUNTRY_NAME+" TEXT,"+ROWS_PICTURES_CITY_ID+" INTEGER,"+ROWS_PICTURES_ZONE_ID+" INTEGER,"+ROWS_PICTURES_COUNTRY_ID+" INTEGER,"+ROWS_PICTURES_ALBUM_ID+" INTEGER,"+ROWS_PICTURES_POI_CLUSTER_ID+" INTEGER DEFAULT 0,"+ROWS_PICTURES_SELECTED+" INTEGER DEFAULT 1,"+ROWS_PICTURES_STARRED+" INTEGER DEFAULT 0,"+ROWS_PICTURES_PUBLISHED+" INTEGER DEFAULT 0,"+ROWS_PICTURES_IS_MY_CITY+" INTEGER,"+ROWS_PICTURES_FACES_PROCESSED+" INTEGER,"+ROWS_PICTURES_HAVE_FACES+" INTEGER);";
				db.execSQL(sql_gallery_pictures);
			    db.execSQL("CREATE INDEX idx_gp_path ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_PATH+")");
				db.execSQL("CREATE INDEX idx_gp_city_id ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_CITY_ID+")");
				db.execSQL("CREATE INDEX idx_gp_zone_id ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_ZONE_ID+")");
				db.execSQL("CREATE INDEX idx_gp_country_id ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_COUNTRY_ID+")");
				db.execSQL("CREATE INDEX idx_gp_album_id ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_ALBUM_ID+")");
				db.execSQL("CREATE INDEX idx_gp_poi_cluster_id ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_POI_CLUSTER_ID+")");
                db.execSQL("CREATE INDEX idx_gp_have_faces ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_HAVE_FACES+")");
                db.execSQL("CREATE INDEX idx_gp_faces_processed ON "+TABLE_PICTURES+" ("+ROWS_PICTURES_FACES_PROCESSED+")");

				// Suggestions are tied to a cluster by cluster_hashcode text, not by id;
				// is_accurate splits them into the two lists read by getPoiSuggestions.
				String sql_pois_suggestions = "CREATE TABLE IF NOT EXISTS "+TABLE_POIS_SUGGESTIONS+" ("+ROWS_POIS_SUGGESTIONS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+ROWS_POIS_SUGGESTIONS_POI_ID+" INTEGER,"+ROWS_POIS_SUGGESTIONS_POI_NAME+" TEXT,"+ROWS_POIS_SUGGESTIONS_ADDRESS+" TEXT DEFAULT '',"+ROWS_POIS_SUGGESTIONS_LATITUDE+" DOUBLE,"+ROWS_POIS_SUGGESTIONS_LONGITUDE+" DOUBLE,"+ROWS_POIS_SUGGESTIONS_DISTANCE+" INT,"+ROWS_POIS_SUGGESTIONS_SPECIAL_SCORE+" INT,"+ROWS_POIS_SUGGESTIONS_CLUSTER_HASHCODE+" TEXT,"+ROWS_POIS_SUGGESTIONS_IS_ACCURATE+" INTEGER DEFAULT 0);";
				db.execSQL(sql_pois_suggestions);
				db.execSQL("CREATE INDEX idx_ps_cluster_hashcode ON "+TABLE_POIS_SUGGESTIONS+" ("+ROWS_POIS_SUGGESTIONS_CLUSTER_HASHCODE+")");
				db.execSQL("CREATE INDEX idx_ps_is_accurate ON "+TABLE_POIS_SUGGESTIONS+" ("+ROWS_POIS_SUGGESTIONS_IS_ACCURATE+")");
				db.execSQL("CREATE INDEX idx_ps_poi_id ON "+TABLE_POIS_SUGGESTIONS+" ("+ROWS_POIS_SUGGESTIONS_POI_ID+")");

				// hashcode is UNIQUE, which is why most cluster updates below match on it and
				// change at most one row.
				String sql_pois_cluster = "CREATE TABLE IF NOT EXISTS "+TABLE_POIS+" ("+ROWS_POIS_ID+" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"+ROWS_POIS_TITLE+" TEXT,"+ROWS_POIS_MIN_DATE+" INTEGER,"+ROWS_POIS_MAX_DATE+" INTEGER,"+ROWS_POIS_CITY_ID+" INTEGER,"+ROWS_POIS_ZONE_ID+" INTEGER,"+ROWS_POIS_COUNTRY_ID+" INTEGER,"+ROWS_POIS_TOTAL_PICTURES+" INTEGER,"+ROWS_POIS_POI_ID+" INTEGER,"+ROWS_POIS_EXPERIENCE+" TEXT DEFAULT '',"+ROWS_POIS_HASHCODE+" TEXT UNIQUE,"+ROWS_POIS_HEADER_PICTURE+" TEXT,"+ROWS_POIS_ALBUM_ID+" INTEGER,"+ROWS_POIS_DELETED+" INTEGER DEFAULT 0,"+ROWS_POIS_UPLOAD_STATUS+" TEXT DEFAULT '',"+ROWS_POIS_DRAFT_ID+" INTEGER DEFAULT 0,"+ROWS_POIS_EDITED+" INTEGER DEFAULT 0,"+ROWS_POIS_LATITUDE+" DOUBLE,"+ROWS_POIS_LONGITUDE+" DOUBLE,"+ROWS_POIS_ADDRESS+" TEXT DEFAULT '',"+ROWS_POIS_CATEGORY_GROUP+" TEXT DEFAULT '',"+ROWS_POIS_HEADER_PICTURE_HASHCODE+" TEXT DEFAULT '');";
			    db.execSQL(sql_pois_cluster);
			    db.execSQL("CREATE INDEX idx_pc_poi_id ON "+TABLE_POIS+" ("+ROWS_POIS_POI_ID+")");
			    db.execSQL("CREATE INDEX idx_pc_hashcode ON "+TABLE_POIS+" ("+ROWS_POIS_HASHCODE+")");
			    db.execSQL("CREATE INDEX idx_pc_album_id ON "+TABLE_POIS+" ("+ROWS_POIS_ALBUM_ID+")");
			    db.execSQL("CREATE INDEX idx_pc_city_id ON "+TABLE_POIS+" ("+ROWS_POIS_CITY_ID+")");
			    db.execSQL("CREATE INDEX idx_pc_zone_id ON "+TABLE_POIS+" ("+ROWS_POIS_ZONE_ID+")");
			    db.execSQL("CREATE INDEX idx_pc_country_id ON "+TABLE_POIS+" ("+ROWS_POIS_COUNTRY_ID+")");
			    db.execSQL("CREATE INDEX idx_pc_deleted ON "+TABLE_POIS+" ("+ROWS_POIS_DELETED+")");
			    db.execSQL("CREATE INDEX idx_pc_upload_status ON "+TABLE_POIS+" ("+ROWS_POIS_UPLOAD_STATUS+")");
			    db.execSQL("CREATE INDEX idx_pc_min_date ON "+TABLE_POIS+" ("+ROWS_POIS_MIN_DATE+")");
			    db.execSQL("CREATE INDEX idx_pc_max_date ON "+TABLE_POIS+" ("+ROWS_POIS_MAX_DATE+")");

			    // album_id is the primary key, so each album has at most one row here; a second
			    // insert for the same album fails (see insertNewAlbumNotifications).
			    String sql_albums_notifications = "CREATE TABLE IF NOT EXISTS "+TABLE_ALBUMS_NOTIFICATIONS+" ("+ROWS_ALBUMS_NOTIFICATIONS_ALBUM_ID+" INTEGER PRIMARY KEY,"+ROWS_ALBUMS_NOTIFICATIONS_DATE_DETECTED+" INTEGER,"+ROWS_ALBUMS_NOTIFICATIONS_PROCESSED+" INTEGER DEFAULT 0);";
			    db.execSQL(sql_albums_notifications);

			    // The table-level ON CONFLICT IGNORE means an insert that repeats an (album_id,
			    // notification_date) pair is dropped silently, even through plain SQL without an
			    // explicit conflict clause.
			    String sql_relive_notifications = "CREATE TABLE IF NOT EXISTS "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_HUMAN_DATE+" TEXT,"+ROWS_RELIVE_NOTIFICATIONS_MONTHS+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_TRIP_ID+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_PRIVATE_KEY+" TEXT,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+" INTEGER DEFAULT 0, UNIQUE ("+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+", "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+") ON CONFLICT IGNORE )";
			    db.execSQL(sql_relive_notifications);
			    db.execSQL("CREATE INDEX idx_rlvno_notification_date ON "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+")");
			    db.execSQL("CREATE INDEX idx_rlvno_notification_fired ON "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+")");
			}
		}

		/**
		 * Runs for any version jump and ignores oldVersion. Statements in each try block run in
		 * order, and the first one that throws ends that block. The two blocks are independent, so
		 * a failure in the first still lets the ALTERs run.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			try {
				// Same layout as onCreate: the pair (album_id, notification_date) is unique, so
				// one album can be queued for several dates.
				String sql_relive_notifications = "CREATE TABLE IF NOT EXISTS "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_HUMAN_DATE+" TEXT,"+ROWS_RELIVE_NOTIFICATIONS_MONTHS+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_TRIP_ID+" INTEGER,"+ROWS_RELIVE_NOTIFICATIONS_PRIVATE_KEY+" TEXT,"+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+" INTEGER DEFAULT 0, UNIQUE ("+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+", "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+") ON CONFLICT IGNORE )";
			    db.execSQL(sql_relive_notifications);
			    // On a database where this table and index already exist, this statement throws,
			    // and the next index statement in the block is skipped.
			    db.execSQL("CREATE INDEX idx_rlvno_notification_date ON "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+")");
			    db.execSQL("CREATE INDEX idx_rlvno_notification_fired ON "+TABLE_RELIVE_NOTIFICATIONS+" ("+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+")");
			} catch (Exception e) {

			}

			try {
			    // ADD COLUMN throws if the column already exists; the statements after it in this
			    // block are then skipped.
			    db.execSQL("ALTER TABLE "+TABLE_ALBUMS+" ADD COLUMN "+ROWS_ALBUMS_USER_ID+" TEXT;");
			    db.execSQL("ALTER TABLE "+TABLE_ALBUMS+" ADD COLUMN "+ROWS_ALBUMS_PICTURE+" TEXT;");
			    db.execSQL("ALTER TABLE "+TABLE_POIS+" ADD COLUMN "+ROWS_POIS_EDITED+" INTEGER DEFAULT 0;");
			} catch (Exception e) {

			}
		}
		
		/**
		 * Returns null instead of throwing on error, so every caller checks for null. The lock
		 * only covers creating the cursor; reading rows happens in the caller after the lock is
		 * released.
		 */
		public Cursor rawQuery(String query, String[] params){
			synchronized (Lock) {
				Cursor cursor = null;
				getMyWritableDatabase();
				try {
				    cursor = myWritableDb.rawQuery(query, params);
				} catch(Exception e) {
					e.printStackTrace();
				}
				return cursor;
			}
		}
	}


	//RELIVE NOTIFICATIONS
	public void queueReliveNotification(int albumId,long notificationDate,int tripId,int months){

		// Builds one pending row with notification_fired=0 and a readable copy of the date.
		// private_key is not set, so it stays NULL. Re-queuing an existing (album, date) pair is
		// ignored, and the old row keeps its fired flag.
		ContentValues cv  = new ContentValues();
		cv.put(ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID,albumId);
		cv.put(ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE,notificationDate);
		cv.put(ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_HUMAN_DATE, DateUtils.getFormatedDate(notificationDate, "yyyy-MM-dd HH:mm:ss"));
		cv.put(ROWS_RELIVE_NOTIFICATIONS_TRIP_ID,tripId);
		cv.put(ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED,0);
		cv.put(ROWS_RELIVE_NOTIFICATIONS_MONTHS,months);
		// Goes straight to the SQLiteDatabase, outside TravelsDatabase.Lock.
		getMyWritableDatabase().insertWithOnConflict(TABLE_RELIVE_NOTIFICATIONS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public ArrayList<ReliveNotification> getAllQueuedReliveNotifications(){

		// Collects every row not yet fired, then purges rows already marked fired. A notification
		// marked read is therefore deleted on the next call after it was marked, not at the moment
		// it is marked.
		ArrayList<ReliveNotification> out = new ArrayList<ReliveNotification>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_RELIVE_NOTIFICATIONS+" WHERE "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+"= 0", null);
		if(c!=null){
			while(c.moveToNext()){
				out.add(ReliveNotification.getByCursor(c));
			}
			c.close();
		}

		// CLEAN UP NOTIFICATIONS ALREADY SHOWN
		instance.execSQL("DELETE FROM " + TABLE_RELIVE_NOTIFICATIONS + " WHERE " + ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED + "= 1");
		return out;
	}

	/**
	 * Matches on the full (album, date) pair, so other queued dates for the same album stay
	 * pending.
	 */
	public void markReliveNotificationAsRead(int albumId,long notificationDate){

		instance.execSQL("UPDATE "+TABLE_RELIVE_NOTIFICATIONS+" SET "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+"=1 WHERE "+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+"="+albumId+" AND "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_DATE+"="+notificationDate);
	}

	/**
	 * Marks only the album's rows with months below 12; for example rows queued with months 3 and
	 * 6 are marked, while a row with months 12 stays pending.
	 */
	public void markUnpublishedNotificationAsRead(int albumId){
		instance.execSQL("UPDATE "+TABLE_RELIVE_NOTIFICATIONS+" SET "+ROWS_RELIVE_NOTIFICATIONS_NOTIFICATION_FIRED+"=1 WHERE "+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+"="+albumId+" AND "+ROWS_RELIVE_NOTIFICATIONS_MONTHS+" < 12");
	}

	// ALBUM COUNTERS
	public int getTotalAlbums(){
		// COUNT(*) always returns exactly one row, so moveToFirst succeeds whenever the cursor is
		// non-null; soft-deleted albums are excluded.
		int totalAlbums = 0;
		Cursor c = instance.rawQuery("SELECT COUNT(*) FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_DELETED+"=0", null);
		if(c!=null){
			c.moveToFirst();
			totalAlbums  = c.getInt(0);
			c.close();
		}
		return totalAlbums;
	}

	/**
	 * Upserts the flag under the key 'accept_inport'. readIfHavePermissionsToImport reads the same
	 * spelling, so both must change together. The int is stored as text, e.g. 1 becomes "1".
	 */
	public void changeImporterPermissions(int acceptImport){
		ContentValues cv = new ContentValues();
		cv.put(ROWS_CONFIG_KEY, "accept_inport");
		cv.put(ROWS_CONFIG_VALUE, acceptImport+"");
		getMyWritableDatabase().insertWithOnConflict(TABLE_CONFIG, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * Returns false when the key is absent. Otherwise getInt parses the stored text, and any value
	 * other than 0 counts as permission, e.g. "1" or "2" give true and "0" gives false.
	 */
	public Boolean readIfHavePermissionsToImport(){
		boolean permissionDefault = false;
		Boolean havePermission = permissionDefault;
		Cursor c = instance.rawQuery("SELECT `value` FROM "+TABLE_CONFIG+" WHERE `key`='accept_inport'", null);
		if(c!=null&&c.getCount()>0){
			c.moveToFirst();
			havePermission = c.getInt(c.getColumnIndex(ROWS_CONFIG_VALUE))==0 ? false : true;
		}
		if(c!=null){
			c.close();
		}
		return havePermission;
	}

	/**
	 * Keys each row by its path. Path is the table's primary key, so no entry is overwritten while
	 * filling the map.
	 */
	public HashMap<String,PicturesMetadata> getPicturesMetadata(){
		HashMap<String,PicturesMetadata> map = new HashMap<String, PicturesMetadata>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_PICTURES_METADATA, null);
		if(c!=null){
			while(c.moveToNext()){
				PicturesMetadata pm = PicturesMetadata.getByCursor(c);
				map.put(pm.path,pm);
			}
			c.close();
		}
		return map;
	}
	
	public void changeAlbumName(int albumId,String albumName){
		// Logs the exact statement that the next line executes; the title passes through escape,
		// so a blank name is stored as an empty string.
		Utilities.log("TravelEditChangesListener UPDATE "+TABLE_ALBUMS+" SET `"+ROWS_ALBUMS_TITLE+"`="+escape(albumName) +" WHERE "+ROWS_ALBUMS_ID+"="+albumId);
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET `"+ROWS_ALBUMS_TITLE+"`="+escape(albumName) +" WHERE "+ROWS_ALBUMS_ID+"="+albumId);
	}

	public void changeAlbumUploadStatus(int albumId,String upload_status,int total_pois,int total_published){
		ContentValues cv = new ContentValues();
		cv.put(ROWS_ALBUMS_UPLOAD_STATUS, upload_status);
		cv.put(ROWS_ALBUMS_TOTAL_POIS, total_pois);
		cv.put(ROWS_ALBUMS_PUBLISHED_POIS, total_published);
		// Sets the three columns together for one album and leaves every other column unchanged.
		instance.getMyWritableDatabase().update(TABLE_ALBUMS, cv, ROWS_ALBUMS_ID+"="+albumId, null);
	}
	
	/**
	 * A positive tripId is also copied onto the album's relive notifications, and its rows with
	 * months below 12 are marked fired. A tripId of 0 or less only updates the album row.
	 */
	public void updateAlbumTripId(int albumId,int tripId){
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET `"+ROWS_ALBUMS_TRIP_ID+"`="+tripId +" WHERE "+ROWS_ALBUMS_ID+"="+albumId);

		if(tripId>0){
			instance.execSQL("UPDATE "+TABLE_RELIVE_NOTIFICATIONS+" SET `"+ROWS_RELIVE_NOTIFICATIONS_TRIP_ID+"`="+tripId +" WHERE "+ROWS_RELIVE_NOTIFICATIONS_ALBUM_ID+"="+albumId);
			markUnpublishedNotificationAsRead(albumId);
		}

	}

	/**
	 * Assigns the trip to every album whose human-readable start and end dates equal the given
	 * strings exactly. The trip id is bound as a parameter, while the dates are inlined through
	 * escape.
	 */
	public long updateAlbumTripIdByDates(String tripId,String startDate,String endDate){
		long affectedRows = 0;
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET `"+ROWS_ALBUMS_TRIP_ID+"`=? WHERE "+ROWS_ALBUMS_MIN_DATE_HUMAN+"="+escape(startDate) + " AND "+ROWS_ALBUMS_MAX_DATE_HUMAN+"="+escape(endDate), new Object[]{tripId});

		Cursor cursor = null;
		try{
			// changes() reports the rows modified by the most recent statement on the shared
			// connection. That is why it is read right after the UPDATE; another write in between
			// would change the count it returns. Returns 0 when this query fails or yields no row.
			cursor = instance.rawQuery("SELECT changes() AS affected_row_count", null);
			if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
				affectedRows = cursor.getLong(cursor.getColumnIndex("affected_row_count"));
			}
		}
		catch(Exception ex){

		}
		finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return affectedRows;
	}
	
	public void changeAlbumPictureHeader(int albumId, String filename){
		// The file name is inlined through escape, so a null or blank name stores an empty string.
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET `"+ROWS_ALBUMS_STARRED_PICTURE+"`="+escape(filename)+" WHERE "+ROWS_ALBUMS_ID+"="+albumId);
	}
	
	public void deleteUserTravels(String userId){
		// A hard delete of album rows only. Pictures and POI clusters that point at those album
		// ids are not touched by this statement.
		instance.execSQL("DELETE FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_USER_ID+"=?", new Object[]{userId});
	}
	
	//FUNCIONES DE IMAGENES
	public ArrayList<ImageItem> getPicturesByAlbumId(int albumId, boolean fast){
		// With fast=false, each stored path is checked on disk; rows whose file is gone are
		// deleted from the table and left out of the result. With fast=true, every row is returned
		// without touching the file system.
		ArrayList<ImageItem> mImageItemList = new ArrayList<ImageItem>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_PICTURES+" WHERE "+ROWS_PICTURES_ALBUM_ID+"="+albumId, null);
		if(c!=null){
			while(c.moveToNext()){
				ImageItem item = ImageItem.getByCursor(c);
				if(!fast){
					File f = new File(item.file);
					if(f.exists()){
						mImageItemList.add(item);
					}
					else{
						// Runs while the cursor is still open; the rows already loaded into the
						// cursor are not affected, so the loop finishes normally.
						instance.execSQL("DELETE FROM "+TABLE_PICTURES+" WHERE "+ROWS_PICTURES_ID+"="+item.id);
					}
				}
				else{
					mImageItemList.add(item);
				}
			}
			c.close();
		}
		
		return mImageItemList;
	}

	/**
	 * Groups every picture that still has poi_cluster_id=0 by album, then by city. For example,
	 * album 3 with pictures in cities 10 and 11 gives {3: {10: [...], 11: [...]}}.
	 */
	public HashMap<Integer,HashMap<Integer,ArrayList<PoiImageItem>>> getClusterableAlbums(){
		HashMap<Integer,HashMap<Integer,ArrayList<PoiImageItem>>> clusterableAlbums = new HashMap<Integer,HashMap<Integer,ArrayList<PoiImageItem>>>();


		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_PICTURES+" WHERE "+ROWS_PICTURES_POI_CLUSTER_ID+"=0", null);
		if(c!=null){
			while(c.moveToNext()){
				PoiImageItem image = PoiImageItem.getByCursor(c);
				int city_id = c.getInt(c.getColumnIndex(ROWS_PICTURES_CITY_ID));
				int album_id = c.getInt(c.getColumnIndex(ROWS_PICTURES_ALBUM_ID));

				// A fresh inner map is built on every row and discarded when the album is already
				// present; the put calls below store the list back whether it is new or existing.
				HashMap<Integer,ArrayList<PoiImageItem>> album_array = new HashMap<Integer,ArrayList<PoiImageItem>>();
				if(clusterableAlbums.containsKey(album_id)){
					album_array = clusterableAlbums.get(album_id);
				}

				ArrayList<PoiImageItem> pictures_array = new ArrayList<PoiImageItem>();
				if(album_array.containsKey(city_id)){
					pictures_array = album_array.get(city_id);
				}

				pictures_array.add(image);
				album_array.put(city_id, pictures_array);
				clusterableAlbums.put(album_id, album_array);
			}
			c.close();
		}

		return clusterableAlbums;
		
	}
	
	/**
	 * Counts by loading every non-deleted album row and reading the cursor size; the ORDER BY does
	 * not change the count.
	 */
	public int getAlbumsCount(){
		int count=0;
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_DELETED+"=0 ORDER BY "+ROWS_ALBUMS_ID+" DESC", null);
		if(c!=null){
			count=c.getCount();
			c.close();
		}
		return count;
	}

	/**
	 * Finds albums whose POI clusters, deleted ones included, span exactly one distinct city_id,
	 * and returns city id to album ids, all as strings. For example, album 5 with clusters all in
	 * city 7 gives "7" -> ["5"]. The context argument is not used by the query.
	 */
	public HashMap<String,ArrayList<String>> getAlbumsWithUniqueDestination(Context mContext){
		HashMap<String,ArrayList<String>> out = new HashMap<String,ArrayList<String>>();
		// With GROUP BY album_id, the bare city_id column comes from some row of the group. The
		// HAVING clause leaves one distinct value, so that value is the album's city.
		Cursor c = instance.rawQuery("SELECT COUNT( DISTINCT( "+ROWS_POIS_CITY_ID+" ) ) as cuantos, "+ROWS_POIS_ALBUM_ID+","+ROWS_POIS_CITY_ID+" FROM "+TABLE_POIS+" GROUP BY "+ROWS_POIS_ALBUM_ID+" HAVING cuantos = 1", null);
		if(c!=null){

			if(c.getCount()>0){
				while(c.moveToNext()){
					String album_id = c.getInt(c.getColumnIndex(ROWS_POIS_ALBUM_ID))+"";
					String city_id = c.getInt(c.getColumnIndex(ROWS_POIS_CITY_ID))+"";

					ArrayList<String> albums = new ArrayList<String>();
					if(out.containsKey(city_id)){
						albums = out.get(city_id);
					}

					albums.add(album_id);
					out.put(city_id, albums);

				}
			}
			c.close();
		}
		return out;
	}
	
	//FUNCIONES DE ALBUMES
	public ArrayList<Album> getAlbums(){
		// Returns non-deleted albums newest id first, each with its picture list loaded in fast
		// mode. As a side effect, it hard-deletes any album row that has no pictures and a trip_id
		// of 0 or less.
		ArrayList<Album> mAlbumList = new ArrayList<Album>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_DELETED+"=0 ORDER BY "+ROWS_ALBUMS_ID+" DESC", null);
		if(c!=null){
			while(c.moveToNext()){
				Album a = Album.getByCursor(c);
				a.elements = getPicturesByAlbumId(a.id,true);
				if(a.elements.size()>0||a.trip_id>0){
					mAlbumList.add(a);
				}
				else{
					instance.execSQL("DELETE FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_ID+"="+a.id);
				}
			}
			c.close();
		}
		return mAlbumList;
	}
	
	/**
	 * Returns a blank Album when the id does not exist. Otherwise it fills the album's pictures,
	 * checking files on disk unless fast is true, and its non-deleted POI clusters.
	 */
	public Album getAlbumById(int albumId, boolean fast){
		Album mAlbum = new Album();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_ALBUMS+" WHERE "+ROWS_ALBUMS_ID+"="+albumId, null);
		if(c!=null){
			while(c.moveToNext()){
				mAlbum = Album.getByCursor(c);
				mAlbum.elements = getPicturesByAlbumId(mAlbum.id,fast);
				mAlbum.poiClusters = getPoiClustersByAlbumId(mAlbum.id);

			}
			c.close();
		}
		return mAlbum;
	}

	/**
	 * The hashcode is bound as a parameter and is_accurate is inlined as an int. Callers pass 1
	 * for the accurate list and 0 for the coarse list.
	 */
	public ArrayList<PoiSuggestion> getPoiSuggestions(String cluster_hashcode,int is_accurate){
		ArrayList<PoiSuggestion> mPoiSuggestionsArray = new ArrayList<PoiSuggestion>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_POIS_SUGGESTIONS+" WHERE "+ROWS_POIS_SUGGESTIONS_CLUSTER_HASHCODE+"=? AND "+ROWS_POIS_SUGGESTIONS_IS_ACCURATE+"="+is_accurate, new String[]{cluster_hashcode});
		if(c!=null){
			while(c.moveToNext()){
				PoiSuggestion item = PoiSuggestion.getByCursor(c);
				mPoiSuggestionsArray.add(item);
			}

			c.close();
		}
		return mPoiSuggestionsArray;
	}

	//POIS
	public PoiCluster getPoiClusterByHashcode(String hashcode){
		// Returns a blank PoiCluster when the hashcode is unknown. Unlike getPoiClustersByAlbumId,
		// it does not skip deleted clusters and loads only the accurate suggestions, not the
		// coarse ones.
		PoiCluster mPoiCluster = new PoiCluster();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_POIS+" WHERE "+ROWS_POIS_HASHCODE+"=? LIMIT 1", new String[]{hashcode});

		if(c!=null){
			if(c.moveToFirst()){
				mPoiCluster = PoiCluster.getByCursor(c);
				mPoiCluster.poi_pictures = getPoiClusterPictures(mPoiCluster.id);
				mPoiCluster.accurate_pois = getPoiSuggestions(mPoiCluster.unique_hashcode, 1);
			}
			c.close();
		}

		return mPoiCluster;
	}

	public ArrayList<PoiCluster> getPoiClustersByAlbumId(int albumId){
		ArrayList<PoiCluster> mClustersList = new ArrayList<PoiCluster>();

		// Only non-deleted clusters of the album, oldest min_date first; each one also gets its
		// pictures and both suggestion lists.
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_POIS+" WHERE "+ROWS_POIS_DELETED+"=0 AND "+ROWS_POIS_ALBUM_ID+"="+albumId+" ORDER BY `"+ROWS_POIS_MIN_DATE+"` ASC", null);

		if(c!=null){
			while(c.moveToNext()){
				PoiCluster item = PoiCluster.getByCursor(c);
				item.poi_pictures = getPoiClusterPictures(item.id);
				item.coarse_pois = getPoiSuggestions(item.unique_hashcode, 0);
				for(PoiSuggestion p: item.coarse_pois){
					// Appends each coarse name followed by three spaces to whatever value
					// getByCursor left in the field; for example, names A and B add "A   B   ".
					item.coarse_pois_string = item.coarse_pois_string + p.poi_name+"   ";
				}
				item.accurate_pois = getPoiSuggestions(item.unique_hashcode, 1);
				mClustersList.add(item);
			}

			c.close();
		}

		return mClustersList;

	}

	/**
	 * Uses the same filter as getPoiClustersByAlbumId, so the count matches the size of that list.
	 */
	public int getPoiClustersCountByAlbumId(int albumId){
		int counter = 0;
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_POIS+" WHERE "+ROWS_POIS_DELETED+"=0 AND "+ROWS_POIS_ALBUM_ID+"="+albumId+" ORDER BY `"+ROWS_POIS_MIN_DATE+"` ASC", null);
		if(c!=null){
			counter = c.getCount();
			c.close();
		}
		return counter;

	}

	/**
	 * Passing 0 returns every picture not yet assigned to a cluster, because 0 is the column's
	 * default.
	 */
	public ArrayList<PoiImageItem> getPoiClusterPictures(int poi_cluster_id){

		ArrayList<PoiImageItem> images = new ArrayList<PoiImageItem>();

		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_PICTURES+" WHERE "+ROWS_PICTURES_POI_CLUSTER_ID+"="+poi_cluster_id, null);

		if(c!=null){
			while(c.moveToNext()){
				images.add(PoiImageItem.getByCursor(c));
			}
			c.close();
		}

		return images;
	}

	public void updatePoiImage(PoiImageItem item){
		// Matches the row by its file path. path is UNIQUE in the pictures table, so at most one
		// row changes, and it receives whatever columns the item's ContentValues hold.
		instance.getMyWritableDatabase().update(TABLE_PICTURES, item.getContentValues(), ROWS_PICTURES_PATH+"="+escape(item.file), null);
	}

	public int getLastGalleryPicturesCount(){
		// Returns 0 when the key has never been saved; the stored text is read back as an int.
		int total = 0;
		Cursor c = instance.rawQuery("SELECT `value` FROM "+TABLE_CONFIG+" WHERE `key`='last_gallery_pictures_count'", null);
		if(c!=null&&c.getCount()>0){
			c.moveToFirst();
			total = c.getInt(c.getColumnIndex(ROWS_CONFIG_VALUE));
		}
		if(c!=null){
			c.close();
		}
		return total;
	}
	
	public void saveLastGalleryPicturesCount(int total){
		// The key is the config primary key, so INSERT OR REPLACE overwrites the previous count
		// instead of adding a row.
		instance.execSQL("INSERT OR REPLACE INTO "+TABLE_CONFIG+"(`key`,`value`) VALUES ('last_gallery_pictures_count',"+total+")");
	}
	
	public String getDataFromConfig(String key){
		// Returns an empty string when the key is absent; the key is bound as a parameter.
		String value = "";
		Cursor c = instance.rawQuery("SELECT `value` FROM "+TABLE_CONFIG+" WHERE `key`=?", new String[]{key});
		if(c!=null&&c.getCount()>0){
			c.moveToFirst();
			value = c.getString(c.getColumnIndex(ROWS_CONFIG_VALUE));
		}
		if(c!=null){
			c.close();
		}
		return value;
	}
	
	/**
	 * Upserts through CONFLICT_REPLACE on the key primary key, outside TravelsDatabase.Lock.
	 */
	public void saveDataIntoConfig(String key, String value){
		ContentValues cv = new ContentValues();
		cv.put(ROWS_CONFIG_KEY, key);
		cv.put(ROWS_CONFIG_VALUE, value);
		instance.getMyWritableDatabase().insertWithOnConflict(TABLE_CONFIG, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * A soft delete: the row stays, but every album query above filters on deleted=0.
	 */
	public void deleteTravel(int albumId){
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET "+ROWS_ALBUMS_DELETED+"=1 WHERE "+ROWS_ALBUMS_ID+"="+albumId);
	}

	/**
	 * Marks every album carrying this trip id. trip_id defaults to 0, so passing 0 marks all
	 * albums that never got a trip.
	 */
	public void deleteTravelByTripId(int tripId){
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET "+ROWS_ALBUMS_DELETED+"=1 WHERE "+ROWS_ALBUMS_TRIP_ID+"="+tripId);
	}

	public void changePrivateStatus(int albumId,int privateStatus){
		instance.execSQL("UPDATE "+TABLE_ALBUMS+" SET "+ROWS_ALBUMS_PRIVATE+"="+privateStatus+" WHERE "+ROWS_ALBUMS_ID+"="+albumId);
	}

	/**
	 * Latitude and longitude arrive as strings. The DOUBLE columns give them numeric affinity, so
	 * numeric text is stored as a number. The row is matched by the unique hashcode.
	 */
	public void updatePoiClusterData(String hashcode, int poi_id,String name,String latitude,String longitude,String address,String category_group,int edited){
		ContentValues cv = new ContentValues();
		cv.put(ROWS_POIS_POI_ID, poi_id);
		cv.put(ROWS_POIS_TITLE, name);
		cv.put(ROWS_POIS_LATITUDE, latitude);
		cv.put(ROWS_POIS_LONGITUDE, longitude);
		cv.put(ROWS_POIS_ADDRESS, address);
		cv.put(ROWS_POIS_CATEGORY_GROUP, category_group);
		cv.put(ROWS_POIS_EDITED, edited);
		instance.getMyWritableDatabase().update(TABLE_POIS, cv, ROWS_POIS_HASHCODE+"=?", new String[]{hashcode});
	}

	/**
	 * Writes the server-side poi_id together with the status, so both change in one update.
	 */
	public void changePoiUploadStatus(String poi_hashcode, int poi_id,String upload_status){
		ContentValues cv = new ContentValues();
		cv.put(ROWS_POIS_POI_ID, poi_id);
		cv.put(ROWS_POIS_UPLOAD_STATUS, upload_status);
		instance.getMyWritableDatabase().update(TABLE_POIS, cv, ROWS_POIS_HASHCODE+"=?", new String[]{poi_hashcode});

	}

	/**
	 * Soft delete that matches the cluster's row id column, not its poi_id column.
	 */
	public void deletePoiCluster(int poi_id){
		instance.execSQL("UPDATE "+TABLE_POIS+" SET "+ROWS_POIS_DELETED+"=1 WHERE "+ROWS_POIS_ID+"="+poi_id);
	}

	public void changePoiClusterHeaderPicture(String hashcode,String fileName){
		// The file name is inlined through escape while the hashcode is bound, so this mixes both
		// quoting styles in one statement.
		instance.execSQL("UPDATE "+TABLE_POIS+" SET "+ROWS_POIS_HEADER_PICTURE+"="+escape(fileName)+" WHERE "+ROWS_POIS_HASHCODE+"=?", new Object[]{hashcode});
	}

	public void changeHeaderPictureHashcode(String poi_hashcode,String pic_status){
		// Both values are bound, in the order the placeholders appear: the new value first, then
		// the cluster hashcode.
		instance.execSQL("UPDATE "+TABLE_POIS+" SET "+ROWS_POIS_HEADER_PICTURE_HASHCODE+"=? WHERE "+ROWS_POIS_HASHCODE+"=?", new Object[]{pic_status, poi_hashcode});
	}

	public void updatePoiClusterDraftId(String hashcode,int draft_id){
		// draft_id is an int inlined into the SQL; the hashcode is bound.
		instance.execSQL("UPDATE "+TABLE_POIS+" SET "+ROWS_POIS_DRAFT_ID+"="+draft_id+" WHERE "+ROWS_POIS_HASHCODE+"=?", new Object[]{hashcode});
	}

	public void updatePoiClusterExperience(String hashcode,String experience){
		// A null or blank experience is stored as an empty string because of escape.
		instance.execSQL("UPDATE "+TABLE_POIS+" SET "+ROWS_POIS_EXPERIENCE+"="+escape(experience)+" WHERE "+ROWS_POIS_HASHCODE+"=?", new Object[]{hashcode});
	}

	/**
	 * Inserts one row per notification, outside the lock. album_id is the primary key, so insert
	 * fails for an album already present; SQLiteDatabase.insert reports that with -1 instead of
	 * throwing, so the loop continues and the earlier date_detected is kept. processed starts at
	 * its default 0.
	 */
	public void insertNewAlbumNotifications(ArrayList<AlbumNotification> notifications){
		for(AlbumNotification n: notifications){
			ContentValues cv = new ContentValues();
			cv.put(ROWS_ALBUMS_NOTIFICATIONS_ALBUM_ID, n.album_id);
			cv.put(ROWS_ALBUMS_NOTIFICATIONS_DATE_DETECTED, n.date_detected);
			instance.getMyWritableDatabase().insert(TABLE_ALBUMS_NOTIFICATIONS, null, cv);
		}
	}

	/**
	 * Returns every row, processed or not; callers filter on the processed field.
	 */
	public ArrayList<AlbumNotification> getAlbumNotifications(){
		ArrayList<AlbumNotification> notifications = new ArrayList<AlbumNotification>();
		Cursor c = instance.rawQuery("SELECT * FROM "+TABLE_ALBUMS_NOTIFICATIONS, null);
		if(c!=null){
			while(c.moveToNext()){
				notifications.add(AlbumNotification.getByCursor(c));
			}
			c.close();
		}
		return notifications;
	}

	public void updateAlbumNotificationStatus(int album_id,int status){
		// Overwrites the processed flag with whatever status is passed; there is no check of the
		// range of values.
		instance.execSQL("UPDATE "+TABLE_ALBUMS_NOTIFICATIONS+" SET "+ROWS_ALBUMS_NOTIFICATIONS_PROCESSED+"="+status+" WHERE "+ROWS_ALBUMS_NOTIFICATIONS_ALBUM_ID+"="+album_id);
	}

	/**
	 * Removes the album's single notification row, since album_id is the primary key.
	 */
	public void deleteAlbumNotification(int album_id){
		instance.execSQL("DELETE FROM "+TABLE_ALBUMS_NOTIFICATIONS+" WHERE "+ROWS_ALBUMS_NOTIFICATIONS_ALBUM_ID+"="+album_id);
	}

	/**
	 * Only in debug builds, copies the database file from the data directory to external storage
	 * as visual_travels_db.db, overwriting any earlier copy. Every exception is swallowed, and
	 * nothing is copied when external storage is not writable or the source file is missing.
	 */
	public static void exportDatabse(Context mContext) {
		if (Evsavel.isDebugBuild(mContext)) {
			try {
				File sd = Environment.getExternalStorageDirectory();
				File data = Environment.getDataDirectory();

				if (sd.canWrite()) {
					// The doubled slashes collapse when File normalizes the path, so this resolves
					// under the data directory as data/<package>/databases/visual_travels_db.
					String currentDBPath = "//data//"
							+ mContext.getPackageName() + "//databases//"
							+ DATABASE_NAME;
					String backupDBPath = DATABASE_NAME + ".db";
					File currentDB = new File(data, currentDBPath);
					File backupDB = new File(sd, backupDBPath);

					if (currentDB.exists()) {
						FileChannel src = null;
						FileChannel dst = null;
						try {
							src = new FileInputStream(currentDB)
									.getChannel();
							dst = new FileOutputStream(backupDB)
									.getChannel();
							// Copies src.size() bytes into the destination starting at position 0;
							// the finally block closes both channels even if the copy throws.
							dst.transferFrom(src, 0, src.size());
						} finally {
							if (src != null)
								src.close();
							if (dst != null)
								dst.close();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

}
