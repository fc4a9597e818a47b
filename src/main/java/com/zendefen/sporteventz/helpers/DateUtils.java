/*
 * Calendar helpers that check whether two dates fall on the same day and convert the span between
 * two dates into a chosen time unit.
 */
package com.zendefen.sporteventz.helpers;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    public static Date maxDate = new Date(Long.MAX_VALUE);

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Equal era, year and day of year means the same calendar day, whatever the time of day.
        return (
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        );
    }

    public static boolean isToday(Calendar date) {
        return isSameDay(date, Calendar.getInstance());
    }

    public static long convertDifference(Date start, Date end, TimeUnit targetUnit)
    {
       long differenceMs = end.getTime() - start.getTime();
       // The conversion truncates: 90 minutes in HOURS gives 1, and an end before the start gives
       // a negative result.
       return targetUnit.convert(differenceMs, TimeUnit.MILLISECONDS);
    }
}
