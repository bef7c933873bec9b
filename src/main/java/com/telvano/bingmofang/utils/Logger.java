package com.telvano.bingmofang.utils;

import android.util.Log;

import com.telvano.bingmofang.Leng360Application;

/**
 * Local logcat output under the tag "bingmofang". Debug lines are written only in debuggable
 * builds (or before the application exists); errors always.
 */
public class Logger {
    private static final String TAG = "bingmofang";

    public static void d(String msg) {
        Leng360Application app = Leng360Application.getAppContext();
        if (app == null || DeviceUtil.isDebug(app)) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
