/*
 * Wires an ActElectricTrend screen to its layout. The constructor looks up twenty views in a
 * source view and assigns them to the activity's fields, then attaches click handlers to four more
 * views; unbind undoes all of it. Every click handler forwards to the same target.onViewClicked,
 * so that method has to tell the four views apart by the view it receives. The four view7f-named
 * fields are kept only so unbind can detach those listeners, and unbind may run only once.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.widget.FloatScrollView;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sysu.zyb.panellistlibrary.PanelHorizontalScrollView;
import sysu.zyb.panellistlibrary.PanelListLayout;
import sysu.zyb.panellistlibrary.PanelListView;

public class ActElectricTrend_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind uses null as its already-cleared marker.
   */
  private ActElectricTrend target;

  private View view7f090435;

  private View view7f090111;

  private View view7f0900e7;

  private View view7f0902e4;

  public ActElectricTrend_ViewBinding(ActElectricTrend target) {
    // With only an activity given, the window's decor view is the search root, so any id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActElectricTrend_ViewBinding(final ActElectricTrend target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the
    // requested class, and the quoted string names the field in that error. A layout change that
    // drops or retypes one of these views fails here at bind time, not later with a null field.
    target.electricTrendBc = Utils.findRequiredViewAsType(source, R.id.electric_trend_bc, "field 'electricTrendBc'", BarChart.class);
    target.feeTrendLc = Utils.findRequiredViewAsType(source, R.id.fee_trend_lc, "field 'feeTrendLc'", LineChart.class);
    target.idLvContent = Utils.findRequiredViewAsType(source, R.id.id_lv_content, "field 'idLvContent'", PanelListView.class);
    target.idPlRoot = Utils.findRequiredViewAsType(source, R.id.id_pl_root, "field 'idPlRoot'", PanelListLayout.class);
    target.electricTrendRg = Utils.findRequiredViewAsType(source, R.id.electric_trend_rg, "field 'electricTrendRg'", RadioGroup.class);
    target.floatRowLl = Utils.findRequiredViewAsType(source, R.id.float_row_ll, "field 'floatRowLl'", LinearLayout.class);
    target.floatPhsv = Utils.findRequiredViewAsType(source, R.id.float_phsv, "field 'floatPhsv'", PanelHorizontalScrollView.class);
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", FloatScrollView.class);
    target.topViewLl = Utils.findRequiredViewAsType(source, R.id.top_view_ll, "field 'topViewLl'", LinearLayout.class);
    target.floatRl = Utils.findRequiredViewAsType(source, R.id.float_rl, "field 'floatRl'", RelativeLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.chartLineTime = Utils.findRequiredViewAsType(source, R.id.chart_line_time, "field 'chartLineTime'", TextView.class);
    target.chartLineTemp = Utils.findRequiredViewAsType(source, R.id.chart_line_temp, "field 'chartLineTemp'", TextView.class);
    target.computeChargeTipsRl = Utils.findRequiredViewAsType(source, R.id.compute_charge_tips_rl, "field 'computeChargeTipsRl'", RelativeLayout.class);
    target.chargeStandardTipsRl = Utils.findRequiredViewAsType(source, R.id.charge_standard_tips_rl, "field 'chargeStandardTipsRl'", RelativeLayout.class);
    target.noEnergyPointTipsRl = Utils.findRequiredViewAsType(source, R.id.no_energy_point_tips_rl, "field 'noEnergyPointTipsRl'", RelativeLayout.class);
    target.virtualTipsV = Utils.findRequiredView(source, R.id.virtual_tips_v, "field 'virtualTipsV'");
    target.selectTimeTv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'selectTimeTv'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    // One local variable is reused for all four clickable views, so each view is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.time_picker_ll, "method 'onViewClicked'");
    view7f090435 = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.compute_charge_tv, "method 'onViewClicked'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_standard_tv, "method 'onViewClicked'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_energy_point_tv, "method 'onViewClicked'");
    view7f0902e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call fails on the check below.
    ActElectricTrend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still runs sees null in these fields.
    target.electricTrendBc = null;
    target.feeTrendLc = null;
    target.idLvContent = null;
    target.idPlRoot = null;
    target.electricTrendRg = null;
    target.floatRowLl = null;
    target.floatPhsv = null;
    target.contentSv = null;
    target.topViewLl = null;
    target.floatRl = null;
    target.refreshSrl = null;
    target.chartLineFloat = null;
    target.chartLineTime = null;
    target.chartLineTemp = null;
    target.computeChargeTipsRl = null;
    target.chargeStandardTipsRl = null;
    target.noEnergyPointTipsRl = null;
    target.virtualTipsV = null;
    target.selectTimeTv = null;
    target.bodyLayout = null;

    // Removing each listener drops the anonymous class that refers to target; the view reference
    // is then cleared too.
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
  }
}
