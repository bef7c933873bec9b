/*
 * Shared colour constants, parsed once at class load into ARGB ints: an ordered palette for
 * sub-items and one colour per task status.
 */
package com.telvano.bingmofang.utils;

import android.graphics.Color;

public class BMFColorTemplate {

    /**
     * Eleven colours picked by position; the last entry is the same value as STATUS_WAIT.
     */
    public static final int[] ELECTRIC_SUB_ITEMS = {
            Color.parseColor("#3E8EF0"),
            Color.parseColor("#FF574D"),
            Color.parseColor("#D12D0E"),
            Color.parseColor("#FB7900"),
            Color.parseColor("#FCA900"),
            Color.parseColor("#FFEF02"),
            Color.parseColor("#88DE2B"),
            Color.parseColor("#35CD69"),
            Color.parseColor("#1ED8DD"),
            Color.parseColor("#2BC7FF"),
            Color.parseColor("#C3C3C3")

    };

    public static final int STATUS_WAIT = Color.parseColor("#C3C3C3");
    public static final int STATUS_PROGRESS = Color.parseColor("#57ABF4");
    public static final int STATUS_COMPLETE = Color.parseColor("#1ECB95");
    public static final int STATUS_FAIL = Color.parseColor("#F54A46");

}
