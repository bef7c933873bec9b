/*
 * Connects RemoteControlFragment's annotated fields and click handler to views in the inflated
 * layout. ButterKnife.bind in the fragment creates this binding: its constructor looks up each
 * view by id, and its unbind undoes that. Every lookup is required, so a layout missing any of
 * these ids fails at bind time with a message naming the field.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemoteControlFragment_ViewBinding implements Unbinder {
    private RemoteControlFragment target;

    /**
     * Kept so that unbind can remove the click listener set on validate_tips_btn.
     */
    private View view7f0904a9;

    public RemoteControlFragment_ViewBinding(final RemoteControlFragment target, View source) {
        this.target = target;

        View view;
        target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
        target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
        // validate_tips_btn is fetched once and serves both the field and the click handler;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled, then calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.validate_tips_btn, "field 'validateTipsBtn' and method 'onViewClicked'");
        target.validateTipsBtn = Utils.castView(view, R.id.validate_tips_btn, "field 'validateTipsBtn'", BmfTextView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.validateTipsTv = Utils.findRequiredViewAsType(source, R.id.validate_tips_tv, "field 'validateTipsTv'", BmfTextView.class);
        target.validateRl = Utils.findRequiredViewAsType(source, R.id.validate_rl, "field 'validateRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RemoteControlFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of running again; the fields
        // are then nulled so the fragment no longer holds the destroyed views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appTitlebar = null;
        target.groupRv = null;
        target.refreshSrl = null;
        target.bodyLayout = null;
        target.noDataLl = null;
        target.validateTipsBtn = null;
        target.validateTipsTv = null;
        target.validateRl = null;

        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
    }
}
