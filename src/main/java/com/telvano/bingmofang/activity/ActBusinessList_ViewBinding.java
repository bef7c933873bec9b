/*
 * ButterKnife view binding for the member list screen. The two-argument constructor looks up four
 * required views under source and stores them in the activity's fields, and unbind clears those
 * fields again.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActBusinessList_ViewBinding implements Unbinder {
  private ActBusinessList target;

  public ActBusinessList_ViewBinding(ActBusinessList target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessList_ViewBinding(ActBusinessList target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the error message names
    // the field.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.realStatusView = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'realStatusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    ActBusinessList target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.pullListview = null;
    target.bodyLayout = null;
    target.realStatusView = null;
  }
}
