package unnamed;

import android.content.Context;

import com.evsavel.app.model.CacheModel;

/**
 * One answer in the API reply cache (the G1 cache table), by request name and params.
 */
public class CacheEntry {

    private final CacheModel cached;

    public CacheEntry(Context context, String name, String params) {
        cached = CacheModel.getByKey(context, name + params);
    }

    public boolean exists() {
        return cached.CACHE_DATA != null && cached.CACHE_DATA.length() > 0;
    }

    public String read() {
        return cached.CACHE_DATA;
    }
}
