package com.telvano.bingmofang.utils;

import android.os.SystemClock;

/**
 * Guard against double taps.
 */
public class FastClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when the previous accepted click was less than one second ago (the caller should then
     * ignore this click). A false result records this click as the new accepted one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
