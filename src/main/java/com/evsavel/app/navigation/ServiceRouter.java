package com.evsavel.app.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens and services from places that have no activity (the list widget). Screens open
 * in a new task.
 */
public class ServiceRouter {

    private final Context context;

    public ServiceRouter(Context context) {
        this.context = context;
    }

    /**
     * Asks ListWidgetService to rebuild the widget with the given id in its normal or mini layout.
     */
    public void updateWidget(int widgetId, boolean miniLayout) {
        Intent intent = new Intent().setClassName(context, "com.evsavel.app.service.ListWidgetService");
        intent.putExtra("id", widgetId);
        intent.putExtra("miniLayout", miniLayout);
        context.startService(intent);
    }

    public void openTrip(String tripId, String tripName, String tripImageUrl) {
        Intent intent = new Intent().setClassName(context, "com.evsavel.app.ui.activities.ListActivity");
        intent.putExtra("trip_id", tripId);
        intent.putExtra("trip_name", tripName);
        intent.putExtra("trip_image_url", tripImageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
