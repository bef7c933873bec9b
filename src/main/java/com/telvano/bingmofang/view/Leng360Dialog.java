/*
 * Dialog subclass that passes each constructor's arguments to Dialog and adds no behaviour of its
 * own, including in onCreate, so it acts as a stock Dialog with whatever theme or cancel settings
 * it is given.
 */
package com.telvano.bingmofang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class Leng360Dialog extends Dialog {
    public Leng360Dialog(Context context) {
        super(context);
    }

    public Leng360Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Leng360Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
