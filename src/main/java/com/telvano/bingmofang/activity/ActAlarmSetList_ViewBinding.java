/*
 * Fills the activity's three view fields from a root view, which defaults to the window's decor
 * view. Each lookup fails when its view is missing or of another type. unbind clears the fields
 * again.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullExListView;

public class ActAlarmSetList_ViewBinding implements Unbinder {
  private ActAlarmSetList target;

  public ActAlarmSetList_ViewBinding(ActAlarmSetList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAlarmSetList_ViewBinding(ActAlarmSetList target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.groupExpandablelist = Utils.findRequiredViewAsType(source, R.id.group_expandablelist, "field 'groupExpandablelist'", PullExListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActAlarmSetList target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.groupExpandablelist = null;
    target.bodyLayout = null;
  }
}
