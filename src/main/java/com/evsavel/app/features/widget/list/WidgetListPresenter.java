package com.evsavel.app.features.widget.list;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.repository.datasource.WidgetListDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import unnamed.SignUpException;

/**
 * Shows in the widget the user's saved list at the widget's position ("widget_position"), loading
 * the lists once (until the widget is updated); taps open the list or page to the next or the
 * previous one. With nobody logged in, or no saved lists, the widget shows its empty view.
 */
public class WidgetListPresenter {
    static final String OPEN_LIST = "widget_list_intent";
    static final String NEXT_LIST = "widget.next_list";
    static final String PREVIOUS_LIST = "widget.previous_list";
    private static final String PROVIDER = "com.evsavel.app.service.WidgetListProvider";

    @Inject @Named("ApplicationContext") Context context;
    @Inject WidgetListDataSource widgetListDataSource;
    @Inject SavedTripsRepository savedTripsRepository;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    @Inject
    public WidgetListPresenter() {
    }

    public void initialize(final WidgetListView view, final int widgetId, boolean miniLayout) {
        view.showLoading();
        executor.execute(() -> {
            final List<ListTripItem> lists = lists();
            mainThread.post(() -> show(view, widgetId, lists));
        });
    }

    private List<ListTripItem> lists() {
        List<ListTripItem> lists = widgetListDataSource.getLists();
        if (lists.isEmpty()) {
            try {
                lists = new ArrayList<ListTripItem>(
                        savedTripsRepository.getSavedTrips(1, userAccountsRepository.getStoredUser().user.id));
                widgetListDataSource.saveLists(lists);
            } catch (AccountException | SignUpException e) {
                lists = new ArrayList<ListTripItem>();
            }
        }
        return lists;
    }

    private void show(WidgetListView view, int widgetId, List<ListTripItem> lists) {
        if (lists.isEmpty()) {
            view.showEmptyView();
            view.showSubtitle(context.getString(R.string.savedlists_error_no_content));
        } else {
            int position = (int) sharedPreferenceManager.getLong("widget_position", 0L);
            ListTripItem list = lists.get(Math.max(0, Math.min(position, lists.size() - 1)));
            view.hideEmptyView();
            view.showHeader(list.title, String.valueOf(list.poiCount));
            view.loadImage(list.imageUrl);
            Intent open = intent(widgetId, OPEN_LIST)
                    .putExtra("trip_id", Integer.parseInt(list.id))
                    .putExtra("trip_name", list.title)
                    .putExtra("trip_hashcode", list.imageUrl);
            view.setClickIntents(pending(widgetId, 0, open), pending(widgetId, 1, intent(widgetId, NEXT_LIST)),
                    pending(widgetId, 2, intent(widgetId, PREVIOUS_LIST)));
        }
        view.hideLoading();
        view.refreshWidget();
    }

    private Intent intent(int widgetId, String action) {
        return new Intent(action).setClassName(context, PROVIDER).putExtra("id", widgetId);
    }

    private PendingIntent pending(int widgetId, int which, Intent intent) {
        return PendingIntent.getBroadcast(context, widgetId * 3 + which, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
