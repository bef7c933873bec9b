/*
 * Binds the four views of ActRemoteControlParameters to its fields by id for ButterKnife.bind, and
 * unbind clears them again. The one-argument constructor searches the activity's decor view. A
 * missing view or a view of the wrong type makes findRequiredViewAsType throw, naming the field in
 * its message.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActRemoteControlParameters_ViewBinding implements Unbinder {
    private ActRemoteControlParameters target;

    public ActRemoteControlParameters_ViewBinding(ActRemoteControlParameters target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActRemoteControlParameters_ViewBinding(ActRemoteControlParameters target, View source) {
        this.target = target;

        target.parametersRv = Utils.findRequiredViewAsType(source, R.id.parameters_rv, "field 'parametersRv'", RecyclerView.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActRemoteControlParameters target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.parametersRv = null;
        target.refreshSrl = null;
        target.bodyLayout = null;
        target.noDataLl = null;
    }
}
