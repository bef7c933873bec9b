/*
 * Looks up the five views that ActHistoryBase marks with @BindView in a root view, stores them in
 * its fields, and clears them again on unbind.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActHistoryBase_ViewBinding implements Unbinder {
  private ActHistoryBase target;

  @UiThread
  public ActHistoryBase_ViewBinding(ActHistoryBase target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActHistoryBase_ViewBinding(ActHistoryBase target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type.
    target.setAlarmTv = Utils.findRequiredViewAsType(source, R.id.set_alarm_tv, "field 'setAlarmTv'", TextView.class);
    target.setFocusTv = Utils.findRequiredViewAsType(source, R.id.set_focus_tv, "field 'setFocusTv'", TextView.class);
    target.focusIv = Utils.findRequiredViewAsType(source, R.id.focus_iv, "field 'focusIv'", ImageView.class);
    target.enableMessageTv = Utils.findRequiredViewAsType(source, R.id.enable_message_tv, "field 'enableMessageTv'", TextView.class);
    target.enableMessageIv = Utils.findRequiredViewAsType(source, R.id.enable_message_iv, "field 'enableMessageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActHistoryBase target = this.target;
    // Unbinding works once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setAlarmTv = null;
    target.setFocusTv = null;
    target.focusIv = null;
    target.enableMessageTv = null;
    target.enableMessageIv = null;
  }
}
