/*
 * Formats a millisecond timestamp as an abbreviated relative span measured against the current
 * time, and returns "just now" for values under one second.
 */
package com.quanorel.yoteshin.util;

import android.text.format.DateUtils;

import java.util.Date;

public class TimeUtils {

	/**
	 * Private so the class serves only its static method and is never instantiated.
	 */
	private TimeUtils() {
	}

	/**
	 * Formats a time as a relative span, e.g. "15 days ago".
	 *
	 * @param date - the time to format, in milliseconds
	 */

	public static String formatRelativeTime(long date) {
		// The current time is read once and used by whichever branch runs.
		Date now = new Date();
		String relative;

		// A timestamp 15 days back is far above 1000 ms, so it takes this branch, with seconds as
		// the smallest unit and abbreviated wording.
		if (date >= DateUtils.SECOND_IN_MILLIS)
            relative = DateUtils.getRelativeTimeSpanString(date, now.getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        else if (date > DateUtils.MINUTE_IN_MILLIS)
            relative = DateUtils.getRelativeTimeSpanString(date, now.getTime(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        else if (date > DateUtils.HOUR_IN_MILLIS)
            relative = DateUtils.getRelativeTimeSpanString(date, now.getTime(), DateUtils.HOUR_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
		else if (date > DateUtils.DAY_IN_MILLIS)
			relative = DateUtils.getRelativeTimeSpanString(date, now.getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
		else
			relative = "just now";
		// Every branch assigns relative, so it is never null here.
		return relative;
	}

}
