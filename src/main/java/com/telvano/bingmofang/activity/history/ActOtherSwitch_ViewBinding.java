/*
 * Binds ActOtherSwitch's views from its layout. The constructor stores three views in the
 * activity's fields and wires four clickable rows, so each tap reaches the activity's
 * onViewClicked with the tapped view. The parent binding for ActHistoryBase runs first, and unbind
 * clears this class's fields and listeners before the parent's.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActOtherSwitch_ViewBinding extends ActHistoryBase_ViewBinding {
  /**
   * Held until unbind; null means the binding has already been cleared.
   */
  private ActOtherSwitch target;

  /**
   * Each row view is kept only so unbind can remove its click listener, because the activity has
   * no field for it.
   */
  private View setAlarmLl;

  private View setFocusLl;

  private View editNameLl;

  private View enableMessageLl;

  public ActOtherSwitch_ViewBinding(ActOtherSwitch target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActOtherSwitch_ViewBinding(final ActOtherSwitch target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.alarmLogRv = Utils.findRequiredViewAsType(source, R.id.alarm_log_rv, "field 'alarmLogRv'", RecyclerView.class);
    // findRequiredView throws if the id is absent, and the description string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.set_alarm_ll, "method 'onViewClicked'");
    setAlarmLl = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_focus_ll, "method 'onViewClicked'");
    setFocusLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_ll, "method 'onViewClicked'");
    editNameLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enable_message_ll, "method 'onViewClicked'");
    enableMessageLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActOtherSwitch target = this.target;
    if (target == null) {
      // A second unbind fails here instead of dereferencing the already nulled row fields below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bodyLayout = null;
    target.refreshSrl = null;
    target.alarmLogRv = null;

    setAlarmLl.setOnClickListener(null);
    setAlarmLl = null;
    setFocusLl.setOnClickListener(null);
    setFocusLl = null;
    editNameLl.setOnClickListener(null);
    editNameLl = null;
    enableMessageLl.setOnClickListener(null);
    enableMessageLl = null;

    // Parent bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
