package com.evsavel.app.data.contest.local;

import java.util.Date;

/**
 * Date checks of the contest store.
 */
public class AppDateUtils {

    // True when date lies within start..end, both ends included; false when either end is missing
    public static boolean isBetween(Date date, Date start, Date end) {
        return start != null && end != null && !date.before(start) && !date.after(end);
    }
}
