package com.evsavel.app.core.notifications.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

import unnamed.PastException;

/** When the lifecycle and trip notifications fall. */
public class NotificationDateGeneratorTest {

    private final NotificationDateGenerator generator = new NotificationDateGenerator();

    @Test
    public void weekdayNotificationsFallOnTheFirstSuchDayFromTheThirdDayOn() {
        Calendar saturday = Calendar.getInstance();
        saturday.setTimeInMillis(generator.getTimeD3FirstSaturdayNotification());
        assertEquals(Calendar.SATURDAY, saturday.get(Calendar.DAY_OF_WEEK));
        assertEquals(NotificationDateGenerator.NOTIFICATION_HOUR, saturday.get(Calendar.HOUR_OF_DAY));
        long fromNow = saturday.getTimeInMillis() - generator.getTimeForNDaysLifecycleNotification(3);
        assertTrue(fromNow >= 0 && fromNow < 7L * 86400000L);
    }

    @Test
    public void tripNotificationsArePastOnceTheirDateHasGone() throws PastException {
        long yearAgo = System.currentTimeMillis() - 366L * 86400000L;
        assertTrue(generator.getTravelYearsNotificationTime(yearAgo, 2) > System.currentTimeMillis());
        try {
            generator.getTravelMonthsNotificationTime(yearAgo, 6);
            fail("six months after a trip a year ago is past");
        } catch (PastException expected) {
        }
    }
}
