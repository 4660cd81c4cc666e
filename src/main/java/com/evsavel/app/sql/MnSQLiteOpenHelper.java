/*
 * Owns the SQLite database "mndbv3" at version 1 and creates a cache table and a trips table on
 * first open. getInstance keeps one shared helper. exec, query and getLastInsertId each take the
 * DBLOCK monitor, reopen the cached myWritableDb through getMyWritableDatabase when it is null or
 * closed, and then run on that one handle. Failures are printed or swallowed rather than thrown,
 * so callers get a null cursor or 0 instead.
 */
package com.evsavel.app.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evsavel.app.model.CacheModel;

public class MnSQLiteOpenHelper extends SQLiteOpenHelper {
	
	/**
	 * A string literal is interned, so every block that synchronizes on DBLOCK or on the same
	 * literal shares one lock.
	 */
	public static final String DBLOCK = "mDbLock";
	
	public SQLiteDatabase myWritableDb;
	public static MnSQLiteOpenHelper instance;

	/**
	 * Returns a single-quoted SQL literal; null, empty and whitespace-only input all become the
	 * empty literal '', so "  " is stored as an empty string.
	 */
	public static String escape(String val)
	{
		if(val != null && !val.trim().equals(""))
			return DatabaseUtils.sqlEscapeString(val);
		else
			return "''";
	}
	
	public static MnSQLiteOpenHelper getInstance(Context mContext)
	{
		if(instance==null)
			instance = new MnSQLiteOpenHelper(mContext.getApplicationContext());
		
		return instance;
	}
	
	public static void purgeCaches(Context mContext)
	{
		new CacheModel().invalidateCache(mContext);
	}
	
	public MnSQLiteOpenHelper(Context context)
	{
		super(context, "mndbv3", null, 1);
	}
	
	public MnSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	public void close()
	{
		super.close();
		// Clearing the field makes the next getMyWritableDatabase call open a fresh handle.
		if (myWritableDb != null) 
		{
			myWritableDb.close();
			myWritableDb = null;
		}
	}

	public void exec(String query)
	{
		synchronized (DBLOCK)
		{
			getMyWritableDatabase();
			try
			{
				myWritableDb.execSQL(query);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public long getLastInsertId() 
	{
		synchronized (DBLOCK) 
		{
			long index = 0;
			getMyWritableDatabase();
			
			try
			{
				// last_insert_rowid is per connection, so this reports the last insert made
				// through myWritableDb, the handle exec also uses, under the same lock.
				Cursor cursor = myWritableDb.rawQuery("select last_insert_rowid();", null);
				
				if(cursor != null)
				{
					if(cursor.moveToFirst())
					{
						index = cursor.getLong(0);
					}
					
					cursor.close();
				}
			}catch(Exception e){
			}
			
			return index;
		}
	}

	public SQLiteDatabase getMyWritableDatabase() 
	{
		SQLiteDatabase result;

		try 
		{
			if (myWritableDb == null || !myWritableDb.isOpen())
			{
				myWritableDb = this.getWritableDatabase();
			}
			result = myWritableDb;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// On failure null is returned; exec, query and getLastInsertId ignore the return value
			// and use the field directly.
			result = null;
		}

		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		synchronized (DBLOCK) {
			
			

			db.execSQL("CREATE TABLE IF NOT EXISTS cache ( cache_key TEXT UNIQUE, cache_data TEXT, last_updated TIMESTAMP,protected INTEGER);");

			db.execSQL("CREATE TABLE IF NOT EXISTS trips ("

					+ "id INTEGER UNIQUE,"
					+ "name TEXT,"
					+ "private INTEGER,"
					+ "starred INTEGER,"	
					+ "user_id INTEGER,"
					+ "last_update TEXT,"
					+ "last_chat_update TEXT,"
					+ "in_store INTEGER,"
					+ "adults_only INTEGER,"
					+ "promoted INTEGER,"	
					+ "promoted_author INTEGER,"
					+ "price_tier INTEGER,"
					+ "app_store_inapp_id TEXT,"
					+ "ready_for_sale INTEGER,"	
					+ "mute_notifications INTEGER,"
					+ "user_count INTEGER,"
					+ "poi_count INTEGER,"
					+ "destinations_count INTEGER,"
					+ "saved_count INTEGER,"
					+ "already_bought INTEGER,"	
					+ "url TEXT,"
					+ "picture_hashcode TEXT,"
					+ "last_updated TIMESTAMP,"
					+ "protected INTEGER);");
			 
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
	}

	public Cursor query(String query)
	{
		return query(query, null);
	}
	
	/**
	 * Returns the open cursor, which the caller must close, or null if rawQuery threw; params bind
	 * to ? placeholders in order.
	 */
	public Cursor query(String query, String[] params)
	{
		synchronized (DBLOCK)
		{
			getMyWritableDatabase();
			Cursor cursor = null;

			try 
			{
				cursor = myWritableDb.rawQuery(query, params);
			} 
			catch(Exception e)
			{
				e.printStackTrace();
			}

			return cursor;
		}
	}
	
}
