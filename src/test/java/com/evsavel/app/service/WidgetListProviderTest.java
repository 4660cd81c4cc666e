package com.evsavel.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list widget as Android drives it: the provider's update and arrow broadcasts go through
 * ServiceRouter.updateWidget to ListWidgetService, which fills the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetListProviderTest {

    @Test
    public void arrowPagesAndTheServiceShowsTheEmptyWidgetWithNobodyLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(WidgetListProvider.class, R.layout.widget_custom_recommended_layout);
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(ListWidgetService.class.getName(), update.getComponent().getClassName());
        assertEquals(widgetId, update.getIntExtra("id", 0));

        new WidgetListProvider().onReceive(app, new Intent("widget.next_list")
                .putExtra("id", widgetId).putExtra("miniLayout", false));
        assertEquals(1L, new SharedPreferenceManager(app).getLong("widget_position", 0L));
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(widgetId, next.getIntExtra("id", 0));

        Robolectric.buildService(ListWidgetService.class, next).create().startCommand(0, 1);
        View widget = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
            if (widget.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, widget.findViewById(R.id.empty_view).getVisibility());
        assertEquals(app.getString(R.string.savedlists_error_no_content),
                ((TextView) widget.findViewById(R.id.count_text)).getText().toString());
    }
}
