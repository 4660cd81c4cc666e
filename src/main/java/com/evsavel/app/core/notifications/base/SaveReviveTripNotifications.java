/*
 * Saves five reminders for one trip, timed from its departure with month offsets 1, 3 and 6 and
 * year offsets 1 and 2. scheduleTripRevivalNotification() temporarily rescales departureTime on
 * the caller's trip, then calls five builders. Each builder starts from buildNotification(), adds
 * a type, a message made of a resource string and the trip name, and a trigger time from
 * NotificationDateGenerator. A builder returns null when the generator throws PastException for
 * its offset.
 */
package com.evsavel.app.core.notifications.base;

import android.content.Context;
import android.util.Log;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.interactors.SaveNotification;
import com.evsavel.app.model.viewmodel.AlbumTripItem;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import unnamed.ErrorLogger;
import unnamed.PastException;

/**
 * Save revive trip notifications
 */
public class SaveReviveTripNotifications {

    @Inject @Named("ApplicationContext") Context context;
    @Inject Provider<SaveNotification> saveNotification;
    @Inject NotificationDateGenerator notificationDateGenerator;

    @Inject
    public SaveReviveTripNotifications() {
    }

    /**
     * The builders read trip.departureTime, so they are only correct while it holds the value
     * scaled here.
     */
    public void scheduleTripRevivalNotification(AlbumTripItem trip) {

        // The value is scaled on the caller's object, so 1,500,000,000 becomes 1,500,000,000,000.
        // It is scaled back once the saves below are done.
        trip.departureTime = trip.departureTime * 1000;

        try {
            // A builder whose date is already past yields null, and that null is handed to
            // saveNotification unchanged; later milestones are still built and saved.
            saveNotification.get().saveNotification(buildFirstMonthNotification(trip));
            saveNotification.get().saveNotification(buildThirdMonthNotification(trip));
            saveNotification.get().saveNotification(buildSixthMonthNotification(trip));
            saveNotification.get().saveNotification(buildFirstYearNotification(trip));
            saveNotification.get().saveNotification(buildSecondYearNotification(trip));
        } finally {
            trip.departureTime = trip.departureTime / 1000;
        }

    }

    /**
     * 1M notification
     *
     * @param trip data
     * @return notification model
     */
    private NotificationModel buildFirstMonthNotification(AlbumTripItem trip) {

        NotificationModel notificationModel = buildNotification(trip);
        notificationModel.type = "first_month_trip";
        // The message is the resource text, a space, then the trip name; a text of "Remember" and
        // a name of "Lisbon" gives "Remember Lisbon", and a null name is written as "null".
        notificationModel.message = String.format("%s %s", context.getResources().getString(R.string.first_month_lifecycle_notification), trip.tripName);
        try {
            // The offset is 1 month here; a PastException is logged to both Log and ErrorLogger
            // and turns the whole model into null rather than a model without a date.
            notificationModel.trigger_date_notification = notificationDateGenerator.getTravelMonthsNotificationTime(trip.departureTime, 1);
        } catch (PastException e1) {
            Log.e("PAST_EXCEPTION", e1.getMessage());
            ErrorLogger.logException(e1);
            // Revive trip notification is in the past
            return null;
        }

        return notificationModel;
    }

    /**
     * 3M notification
     *
     * @param trip data
     * @return notification model
     */
    private NotificationModel buildThirdMonthNotification(AlbumTripItem trip) {

        NotificationModel notificationModel = buildNotification(trip);
        notificationModel.type = "third_month_trip";
        notificationModel.message = String.format("%s %s", context.getResources().getString(R.string.third_month_lifecycle_notification), trip.tripName);

        try {
            notificationModel.trigger_date_notification = notificationDateGenerator.getTravelMonthsNotificationTime(trip.departureTime, 3);
        } catch (PastException e1) {
            Log.e("PAST_EXCEPTION", e1.getMessage());
            ErrorLogger.logException(e1);
            // Revive trip notification is in the past
            return null;
        }

        return notificationModel;
    }

    /**
     * 6M notification
     *
     * @param trip data
     * @return notification model
     */
    private NotificationModel buildSixthMonthNotification(AlbumTripItem trip) {

        NotificationModel notificationModel = buildNotification(trip);
        notificationModel.type = "sixth_month_trip";
        notificationModel.message = String.format("%s %s", context.getResources().getString(R.string.sixth_month_lifecycle_notification), trip.tripName);

        try {
            notificationModel.trigger_date_notification = notificationDateGenerator.getTravelMonthsNotificationTime(trip.departureTime, 6);
        } catch (PastException e1) {
            Log.e("PAST_EXCEPTION", e1.getMessage());
            ErrorLogger.logException(e1);
            // Revive trip notification is in the past
            return null;
        }

        return notificationModel;
    }

    /**
     * 1Y notification
     *
     * @param trip data
     * @return notification model
     */
    private NotificationModel buildFirstYearNotification(AlbumTripItem trip) {

        NotificationModel notificationModel = buildNotification(trip);
        notificationModel.type = "first_year_trip";
        notificationModel.message = String.format("%s %s", context.getResources().getString(R.string.first_year_lifecycle_notification), trip.tripName);

        try {
            // Switches to the year variant of the generator, with a 1-year offset, while the three
            // month builders call getTravelMonthsNotificationTime.
            notificationModel.trigger_date_notification = notificationDateGenerator.getTravelYearsNotificationTime(trip.departureTime, 1);
        } catch (PastException e1) {
            Log.e("PAST_EXCEPTION", e1.getMessage());
            ErrorLogger.logException(e1);
            // Revive trip notification is in the past
            return null;
        }

        return notificationModel;
    }

    /**
     * 2Y notification
     *
     * @param trip data
     * @return notification model
     */
    private NotificationModel buildSecondYearNotification(AlbumTripItem trip) {

        NotificationModel notificationModel = buildNotification(trip);
        notificationModel.type = "second_year_trip";
        notificationModel.message = String.format("%s %s", context.getResources().getString(R.string.second_year_lifecycle_notification), trip.tripName);

        try {
            // A 2-year offset, the last of the five milestones saved by
            // scheduleTripRevivalNotification().
            notificationModel.trigger_date_notification = notificationDateGenerator.getTravelYearsNotificationTime(trip.departureTime, 2);
        } catch (PastException e1) {
            Log.e("PAST_EXCEPTION", e1.getMessage());
            ErrorLogger.logException(e1);
            // Revive trip notification is in the past
            return null;
        }

        return notificationModel;
    }

    /**
     * Sets only the fields shared by all five milestones; since element_id is the trip id for
     * each, the type set by the caller is what tells them apart.
     */
    private NotificationModel buildNotification(AlbumTripItem trip) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.element_id = trip.id;
        notificationModel.big_image = trip.getHeaderPictureAvailablePath();

        return notificationModel;
    }
}
