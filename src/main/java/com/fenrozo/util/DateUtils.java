package com.fenrozo.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date arithmetic with java.util.Calendar.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * The date moved by amount units of a Calendar field (Calendar.DATE, Calendar.MONTH, ...), in
	 * the given time zone (null = the default one).
	 */
	public static Date add(Date date, TimeZone timeZone, int field, int amount) {
		Calendar calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
		calendar.setTime(date);
		calendar.add(field, amount);
		return calendar.getTime();
	}

	/** Midnight of the first day of the date's month. */
	public static Date getFirstDayOfMonth(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
}
