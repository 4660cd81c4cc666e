package com.evsavel.app.core.notifications.interactors;

import com.evsavel.app.model.viewmodel.NotificationModel;

import java.util.List;

/**
 * The saved local notifications that have not been shown yet.
 */
public interface LoadPendingNotifications {
    List<NotificationModel> load();
}
