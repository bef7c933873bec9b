/*
 * Connects the alarm history header holder to the views of an inflated header layout and sends
 * clicks on five of those views to its onHeaderViewClicked. The constructor looks up each required
 * view by resource id and stores it in the holder's fields. It then attaches a debouncing click
 * listener to each clickable view and keeps that view in one of the numbered fields. unbind uses
 * those fields to detach the listeners, and it may run at most once after construction.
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

public class ActAlarmHistory$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ActAlarmHistory.HeaderViewHolder target;

  /**
   * Each numbered view field keeps one view that received a click listener in the constructor, so
   * that unbind can remove the listener again.
   */
  private View view2131297325;

  private View view2131297327;

  private View view2131297324;

  private View view2131297014;

  private View view2131296494;

  public ActAlarmHistory$HeaderViewHolder_ViewBinding(final ActAlarmHistory.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so the header layout must contain every id used here.
    target.alarmHistoryBc = Utils.findRequiredViewAsType(source, R.id.alarm_history_bc, "field 'alarmHistoryBc'", BarChart.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    // This view is both stored in timeCurrentLl and made clickable, so it is looked up once and
    // then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.time_current_ll, "field 'timeCurrentLl' and method 'onHeaderViewClicked'");
    target.timeCurrentLl = Utils.castView(view, R.id.time_current_ll, "field 'timeCurrentLl'", LinearLayout.class);
    view2131297327 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap on a date arrow moves the day only once.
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
    target.blockV = Utils.findRequiredView(source, R.id.block_v, "field 'blockV'");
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
    // The remaining four views are bound only for clicks, and the holder keeps no field for them.
    view = Utils.findRequiredView(source, R.id.time_before, "method 'onHeaderViewClicked'");
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "method 'onHeaderViewClicked'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_detail_tv, "method 'onHeaderViewClicked'");
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_tips_ll, "method 'onHeaderViewClicked'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActAlarmHistory.HeaderViewHolder target = this.target;
    // Copying target to a local and clearing the field first makes a repeated call fail at once
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields releases its references to the header views even if the holder
    // outlives them.
    target.alarmHistoryBc = null;
    target.timeCurrent = null;
    target.chartValueTv = null;
    target.timeCurrentLl = null;
    target.tipsLl = null;
    target.contentRl = null;
    target.chartLineFloat = null;
    target.noAlarmLogLl = null;
    target.blockV = null;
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

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the holder reachable from its view.
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
