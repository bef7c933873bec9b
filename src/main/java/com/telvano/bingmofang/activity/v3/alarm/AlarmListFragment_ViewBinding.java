/*
 * Wires the fragment's four view fields and the click handlers of the level and part headers to
 * views found in the inflated layout, and undoes that on unbind. ButterKnife.bind in onCreateView
 * creates this object, and the Unbinder it returns is what onDestroyView calls. Required lookups
 * throw when a view is missing or has the wrong type, so the layout must contain every id used
 * here.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmListFragment_ViewBinding implements Unbinder {
    private AlarmListFragment target;

    private View levelLlView;
    private View widgetLlView;

    @UiThread
    public AlarmListFragment_ViewBinding(final AlarmListFragment target, View source) {
        this.target = target;
        target.alarmRv = Utils.findRequiredViewAsType(source, R.id.alarm_rv, "field 'alarmRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.topHeaderV = Utils.findRequiredView(source, R.id.top_header_v, "field 'topHeaderV'");
        View tempView = Utils.findRequiredView(source, R.id.level_ll, "method 'onViewClicked'");
        levelLlView = tempView;
        // The debouncing listener ignores a second click that follows too quickly, then forwards
        // to onViewClicked.
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tempView = Utils.findRequiredView(source, R.id.widget_ll, "method 'onViewClicked'");
        widgetLlView = tempView;
        tempView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmListFragment target = this.target;
        // A second unbind throws, since target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alarmRv = null;
        target.refreshSrl = null;
        target.bodyLayout = null;
        target.topHeaderV = null;

        // Listeners are detached so the header views no longer reference the fragment.
        levelLlView.setOnClickListener(null);
        levelLlView = null;
        widgetLlView.setOnClickListener(null);
        widgetLlView = null;
    }
}
