/*
 * Connects an InstantFragment to the three views in its inflated layout by id for
 * ButterKnife.bind, and releases them again on unbind.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;

public class InstantFragment_ViewBinding implements Unbinder {
  private InstantFragment target;

  public InstantFragment_ViewBinding(InstantFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so the layout and
    // the fields must stay in step.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.realStatusView = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'realStatusView'", StatusView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    InstantFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.realStatusView = null;
    target.bodyLayout = null;
  }
}
