/*
 * Looks up the chart screen's title bar, line chart, status view, floating panel, time labels and
 * pull-refresh container by resource id and stores them in the ActChartLine fields. It also makes
 * the previous, current and next time controls all call target.onViewClicked. The three clicked
 * views are kept here so that unbind can detach their listeners after clearing every bound field,
 * and unbind may run only once per binding.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.core.PullRefreshBase;
import com.telvano.bingmofangchart.charts.LineChart;

public class ActChartLine_ViewBinding implements Unbinder {
  private ActChartLine target;

  private View view7f09042d;

  private View view7f09042e;

  private View view7f09042c;

  /**
   * Uses the activity's window decor view as the root for every id lookup, so the content view
   * must already be set when this runs.
   */
  public ActChartLine_ViewBinding(ActChartLine target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActChartLine_ViewBinding(final ActChartLine target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // change fails at bind time instead of leaving a null field.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.chartLine = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'chartLine'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.time_before, "field 'timeBefore' and method 'onViewClicked'");
    target.timeBefore = Utils.castView(view, R.id.time_before, "field 'timeBefore'", ImageView.class);
    // Kept only so unbind can remove this click listener later.
    view7f09042d = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once. All three controls share that one handler, which tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_current, "field 'timeCurrent' and method 'onViewClicked'");
    target.timeCurrent = Utils.castView(view, R.id.time_current, "field 'timeCurrent'", TextView.class);
    view7f09042e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "field 'timeAfter' and method 'onViewClicked'");
    target.timeAfter = Utils.castView(view, R.id.time_after, "field 'timeAfter'", ImageView.class);
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatLineStatusView = Utils.findRequiredViewAsType(source, R.id.chat_line_status_view, "field 'chatLineStatusView'", StatusView.class);
    target.chartLineTime = Utils.findRequiredViewAsType(source, R.id.chart_line_time, "field 'chartLineTime'", TextView.class);
    target.chartLineTemp = Utils.findRequiredViewAsType(source, R.id.chart_line_temp, "field 'chartLineTemp'", TextView.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.refreshScrollview = Utils.findRequiredViewAsType(source, R.id.refresh_scrollview, "field 'refreshScrollview'", PullRefreshBase.class);
  }

  @Override
  public void unbind() {
    ActChartLine target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.chartLine = null;
    target.timeBefore = null;
    target.timeCurrent = null;
    target.timeAfter = null;
    target.chatLineStatusView = null;
    target.chartLineTime = null;
    target.chartLineTemp = null;
    target.chartLineFloat = null;
    target.refreshScrollview = null;

    // Detaching the listeners drops the views' references to target, whose onViewClicked they
    // call.
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f09042e.setOnClickListener(null);
    view7f09042e = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
  }
}
