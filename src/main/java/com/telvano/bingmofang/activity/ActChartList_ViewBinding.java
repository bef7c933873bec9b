/*
 * Finds ActChartList's title bar, pull-to-refresh list and status view by resource id and stores
 * them in its fields. unbind clears those three fields and may run only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActChartList_ViewBinding implements Unbinder {
  private ActChartList target;

  public ActChartList_ViewBinding(ActChartList target) {
    // Uses the window decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ActChartList_ViewBinding(ActChartList target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.realStatusView = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'realStatusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    ActChartList target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.pullListview = null;
    target.realStatusView = null;
  }
}
