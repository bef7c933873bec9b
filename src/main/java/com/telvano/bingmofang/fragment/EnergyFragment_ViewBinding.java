/*
 * Wires EnergyFragment to its inflated layout. The constructor stores 32 typed views into the
 * fragment's fields and attaches one debounced click listener to each of 16 views, all of which
 * call the same target.onViewClicked. The clickable views are also kept in this object's own
 * fields, because unbind needs them to detach the listeners after it has nulled the fragment's
 * references. The constructor must run once per inflated view, and unbind exactly once after it; a
 * second unbind throws.
 */
package com.telvano.bingmofang.fragment;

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

public class EnergyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private EnergyFragment target;

  /**
   * Each clickable view bound below is kept here so that unbind can remove its listener, including
   * views the fragment has no field for.
   */
  private View projectSelectLlView;
  private View preDateIvView;
  private View nextDateIvView;
  private View electricTrendLlView;
  private View electricSubItemsExampleLlView;
  private View projectNameLlView;
  private View timePickerLlView;
  private View energyPointLlView;
  private View chargeListLlView;
  private View computeChargeTvView;
  private View chargeStandardTvView;
  private View noEnergyPointTvView;
  private View electricSubItemsTipsLlView;
  private View chargeStandardLlView;
  private View electricTrendVView;
  private View subItemsEmptyReloadView;

  /**
   * target is final because every anonymous click listener captures it and forwards clicks to it.
   */
  public EnergyFragment_ViewBinding(final EnergyFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable lookup, and its value is copied into a
    // dedicated field before the next lookup overwrites it.
    View view;
    // Plain views are fetched and cast in one step and need no listener, so unbind only has to
    // null their fields.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.energyTitleLl = Utils.findRequiredViewAsType(source, R.id.energy_title_ll, "field 'energyTitleLl'", LinearLayout.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    // Custom layout classes go through the same id-and-type check as framework widgets.
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.projectSelectRv = Utils.findRequiredViewAsType(source, R.id.project_select_rv, "field 'projectSelectRv'", RecyclerView.class);
    // The description names both the field and the click method, so the exception thrown for a
    // missing id identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.project_select_ll, "field 'projectSelectLl' and method 'onViewClicked'");
    // Lookup and cast are separate steps here because the untyped view is needed again for the
    // listener and the stored reference.
    target.projectSelectLl = Utils.castView(view, R.id.project_select_ll, "field 'projectSelectLl'", LinearLayout.class);
    projectSelectLlView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
    // re-enable, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked has to tell the 16 sources
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    // From here to selectTimeTv the views are stored without listeners, and their content and
    // visibility are left to the fragment.
    target.peakValleyLevelRv = Utils.findRequiredViewAsType(source, R.id.peak_valley_level_rv, "field 'peakValleyLevelRv'", RecyclerView.class);
    target.peakValleyLevelNoDataLl = Utils.findRequiredViewAsType(source, R.id.peak_valley_level_no_data_ll, "field 'peakValleyLevelNoDataLl'", LinearLayout.class);
    target.electricSubItemsRv = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_rv, "field 'electricSubItemsRv'", RecyclerView.class);
    target.electricSubItemsPc = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_pc, "field 'electricSubItemsPc'", PieChart.class);
    target.electricSubItemsNoDataLl = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_no_data_ll, "field 'electricSubItemsNoDataLl'", LinearLayout.class);
    target.electricSubItemsRvLl = Utils.findRequiredViewAsType(source, R.id.electric_sub_items_rv_ll, "field 'electricSubItemsRvLl'", LinearLayout.class);
    // The three tips layouts are stored as RelativeLayout, so the layout file must declare them
    // with that type or a subclass of it.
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
    // The date arrows need both a field and a click handler, so they use the same two-step lookup
    // as projectSelectLl.
    view = Utils.findRequiredView(source, R.id.pre_date_iv, "field 'preDateIv' and method 'onViewClicked'");
    target.preDateIv = Utils.castView(view, R.id.pre_date_iv, "field 'preDateIv'", ImageView.class);
    preDateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_date_iv, "field 'nextDateIv' and method 'onViewClicked'");
    target.nextDateIv = Utils.castView(view, R.id.next_date_iv, "field 'nextDateIv'", ImageView.class);
    nextDateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ring-ratio titles and the trend text are bound as plain fields with no listener.
    target.electricRingRatioTitleTv = Utils.findRequiredViewAsType(source, R.id.electric_ring_ratio_title_tv, "field 'electricRingRatioTitleTv'", TextView.class);
    target.feesRingRatioTitleTv = Utils.findRequiredViewAsType(source, R.id.fees_ring_ratio_title_tv, "field 'feesRingRatioTitleTv'", TextView.class);
    target.electricTrendTv = Utils.findRequiredViewAsType(source, R.id.electric_trend_tv, "field 'electricTrendTv'", TextView.class);
    // electricTrendLl is both a field and a click source, unlike electric_trend_v further down,
    // which only takes clicks.
    view = Utils.findRequiredView(source, R.id.electric_trend_ll, "field 'electricTrendLl' and method 'onViewClicked'");
    target.electricTrendLl = Utils.castView(view, R.id.electric_trend_ll, "field 'electricTrendLl'", LinearLayout.class);
    electricTrendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electric_sub_items_example_ll, "field 'electricSubItemsExampleLl' and method 'onViewClicked'");
    target.electricSubItemsExampleLl = Utils.castView(view, R.id.electric_sub_items_example_ll, "field 'electricSubItemsExampleLl'", LinearLayout.class);
    electricSubItemsExampleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is bound only for clicks. The fragment has no field for it, and the
    // only reference lives in this object until unbind.
    view = Utils.findRequiredView(source, R.id.project_name_ll, "method 'onViewClicked'");
    projectNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup is still required, so a layout without time_picker_ll makes the whole binding
    // fail, not just this click.
    view = Utils.findRequiredView(source, R.id.time_picker_ll, "method 'onViewClicked'");
    timePickerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_point_ll, "method 'onViewClicked'");
    energyPointLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_list_ll, "method 'onViewClicked'");
    chargeListLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views such as compute_charge_tv act as click targets here, and their type is not
    // checked because only View methods are called on them.
    view = Utils.findRequiredView(source, R.id.compute_charge_tv, "method 'onViewClicked'");
    computeChargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_standard_tv, "method 'onViewClicked'");
    chargeStandardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // no_energy_point_tv is a click source, while the surrounding noEnergyPointTipsRl was bound
    // earlier as a plain field.
    view = Utils.findRequiredView(source, R.id.no_energy_point_tv, "method 'onViewClicked'");
    noEnergyPointTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electric_sub_items_tips_ll, "method 'onViewClicked'");
    electricSubItemsTipsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // charge_standard_ll and charge_standard_tv are separate click sources, so a tap on either one
    // calls onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.charge_standard_ll, "method 'onViewClicked'");
    chargeStandardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // electric_trend_v shares onViewClicked with electricTrendLl; the two reach the same method
    // and differ only by id.
    view = Utils.findRequiredView(source, R.id.electric_trend_v, "method 'onViewClicked'");
    electricTrendVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sub_items_empty_reload is the last of the 16 click sources. Adding another one needs a field
    // here, a listener, and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.sub_items_empty_reload, "method 'onViewClicked'");
    subItemsEmptyReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's references first, then detaches and drops the 16 listeners, so neither
   * side is left pointing at the other.
   */
  @Override
  public void unbind() {
    EnergyFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the guard holds even if a later step throws.
    this.target = null;

    // All 32 fields set by the constructor are nulled, so the fragment must not touch its views
    // after unbind.
    target.appTitlebar = null;
    target.energyTitleLl = null;
    target.projectNameTv = null;
    target.bodyLayout = null;
    target.refreshSrl = null;
    target.projectSelectRv = null;
    target.projectSelectLl = null;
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

    // Removing each listener drops the anonymous instance that captures target, so a view that
    // outlives the binding does not keep the fragment reachable.
    projectSelectLlView.setOnClickListener(null);
    projectSelectLlView = null;
    preDateIvView.setOnClickListener(null);
    preDateIvView = null;
    nextDateIvView.setOnClickListener(null);
    nextDateIvView = null;
    electricTrendLlView.setOnClickListener(null);
    electricTrendLlView = null;
    electricSubItemsExampleLlView.setOnClickListener(null);
    electricSubItemsExampleLlView = null;
    projectNameLlView.setOnClickListener(null);
    projectNameLlView = null;
    timePickerLlView.setOnClickListener(null);
    timePickerLlView = null;
    energyPointLlView.setOnClickListener(null);
    energyPointLlView = null;
    chargeListLlView.setOnClickListener(null);
    chargeListLlView = null;
    computeChargeTvView.setOnClickListener(null);
    computeChargeTvView = null;
    chargeStandardTvView.setOnClickListener(null);
    chargeStandardTvView = null;
    noEnergyPointTvView.setOnClickListener(null);
    noEnergyPointTvView = null;
    electricSubItemsTipsLlView.setOnClickListener(null);
    electricSubItemsTipsLlView = null;
    chargeStandardLlView.setOnClickListener(null);
    chargeStandardLlView = null;
    electricTrendVView.setOnClickListener(null);
    electricTrendVView = null;
    // Each of these references was assigned unconditionally in the constructor, so none can be
    // null here.
    subItemsEmptyReloadView.setOnClickListener(null);
    subItemsEmptyReloadView = null;
  }
}
