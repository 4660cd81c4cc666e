package com.evsavel.app.core.notifications.constants;

/**
 * Notification type ids saved with a NotificationModel and read back by the notification that shows it.
 */
public class NotificationTypes {

    // The 28-day lifecycle series, in the order of the lifecycle_28_days_notifications texts
    public static final String[] LEFECYCLE_NOTIFICATIONS_D28 = {"lifecycle_d28_1", "lifecycle_d28_2",
            "lifecycle_d28_3", "lifecycle_d28_4", "lifecycle_d28_5"};
}
