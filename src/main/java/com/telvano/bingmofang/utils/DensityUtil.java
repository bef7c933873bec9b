/*
 * Converts dp and sp to whole pixels by passing each call on to DeviceUtil's rounding conversions.
 */
package com.telvano.bingmofang.utils;

import android.content.Context;

/**
 * Unit conversions; same rounding as DeviceUtil.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DeviceUtil.dp2px(context, dp);
    }

    /**
     * Also follows the user's font size setting.
     */
    public static int sp2px(Context context, float sp) {
        return DeviceUtil.sp2px(context, sp);
    }
}
