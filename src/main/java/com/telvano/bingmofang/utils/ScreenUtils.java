package com.telvano.bingmofang.utils;

import android.content.Context;

/**
 * Screen size helpers; same rounding as DeviceUtil.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return DeviceUtil.dp2px(context, dp);
    }
}
