/*
 * Connects HistoryFragment's list and status view to its layout. The constructor looks both up by
 * id and assigns them, and unbind sets them back to null, after which the fragment must not use
 * them.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view has another class.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.realStatusView = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'realStatusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // Unbinding is allowed once. A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.realStatusView = null;
  }
}
