package com.evsavel.app.core.notifications.data_sources;

import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The local notifications waiting to be shown, kept as one JSON list in the preferences
 * (local_notifications). Each saved notification gets the next id (local_notifications_last_id).
 */
public class NotificationsDataSource {

    private static final String KEY = "local_notifications";
    private static final String LAST_ID = "local_notifications_last_id";

    private final SharedPreferenceManager sharedPreferenceManager;
    private final Gson gson = new Gson();

    @Inject
    public NotificationsDataSource(SharedPreferenceManager sharedPreferenceManager) {
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    public synchronized List<NotificationModel> getAll() {
        String json = sharedPreferenceManager.getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<NotificationModel>>() { }.getType());
    }

    /**
     * Stores the notification with a new id, which is also set on the given model.
     */
    public synchronized void save(NotificationModel notificationModel) {
        List<NotificationModel> all = getAll();
        notificationModel.id = (int) sharedPreferenceManager.getLong(LAST_ID, 0L) + 1;
        sharedPreferenceManager.putLong(LAST_ID, notificationModel.id);
        all.add(notificationModel);
        sharedPreferenceManager.putString(KEY, gson.toJson(all));
    }

    public synchronized void delete(NotificationModel notificationModel) {
        List<NotificationModel> all = getAll();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).id == notificationModel.id) {
                all.remove(i);
            }
        }
        sharedPreferenceManager.putString(KEY, gson.toJson(all));
    }
}
