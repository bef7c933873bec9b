/*
 * Connects an EnergyFragmentV3 to a view tree. It looks up every required child view, writes most
 * of them into the fragment's fields, and attaches debounced click listeners to thirteen views
 * that all call the same onViewClicked with the tapped view. Four of those views are also fragment
 * fields; the other nine are kept only here. unbind must run once, after the constructor, to null
 * the fragment's fields and detach all thirteen listeners.
 */
package com.telvano.bingmofang.activity.v3.energy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofangchart.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnergyFragmentV3_ViewBinding implements Unbinder {
  private EnergyFragmentV3 target;

  /**
   * Each of the thirteen view fields below holds one tap target, stored as its listener is
   * attached, so unbind can detach that listener without looking the view up again.
   */
  private View view7f0801a6;

  private View view7f0801aa;

  private View view7f08022c;

  private View view7f080229;

  private View view7f08018a;

  private View view7f080219;

  private View view7f080198;

  private View view7f080215;

  private View view7f080213;

  private View view7f0801d8;

  private View view7f0801d3;

  private View view7f08033f;

  private View view7f080416;

  /**
   * The source root must contain every id used here. A missing id makes the lookup throw, and the
   * quoted field or method text describes what failed.
   */
  public EnergyFragmentV3_ViewBinding(final EnergyFragmentV3 target, View source) {
    this.target = target;

    View view;
    // Views the fragment uses but that take no taps are looked up and cast to their concrete type
    // in one step.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.peakValleyLevelRv = Utils.findRequiredViewAsType(source, R.id.peak_valley_level_rv, "field 'peakValleyLevelRv'", RecyclerView.class);
    target.peakValleyLevelNoDataLl = Utils.findRequiredViewAsType(source, R.id.peak_valley_level_no_data_ll, "field 'peakValleyLevelNoDataLl'", LinearLayout.class);
    target.electricSubItemsRv = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_rv, "field 'electricSubItemsRv'", RecyclerView.class);
    // The cast to PieChart fails unless the layout declares that class, or a subclass of it, under
    // this id.
    target.electricSubItemsPc = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_pc, "field 'electricSubItemsPc'", PieChart.class);
    target.electricSubItemsNoDataLl = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_no_data_ll, "field 'electricSubItemsNoDataLl'", LinearLayout.class);
    target.electricSubItemsRvLl = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_rv_ll, "field 'electricSubItemsRvLl'", LinearLayout.class);
    target.computeChargeTipsRl = Utils.findRequiredViewAsType(source, R.id.compute_charge_tips_rl, "field 'computeChargeTipsRl'", RelativeLayout.class);
    target.chargeStandardTipsRl = Utils.findRequiredViewAsType(source, R.id.charge_standard_tips_rl, "field 'chargeStandardTipsRl'", RelativeLayout.class);
    target.noEnergyPointTipsRl = Utils.findRequiredViewAsType(source, R.id.no_energy_point_tips_rl, "field 'noEnergyPointTipsRl'", RelativeLayout.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.electricTv = Utils.findRequiredViewAsType(source, R.id.electric_tv, "field 'electricTv'", TextView.class);
    target.electricRingRatioTv = Utils.findRequiredViewAsType(source, R.id.electric_ring_ratio_tv, "field 'electricRingRatioTv'", TextView.class);
    target.electricUnitTv = Utils.findRequiredViewAsType(source, R.id.electric_unit_tv, "field 'electricUnitTv'", TextView.class);
    target.feesTv = Utils.findRequiredViewAsType(source, R.id.fees_tv, "field 'feesTv'", TextView.class);
    target.feesRingRatioTv = Utils.findRequiredViewAsType(source, R.id.fees_ring_ratio_tv, "field 'feesRingRatioTv'", TextView.class);
    target.feesUnitTv = Utils.findRequiredViewAsType(source, R.id.fees_unit_tv, "field 'feesUnitTv'", TextView.class);
    target.energyPointNameTv = Utils.findRequiredViewAsType(source, R.id.energy_point_name_tv, "field 'energyPointNameTv'", TextView.class);
    target.selectTimeTv = Utils.findRequiredViewAsType(source, R.id.select_time_tv, "field 'selectTimeTv'", TextView.class);
    // Views needed both as a field and as a tap target are found once, cast into the field, stored
    // in their own view field and then given a listener.
    view = Utils.findRequiredView(source, R.id.pre_date_iv, "field 'preDateIv' and method 'onViewClicked'");
    target.preDateIv = Utils.castView(view, R.id.pre_date_iv, "field 'preDateIv'", ImageView.class);
    view7f0801a6 = view;
    // The debouncing listener turns a quick burst of taps into a single doClick, so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next-date image follows the same pattern. Both arrows call the same handler, and only
    // the passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.next_date_iv, "field 'nextDateIv' and method 'onViewClicked'");
    target.nextDateIv = Utils.castView(view, R.id.next_date_iv, "field 'nextDateIv'", ImageView.class);
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These title and trend text views are plain fields. Each lookup stands alone, so their
    // position among the clickable views does not matter.
    target.electricRingRatioTitleTv = Utils.findRequiredViewAsType(source, R.id.electric_ring_ratio_title_tv, "field 'electricRingRatioTitleTv'", TextView.class);
    target.feesRingRatioTitleTv = Utils.findRequiredViewAsType(source, R.id.fees_ring_ratio_title_tv, "field 'feesRingRatioTitleTv'", TextView.class);
    target.electricTrendTv = Utils.findRequiredViewAsType(source, R.id.electric_trend_tv, "field 'electricTrendTv'", TextView.class);
    // The trend layout is both a field and a tap target. A separate view, electric_trend_v, gets
    // its own listener further down.
    view = Utils.findRequiredView(source, R.id.electric_trend_ll, "field 'electricTrendLl' and method 'onViewClicked'");
    target.electricTrendLl = Utils.castView(view, R.id.electric_trend_ll, "field 'electricTrendLl'", LinearLayout.class);
    view7f08022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sub-items example layout follows the same field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.electric_sub_items_example_ll, "field 'electricSubItemsExampleLl' and method 'onViewClicked'");
    target.electricSubItemsExampleLl = Utils.castView(view, R.id.electric_sub_items_example_ll, "field 'electricSubItemsExampleLl'", LinearLayout.class);
    view7f080229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only take taps. They are not written to the fragment, so the stored
    // view field is the only reference this class keeps to each.
    view = Utils.findRequiredView(source, R.id.time_picker_ll, "method 'onViewClicked'");
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The energy point row takes taps, while the name shown for it is bound above as
    // energyPointNameTv.
    view = Utils.findRequiredView(source, R.id.energy_point_ll, "method 'onViewClicked'");
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The compute-charge text is the tap target, while the computeChargeTipsRl layout bound
    // earlier is only a field.
    view = Utils.findRequiredView(source, R.id.compute_charge_tv, "method 'onViewClicked'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In the same way, charge_standard_tv takes taps and chargeStandardTipsRl is only a field.
    // charge_standard_ll, further down, gets its own listener.
    view = Utils.findRequiredView(source, R.id.charge_standard_tv, "method 'onViewClicked'");
    view7f080215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The no-energy-point text takes taps, while noEnergyPointTipsRl was bound above as a field
    // only.
    view = Utils.findRequiredView(source, R.id.no_energy_point_tv, "method 'onViewClicked'");
    view7f080213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sub-items tips layout only takes taps, unlike the sub-items example layout, which is
    // also a field.
    view = Utils.findRequiredView(source, R.id.electric_sub_items_tips_ll, "method 'onViewClicked'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_standard_ll, "method 'onViewClicked'");
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // electric_trend_v is a different view from electricTrendLl, and both forward to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.electric_trend_v, "method 'onViewClicked'");
    view7f08033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reload view for empty sub-items is the last tap target. It is not among the fields
    // nulled in unbind because it was never written to the fragment.
    view = Utils.findRequiredView(source, R.id.sub_items_empty_reload, "method 'onViewClicked'");
    view7f080416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is nulled, so a
    // second unbind sees null and throws.
    EnergyFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, including the four that also have
    // listeners, so the fragment holds no views after unbind.
    target.appTitlebar = null;
    target.bodyLayout = null;
    target.refreshSrl = null;
    target.peakValleyLevelRv = null;
    target.peakValleyLevelNoDataLl = null;
    target.electricSubItemsRv = null;
    target.electricSubItemsPc = null;
    target.electricSubItemsNoDataLl = null;
    target.electricSubItemsRvLl = null;
    target.computeChargeTipsRl = null;
    target.chargeStandardTipsRl = null;
    target.noEnergyPointTipsRl = null;
    target.descriptionTv = null;
    target.electricTv = null;
    target.electricRingRatioTv = null;
    target.electricUnitTv = null;
    target.feesTv = null;
    target.feesRingRatioTv = null;
    target.feesUnitTv = null;
    target.energyPointNameTv = null;
    target.selectTimeTv = null;
    target.preDateIv = null;
    target.nextDateIv = null;
    target.electricRingRatioTitleTv = null;
    target.feesRingRatioTitleTv = null;
    target.electricTrendTv = null;
    target.electricTrendLl = null;
    target.electricSubItemsExampleLl = null;

    // Listeners are removed from all thirteen stored views, in the order they were set, and each
    // reference is dropped. The anonymous listeners capture the fragment, so leaving them attached
    // would keep the fragment reachable from the views.
    view7f0801a6.setOnClickListener(null);
    view7f0801a6 = null;
    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
    view7f080215.setOnClickListener(null);
    view7f080215 = null;
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f08033f.setOnClickListener(null);
    view7f08033f = null;
    view7f080416.setOnClickListener(null);
    view7f080416 = null;
  }
}
