/*
 * Binds the activity's three annotated view fields: the constructor looks each one up by id in the
 * source view, which defaults to the window's decor view, and fails if any is missing or of the
 * wrong type; unbind sets them back to null.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActAlarmEventDetail_ViewBinding implements Unbinder {
    private ActAlarmEventDetail target;

    public ActAlarmEventDetail_ViewBinding(ActAlarmEventDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActAlarmEventDetail_ViewBinding(ActAlarmEventDetail target, View source) {
        this.target = target;

        target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
        target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    }

    @Override
    public void unbind() {
        ActAlarmEventDetail target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appTitlebar = null;
        target.pullListview = null;
        target.bodyLayout = null;
    }
}
