/*
 * Connects ActDoorSwitch.HeaderViewHolder to the views of an inflated header layout through
 * ButterKnife's Unbinder contract. The constructor looks up each required view in source and
 * assigns the ones the holder keeps as fields. It also hooks seven clickable views to the holder's
 * onHeaderViewClicked, which dispatches on the clicked view's id. The views that get a listener
 * are also kept in this object's own fields. That lets unbind, which may run only once, detach
 * every listener and drop every view reference.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofangchart.charts.BarChart;

/**
 * Binds one holder instance; a new binding is made each time the holder is constructed over a
 * header view.
 */
public class ActDoorSwitch$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ActDoorSwitch.HeaderViewHolder target;

  /**
   * Each of these View fields keeps one view that received a click listener so unbind can remove
   * it. Only the time_current_ll view is also stored on the holder; the other six are referenced
   * only here.
   */
  private View view7f09042f;

  private View view7f09042d;

  private View view7f09042c;

  private View view7f0902f6;

  private View view7f09007e;

  private View view7f090302;

  private View view7f0900ee;

  /**
   * Every lookup goes through Utils.findRequired..., which throws when the id is missing from
   * source or the view has the wrong type. The quoted description strings only feed that error
   * message, so source must be a layout that contains all of these ids.
   */
  public ActDoorSwitch$HeaderViewHolder_ViewBinding(final ActDoorSwitch.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.doorSwitchBc = Utils.findRequiredViewAsType(source, R.id.door_switch_bc, "field 'doorSwitchBc'", BarChart.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    // time_current_ll is both a holder field and a click target. It is found once as a plain View,
    // cast for the field, and the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.time_current_ll, "field 'timeCurrentLl' and method 'onHeaderViewClicked'");
    target.timeCurrentLl = Utils.castView(view, R.id.time_current_ll, "field 'timeCurrentLl'", LinearLayout.class);
    view7f09042f = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the main thread has
    // finished with the first. A fast double tap therefore runs onHeaderViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'tipsLl'", LinearLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.noAlarmLogLl = Utils.findRequiredViewAsType(source, R.id.no_alarm_log_ll, "field 'noAlarmLogLl'", LinearLayout.class);
    target.alarmCountTv = Utils.findRequiredViewAsType(source, R.id.alarm_count_tv, "field 'alarmCountTv'", TextView.class);
    target.value1TitleTv = Utils.findRequiredViewAsType(source, R.id.value_1_title_tv, "field 'value1TitleTv'", TextView.class);
    target.value1Tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value1Tv'", TextView.class);
    target.value1Ll = Utils.findRequiredViewAsType(source, R.id.value_1_ll, "field 'value1Ll'", LinearLayout.class);
    target.value2TitleTv = Utils.findRequiredViewAsType(source, R.id.value_2_title_tv, "field 'value2TitleTv'", TextView.class);
    target.value2Tv = Utils.findRequiredViewAsType(source, R.id.value_2_tv, "field 'value2Tv'", TextView.class);
    target.value2Ll = Utils.findRequiredViewAsType(source, R.id.value_2_ll, "field 'value2Ll'", LinearLayout.class);
    target.offlineTimeTv = Utils.findRequiredViewAsType(source, R.id.offline_time_tv, "field 'offlineTimeTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.offlineLl = Utils.findRequiredViewAsType(source, R.id.offline_ll, "field 'offlineLl'", LinearLayout.class);
    target.offlineDescTv = Utils.findRequiredViewAsType(source, R.id.offline_desc_tv, "field 'offlineDescTv'", TextView.class);
    target.updateDescriptionTv = Utils.findRequiredViewAsType(source, R.id.updateDescription_tv, "field 'updateDescriptionTv'", TextView.class);
    target.openCountTv = Utils.findRequiredViewAsType(source, R.id.open_count_tv, "field 'openCountTv'", TextView.class);
    target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'openTimeTv'", TextView.class);
    // The remaining six targets are needed only for their clicks. No holder field is set for them,
    // so the lookup uses findRequiredView without a cast.
    view = Utils.findRequiredView(source, R.id.time_before, "method 'onHeaderViewClicked'");
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "method 'onHeaderViewClicked'");
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_detail_tv, "method 'onHeaderViewClicked'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_alarm_log_tv, "method 'onHeaderViewClicked'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "method 'onHeaderViewClicked'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_tips_ll, "method 'onHeaderViewClicked'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a repeated call fails
    // with IllegalStateException instead of running again on a released holder.
    ActDoorSwitch.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases the header views. Code on the holder that touches them
    // after unbind will see null.
    target.doorSwitchBc = null;
    target.timeCurrent = null;
    target.chartValueTv = null;
    target.timeCurrentLl = null;
    target.tipsLl = null;
    target.contentRl = null;
    target.chartLineFloat = null;
    target.noAlarmLogLl = null;
    target.alarmCountTv = null;
    target.value1TitleTv = null;
    target.value1Tv = null;
    target.value1Ll = null;
    target.value2TitleTv = null;
    target.value2Tv = null;
    target.value2Ll = null;
    target.offlineTimeTv = null;
    target.descriptionTv = null;
    target.offlineLl = null;
    target.offlineDescTv = null;
    target.updateDescriptionTv = null;
    target.openCountTv = null;
    target.openTimeTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the holder.
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
