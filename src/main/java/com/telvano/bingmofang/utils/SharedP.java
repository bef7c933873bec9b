package com.telvano.bingmofang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in a named SharedPreferences file (the app uses "bmf_share_p"). Unlike CookieUtil, which
 * uses the default file and commit(), writes here are asynchronous (apply()).
 */
public class SharedP {

    public static SharedPreferences getSharedPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(Context context, String fileName, String key) {
        return getBoolean(context, fileName, key, false);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return getSharedPreferences(context, fileName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        getSharedPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as "" (never null).
     */
    public static String getString(Context context, String fileName, String key) {
        return getSharedPreferences(context, fileName).getString(key, "");
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getSharedPreferences(context, fileName).edit().putString(key, value).apply();
    }
}
