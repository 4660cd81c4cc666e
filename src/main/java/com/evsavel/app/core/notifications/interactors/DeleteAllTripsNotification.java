package com.evsavel.app.core.notifications.interactors;

/**
 * What UserTripsModule hands out as DeleteAllTripsNotification.
 */
public interface DeleteAllTripsNotification {
}
