/*
 * Home-screen widget receiver that pages through a list of trips. onReceive first injects the
 * router, data source and preference store. It then either opens the tapped trip, or moves a page
 * position kept in preferences under widget_position and asks the router to redraw the widget.
 * Intents without a positive widget id fall back to AppWidgetProvider's own dispatch into
 * onUpdate, onDisabled and onAppWidgetOptionsChanged, and onUpdate resets the shared position to
 * zero.
 */
package com.evsavel.app.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.WidgetListDataSource;
import com.evsavel.app.core.tracking.events.lists.ClickWidgetArrowTrack;
import com.evsavel.app.core.tracking.events.lists.ClickWidgetListTrack;
import com.evsavel.app.features.widget.list.WidgetListModule;
import com.evsavel.app.navigation.ServiceRouter;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class WidgetListProvider extends AppWidgetProvider {

  @Inject ServiceRouter serviceRouter;
  @Inject WidgetListDataSource widgetListDataSource;
  @Inject SharedPreferenceManager sharedPreferenceManager;


  @Override public void onDisabled(Context context) {
    // Runs when the last widget instance is removed, so the data source is cleared only once
    // nothing shows it.
    widgetListDataSource.clear();
  }

  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {
    widgetListDataSource.clear();
    // The data source is cleared once for the whole batch; each widget then has the shared
    // position reset to zero before the router redraws it in the full layout.
    for (int i = 0; i < appWidgetIds.length; i++) {
      sharedPreferenceManager.putLong("widget_position", 0L);
      serviceRouter.updateWidget(appWidgetIds[i], false);
    }
  }

  /**
   * Modules passed to the application component's plus call in onReceive, so that this receiver
   * gets its own extended graph.
   */
  protected List<Object> createModules(Context context) {
    List<Object> modules = new LinkedList<>();
    modules.add(new WidgetListModule(context));
    return modules;
  }

  @Override public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
      int appWidgetId, Bundle newOptions) {
    // Widgets with a small minimum height use the compact layout
    Boolean miniLayout = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) <= 100;
    // For example, a minimum height of 100 picks the mini layout and 101 picks the full one. The
    // router is told first, then the widget is given a RemoteViews of the chosen layout.
    serviceRouter.updateWidget(appWidgetId, miniLayout);
    appWidgetManager.updateAppWidget(appWidgetId,buildRemoteViews(context,miniLayout));
    super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
  }

  private RemoteViews buildRemoteViews(Context context, boolean miniLayout) {
    return new RemoteViews(context.getPackageName(),miniLayout?R.layout.widget_list_adapter_mini:R.layout.widget_list_adapter);
  }

  /**
   * Injection runs before anything else, because the base dispatch reached through super.onReceive
   * calls onUpdate and the other callbacks, which all use the injected fields.
   */
  @Override public void onReceive(Context context, final Intent intent) {
    ((EvsavelApplication)context.getApplicationContext()).getComponent().plus(createModules(context).toArray()).inject(this);

    // With no extras, the id stays 0 and the intent falls through to the base class dispatch
    // below.
    int widgetId=0;
    Boolean miniLayout=false;

    if(intent.getExtras()!=null){
      widgetId = intent.getExtras().getInt("id");
      miniLayout = intent.getExtras().getBoolean("miniLayout");
    }

    if(widgetId > 0){
      // The stored long is narrowed to int before it is moved up or down.
      int position = (int)sharedPreferenceManager.getLong("widget_position", 0L);

      // A tap on a list row carries the trip id, name and hash code. The trip is opened, and the
      // click is tracked with the same id, which is 0 when the extra is absent.
      if(intent.getAction().equals("widget_list_intent")) {

        int id = intent.getIntExtra("trip_id",0);
        String name = intent.getStringExtra("trip_name");
        String hashCode = intent.getStringExtra("trip_hashcode");
        serviceRouter.openTrip(String.valueOf(id), name, hashCode);

        new ClickWidgetListTrack(String.valueOf(intent.getIntExtra("trip_id",0))).send();
      }else{
        // Any other action leaves the position as it was, but the widget is still redrawn and the
        // arrow event is still sent.
        if (intent.getAction().equals("widget.next_list")) {
          position = position+1;
        } else if (intent.getAction().equals("widget.previous_list")) {
          position = position-1;
        }
        // Negative positions are stored as -1. For example, from 0 a previous tap stores -1; from
        // -1 the next one computes -2, which is also stored as -1.
        sharedPreferenceManager.putLong("widget_position", position<0?-1: position);
        serviceRouter.updateWidget(widgetId, miniLayout);
        new ClickWidgetArrowTrack().send();
      }
    }else{
      // Intents without a positive id go to AppWidgetProvider's dispatch, which calls the update,
      // disable and options callbacks above.
      super.onReceive(context, intent);
    }
  }
}
