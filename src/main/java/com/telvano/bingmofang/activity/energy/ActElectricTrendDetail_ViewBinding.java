/*
 * Links ActElectricTrendDetail's annotated fields to the views in its layout by id and routes
 * clicks on the three date controls to onViewClicked. Each lookup fails at once if a view is
 * missing or has the wrong type. unbind undoes everything: it nulls the fields and detaches the
 * click listeners.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofangchart.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActElectricTrendDetail_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ActElectricTrendDetail target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View timeBeforeClick;
  private View timeCurrentClick;
  private View timeAfterClick;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public ActElectricTrendDetail_ViewBinding(ActElectricTrendDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActElectricTrendDetail_ViewBinding(final ActElectricTrendDetail target, View source) {
    this.target = target;

    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click binding for this view.
    view = Utils.findRequiredView(source, R.id.time_before, "field 'timeBefore' and method 'onViewClicked'");
    target.timeBefore = Utils.castView(view, R.id.time_before, "field 'timeBefore'", ImageView.class);
    timeBeforeClick = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps triggers only a
    // single date change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_current, "field 'timeCurrent' and method 'onViewClicked'");
    target.timeCurrent = Utils.castView(view, R.id.time_current, "field 'timeCurrent'", TextView.class);
    timeCurrentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "field 'timeAfter' and method 'onViewClicked'");
    target.timeAfter = Utils.castView(view, R.id.time_after, "field 'timeAfter'", ImageView.class);
    timeAfterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chartBar'", BarChart.class);
    target.chartBarCounter = Utils.findRequiredViewAsType(source, R.id.chart_bar_counter, "field 'chartBarCounter'", TextView.class);
    target.feeChartBarCounter = Utils.findRequiredViewAsType(source, R.id.fee_chart_bar_counter, "field 'feeChartBarCounter'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.chartLineTime = Utils.findRequiredViewAsType(source, R.id.chart_line_time, "field 'chartLineTime'", TextView.class);
    target.chartLineTemp = Utils.findRequiredViewAsType(source, R.id.chart_line_temp, "field 'chartLineTemp'", TextView.class);
  }

  @Override
  public void unbind() {
    // Can be called only once; a second call throws IllegalStateException.
    ActElectricTrendDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshSrl = null;
    target.timeBefore = null;
    target.timeCurrent = null;
    target.timeAfter = null;
    target.chartBar = null;
    target.chartBarCounter = null;
    target.feeChartBarCounter = null;
    target.bodyLayout = null;
    target.chartLineFloat = null;
    target.chartLineTime = null;
    target.chartLineTemp = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    timeBeforeClick.setOnClickListener(null);
    timeBeforeClick = null;
    timeCurrentClick.setOnClickListener(null);
    timeCurrentClick = null;
    timeAfterClick.setOnClickListener(null);
    timeAfterClick = null;
  }
}
