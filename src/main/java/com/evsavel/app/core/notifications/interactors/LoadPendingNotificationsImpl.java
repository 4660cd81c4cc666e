package com.evsavel.app.core.notifications.interactors;

import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;
import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.List;

import javax.inject.Inject;

public class LoadPendingNotificationsImpl implements LoadPendingNotifications {

    private final NotificationsDataSource notificationsDataSource;

    @Inject
    public LoadPendingNotificationsImpl(NotificationsDataSource notificationsDataSource) {
        this.notificationsDataSource = notificationsDataSource;
    }

    @Override
    public List<NotificationModel> load() {
        return notificationsDataSource.getAll();
    }
}
