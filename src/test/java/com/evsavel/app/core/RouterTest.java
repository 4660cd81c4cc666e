package com.evsavel.app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.evsavel.app.FakePoiDialogActivity;
import com.evsavel.app.InitActivity;
import com.evsavel.app.PoiViewActivity;
import com.evsavel.app.TabletHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Router picks the phone screen or its tablet counterpart by the screen's smallest width. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    @Test
    public void phoneGetsThePhoneScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PoiViewActivity.class, Router.getPoiViewActivityClass(app));
        assertEquals(InitActivity.class, Router.getInitActivityClass(app));
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletGetsTheTabletScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(FakePoiDialogActivity.class, Router.getPoiViewActivityClass(app));
        assertEquals(TabletHomeActivity.class, Router.getInitActivityClass(app));
    }
}
