package com.evsavel.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import com.evsavel.app.sql.MnSQLiteOpenHelper;
import com.evsavel.app.utilities.Utilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

/** The API reply cache: a reply saved under a key comes back by that key until it expires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheModelTest {

    private void save(Application app, String key, String data, long updated, int protectedRow) {
        CacheModel m = new CacheModel();
        m.CACHE_KEY = key;
        m.CACHE_DATA = data;
        m.CACHE_LAST_UPDATED = updated;
        m.PROTECTED = protectedRow;
        m.save(app);
    }

    @Test
    public void savedReplyComesBackByItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        save(app, "/pois/get_poi?id=1", "{\"a\":1}", Utilities.getTimestamp(), 0);
        save(app, "/pois/get_poi?id=1", "{\"a\":2}", Utilities.getTimestamp(), 0);
        assertEquals("{\"a\":2}", CacheModel.getByKey(app, "/pois/get_poi?id=1").CACHE_DATA);
        assertEquals("", CacheModel.getByKey(app, "/pois/get_poi?id=2").CACHE_DATA);
    }

    @Test
    public void invalidateDropsOldUnprotectedRepliesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        long old = Utilities.getTimestamp() - 13 * 60 * 60;
        save(app, "old", "x", old, 0);
        save(app, "oldProtected", "y", old, 1);
        save(app, "fresh", "z", Utilities.getTimestamp(), 0);
        new CacheModel().invalidateCache(app);
        assertEquals("", CacheModel.getByKey(app, "old").CACHE_DATA);
        assertEquals("y", CacheModel.getByKey(app, "oldProtected").CACHE_DATA);
        assertEquals("z", CacheModel.getByKey(app, "fresh").CACHE_DATA);
    }

    @Test
    public void lookupOfAMissingKeyClosesItsCursor() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Cursor> opened = new ArrayList<Cursor>();
        MnSQLiteOpenHelper before = MnSQLiteOpenHelper.instance;
        MnSQLiteOpenHelper.instance = new MnSQLiteOpenHelper(app) {
            @Override
            public Cursor query(String query, String[] params) {
                Cursor c = super.query(query, params);
                opened.add(c);
                return c;
            }
        };
        try {
            assertEquals("", CacheModel.getByKey(app, "/pois/get_poi?id=404").CACHE_DATA);
        } finally {
            MnSQLiteOpenHelper.instance.close();
            MnSQLiteOpenHelper.instance = before;
        }
        assertEquals(1, opened.size());
        assertTrue(opened.get(0).isClosed());
    }
}
