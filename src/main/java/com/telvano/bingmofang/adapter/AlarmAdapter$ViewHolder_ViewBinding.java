/*
 * Fills the four views of an AlarmAdapter.ViewHolder from the row view it is given and nulls them
 * on unbind. The icon is cast to ImageView, the title and tag label to TextView, and the bottom
 * marker stays a plain View.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.ViewHolder target;

  @UiThread
  public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs its id in the item_alarm_time row that AlarmAdapter inflates, or
    // construction fails.
    target.alarmStatusIcon = Utils.findRequiredViewAsType(source, R.id.alarm_status_icon, "field 'alarmStatusIcon'", ImageView.class);
    target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.alarm_title, "field 'alarmTitle'", TextView.class);
    target.alarmBottom = Utils.findRequiredView(source, R.id.alarm_bottom, "field 'alarmBottom'");
    target.alarmTagsUpdate = Utils.findRequiredViewAsType(source, R.id.alarm_tags_upadte, "field 'alarmTagsUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmStatusIcon = null;
    target.alarmTitle = null;
    target.alarmBottom = null;
    target.alarmTagsUpdate = null;
  }
}
