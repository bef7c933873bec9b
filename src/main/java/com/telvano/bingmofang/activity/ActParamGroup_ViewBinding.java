/*
 * Assigns ActParamGroup's title bar, expandable pull list and body layout from its layout by id.
 * Unlike the edit screen's binding, it attaches no click listeners. unbind therefore only nulls
 * the three fields and then refuses any second call.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullExListView;

public class ActParamGroup_ViewBinding implements Unbinder {
  private ActParamGroup target;

  public ActParamGroup_ViewBinding(ActParamGroup target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ActParamGroup_ViewBinding(ActParamGroup target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.groupExpandablelist = Utils.findRequiredViewAsType(source, R.id.group_expandablelist, "field 'groupExpandablelist'", PullExListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActParamGroup target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.groupExpandablelist = null;
    target.bodyLayout = null;
  }
}
