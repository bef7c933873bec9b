/*
 * Binds the door switch history activity's body layout, list and refresh layout, and routes taps
 * on four row views to its single onViewClicked, extending the parent history binding.
 * Construction calls the parent first and then adds this class's lookups and listeners. unbind
 * clears this class's fields and listeners, then hands over to the parent's unbind.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActDoorSwitch_ViewBinding extends ActHistoryBase_ViewBinding {
    /**
     * Separate typed reference to the activity, also given to the parent, and set to null by
     * unbind.
     */
    private ActDoorSwitch target;

    private View view7f0903a9;
    private View view7f0903ab;
    private View view7f09015c;
    private View view7f09017a;

    /**
     * Looks views up under the window's decor view, which holds the layout only after the content
     * view is set.
     */
    public ActDoorSwitch_ViewBinding(ActDoorSwitch target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActDoorSwitch_ViewBinding(final ActDoorSwitch target, View source) {
        // Parent bindings are made before this constructor's lookups, since the super call must
        // come first.
        super(target, source);

        this.target = target;

        View view;
        // Missing ids or views of the wrong class make these lookups throw IllegalStateException
        // instead of leaving a field null.
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.alarmLogRv = Utils.findRequiredViewAsType(source, R.id.alarm_log_rv, "field 'alarmLogRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        // These four views are kept only in private fields so unbind can remove their listeners;
        // each listener captures the final target and calls onViewClicked with the tapped view.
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
        ActDoorSwitch target = this.target;
        // Nulling target right after this check makes a repeated unbind fail instead of detaching
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bodyLayout = null;
        target.alarmLogRv = null;
        target.refreshSrl = null;

        // Detaching the listeners ends the reference from each view to the activity held by the
        // anonymous listener.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f09017a.setOnClickListener(null);
        view7f09017a = null;

        // The parent's unbind comes last, after this class's own cleanup.
        super.unbind();
    }
}
