package com.evsavel.app.features.widget.list;

import android.app.PendingIntent;

/**
 * The home-screen widget showing one of the user's lists.
 */
public interface WidgetListView {
    void showLoading();

    void hideLoading();

    void loadImage(String imageUrl);

    void showHeader(String title, String count);

    void showSubtitle(String title);

    void showEmptyView();

    void hideEmptyView();

    void setClickIntents(PendingIntent contentClickIntent, PendingIntent locationClickIntent, PendingIntent backClickIntent);

    void refreshWidget();
}
