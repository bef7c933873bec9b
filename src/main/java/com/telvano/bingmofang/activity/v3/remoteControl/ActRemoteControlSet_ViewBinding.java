/*
 * Binds the views of ActRemoteControlSet by id and routes clicks on the remote-control button to
 * its no-argument onViewClicked. The button's view is kept in remoteControlBtnView so that unbind
 * can detach the listener. unbind then clears every bound field and refuses to run a second time.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActRemoteControlSet_ViewBinding implements Unbinder {
    private ActRemoteControlSet target;

    /**
     * Held only so unbind can remove the click listener installed on it.
     */
    private View remoteControlBtnView;

    public ActRemoteControlSet_ViewBinding(ActRemoteControlSet target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActRemoteControlSet_ViewBinding(final ActRemoteControlSet target, View source) {
        this.target = target;

        target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", BmfBoldTextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", BmfBoldTextView.class);
        target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.update_time_tv, "field 'updateTimeTv'", BmfTextView.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        View view;
        // The button is looked up once as a plain View and then cast, so the same reference serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.remote_control_btn, "field 'remoteControlBtn' and method 'onViewClicked'");
        target.remoteControlBtn = Utils.castView(view, R.id.remote_control_btn, "field 'remoteControlBtn'", BmfBoldTextView.class);
        remoteControlBtnView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // run the reset posted by the previous click, so a burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActRemoteControlSet target = this.target;
        // Bindings can be cleared only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordRv = null;
        target.refreshSrl = null;
        target.bodyLayout = null;
        target.valueTv = null;
        target.unitTv = null;
        target.updateTimeTv = null;
        target.noDataTv = null;
        target.remoteControlBtn = null;

        // The anonymous listener captured target, so removing it stops the button from holding on
        // to the activity.
        remoteControlBtnView.setOnClickListener(null);
        remoteControlBtnView = null;
    }
}
