package com.evsavel.app.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Various date utilities functions
 */
public class DateUtils {

	/**
	 * Returns a formatted date.
	 *
	 * @param time		Epoch used to render the date.
	 * @param format	Date format, "yyyy-MM-dd" if null
	 * @return formatted date
	 */
	public static String getFormatedDate(long time, String format) {

		// A null format falls back to yyyy-MM-dd; the default locale is used either way.
		if (format == null)
			format = "yyyy-MM-dd";

		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

		return sdf.format(time);
	}

    /**
     * Same as getFormatedDate but with no default, so format must not be null.
     */
    public static String getFormattedDate(long date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat( format, Locale.getDefault());

        return sdf.format(date);
    }

	public static String getHumanReadableDate(long time) {

		DateFormat sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());

		return sdf.format(time);
	}
	
	public static String getYYYYMMDD(long time) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		return sdf.format(time);
		
	}

	/**
	 * Returns a epoch from a date with 2012-10-16 23:13:08 format
	 * @param strDate
     */
	public static long getDatabaseFormatLong(String strDate) {

		// Expects "yyyy-MM-dd HH:mm:ss" read in the default time zone. A missing time part or a
		// non-numeric field throws; milliseconds are set to zero.
		String[] tempA = strDate.split(" ");
		String date = tempA[0];
		String time = tempA[1];
		String[] tempDate = date.split("-");
		String[] tempTime = time.split(":");

		Calendar c = Calendar.getInstance();
		
		c.set(Calendar.YEAR, Integer.parseInt(tempDate[0]));
		// Calendar months are zero-based
		c.set(Calendar.MONTH, Integer.parseInt(tempDate[1]) - 1);
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tempDate[2]));
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tempTime[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(tempTime[1]));
		c.set(Calendar.SECOND, Integer.parseInt(tempTime[2]));
		c.set(Calendar.MILLISECOND, 0);
		
		return c.getTimeInMillis();

	}

	/**
	 * Transforms date with 2012-10-16 23:13:08 format to 16-10-2012 23:13
	 * @param strDate
     */
	public static String getDatabaseFormat(String strDate) {

		String[] tempA = strDate.split(" ");
		String date = tempA[0];
		String time = tempA[1];
		String[] tempDate = date.split("-");
		String[] tempTime = time.split(":");
		
		String result = tempDate[2]+"-"+tempDate[1]+"-"+tempDate[0]+ " " +tempTime[0]+ ":" +tempTime[1];
		return result;

	}

	/**
	 * Gets day between two dates
	 * @param d1
	 * @param d2
     */
	public static int daysBetween(Date d1, Date d2) {
		// Whole days, truncated toward zero: 47 hours gives 1, and d2 before d1 gives a negative
		// count.
		return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Whole days from now until end (negative once end has passed)
	 */
	public static long daysLeft(Date now, Date end) {
		return (end.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
	}

	/**
	 * Returns total nights between 2 dates
	 * @param mCheckInTimeStamp
	 * @param mCheckOutTimeStamp
     */
	public static int getTotalNights(long mCheckInTimeStamp, long mCheckOutTimeStamp)
	{
		Calendar mCheckIn = Calendar.getInstance();
		mCheckIn.setTimeInMillis(mCheckInTimeStamp);
		// Both ends are moved to midnight so only the calendar day counts: check-in at 22:00 and
		// check-out at 10:00 the next day give 1 night.
		mCheckIn.set(Calendar.HOUR_OF_DAY, 0);
		mCheckIn.clear(Calendar.MINUTE);
		mCheckIn.clear(Calendar.SECOND);
		mCheckIn.clear(Calendar.MILLISECOND);

		Calendar mCheckOut = Calendar.getInstance();
		mCheckOut.setTimeInMillis(mCheckOutTimeStamp);
		mCheckOut.set(Calendar.HOUR_OF_DAY, 0);
		mCheckOut.clear(Calendar.MINUTE);
		mCheckOut.clear(Calendar.SECOND);
		mCheckOut.clear(Calendar.MILLISECOND);

		return (int) Math.round((mCheckOut.getTimeInMillis() - mCheckIn.getTimeInMillis()) / (1000d * 60 * 60 * 24));
	}

	/**
	 * Returns the given hours multiplied by 3600
	 * @param total_hours
     */
	public static long getHoursInMilliseconds(int total_hours)
    {

        // Example: 2 gives 7200. The product is computed as an int before widening to long.
        return total_hours * 3600;

    }

}
