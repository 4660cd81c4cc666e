/*
 * Stores text payloads in the SQLite cache table, keyed by the MD5 of the caller's key joined with
 * the real_lang string resource, so each language gets its own entry. save hashes the key and
 * replaces any row with that key inside one transaction. getByKey hashes the same way, reads the
 * row and removes it if its data is empty. invalidateCache removes old rows unless they are marked
 * protected. CACHE_LAST_UPDATED and PROTECTED are not declared here; they are inherited.
 */
package com.evsavel.app.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.evsavel.app.R;
import com.evsavel.app.sql.MnSQLiteOpenHelper;
import com.evsavel.app.utilities.Utilities;

public class CacheModel extends Model {


    public static final String TABLE_NAME = "cache";

    public static final String COLUMN_CACHE_KEY = "cache_key";

    public static final String COLUMN_CACHE_DATA = "cache_data";

    public static final String COLUMN_LAST_UPDATED = "last_updated";

    public static final String COLUMN_PROTECTED = "protected";

    /**
     * cache_key is UNIQUE, which is why save deletes any existing row before inserting its
     * replacement.
     */
    public static final String CACHE_TABLE_CREATE_STATMENT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ( " + COLUMN_CACHE_KEY + " TEXT UNIQUE, "
            + COLUMN_CACHE_DATA + " TEXT, " + COLUMN_LAST_UPDATED
            + " TIMESTAMP,"
            + COLUMN_PROTECTED + " INTEGER" + ");";

    public String CACHE_KEY = "";

    public String CACHE_DATA = "";

    /**
     * If reading a column throws OutOfMemoryError, the remaining fields keep their defaults; an
     * unread CACHE_DATA stays empty, so getByKey then deletes that row.
     */
    private static CacheModel getByCursor(final Cursor mCursor) {

        CacheModel mApiBaseObject = new CacheModel();

        try {

            mApiBaseObject.CACHE_KEY = mCursor.getString(mCursor
                    .getColumnIndex(COLUMN_CACHE_KEY));
            mApiBaseObject.CACHE_DATA = mCursor.getString(mCursor
                    .getColumnIndex(COLUMN_CACHE_DATA));
            mApiBaseObject.CACHE_LAST_UPDATED = mCursor.getLong(mCursor
                    .getColumnIndex(COLUMN_LAST_UPDATED));
            mApiBaseObject.PROTECTED = mCursor.getInt(mCursor
                    .getColumnIndex(COLUMN_PROTECTED));

        } catch (OutOfMemoryError mError) {

        }

        return mApiBaseObject;

    }

    /**
     * Returns an empty CacheModel, with CACHE_DATA empty, when the context is null, the query
     * yields no cursor or no row matches; a caller can detect a miss by checking whether
     * CACHE_DATA is empty.
     */
    public static CacheModel getByKey(final Context mContext,
                                      final String cacheKey) {

        CacheModel mApiBaseObject = new CacheModel();

        if (mContext == null)
            return mApiBaseObject;

        String sql;
        // Must hash exactly as save does, the key text followed by real_lang, or lookups will not
        // find stored rows.
        String key = Utilities.md5(cacheKey + mContext.getString(R.string.real_lang));

        final MnSQLiteOpenHelper mApiBaseHelper = MnSQLiteOpenHelper
                .getInstance(mContext.getApplicationContext());

        sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_CACHE_KEY
                + "= '" + key + "'";

        final Cursor mCursor = mApiBaseHelper.query(sql);

        if (mCursor == null)
            return mApiBaseObject;

        if (mCursor.getCount() > 0) {

            mCursor.moveToFirst();
            mApiBaseObject = CacheModel.getByCursor(mCursor);

            // A stored row with empty data counts as a miss and is removed so it is not read
            // again.
            if (mApiBaseObject.CACHE_DATA.length() == 0) {

                sql = "DELETE FROM " + TABLE_NAME + " WHERE "
                        + COLUMN_CACHE_KEY + "= '" + key + "'";

                mApiBaseHelper.exec(sql);
            }
        }

        mCursor.close();

        return mApiBaseObject;

    }

    @Override
    public ContentValues getContentValues(Object mObject) {

        CacheModel mApiBase = (CacheModel) mObject;

        ContentValues mContentValues = new ContentValues();

        mContentValues.put(COLUMN_CACHE_KEY, mApiBase.CACHE_KEY);
        mContentValues.put(COLUMN_CACHE_DATA, mApiBase.CACHE_DATA);
        mContentValues.put(COLUMN_LAST_UPDATED, mApiBase.CACHE_LAST_UPDATED);
        mContentValues.put(COLUMN_PROTECTED, mApiBase.PROTECTED);

        return mContentValues;
    }

    @Override
    public void invalidateCache(Context mContext) {
        String sql;
        final MnSQLiteOpenHelper mApiBaseHelper = MnSQLiteOpenHelper
                .getInstance(mContext.getApplicationContext());
        // The cutoff is 60*60*12 = 43200 below Utilities.getTimestamp(). Rows whose last_updated
        // is at or below it and whose protected flag is 0 are deleted, so CACHE_LAST_UPDATED must
        // be stored in the same unit as that timestamp.
        long max_time_for_deletion = Utilities.getTimestamp() - (60 * 60 * 12);

        sql = "DELETE FROM " + TABLE_NAME + " WHERE "
                + COLUMN_LAST_UPDATED + " <= " + max_time_for_deletion + " AND " + COLUMN_PROTECTED + "=0";

        mApiBaseHelper.exec(sql);
    }

    @Override
    public Boolean isEquals(Object obj) {

        // Equality covers only the cached data, not the key or timestamps; the argument must be a
        // CacheModel or the cast throws ClassCastException.
        CacheModel mCacheModel = (CacheModel) obj;

        if (mCacheModel.CACHE_DATA.equals(CACHE_DATA))
            return true;

        return false;
    }

    @Override
    public void save(Context mContext) {

        final MnSQLiteOpenHelper mApiBaseHelper = MnSQLiteOpenHelper
                .getInstance(mContext.getApplicationContext());

        try {
            // The key field is overwritten with its hash, so a second save on the same instance
            // would hash the hash and write under a different key.
            this.CACHE_KEY = Utilities.md5(this.CACHE_KEY + mContext.getString(R.string.real_lang));
            mApiBaseHelper.getMyWritableDatabase().beginTransaction();

            // Removing the old row first lets the insert succeed despite the UNIQUE key.
            mApiBaseHelper.getMyWritableDatabase().delete(TABLE_NAME,
                    COLUMN_CACHE_KEY + "='" + this.CACHE_KEY + "'", null);

            mApiBaseHelper.getMyWritableDatabase().insert(TABLE_NAME, null,
                    getContentValues(this));

            mApiBaseHelper.getMyWritableDatabase().setTransactionSuccessful();

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Ends the transaction in every case; unless setTransactionSuccessful has run, the
            // delete and insert are rolled back together.
            mApiBaseHelper.getMyWritableDatabase().endTransaction();
        }


    }

    @Override
    public String toString() {
        return CACHE_DATA;
    }

}
