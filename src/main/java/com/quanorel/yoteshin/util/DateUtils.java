/*
 * Reads the current time, as epoch milliseconds, through a Calendar set to now.
 */
package com.quanorel.yoteshin.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {


    public static long currentTimeMillis() {
        Calendar cDate = Calendar.getInstance();
        cDate.setTime(new Date());
        return cDate.getTimeInMillis();
    }


}
