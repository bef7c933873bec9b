/*
 * Binds the analog quantity history activity's body, refresh layout and list, and sends taps on
 * four row views to its onViewClicked, on top of the parent history binding. The constructor lets
 * the parent bind first and then adds this class's fields and listeners. unbind reverses the
 * order, clearing this class's own state before calling the parent's unbind last.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActAnalogQuantity_ViewBinding extends ActHistoryBase_ViewBinding {
    /**
     * Typed reference to the same activity passed to the parent, kept here so this class can set
     * the subclass's own fields.
     */
    private ActAnalogQuantity target;

    private View view7f0903a9;
    private View view7f0903ab;
    private View view7f09015c;
    private View view7f09017a;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must be set before
     * this is created.
     */
    public ActAnalogQuantity_ViewBinding(ActAnalogQuantity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActAnalogQuantity_ViewBinding(final ActAnalogQuantity target, View source) {
        // The parent receives the same target and source and runs before any field below is
        // assigned.
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException if any of these three ids is missing or holds a view of
        // another class.
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.alarmLogRv = Utils.findRequiredViewAsType(source, R.id.alarm_log_rv, "field 'alarmLogRv'", RecyclerView.class);
        // set_alarm_ll, set_focus_ll, edit_name_ll and enable_message_ll only get listeners, all
        // routed to one onViewClicked that has to branch on the clicked view.
        view = Utils.findRequiredView(source, R.id.set_alarm_ll, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_focus_ll, "method 'onViewClicked'");
        view7f0903ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_name_ll, "method 'onViewClicked'");
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enable_message_ll, "method 'onViewClicked'");
        view7f09017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActAnalogQuantity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bodyLayout = null;
        target.refreshSrl = null;
        target.alarmLogRv = null;

        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f09017a.setOnClickListener(null);
        view7f09017a = null;

        // Runs after this class's cleanup, so the parent undoes its bindings last, the reverse of
        // construction.
        super.unbind();
    }
}
