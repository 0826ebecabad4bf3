package com.evvinex.smartbattery.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Unix time in whole seconds, as text. Requests call this twice (for auth and for "nwt"), and
     * whole seconds make both calls give the same value unless a second boundary falls between.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Formats epoch milliseconds in the phone's time zone, e.g. pattern "yyyy-MM" gives "2024-06".
     */
    public static String dateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The four-digit year of the given time, e.g. "2024".
     */
    public static String getY(long millis) {
        return dateToString(millis, "yyyy");
    }

    /**
     * The two-digit month of the given time, e.g. "06".
     */
    public static String getM(long millis) {
        return dateToString(millis, "MM");
    }

    /**
     * The date dayOffset days from today as "yyyy-MM-dd"; -7 gives the date a week ago.
     */
    public static String getDataStrByDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return dateToString(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Minutes to hours as text with two decimals and a dot, so Double.valueOf reads it: 90 gives
     * "1.50".
     */
    public static String converMinuteToHour(int minutes) {
        return String.format(Locale.US, "%.2f", minutes / 60.0);
    }

    /**
     * Parses text with the pattern in the phone's time zone; text that does not parse, or null,
     * gives null.
     */
    public static Date strToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Seconds between the given time and the phone's clock, ignoring the sign, so a phone clock
     * ahead of or behind the date counts alike. A null date gives 0.
     */
    public static long calLastedTime(Date date) {
        if (date == null) {
            return 0;
        }
        return Math.abs(System.currentTimeMillis() - date.getTime()) / 1000;
    }
}
