/*
 * Binds the fragment's four view fields and three buttons to the views of the inflated layout, and
 * undoes all of it in unbind. Each button gets a DebouncingOnClickListener that forwards the click
 * to onViewClicked. The button views are kept so that unbind can detach their listeners.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class WriteParamFragment_ViewBinding  implements Unbinder {
    /**
     * Cleared in unbind, which marks the bindings as released.
     */
    private WriteParamFragment target;

    private View cancelButton;
    private View okButton;
    private View deleteButton;

    public WriteParamFragment_ViewBinding(final WriteParamFragment target, View source) {
        this.target = target;

        // If an id is absent from the layout or the view has the wrong type, this throws, and the
        // quoted field name appears in the error.
        target.rangeTv = Utils.findRequiredViewAsType(source, R.id.range_tv, "field 'rangeTv'", BmfTextView.class);
        target.defaultValueTv = Utils.findRequiredViewAsType(source, R.id.default_value_tv, "field 'defaultValueTv'", BmfTextView.class);
        target.paramValueTv = Utils.findRequiredViewAsType(source, R.id.param_value_tv, "field 'paramValueTv'", MaterialEditText.class);
        target.paramNameTv = Utils.findRequiredViewAsType(source, R.id.param_name_tv, "field 'paramNameTv'", BmfTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
        cancelButton = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap on OK cannot post the event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WriteParamFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rangeTv = null;
        target.defaultValueTv = null;
        target.paramValueTv = null;
        target.paramNameTv = null;

        // Removing the listeners stops them from holding on to the fragment after its views are
        // gone.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
    }
}
