package com.evvinex.smartbattery.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    /**
     * One private preferences file holds every key of the app. Renaming it orphans stored values.
     */
    public static final String PREFERENCE_NAME = "smart_battery";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes with commit(), so the value is on disk when this returns; the result is commit()'s.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A key never written reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * A key never written reads as 0, which callers treat as "nothing stored".
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return getPreferences(context).edit().putFloat(key, value).commit();
    }

    /**
     * A key never written reads as 0f.
     */
    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, 0f);
    }

    /**
     * A key never written reads as null.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }
}
