package com.evsavel.app.model;

import android.content.ContentValues;
import android.content.Context;

/**
 * A row of the local cache: when it was stored (Utilities.getTimestamp units) and whether it is
 * protected from expiry (1) or not (0).
 */
public abstract class Model {

    public long CACHE_LAST_UPDATED = 0;

    public int PROTECTED = 0;

    public abstract ContentValues getContentValues(Object mObject);

    public abstract void invalidateCache(Context mContext);

    public abstract Boolean isEquals(Object obj);

    public abstract void save(Context mContext);
}
