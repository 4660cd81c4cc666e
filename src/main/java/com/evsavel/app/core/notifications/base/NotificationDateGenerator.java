package com.evsavel.app.core.notifications.base;

import java.util.Calendar;

import javax.inject.Inject;

import unnamed.PastException;

/**
 * When the local notifications are shown, in milliseconds: lifecycle ones a number of days after
 * now (at NOTIFICATION_HOUR), weekday ones on the first such day from three days on, trip ones a
 * number of months or years after the trip's departure.
 */
public class NotificationDateGenerator {

    static final int NOTIFICATION_HOUR = 19;
    /**
     * Days after now of the five 28-day lifecycle notifications, one a week from the fourth.
     */
    static final int[] DAYS_28 = {21, 28, 35, 42, 49};

    @Inject
    public NotificationDateGenerator() {
    }

    private Calendar daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, NOTIFICATION_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public long getTimeForNDaysLifecycleNotification(int days) {
        return daysFromNow(days).getTimeInMillis();
    }

    public long getTimeFor28DaysNotifications(int index) {
        return daysFromNow(DAYS_28[index]).getTimeInMillis();
    }

    private long firstWeekdayFromD3(int weekday) {
        Calendar calendar = daysFromNow(3);
        while (calendar.get(Calendar.DAY_OF_WEEK) != weekday) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    public long getTimeD3FirstSaturdayNotification() {
        return firstWeekdayFromD3(Calendar.SATURDAY);
    }

    public long getTimeD3FirstWednesdayNotification() {
        return firstWeekdayFromD3(Calendar.WEDNESDAY);
    }

    private long afterDeparture(long departureTime, int field, int amount) throws PastException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(departureTime);
        calendar.add(field, amount);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            throw new PastException("notification date " + calendar.getTime() + " is in the past");
        }
        return calendar.getTimeInMillis();
    }

    public long getTravelMonthsNotificationTime(long departureTime, int months) throws PastException {
        return afterDeparture(departureTime, Calendar.MONTH, months);
    }

    public long getTravelYearsNotificationTime(long departureTime, int years) throws PastException {
        return afterDeparture(departureTime, Calendar.YEAR, years);
    }
}
