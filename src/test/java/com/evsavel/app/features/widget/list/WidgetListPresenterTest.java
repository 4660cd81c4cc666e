package com.evsavel.app.features.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dagger.ObjectGraph;

/** The home-screen widget's list: the user's saved list at the widget's position, and its taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetListPresenterTest {

    private Application app;
    private WidgetListPresenter presenter;
    private final FakeWidget widget = new FakeWidget();

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        presenter = ObjectGraph.create(new ApplicationModule(app), new WidgetTestModule()).get(WidgetListPresenter.class);
    }

    @Test
    public void showsTheSavedListAtTheWidgetsPositionAndItsTaps() throws Exception {
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        preferences.putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        // the provider has no upper bound on the position: past the last list, the last one shows
        preferences.putLong("widget_position", 7L);

        presenter.initialize(widget, 5, false);
        awaitRefresh();

        assertFalse(widget.empty);
        assertEquals("Barcelona weekend", widget.title);
        assertEquals("3", widget.count);
        assertTrue(widget.image.contains("img/500x500/pic100"));
        Intent open = shadowOf(widget.open).getSavedIntent();
        assertEquals(WidgetListPresenter.OPEN_LIST, open.getAction());
        assertEquals(301, open.getIntExtra("trip_id", 0));
        assertEquals(5, open.getIntExtra("id", 0));
        assertEquals(WidgetListPresenter.NEXT_LIST, shadowOf(widget.next).getSavedIntent().getAction());
        assertEquals(WidgetListPresenter.PREVIOUS_LIST, shadowOf(widget.previous).getSavedIntent().getAction());
    }

    @Test
    public void withNobodyLoggedInTheWidgetIsEmpty() throws Exception {
        presenter.initialize(widget, 5, false);
        awaitRefresh();

        assertTrue(widget.empty);
        assertNull(widget.title);
    }

    private void awaitRefresh() throws InterruptedException {
        for (int i = 0; i < 300 && !widget.refreshed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class FakeWidget implements WidgetListView {
        boolean empty;
        boolean refreshed;
        String title;
        String count;
        String image;
        PendingIntent open;
        PendingIntent next;
        PendingIntent previous;

        @Override public void showLoading() {
        }

        @Override public void hideLoading() {
        }

        @Override public void loadImage(String imageUrl) {
            image = imageUrl;
        }

        @Override public void showHeader(String title, String count) {
            this.title = title;
            this.count = count;
        }

        @Override public void showSubtitle(String title) {
        }

        @Override public void showEmptyView() {
            empty = true;
        }

        @Override public void hideEmptyView() {
            empty = false;
        }

        @Override public void setClickIntents(PendingIntent content, PendingIntent location, PendingIntent back) {
            open = content;
            next = location;
            previous = back;
        }

        @Override public void refreshWidget() {
            refreshed = true;
        }
    }
}
