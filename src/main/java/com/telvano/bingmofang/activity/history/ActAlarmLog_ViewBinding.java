/*
 * Finds ActAlarmLog's body layout and log list by id, throwing if either is missing or of another
 * type, and nulls both in unbind. unbind throws if it is called twice.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActAlarmLog_ViewBinding implements Unbinder {
  private ActAlarmLog target;

  public ActAlarmLog_ViewBinding(ActAlarmLog target) {
    // Uses the decor view as the root, so it finds the views only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActAlarmLog_ViewBinding(ActAlarmLog target, View source) {
    this.target = target;

    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.alarmLogRv = Utils.findRequiredViewAsType(source, R.id.alarm_log_rv, "field 'alarmLogRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActAlarmLog target = this.target;
    if (target == null) {
      // The first unbind nulled target, so any later call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bodyLayout = null;
    target.alarmLogRv = null;
  }
}
