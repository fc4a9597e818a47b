/*
 * Formats calendar dates as short labels and shows the localized "today" string for the current
 * day. formatIsoDate parses yyyy-MM-dd text and passes the result to formatForDisplay.
 */
package com.zendefen.sporteventz.helpers;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatter {

    public static String formatForDisplay(Calendar date) {
        String dayOfWeek = new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime());
        String monthName = new SimpleDateFormat("MMM").format(date.getTime());
        // Any other day reads as the weekday abbreviation, the unpadded day of month and the month
        // abbreviation, separated by spaces.
        String formattedString = DateUtils.isToday(date) ?
                App.getAppContext().getResources().getString(R.string.today) :
                dayOfWeek.concat(" ")
                    .concat(Integer.toString(date.get(Calendar.DAY_OF_MONTH)))
                    .concat(" ")
                    .concat(monthName);

        return formattedString;
    }

    public static String formatIsoDate(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatForDisplay(cal);
    }

    public static Calendar parseIsoDate(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal;
    }
}
