package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resource step: the ids that the code names resolve to the resources they name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void namedResourcesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Evsavel", app.getString(R.string.app_name));
        assertTrue(app.getString(R.string.api_domain).startsWith("http://127.0.0.1:"));
        assertEquals(5, app.getResources().getStringArray(R.array.inspirator_distance_km_array_values).length);
        // the code reads these styleables by index: the attribute order is part of the contract
        assertEquals(0, R.styleable.Kalendar_singleMonthMode);
        assertEquals(4, R.styleable.Kalendar_calendarDayNameTextSize);
        assertEquals(1, R.styleable.MaxLinesTextView_minTextSize);
        TypedArray a = app.obtainStyledAttributes(null, R.styleable.Kalendar);
        assertEquals(5, a.length());
        a.recycle();
    }
}
