package com.telvano.bingmofang.utils;

import android.text.Editable;
import android.widget.EditText;

/**
 * Input normalising for number fields.
 */
public class EditTextUtil {

    /**
     * Keeps the field a number with at most two decimals and at most maxIntegerLength integer
     * digits (an optional leading "-" is kept): "12.345" becomes "12.34", ".5" becomes "0.5", "007"
     * becomes "7". Meant to run from a TextWatcher: the text is rewritten only when it changes, so
     * the second pass leaves it alone, and the cursor goes to the end.
     */
    public static void keepTwoDecimals(EditText editText, int maxIntegerLength) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        String text = editable == null ? "" : editable.toString();
        String fixed = keepTwoDecimals(text, maxIntegerLength);
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }

    static String keepTwoDecimals(String text, int maxIntegerLength) {
        String sign = "";
        String body = text;
        if (body.startsWith("-")) {
            sign = "-";
            body = body.substring(1);
        }
        String integer = body;
        String decimal = null;
        int dot = body.indexOf('.');
        if (dot >= 0) {
            integer = body.substring(0, dot);
            decimal = body.substring(dot + 1).replace(".", "");
            if (decimal.length() > 2) {
                decimal = decimal.substring(0, 2);
            }
        }
        if (integer.length() == 0 && decimal != null) {
            integer = "0";
        }
        // No leading zeros before other digits: "007" → "7", "0" and "0.5" stay.
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer = integer.substring(1);
        }
        if (maxIntegerLength > 0 && integer.length() > maxIntegerLength) {
            integer = integer.substring(0, maxIntegerLength);
        }
        return sign + integer + (decimal == null ? "" : "." + decimal);
    }
}
