/*
 * Connects HomeFragmentV3's view fields and its click handler to a laid-out view tree, and later
 * disconnects them. The constructor looks up each view by id in source, checks its type and stores
 * it in the matching field of target. Seven clickable views also get a debounced listener that
 * forwards to target.onViewClicked, and are kept in the view7f… fields so unbind can reach them.
 * unbind must run once, after construction: it clears target's fields, removes the seven listeners
 * and drops its own references, and a second call throws.
 */
package com.telvano.bingmofang.activity.v3.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfNumTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds target only between construction and unbind; a null target marks the binding as already
 * cleared.
 */
public class HomeFragmentV3_ViewBinding implements Unbinder {
    private HomeFragmentV3 target;

    /**
     * Each of these seven fields keeps one view that received a click listener, so unbind can
     * remove it; they are set in the constructor and nulled in unbind.
     */
    private View view7f09039b;
    private View view7f090186;
    private View view7f0902a3;
    private View view7f090063;
    private View view7f090232;
    private View view7f090231;
    private View view7f090233;

    /**
     * source must contain every id looked up below. findRequiredView and findRequiredViewAsType
     * throw IllegalStateException naming the quoted field or method when a view is absent, and the
     * AsType form also fails when the view is not of the given class. A layout change therefore
     * surfaces here rather than as a later NullPointerException.
     */
    public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
        this.target = target;

