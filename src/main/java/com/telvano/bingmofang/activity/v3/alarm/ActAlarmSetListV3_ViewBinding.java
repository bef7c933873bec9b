/*
 * Binds the three views of ActAlarmSetListV3 by id to its fields, looked up in the window's decor
 * view or in a given root, and clears them again in unbind.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullExListView;

public class ActAlarmSetListV3_ViewBinding implements Unbinder {
  private ActAlarmSetListV3 target;

  public ActAlarmSetListV3_ViewBinding(ActAlarmSetListV3 target) {
    // Uses the window's decor view as root, so it is only valid after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActAlarmSetListV3_ViewBinding(ActAlarmSetListV3 target, View source) {
    this.target = target;

    // The quoted field name is for the error raised when the id is missing or the view has another
    // type.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.groupExpandablelist = Utils.findRequiredViewAsType(source, R.id.group_expandablelist, "field 'groupExpandablelist'", PullExListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActAlarmSetListV3 target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity.
    this.target = null;

    target.appTitlebar = null;
    target.groupExpandablelist = null;
    target.bodyLayout = null;
  }
}
