/*
 * Service that renders one list widget through RemoteViews while a WidgetListPresenter drives it
 * through the WidgetListView callbacks. onStartCommand records the widget id and layout choice
 * from the intent, builds the RemoteViews and initializes the presenter. The presenter then
 * toggles loading, header, empty and click state on that shared RemoteViews object, and calls
 * refreshWidget to push it to AppWidgetManager. Every view callback writes to remoteViews, so
 * onStartCommand must have run first.
 */
package com.evsavel.app.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseService;
import com.evsavel.app.features.widget.list.WidgetListModule;
import com.evsavel.app.features.widget.list.WidgetListPresenter;
import com.evsavel.app.features.widget.list.WidgetListView;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.evsavel.app.utils.ImageLoader;

public class ListWidgetService extends BaseService
    implements WidgetListView {

  @Inject WidgetListPresenter presenter;
  @Inject ImageLoader imageLoader;

  /**
   * -1 means no id was supplied; refreshWidget then updates every widget of the provider instead
   * of a single one.
   */
  private int widgetId = -1;
  private boolean miniLayout;
  private RemoteViews remoteViews;

  public ListWidgetService() {
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    try {
      if (intent != null) {
        // Missing extras keep the previous values, so a sticky restart with a null intent reuses
        // the last id and layout.
        widgetId = intent.getIntExtra("id", widgetId);
        miniLayout = intent.getBooleanExtra("miniLayout", miniLayout);
      }
      remoteViews = ensureRemoteViews();
      presenter.initialize(this, widgetId, miniLayout);
    } catch (Exception e) {
    }
    return START_STICKY;
  }

  private RemoteViews ensureRemoteViews() {
    // Built once per service instance, with the layout chosen from miniLayout at first creation; a
    // later intent with another miniLayout value keeps the first layout.
    if (remoteViews == null) {
      remoteViews = new RemoteViews(this.getPackageName(),
          miniLayout ? R.layout.widget_recommended_layout
              : R.layout.widget_custom_recommended_layout
      );
    }
    return remoteViews;
  }

  @Override public List<Object> getModules() {
    List<Object> result = new LinkedList<Object>();
    result.add(new WidgetListModule(this));
    return result;
  }

  @Override public void showLoading() {
    remoteViews.setViewVisibility(R.id.container, View.GONE);
    remoteViews.setViewVisibility(R.id.loading_layout, View.VISIBLE);
  }

  @Override public void hideLoading() {
    remoteViews.setViewVisibility(R.id.container, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.loading_layout, View.GONE);
  }

  @Override public void loadImage(String imageUrl) {
    // the target takes the ids of the widgets to update as an array
    final int[] array = new int[] { widgetId };

    AppWidgetTarget imageManager = new AppWidgetTarget(ListWidgetService.this, remoteViews,
        R.id.list_image, array) {
    };

    // Glide loads the image and the target writes the bitmap into list_image, then pushes it to
    // the widget widgetId; for example, id 7 gives the array {7}.
    imageLoader.with(ListWidgetService.this).load(imageUrl)
        .into(imageManager);
  }

  @Override public void showHeader(String title, String count) {
    remoteViews.setViewVisibility(R.id.title, View.VISIBLE);
    remoteViews.setTextViewText(R.id.title, title);
    remoteViews.setTextViewText(R.id.count_text, count);
  }

  @Override public void showSubtitle(String title) {
    // Unlike showHeader, this hides the title and reuses count_text for the subtitle.
    remoteViews.setViewVisibility(R.id.title, View.GONE);
    remoteViews.setTextViewText(R.id.count_text, title);
  }

  @Override public void showEmptyView() {
    remoteViews.setViewVisibility(R.id.empty_view, View.VISIBLE);
  }

  @Override public void hideEmptyView() {
    remoteViews.setViewVisibility(R.id.empty_view, View.GONE);
  }

  @Override public void setClickIntents(
      PendingIntent contentClickIntent, PendingIntent locationClickIntent,
      PendingIntent backClickIntent) {
    remoteViews.setOnClickPendingIntent(R.id.list_card, contentClickIntent);
    remoteViews.setOnClickPendingIntent(R.id.refresh, locationClickIntent);
    remoteViews.setOnClickPendingIntent(R.id.back, backClickIntent);
  }

  @Override public void refreshWidget() {
    remoteViews = ensureRemoteViews();
    remoteViews.setViewVisibility(R.id.container, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.loading_layout, View.GONE);

    ComponentName theWidget = new ComponentName(this, WidgetListProvider.class);
    AppWidgetManager manager = AppWidgetManager.getInstance(this);
    // An id above zero targets that widget alone; -1 or 0 sends the views to all widgets of
    // WidgetListProvider.
    if (!(widgetId > 0)) {
      manager.updateAppWidget(theWidget, remoteViews);
    } else {
      manager.updateAppWidget(widgetId, remoteViews);
    }
  }
}
