/*
 * Connects ActMonitorCenter's annotated fields to views found by id under a root view, which
 * defaults to the activity's decor view. It also wires the monitor_tv click to onViewClicked
 * through a debouncing listener. unbind nulls those fields and removes the listener, and a second
 * call throws IllegalStateException.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActMonitorCenter_ViewBinding implements Unbinder {
  private ActMonitorCenter target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0902a6;

  public ActMonitorCenter_ViewBinding(ActMonitorCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActMonitorCenter_ViewBinding(final ActMonitorCenter target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.systemRv = Utils.findRequiredViewAsType(source, R.id.system_rv, "field 'systemRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", BmfTextView.class);
    target.monitorCountTv = Utils.findRequiredViewAsType(source, R.id.monitor_count_tv, "field 'monitorCountTv'", BmfTextView.class);
    target.monitorSystemCountTv = Utils.findRequiredViewAsType(source, R.id.monitor_system_count_tv, "field 'monitorSystemCountTv'", BmfTextView.class);
    target.offlineMonitorTv = Utils.findRequiredViewAsType(source, R.id.offline_monitor_tv, "field 'offlineMonitorTv'", BmfTextView.class);
    target.noSystemLl = Utils.findRequiredViewAsType(source, R.id.no_system_ll, "field 'noSystemLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.monitor_tv, "method 'onViewClicked'");
    view7f0902a6 = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActMonitorCenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind reaches the check above and fails instead of touching a
    // released activity.
    this.target = null;

    target.systemRv = null;
    target.refreshSrl = null;
    target.bodyLayout = null;
    target.projectNameTv = null;
    target.monitorCountTv = null;
    target.monitorSystemCountTv = null;
    target.offlineMonitorTv = null;
    target.noSystemLl = null;

    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
