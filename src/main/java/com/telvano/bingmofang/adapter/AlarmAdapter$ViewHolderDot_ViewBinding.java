/*
 * Fills the four views of an AlarmAdapter.ViewHolderDot from the row view it is given and clears
 * them again on unbind. The line and dot stay plain View, while the state and period labels are
 * cast to TextView.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class AlarmAdapter$ViewHolderDot_ViewBinding implements Unbinder {
  private AlarmAdapter.ViewHolderDot target;

  @UiThread
  public AlarmAdapter$ViewHolderDot_ViewBinding(AlarmAdapter.ViewHolderDot target, View source) {
    this.target = target;

    // Each lookup needs its id in the item_alarm_list row that AlarmAdapter inflates, or
    // construction fails.
    target.alarmTimeLine = Utils.findRequiredView(source, R.id.alarm_time_line, "field 'alarmTimeLine'");
    target.alarmStatusDot = Utils.findRequiredView(source, R.id.alarm_status_dot, "field 'alarmStatusDot'");
    target.alarmStatusText = Utils.findRequiredViewAsType(source, R.id.alarm_status_text, "field 'alarmStatusText'", TextView.class);
    target.alarmStatusPeriod = Utils.findRequiredViewAsType(source, R.id.alarm_status_period, "field 'alarmStatusPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.ViewHolderDot target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTimeLine = null;
    target.alarmStatusDot = null;
    target.alarmStatusText = null;
    target.alarmStatusPeriod = null;
  }
}
