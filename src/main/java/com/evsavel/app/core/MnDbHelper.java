/*
 * Wraps one SQLite database holding three tables: a capped history of visited destinations, a
 * key/value configuration store and a log of seen notification hashes. The first getInstance call
 * builds a single EvsavelDatabase open helper and a singleton facade, and every later call reuses
 * them whatever context it passes. The facade methods build SQL strings and run them through the
 * inner helper's execSQL and rawQuery. Those two methods serialize on a shared lock string and
 * reuse one static writable handle.
 */
package com.evsavel.app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.evsavel.app.Evsavel;
import com.evsavel.app.model.HomeHistory;
import com.evsavel.app.utilities.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class MnDbHelper {

	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "evsavel_newage_db";

	/**
	 * Both are set together by the first getInstance call and never reset, so after close() they
	 * still point at the helper, which reopens its database on the next use.
	 */
	private static MnDbHelper helperInstance;
	private static EvsavelDatabase instance;

	/**
	 * Each notification row is keyed by its hash and dated with the Utilities.now()/1000 value
	 * taken when it was written.
	 */
	public static final String TABLE_NOTIFICATIONS = "notifications_control";
	public static final String ROWS_NOTIFICATIONS_HASH = "hash";
	public static final String ROWS_NOTIFICATIONS_DATE = "date";

	public static final String TABLE_HOME_HISTORY = "home_history";
	public static final String ROWS_HOME_HISTORY_ID = "id";
	public static final String ROWS_HOME_HISTORY_DESTINATION_NAME = "destination_name";
	public static final String ROWS_HOME_HISTORY_DESTINATION_SUBTITLE = "destination_subtitle";
	public static final String ROWS_HOME_HISTORY_DESTINATION_ID = "destination_id";
	public static final String ROWS_HOME_HISTORY_DESTINATION_PICTURE = "destination_picture";
	public static final String ROWS_HOME_HISTORY_DESTINATION_TYPE = "destination_type";
	public static final String ROWS_HOME_HISTORY_HAVE_POIS = "have_pois";
	public static final String ROWS_HOME_HISTORY_LATITUDE = "latitude";
	public static final String ROWS_HOME_HISTORY_LONGITUDE = "longitude";
	public static final String ROWS_HOME_HISTORY_IS_NEARBY = "is_nearby";	
	
	/**
	 * The key column is the primary key, which is what lets saveConfiguration replace an existing
	 * row.
	 */
	public static final String TABLE_CONFIG = "configuration";
	public static final String ROWS_TABLE_CONFIG_KEY = "key";
	public static final String ROWS_TABLE_CONFIG_VALUE = "value";
	
	
	public static final String KEY_LOGGED_USER_ID = "iul_id";
	public static final String KEY_LOGGED_USER_MODEL = "iul_mdl";
	
	/**
	 * Turns a value into a quoted SQL literal for string-built queries. Null or blank input, e.g.
	 * "  ", yields the empty literal ''. Anything else goes through DatabaseUtils.sqlEscapeString,
	 * which wraps it in single quotes and doubles embedded quotes, so O'Hara becomes 'O''Hara'.
	 */
	public static String escape(String value) {
		String result = value;
		if (result == null || result.trim().equals("")) return "''";
		return DatabaseUtils.sqlEscapeString(result);
	}
	
	/**
	 * Open helper that also owns the shared writable connection; execSQL, rawQuery,
	 * getLastInsertId and onCreate all synchronize on the Lock string.
	 */
	static class EvsavelDatabase extends SQLiteOpenHelper {
	
		  public static String Lock ="dblock";
		
		  /**
		   * Static, so every EvsavelDatabase instance shares one open handle; close() is what drops
		   * it.
		   */
		  private static SQLiteDatabase myWritableDb;
		
		  public EvsavelDatabase(Context mContext, String test) {
		    // Every "files" in the files directory path is replaced, e.g. /data/data/<pkg>/files
		    // becomes /data/data/<pkg>/databases/evsavel_newage_db.
		    super(mContext, mContext.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
		  }
		
		  /**
		   * Closes the helper's own database first, then the static handle, and nulls that handle
		   * so getMyWritableDatabase opens a fresh one next time.
		   */
		  @Override
		  public void close() {
		    super.close();
		    if (myWritableDb != null) {
		    	myWritableDb.close();
		    	myWritableDb = null;
		    }
		  }
		  
		  /**
		   * Runs a statement that returns no rows while holding the lock; any SQL error is printed
		   * and dropped, so callers cannot tell whether a DELETE ran.
		   */
		  public void execSQL(String query) {
			  synchronized (EvsavelDatabase.Lock)  {
				Utilities.log("execSQL " + query);
				getMyWritableDatabase();
				try {
					myWritableDb.execSQL(query);				
				} catch (Exception e) {
					e.printStackTrace();				
				}	 
			  }
		  }

		  /**
		   * Returns a cursor, or null when the query throws, so callers must check for null and
		   * close what they get. Only the query call itself runs under the lock, not the later
		   * reads from the cursor.
		   */
		  public Cursor rawQuery(String query, String[] params) {
			  synchronized (EvsavelDatabase.Lock)  {
				Utilities.log("execSQL " + query);
				getMyWritableDatabase();
				Cursor c = null;
				try {
					c = myWritableDb.rawQuery(query, params);				
				} catch (Exception e) {
					e.printStackTrace();				
				}				
				return c;
			  }
		  }
		  
		  /**
		   * Reads last_insert_rowid() on the shared connection, which reports the rowid of the
		   * latest successful insert made through that connection, whichever table it went to. It
		   * returns 0 if no row is read or the query fails.
		   */
		  public long getLastInsertId(String TABLENAME) {
			  
			  synchronized (EvsavelDatabase.Lock)  {

				  long index = 0;
				  
				  getMyWritableDatabase();
	
				  try {
	
					  Cursor cursor = myWritableDb.rawQuery("select last_insert_rowid();", null);
	
					  if (cursor.moveToFirst()) {
						  index = cursor.getLong(0);
					  }
					  
				      cursor.close();
	
				  } catch (Exception e) {	    
			
				  }
				  
				  return index;
			  }
		  }
		  
		  /**
		   * Opens the static handle lazily, or reopens it after close(), and returns it; any
		   * failure yields null.
		   */
		  public SQLiteDatabase getMyWritableDatabase() {
			  
			   SQLiteDatabase database = null;
			   
			   try {
				   
			   	if (myWritableDb == null || !myWritableDb.isOpen()) {
			   		myWritableDb = this.getWritableDatabase();
			   	}
		   	
			   	database = myWritableDb;
			   	
			   } catch (Exception e) {
				   
			   }    
		    		    
		    return database;
		  }
		
		  /**
		   * Runs only when the database file is first created; it builds all three tables plus two
		   * indexes on the home history's destination columns.
		   */
		  @Override
		  public void onCreate(SQLiteDatabase db) {
			  
			synchronized (EvsavelDatabase.Lock)  {
		      // UNIQUE with ON CONFLICT REPLACE means saving the same destination_id and
		      // destination_type again deletes the old row and inserts a new one with a higher id.
		      // A revisited destination therefore moves to the top of getHomeHistory's
		      // id-descending list.
		      String sql_home_history = "CREATE TABLE IF NOT EXISTS " + 
		      		TABLE_HOME_HISTORY + " (" +
		      			ROWS_HOME_HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
		      			ROWS_HOME_HISTORY_DESTINATION_NAME + " TEXT," +
		      			ROWS_HOME_HISTORY_DESTINATION_SUBTITLE + " TEXT," +
		      			ROWS_HOME_HISTORY_DESTINATION_ID + " INTEGER," +
		      			ROWS_HOME_HISTORY_DESTINATION_PICTURE + " TEXT," +
		      			ROWS_HOME_HISTORY_DESTINATION_TYPE + " TEXT," +
		      			ROWS_HOME_HISTORY_HAVE_POIS + " INTEGER DEFAULT 0," +
		      			ROWS_HOME_HISTORY_LATITUDE + " TEXT," +
		      			ROWS_HOME_HISTORY_LONGITUDE + " TEXT," +
		      			ROWS_HOME_HISTORY_IS_NEARBY + " INTEGER DEFAULT 0," +
		      			"UNIQUE(" + ROWS_HOME_HISTORY_DESTINATION_ID + ", " + ROWS_HOME_HISTORY_DESTINATION_TYPE + ") ON CONFLICT REPLACE" +
		      		");";
		
		      db.execSQL(sql_home_history);
		      db.execSQL("CREATE INDEX idx_hh_destination_id ON " + TABLE_HOME_HISTORY + " (" + ROWS_HOME_HISTORY_DESTINATION_ID + ")");
		      db.execSQL("CREATE INDEX idx_hh_destination_type ON " + TABLE_HOME_HISTORY + " (" + ROWS_HOME_HISTORY_DESTINATION_TYPE + ")");
		      
		      
		      String sql_config = "CREATE TABLE IF NOT EXISTS " + 
		      		TABLE_CONFIG + " (" +
		      			ROWS_TABLE_CONFIG_KEY + " TEXT PRIMARY KEY NOT NULL," +	      			
		      			ROWS_TABLE_CONFIG_VALUE + " TEXT" +		      			
		      		");";
		      
		      db.execSQL(sql_config);


			  String sql_notifications = "CREATE TABLE IF NOT EXISTS " + 
		      		TABLE_NOTIFICATIONS + " (" +
		      			ROWS_NOTIFICATIONS_HASH + " TEXT PRIMARY KEY NOT NULL," +	      			
		      			ROWS_NOTIFICATIONS_DATE + " TEXT" +		      			
		      		");";
		      
		      db.execSQL(sql_notifications);
			  }
		  }
		
		  /**
		   * Runs when DATABASE_VERSION rises above the stored version. It only ensures the
		   * configuration and notification tables exist and leaves home_history as it is. Each
		   * CREATE sits in its own try, so one failing does not skip the other.
		   */
		  @Override
		  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			  
			  try {
			      String sql_config = "CREATE TABLE IF NOT EXISTS " + 
			      		TABLE_CONFIG + " (" +
			      			ROWS_TABLE_CONFIG_KEY + " TEXT PRIMARY KEY NOT NULL," +	      			
			      			ROWS_TABLE_CONFIG_VALUE + " TEXT" +		      			
			      		");";
			      
			      db.execSQL(sql_config);
			      
			  }
			  catch (Exception e) {
				  
			  }

			  try {
				  String sql_notifications = "CREATE TABLE IF NOT EXISTS " + 
			      		TABLE_NOTIFICATIONS + " (" +
			      			ROWS_NOTIFICATIONS_HASH + " TEXT PRIMARY KEY NOT NULL," +	      			
			      			ROWS_NOTIFICATIONS_DATE + " TEXT" +		      			
			      		");";
			      
			  	  db.execSQL(sql_notifications);

			  }
			  catch (Exception e) {
				  
			  }
	      }
	}
	
	/**
	 * Wraps the application context rather than the caller's activity, so the static helper holds
	 * no activity; the context matters only on the first call.
	 */
	public static MnDbHelper getInstance(Context mContext) {		
		if (instance == null) {
			instance = new EvsavelDatabase(mContext.getApplicationContext(), "");
			helperInstance = new MnDbHelper();
		}
		return helperInstance;
	}
	
	/**
	 * Goes straight to SQLiteOpenHelper.getWritableDatabase, bypassing the inner cached handle and
	 * the Lock.
	 */
	public SQLiteDatabase getMyWritableDatabase() {
		return instance.getWritableDatabase();
	}
	
	public void close() {
		instance.close();
	}
	
	/**
	 * destination_name must be non-null, and blank names save nothing. After the insert the table
	 * is trimmed: with 101 rows, diff is 90 and the 90 lowest ids are deleted, leaving 11. At 100
	 * rows or fewer nothing is removed, and only the row count of the full SELECT is used.
	 */
	public void saveHomeHistory (
		String destination_name,
		String destination_subtitle,
		int destination_id,
		String destination_type,
		String destination_picture,
		int have_pois,
		String latitude,
		String longitude,
		int is_nearby
	)
	{
		if (destination_name.trim().length() > 0) {
			ContentValues cv = new ContentValues();
			cv.put(ROWS_HOME_HISTORY_DESTINATION_NAME, destination_name);
			cv.put(ROWS_HOME_HISTORY_DESTINATION_SUBTITLE, destination_subtitle);
			cv.put(ROWS_HOME_HISTORY_DESTINATION_ID, destination_id);
			cv.put(ROWS_HOME_HISTORY_DESTINATION_TYPE, destination_type);
			cv.put(ROWS_HOME_HISTORY_DESTINATION_PICTURE, destination_picture);
			cv.put(ROWS_HOME_HISTORY_HAVE_POIS, have_pois);
			cv.put(ROWS_HOME_HISTORY_LATITUDE, latitude);
			cv.put(ROWS_HOME_HISTORY_LONGITUDE, longitude);
			cv.put(ROWS_HOME_HISTORY_IS_NEARBY, is_nearby);
			
			getMyWritableDatabase().insert(MnDbHelper.TABLE_HOME_HISTORY, null, cv);
			
			Cursor c = instance.rawQuery("SELECT * FROM " + MnDbHelper.TABLE_HOME_HISTORY, null);
			
			if (c != null) {
				
				int count = c.getCount();
				
				// past 100 records, drop the oldest ones and keep the 11 most recent
				
				if (count > 100) {
					
					int diff = count - 11;
					
					// LIMIT 0,diff means offset 0 and count diff, so the subquery picks the diff
					// oldest ids.
					instance.execSQL("DELETE FROM " + TABLE_HOME_HISTORY + " WHERE id IN ( SELECT id FROM " + TABLE_HOME_HISTORY + " ORDER BY id ASC LIMIT 0," + diff + " )");
					
				}
			
				c.close();
			}
		}
	}
	
	/**
	 * Returns at most the 10 newest rows, newest first, each mapped by HomeHistory.getByCursor;
	 * the list is empty if the query fails.
	 */
	public ArrayList<HomeHistory> getHomeHistory () {
		ArrayList<HomeHistory> list = new ArrayList<HomeHistory>();
		
		Cursor c = instance.rawQuery("SELECT * FROM " + MnDbHelper.TABLE_HOME_HISTORY + " ORDER BY " + ROWS_HOME_HISTORY_ID + " DESC LIMIT 10", null);
		
		if (c != null) {
			while (c.moveToNext()) {
				HomeHistory h = HomeHistory.getByCursor(c);				
				list.add(h);
			}
			c.close();
		}
		
		return list;
	}	
	
	/**
	 * Returns the stored value, or an empty string when key is null, no row matches or reading
	 * fails. The key is quoted via escape, so a blank key looks up the '' key.
	 */
	public String readConfiguration (String key) {
		String value = "";
		
		if (key != null) {
			Cursor c = instance.rawQuery("SELECT `" + ROWS_TABLE_CONFIG_VALUE + "` FROM " + MnDbHelper.TABLE_CONFIG + " WHERE `" + ROWS_TABLE_CONFIG_KEY + "`=" + escape(key), null);
			
			if (c != null) {
					
					try {
						if (c.getCount() > 0) {
							c.moveToFirst();
							value = c.getString(c.getColumnIndex(ROWS_TABLE_CONFIG_VALUE));
						}
								
					} catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						c.close();
					}
				}
		}
		
		return value;
	}
	
	/**
	 * Upserts: CONFLICT_REPLACE on the primary-key column swaps any existing row for the new one.
	 * A null key or value writes nothing.
	 */
	public void saveConfiguration (String key, String value) {		
		if (key != null && value != null) {
			try {
				ContentValues cv = new ContentValues();
				cv.put(ROWS_TABLE_CONFIG_KEY, key);
				cv.put(ROWS_TABLE_CONFIG_VALUE, value);

				getMyWritableDatabase().insertWithOnConflict(MnDbHelper.TABLE_CONFIG, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
			} 
			catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
	
	/**
	 * Matches the key with the same escaped comparison readConfiguration uses; errors are
	 * swallowed inside execSQL.
	 */
	public void deleteConfiguration (String key) {		
		if (key != null) {
			instance.execSQL("DELETE FROM " + MnDbHelper.TABLE_CONFIG + " WHERE `" + ROWS_TABLE_CONFIG_KEY + "`=" + escape(key));
		}
	}
	
	/**
	 * Reports whether hashcode was recorded within the last 86400 units on the now()/1000 scale
	 * that writeNotification stores. Example: stored date 1000 and now 87400 gives 87400 >= 87400,
	 * so it returns true. At now 87401 the row is deleted and false is returned, so the hash can
	 * be written again. A null hash or a missing row returns false.
	 */
	public boolean checkNotification (String hashcode) {
		boolean result = false;
		
		if (hashcode != null) {
			Utilities.log("GCM SELECT * FROM " + MnDbHelper.TABLE_NOTIFICATIONS + " WHERE `" + ROWS_NOTIFICATIONS_HASH + "`=" + escape(hashcode));
			Cursor c = instance.rawQuery("SELECT * FROM " + MnDbHelper.TABLE_NOTIFICATIONS + " WHERE `" + ROWS_NOTIFICATIONS_HASH + "`=" + escape(hashcode), null);
			
			if (c != null) {
				
				if (c.getCount() > 0) {
					Utilities.log("GCM get Count " + c.getCount());
					c.moveToFirst();
				
					long time = c.getLong(c.getColumnIndex(ROWS_NOTIFICATIONS_DATE));
					long now = Utilities.now()/1000;					
					
					if (86400L + time >= now) {
						result = true;						
					}
					else {
						// delete the stored notification
						instance.execSQL("DELETE FROM " + MnDbHelper.TABLE_NOTIFICATIONS + " WHERE `" + ROWS_NOTIFICATIONS_HASH + "`=" + escape(hashcode));						
					}
					
				}			
				
				c.close();
			}
			
		}
		
		return result;
	}
	
	/**
	 * The hash is the primary key, and SQLiteDatabase.insert reports a conflict by returning -1
	 * rather than throwing. An existing row therefore keeps its original date until
	 * checkNotification deletes it on expiry.
	 */
	public void writeNotification (String hashcode) {
		ContentValues cv = new ContentValues();
		
		cv.put(ROWS_NOTIFICATIONS_HASH, hashcode);
		cv.put(ROWS_NOTIFICATIONS_DATE, Utilities.now()/1000);
		
		instance.getMyWritableDatabase().insert(MnDbHelper.TABLE_NOTIFICATIONS, null, cv);
		
		
	}
	
	public static void exportDatabse(Context mContext) {
		
		// Only in debug builds: copies the database file to the external storage root as
		// evsavel_newage_db.db, overwriting any earlier copy. Errors are swallowed.
		if (Evsavel.isDebugBuild(mContext)) {
			
		    try {
		        File sd = Environment.getExternalStorageDirectory();
		        File data = Environment.getDataDirectory();

		        if (sd.canWrite()) {
		            // java.io.File collapses the doubled separators, giving
		            // /data/data/<pkg>/databases/evsavel_newage_db under the data directory.
		            String  currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + DATABASE_NAME;
		            String backupDBPath = DATABASE_NAME + ".db";
		            File currentDB = new File(data, currentDBPath);
		            File backupDB = new File(sd, backupDBPath);

		            if (currentDB.exists()) {
		                FileChannel src = new FileInputStream(currentDB).getChannel();
		                FileChannel dst = new FileOutputStream(backupDB).getChannel();
		                // transferFrom copies src.size() bytes starting at position 0, the whole
		                // file.
		                dst.transferFrom(src, 0, src.size());
		                src.close();
		                dst.close();
		            }
		        }
		    } 
		    catch (Exception e) {
		    	
		    }
		    
		}
		
	}
}
