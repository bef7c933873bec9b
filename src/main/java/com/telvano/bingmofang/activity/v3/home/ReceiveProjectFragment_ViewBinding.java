/*
 * Connects ReceiveProjectFragment's code field and its three buttons to the inflated dialog
 * layout, and undoes that in unbind. The constructor requires delivery_code_et to be a
 * MaterialEditText. It gives button_cancel, button_ok and button_delete debounced listeners that
 * all call target.onViewClicked, and keeps the three button views in the view7f… fields. unbind,
 * called from the fragment's onDestroyView, clears the field, removes the listeners and throws if
 * run a second time.
 */
package com.telvano.bingmofang.activity.v3.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ReceiveProjectFragment_ViewBinding implements Unbinder {
    private ReceiveProjectFragment target;

    /**
     * Kept only so unbind can remove the listeners, since the buttons have no field on the
     * fragment.
     */
    private View view7f0900bc;
    private View view7f0900c5;
    private View view7f0900bf;

    public ReceiveProjectFragment_ViewBinding(final ReceiveProjectFragment target, View source) {
        this.target = target;

        View view;
        target.deliveryCodeEt = Utils.findRequiredViewAsType(source, R.id.delivery_code_et, "field 'deliveryCodeEt'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveProjectFragment target = this.target;
        // A null target means unbind already ran; failing here keeps the listener removal below
        // from running on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deliveryCodeEt = null;

        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
    }
}
