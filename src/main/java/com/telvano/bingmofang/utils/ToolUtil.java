package com.telvano.bingmofang.utils;

import java.util.regex.Pattern;

/**
 * Text checks used to style the number parts of "$"-separated display strings.
 */
public class ToolUtil {

    private static final Pattern HAS_DIGIT = Pattern.compile(".*\\d.*", Pattern.DOTALL);
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

    /**
     * True when the text contains at least one digit, e.g. "12.5", "3小时", "999+"; false for
     * "次", "--" or null.
     */
    public static boolean isHasInteger(String text) {
        return text != null && HAS_DIGIT.matcher(text).matches();
    }

    /**
     * True when the whole text is an integer with an optional leading minus, e.g. "42", "-7";
     * false for "1.5", "999+", "" or null.
     */
    public static boolean isInteger(String text) {
        return text != null && INTEGER.matcher(text).matches();
    }
}
