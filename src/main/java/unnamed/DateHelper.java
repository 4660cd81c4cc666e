package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as timestamps, read through a pattern.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * The date's time in milliseconds, read to the precision of the pattern (e.g. whole seconds
     * for "yyyy-MM-dd HH:mm:ss"); the fallback's time when the date is missing.
     */
    public static long parseTimestamp(Date fallback, Date date, String pattern) {
        if (date == null) {
            return fallback.getTime();
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            return format.parse(format.format(date)).getTime();
        } catch (ParseException e) {
            return fallback.getTime();
        }
    }
}
