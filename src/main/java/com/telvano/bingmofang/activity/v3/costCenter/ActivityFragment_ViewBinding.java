/*
 * Binds an ActivityFragment to views found under a given root. The title and description text
 * views go into the fragment's fields, and a debounced click on the look button calls its
 * onViewClicked. unbind reverses both and may run only once, because a second call finds target
 * null and throws.
 */
package com.telvano.bingmofang.activity.v3.costCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class ActivityFragment_ViewBinding implements Unbinder {

    private ActivityFragment target;

    private View btnLookView;

    public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", BmfTextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", BmfTextView.class);

        View btnLook = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");

        this.btnLookView = btnLook;
        btnLook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;

        // Removing the listener releases the anonymous listener, which captures the fragment, so
        // the button no longer keeps the fragment reachable.
        this.btnLookView.setOnClickListener(null);
        this.btnLookView = null;
    }

}
