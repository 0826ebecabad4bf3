package com.evvinex.smartbattery.utils;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtils {

    /**
     * The phone's current UTC offset as "GMT+08:00" / "GMT-05:30", daylight saving included.
     */
    public static String getCurrentTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }
}
