/*
 * Connects an AlarmEventDetailAdapter.ViewHolder to the views of one inflated alarm row, and later
 * disconnects it. The constructor fills each holder field from the source view by id. unbind
 * clears the same seven fields and may run only once per binding.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class AlarmEventDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmEventDetailAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source, so the row layout must contain all seven
   * ids. The typed lookups also fail if the view found is not of the stated class.
   */
  public AlarmEventDetailAdapter$ViewHolder_ViewBinding(AlarmEventDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.alarmRecord = Utils.findRequiredViewAsType(source, R.id.alarm_record, "field 'alarmRecord'", TextView.class);
    target.alarmDate = Utils.findRequiredViewAsType(source, R.id.alarm_date, "field 'alarmDate'", TextView.class);
    target.alarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_time, "field 'alarmTime'", TextView.class);
    target.alarmStatusIcon = Utils.findRequiredViewAsType(source, R.id.alarm_status_icon, "field 'alarmStatusIcon'", ImageView.class);
    // The dot and the time line are fetched without a type check because the holder keeps them as
    // plain View.
    target.alarmStatusDot = Utils.findRequiredView(source, R.id.alarm_status_dot, "field 'alarmStatusDot'");
    target.alarmTimeLine = Utils.findRequiredView(source, R.id.alarm_time_line, "field 'alarmTimeLine'");
    target.alarmTips = Utils.findRequiredViewAsType(source, R.id.alarm_tips, "field 'alarmTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmEventDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmRecord = null;
    target.alarmDate = null;
    target.alarmTime = null;
    target.alarmStatusIcon = null;
    target.alarmStatusDot = null;
    target.alarmTimeLine = null;
    target.alarmTips = null;
  }
}
