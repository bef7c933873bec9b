/*
 * Binds ActAlarmHistory on top of the parent binding. It stores the body layout, refresh layout
 * and alarm log list on the target, and sends clicks on four settings rows to onViewClicked
 * through debounced listeners. unbind clears these in this class first and then calls the parent's
 * unbind.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActAlarmHistory_ViewBinding extends ActHistoryBase_ViewBinding {
  private ActAlarmHistory target;

  private android.view.View view7f0903a9;

  private android.view.View view7f0903ab;

  private android.view.View view7f09015c;

  private android.view.View view7f09017a;

  public ActAlarmHistory_ViewBinding(ActAlarmHistory target) {
    // The decor view is the root, so this constructor works only once the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public ActAlarmHistory_ViewBinding(final ActAlarmHistory target, android.view.View source) {
    // The parent binds first with the same target and root, before any of this class's lookups
    // run.
    super(target, source);

    this.target = target;

    android.view.View view;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.alarmLogRv = Utils.findRequiredViewAsType(source, R.id.alarm_log_rv, "field 'alarmLogRv'", RecyclerView.class);
    // Each row is kept in a field only so unbind can detach its listener. onViewClicked tells the
    // four rows apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.set_alarm_ll, "method 'onViewClicked'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_focus_ll, "method 'onViewClicked'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_ll, "method 'onViewClicked'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enable_message_ll, "method 'onViewClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActAlarmHistory target = this.target;
    // The guard trips on any call after the first, because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bodyLayout = null;
    target.refreshSrl = null;
    target.alarmLogRv = null;

    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;

    // The parent's unbind runs last, so a repeated call throws above before it reaches the parent.
    super.unbind();
  }
}
