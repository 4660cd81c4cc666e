package com.evsavel.app.core.notifications.interactors;

import javax.inject.Inject;

/**
 * What UserTripsModule hands out as DeleteAllTripsNotification.
 */
public class DeleteAllTripsNotificationImpl implements DeleteAllTripsNotification {

    @Inject
    public DeleteAllTripsNotificationImpl() {
    }
}
