// Stand-in for AlertView (com.bigkoo.alertview): an AlertDialog listing the destructive then the other items, plus a cancel button.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tap on item i calls onItemClick(this, i), items numbered destructive first, then others; the
 * cancel button calls onItemClick(this, -1). Both styles are shown as the same list dialog.
 * The boolean constructor argument makes a touch outside the dialog dismiss it.
 */
public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, boolean cancelableOnTouchOutside,
                     final OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));

        AlertDialog.Builder b = new AlertDialog.Builder(context);
        String heading = title;
        if (msg != null && !items.isEmpty()) {
            heading = title == null ? msg : title + "\n" + msg;
        } else if (msg != null) {
            b.setMessage(msg);
        }
        if (heading != null) {
            b.setTitle(heading);
        }
        if (!items.isEmpty()) {
            b.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, which);
                }
            });
        }
        if (cancel != null) {
            b.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, -1);
                }
            });
        }
        dialog = b.create();
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }

    /** Whether the back key dismisses the dialog. */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
