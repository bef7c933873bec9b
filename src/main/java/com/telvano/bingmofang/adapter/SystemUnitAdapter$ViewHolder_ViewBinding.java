/*
 * ButterKnife binding for SystemUnitAdapter.ViewHolder: the constructor finds the system_name and
 * alarm_status_tv TextViews in the row view and stores them on the holder, and unbind clears both.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class SystemUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemUnitAdapter.ViewHolder target;

  public SystemUnitAdapter$ViewHolder_ViewBinding(SystemUnitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.systemName = Utils.findRequiredViewAsType(source, R.id.system_name, "field 'systemName'", TextView.class);
    target.alarmStatusTv = Utils.findRequiredViewAsType(source, R.id.alarm_status_tv, "field 'alarmStatusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemUnitAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemName = null;
    target.alarmStatusTv = null;
  }
}
