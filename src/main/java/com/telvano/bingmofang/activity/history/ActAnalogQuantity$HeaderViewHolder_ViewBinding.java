/*
 * Connects a HeaderViewHolder to the views of an inflated header layout. The constructor looks up
 * each required view by id and stores it in the holder's fields. It also sends clicks on five
 * views to the holder's onHeaderViewClicked. Those five clickable views are kept in this object as
 * well, so that unbind can detach their listeners and drop every reference to the holder and its
 * views. unbind may run only once, after the constructor.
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
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofangchart.charts.LineChart;

public class ActAnalogQuantity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ActAnalogQuantity.HeaderViewHolder target;

  /**
   * The five View fields here hold the clickable views only so that unbind can clear their
   * listeners. Among them, only timeCurrentLl is also a field of the holder.
   */
  private View timeCurrentLlView;

  private View timeBeforeView;

  private View timeAfterView;

  private View offlineDetailView;

  private View fullScreenBtnView;

  public ActAnalogQuantity$HeaderViewHolder_ViewBinding(ActAnalogQuantity.HeaderViewHolder target, View view) {
    this.target = target;

    // Reused for each clickable view in turn. Each one is copied into its own field before the
    // next lookup replaces it.
    View clickView;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or the view has another type. The layout must therefore hold every id used here.
    target.chartLine = Utils.findRequiredViewAsType(view, R.id.chart_line, "field 'chartLine'", LineChart.class);
    target.timeCurrent = Utils.findRequiredViewAsType(view, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.chartValueTv = Utils.findRequiredViewAsType(view, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    // This view is looked up once and then used both as a holder field and as a click target, so
    // the lookup message names both the field and the method.
    clickView = Utils.findRequiredView(view, R.id.time_current_ll, "field 'timeCurrentLl' and method 'onHeaderViewClicked'");
    target.timeCurrentLl = Utils.castView(clickView, R.id.time_current_ll, "field 'timeCurrentLl'", LinearLayout.class);
    timeCurrentLlView = clickView;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap triggers the handler only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderViewClicked(v);
      }
    });
    target.tipsLl = Utils.findRequiredViewAsType(view, R.id.tips_ll, "field 'tipsLl'", LinearLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(view, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(view, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.noAlarmLogLl = Utils.findRequiredViewAsType(view, R.id.no_alarm_log_ll, "field 'noAlarmLogLl'", LinearLayout.class);
    target.blockV = Utils.findRequiredView(view, R.id.block_v, "field 'blockV'");
    target.alarmCountTv = Utils.findRequiredViewAsType(view, R.id.alarm_count_tv, "field 'alarmCountTv'", TextView.class);
    target.value1TitleTv = Utils.findRequiredViewAsType(view, R.id.value_1_title_tv, "field 'value1TitleTv'", TextView.class);
    target.value1Tv = Utils.findRequiredViewAsType(view, R.id.value_1_tv, "field 'value1Tv'", TextView.class);
    target.value1Ll = Utils.findRequiredViewAsType(view, R.id.value_1_ll, "field 'value1Ll'", LinearLayout.class);
    target.value2TitleTv = Utils.findRequiredViewAsType(view, R.id.value_2_title_tv, "field 'value2TitleTv'", TextView.class);
    target.value2Tv = Utils.findRequiredViewAsType(view, R.id.value_2_tv, "field 'value2Tv'", TextView.class);
    target.value2Ll = Utils.findRequiredViewAsType(view, R.id.value_2_ll, "field 'value2Ll'", LinearLayout.class);
    target.descriptionTv = Utils.findRequiredViewAsType(view, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.offlineLl = Utils.findRequiredViewAsType(view, R.id.offline_ll, "field 'offlineLl'", LinearLayout.class);
    target.offlineDescTv = Utils.findRequiredViewAsType(view, R.id.offline_desc_tv, "field 'offlineDescTv'", TextView.class);
    target.updateDescriptionTv = Utils.findRequiredViewAsType(view, R.id.updateDescription_tv, "field 'updateDescriptionTv'", TextView.class);
    target.chatLineStatusView = Utils.findRequiredViewAsType(view, R.id.chat_line_status_view, "field 'chatLineStatusView'", StatusView.class);
    // The next four views are only click targets and not holder fields, so the lookup message
    // names only the method.
    clickView = Utils.findRequiredView(view, R.id.time_before, "method 'onHeaderViewClicked'");
    timeBeforeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.time_after, "method 'onHeaderViewClicked'");
    timeAfterView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.offline_detail_tv, "method 'onHeaderViewClicked'");
    offlineDetailView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.full_screen_btn, "method 'onHeaderViewClicked'");
    fullScreenBtnView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the holder's fields are nulled.
    ActAnalogQuantity.HeaderViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartLine = null;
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
    target.descriptionTv = null;
    target.offlineLl = null;
    target.offlineDescTv = null;
    target.updateDescriptionTv = null;
    target.chatLineStatusView = null;

    // The listeners are removed because each anonymous listener refers back to the holder through
    // the captured target.
    timeCurrentLlView.setOnClickListener(null);
    timeCurrentLlView = null;
    timeBeforeView.setOnClickListener(null);
    timeBeforeView = null;
    timeAfterView.setOnClickListener(null);
    timeAfterView = null;
    offlineDetailView.setOnClickListener(null);
    offlineDetailView = null;
    fullScreenBtnView.setOnClickListener(null);
    fullScreenBtnView = null;
  }
}
