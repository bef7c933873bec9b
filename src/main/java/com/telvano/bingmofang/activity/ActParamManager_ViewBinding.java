/*
 * Assigns ActParamManager's title bar, pull list and body layout by id, so they are set right
 * after ButterKnife.bind in onCreate. There are no click listeners, so unbind just nulls these
 * three fields once and throws on a repeat call.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActParamManager_ViewBinding implements Unbinder {
  private ActParamManager target;

  public ActParamManager_ViewBinding(ActParamManager target) {
    // The decor view serves as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ActParamManager_ViewBinding(ActParamManager target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActParamManager target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.pullListview = null;
    target.bodyLayout = null;
  }
}
