/*
 * Empty dialog subclass that only passes the context to Dialog.
 */
package com.telvano.bingmofang.dialog;

import android.app.Dialog;
import android.content.Context;

public class SetLimitDialog extends Dialog {
    public SetLimitDialog(Context context) {
        super(context);
    }
}