        // view is reused for each view that needs both a field and a listener, or only a listener.
        View view;
        target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", BmfTextView.class);
        target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
        target.offlineMonitorTv = Utils.findRequiredViewAsType(source, R.id.offline_monitor_tv, "field 'offlineMonitorTv'", TextView.class);
        target.seriousAlarmCountTv = Utils.findRequiredViewAsType(source, R.id.serious_alarm_count_tv, "field 'seriousAlarmCountTv'", BmfBoldTextView.class);
        target.normalAlarmCountTv = Utils.findRequiredViewAsType(source, R.id.normal_alarm_count_tv, "field 'normalAlarmCountTv'", BmfBoldTextView.class);
        target.slightAlarmCountTv = Utils.findRequiredViewAsType(source, R.id.slight_alarm_count_tv, "field 'slightAlarmCountTv'", BmfBoldTextView.class);
        target.alarmLevelDescTv = Utils.findRequiredViewAsType(source, R.id.alarm_level_desc_tv, "field 'alarmLevelDescTv'", BmfTextView.class);
        target.seriousAlarmTitleTv = Utils.findRequiredViewAsType(source, R.id.serious_alarm_title_tv, "field 'seriousAlarmTitleTv'", BmfTextView.class);
        target.normalAlarmTitleTv = Utils.findRequiredViewAsType(source, R.id.normal_alarm_title_tv, "field 'normalAlarmTitleTv'", BmfTextView.class);
        target.slightAlarmTitleTv = Utils.findRequiredViewAsType(source, R.id.slight_alarm_title_tv, "field 'slightAlarmTitleTv'", BmfTextView.class);
        target.alarmLevelLeftIv = Utils.findRequiredViewAsType(source, R.id.alarm_level_left_iv, "field 'alarmLevelLeftIv'", ImageView.class);
        target.alarmLevelRightIv = Utils.findRequiredViewAsType(source, R.id.alarm_level_right_iv, "field 'alarmLevelRightIv'", ImageView.class);
        target.alarmLevelBottomIv = Utils.findRequiredViewAsType(source, R.id.alarm_level_bottom_iv, "field 'alarmLevelBottomIv'", ImageView.class);
        target.alarmLevelTopIv = Utils.findRequiredViewAsType(source, R.id.alarm_level_top_iv, "field 'alarmLevelTopIv'", ImageView.class);
        // select_project_ll is fetched once as a plain View so the same instance can be cast into
        // selectProjectLl, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.select_project_ll, "field 'selectProjectLl' and method 'onViewClicked'");
        target.selectProjectLl = Utils.castView(view, R.id.select_project_ll, "field 'selectProjectLl'", LinearLayout.class);
        view7f09039b = view;
        // Listeners capture the constructor's final target rather than this.target, so they keep
        // calling the fragment until unbind detaches them from the view. Every click view routes
        // to the same onViewClicked, which has to tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.electricTv = Utils.findRequiredViewAsType(source, R.id.electric_tv, "field 'electricTv'", BmfNumTextView.class);
        target.electricTrendBc = Utils.findRequiredViewAsType(source, R.id.electric_trend_bc, "field 'electricTrendBc'", BarChart.class);
        target.feesTv = Utils.findRequiredViewAsType(source, R.id.fees_tv, "field 'feesTv'", BmfNumTextView.class);
        target.feeTrendLc = Utils.findRequiredViewAsType(source, R.id.fee_trend_lc, "field 'feeTrendLc'", LineChart.class);
        target.noElectricTrendTv = Utils.findRequiredViewAsType(source, R.id.no_electric_trend_tv, "field 'noElectricTrendTv'", BmfTextView.class);
        target.noFeeTrendTv = Utils.findRequiredViewAsType(source, R.id.no_fee_trend_tv, "field 'noFeeTrendTv'", BmfTextView.class);
        target.electricUnitTv = Utils.findRequiredViewAsType(source, R.id.electric_unit_tv, "field 'electricUnitTv'", TextView.class);
        target.feesUnitTv = Utils.findRequiredViewAsType(source, R.id.fees_unit_tv, "field 'feesUnitTv'", TextView.class);
        target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitleBar'", AppTitleBar.class);
        target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
        target.energyLl = Utils.findRequiredViewAsType(source, R.id.energy_ll, "field 'energyLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.energy_click_ll, "field 'energyClickLl' and method 'onViewClicked'");
        target.energyClickLl = Utils.castView(view, R.id.energy_click_ll, "field 'energyClickLl'", LinearLayout.class);
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noEnergyPointTipsRl = Utils.findRequiredViewAsType(source, R.id.no_energy_point_tips_rl, "field 'noEnergyPointTipsRl'", LinearLayout.class);
        // monitor_center_tv, alarm_manage_fl and the three level_*_ll views have no field on the
        // fragment; they are only wired for clicks, so their sole reference is the view7f… field
        // kept here.
        view = Utils.findRequiredView(source, R.id.monitor_center_tv, "method 'onViewClicked'");
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_manage_fl, "method 'onViewClicked'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.level_serious_ll, "method 'onViewClicked'");
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.level_normal_ll, "method 'onViewClicked'");
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.level_slight_ll, "method 'onViewClicked'");
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragmentV3 target = this.target;
        // Guards against a second unbind: target is set to null right after, so the next call
        // throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected while the fragment
        // instance lives on; any access to these fields after this point yields null.
        target.projectNameTv = null;
        target.bodyLayout = null;
        target.offlineMonitorTv = null;
        target.seriousAlarmCountTv = null;
        target.normalAlarmCountTv = null;
        target.slightAlarmCountTv = null;
        target.alarmLevelDescTv = null;
        target.seriousAlarmTitleTv = null;
        target.normalAlarmTitleTv = null;
        target.slightAlarmTitleTv = null;
        target.alarmLevelLeftIv = null;
        target.alarmLevelRightIv = null;
        target.alarmLevelBottomIv = null;
        target.alarmLevelTopIv = null;
        target.selectProjectLl = null;
        target.electricTv = null;
        target.electricTrendBc = null;
        target.feesTv = null;
        target.feeTrendLc = null;
        target.noElectricTrendTv = null;
        target.noFeeTrendTv = null;
        target.electricUnitTv = null;
        target.feesUnitTv = null;
        target.appTitleBar = null;
        target.refreshSrl = null;
        target.energyLl = null;
        target.energyClickLl = null;
        target.noEnergyPointTipsRl = null;

        // Each listener captures the fragment, so it is removed from its view before the view
        // reference is dropped, leaving this binding holding nothing.
        view7f09039b.setOnClickListener(null);
        view7f09039b = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
    }
}
