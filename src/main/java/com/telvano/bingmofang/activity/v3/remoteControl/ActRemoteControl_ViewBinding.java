/*
 * Binds the pager, both tab bars and both tab labels of ActRemoteControl. Clicks on either bar go
 * to onViewClicked with the clicked view, which the activity uses to tell the tabs apart by id and
 * tag. Both bar views are kept so unbind can remove their listeners after nulling the fields.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

public class ActRemoteControl_ViewBinding implements Unbinder {
    private ActRemoteControl target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View tabMonitorBarView;
    private View tabRemoteControlBarView;

    public ActRemoteControl_ViewBinding(ActRemoteControl target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActRemoteControl_ViewBinding(final ActRemoteControl target, View source) {
        this.target = target;

        target.remoteControlVp = Utils.findRequiredViewAsType(source, R.id.remote_control_vp, "field 'remoteControlVp'", ProhibitSlideViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tab_monitor_bar, "field 'tabMonitorBar' and method 'onViewClicked'");
        target.tabMonitorBar = Utils.castView(view, R.id.tab_monitor_bar, "field 'tabMonitorBar'", LinearLayout.class);
        tabMonitorBarView = view;
        // Passing p0, the clicked bar, lets the single handler read its id and tag. The debouncing
        // base class drops a click that arrives before the main thread resets it after the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_remote_control_bar, "field 'tabRemoteControlBar' and method 'onViewClicked'");
        target.tabRemoteControlBar = Utils.castView(view, R.id.tab_remote_control_bar, "field 'tabRemoteControlBar'", LinearLayout.class);
        tabRemoteControlBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabMonitorTv = Utils.findRequiredViewAsType(source, R.id.tab_monitor_tv, "field 'tabMonitorTv'", BmfTextView.class);
        target.tabRemoteControlTv = Utils.findRequiredViewAsType(source, R.id.tab_remote_control_tv, "field 'tabRemoteControlTv'", BmfTextView.class);
    }

    @Override
    public void unbind() {
        ActRemoteControl target = this.target;
        // A second unbind throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.remoteControlVp = null;
        target.tabMonitorBar = null;
        target.tabRemoteControlBar = null;
        target.tabMonitorTv = null;
        target.tabRemoteControlTv = null;

        // The listeners captured target, so removing them keeps the views from holding on to the
        // activity.
        tabMonitorBarView.setOnClickListener(null);
        tabMonitorBarView = null;
        tabRemoteControlBarView.setOnClickListener(null);
        tabRemoteControlBarView = null;
    }
}
