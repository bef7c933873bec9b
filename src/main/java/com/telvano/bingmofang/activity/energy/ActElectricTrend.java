/*
 * Shows an energy point's electricity-use and fee trend for a day range or a month range, as a bar
 * chart, a line chart and a scrollable detail table. onCreate reads the point, period and project
 * from the intent extras and wires up the charts, table and scroll listeners. getElectricTrend
 * then turns date_type and date_str into second-based timestamps and hands them to the presenter.
 * The presenter answers through showLoading, hideLoading and getElectricTrendCallback, which
 * refill the shared tendencyBeans list, redraw both charts and rewrite date_str to the range
 * actually returned. The time picker sends a new period back through the event bus, and table rows
 * open either a day-mode copy of this screen or a single-day detail screen.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.bar.DayAxisValueFormatter;
import com.telvano.bingmofang.activity.energy.bar.MyAxisValueFormatter;
import com.telvano.bingmofang.adapter.energy.TrendDetailAdapter;
import com.telvano.bingmofang.bean.energy.ElectricTrendMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.presenter.energy.ElectricTrendPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.ElectricTrendView;
import com.telvano.bingmofang.widget.FloatScrollView;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.Description;
import com.telvano.bingmofangchart.components.Legend;
import com.telvano.bingmofangchart.components.XAxis;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.BarData;
import com.telvano.bingmofangchart.data.BarDataSet;
import com.telvano.bingmofangchart.data.BarEntry;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.data.LineData;
import com.telvano.bingmofangchart.data.LineDataSet;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.interfaces.datasets.IBarDataSet;
import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.ColumnBean;
import sysu.zyb.panellistlibrary.PanelHorizontalScrollView;
import sysu.zyb.panellistlibrary.PanelListLayout;
import sysu.zyb.panellistlibrary.PanelListView;

/**
 * 能源分析 —— 用电趋势
 */
public class ActElectricTrend extends Leng360Activity implements ElectricTrendView, RadioGroup.OnCheckedChangeListener, OnChartGestureListener, OnChartValueSelectedListener {

    @BindView(R.id.select_time_tv)
    TextView selectTimeTv;
    @BindView(R.id.electric_trend_rg)
    RadioGroup electricTrendRg;
    @BindView(R.id.electric_trend_bc)
    BarChart electricTrendBc;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.fee_trend_lc)
    LineChart feeTrendLc;
    @BindView(R.id.compute_charge_tips_rl)
    RelativeLayout computeChargeTipsRl;
    @BindView(R.id.content_sv)
    FloatScrollView contentSv;
    @BindView(R.id.virtual_tips_v)
    View virtualTipsV;
    @BindView(R.id.charge_standard_tips_rl)
    RelativeLayout chargeStandardTipsRl;
    @BindView(R.id.no_energy_point_tips_rl)
    RelativeLayout noEnergyPointTipsRl;
    @BindView(R.id.id_lv_content)
    PanelListView idLvContent;
    @BindView(R.id.float_row_ll)
    LinearLayout floatRowLl;
    /**
     * Floating copy of the table header and its horizontal scroller; it is shown over the content
     * once the vertical scroll passes the top section.
     */
    @BindView(R.id.float_phsv)
    PanelHorizontalScrollView floatPhsv;
    @BindView(R.id.float_rl)
    RelativeLayout floatRl;
    /**
     * Floating value tip filled by onValueSelected: chartLineTime holds the formatted date and
     * chartLineTemp the value with its unit.
     */
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_line_temp)
    TextView chartLineTemp;
    @BindView(R.id.chart_line_time)
    TextView chartLineTime;
    @BindView(R.id.id_pl_root)
    PanelListLayout idPlRoot;
    @BindView(R.id.top_view_ll)
    LinearLayout topViewLl;

    /**
     * Energy point id and name from the extras; the id goes into every request, and both are
     * forwarded to the screens opened from table rows.
     */
    private int bizobj_id;
    private String bizobj_name;
    /**
     * 0 selects day mode and 1 month mode; request parameters, date patterns, axis formatters, the
     * value tip and row clicks all branch on it.
     */
    private int date_type;
    /**
     * Period text: one date or month, or two joined by " - ". getElectricTrend calls split
     * directly on this field, so it must hold text before any request is made.
     */
    private String date_str;
    private boolean isCustom;

    private ElectricTrendPresenter presenter;
    /**
     * True while the current load counts as a pull (the first open or a pull gesture), so
     * showLoading skips the dialog; hideLoading clears it after each response.
     */
    private boolean isPullRefresh;

    // 存入项目信息 以作筛选
    private String project_Id;
    private String project_name;
    private int project_permission;

    /**
     * Created together with trendDetailAdapter in initTrendDetail and refilled in place on each
     * response; row clicks read dates from it by position.
     */
    private List<ElectricTrendMode.DataBean.TendencyBean> tendencyBeans;
    private TrendDetailAdapter trendDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_trend);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; it lets onSelectTimeCallback
        // receive the time picker's result.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.electric_trend_title));

        // Start in pull state so the first load shows only the body layout's loading view; the
        // empty project id and permission 2 remain only when the intent has no extras.
        isPullRefresh = true;
        project_Id = "";
        project_permission = 2;

        presenter = new ElectricTrendPresenter();
        presenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bizobj_id = bundle.getInt("bundle_energy_point_id");
            bizobj_name = bundle.getString("bundle_energy_point_name");
            date_type = bundle.getInt("bundle_date_type");
            date_str = bundle.getString("bundle_date_str");
            isCustom = true;

            // 取出项目信息 以作筛选
            project_Id = bundle.getString("bundle_project_id");
            project_name = bundle.getString("bundle_project_name");
            project_permission = bundle.getInt("bundle_project_permission");

            // A non-empty title extra replaces the default title; month-mode row clicks pass one,
            // so the drilled-down copy of this screen gets its own title.
            String electricTrendTitle = bundle.getString("bundle_electric_trend_title");
            if (!TextUtils.isEmpty(electricTrendTitle)) {
                setTitle(electricTrendTitle);
            }
        }

        // Only pull-to-refresh is used; each pull marks the load as a pull, so no loading dialog
        // appears over the refresh header.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullRefresh = true;
                getElectricTrend();
            }
        });

        initElectricTrendBarChart();
        initFeeTrendLineChart();

        electricTrendRg.setOnCheckedChangeListener(this);

        // The floating header appears once the vertical scroll offset reaches topViewLl's height
        // and hides below it: for a 600-pixel top section, offset 599 keeps it hidden and offset
        // 600 shows it.
        contentSv.setOnFloatScrollViewListener(new FloatScrollView.OnFloatScrollViewListener() {
            @Override
            public void onScrollChanged(int vx, int vy, int oldvx, int oldvy) {
                if (vy >= topViewLl.getHeight())
                    floatRl.setVisibility(View.VISIBLE);
                else
                    floatRl.setVisibility(View.GONE);
            }
        });

        idLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In month mode each table row is a month; its yyyy-MM date becomes a range from
                // its first to its last day, and this same screen is opened again in day mode for
                // that range.
                if (date_type == 1) {
                    // 点击的是年模式
                    Calendar startCalendar = CalendarUtil.transformStringToCalendar(tendencyBeans.get(position).getDate(), "yyyy-MM");
                    String startDate = CalendarUtil.formatStringWithDate(startCalendar.getTime(), "yyyy-MM-dd");
                    // Adding one month and then stepping back one day lands on the month's last
                    // day: day one of a 30-day month moves to day one of the next month, then back
                    // to day 30.
                    startCalendar.add(Calendar.MONTH, 1);
                    startCalendar.add(Calendar.DATE, -1);
                    String endDate = CalendarUtil.formatStringWithDate(startCalendar.getTime(), "yyyy-MM-dd");
                    Intent intent = new Intent(getContext(), ActElectricTrend.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_energy_point_id", bizobj_id);
                    bundle.putString("bundle_energy_point_name", bizobj_name);
                    bundle.putInt("bundle_date_type", 0);
                    bundle.putString("bundle_date_str", startDate + " - " + endDate);
                    bundle.putBoolean("bundle_is_custom", isCustom);

                    // 存入项目信息 以作筛选
                    bundle.putString("bundle_project_id", project_Id);
                    bundle.putString("bundle_project_name", project_name);
                    // Permission and title are stored with putSerializable; onCreate reads them
                    // back as an int and a String with getInt and getString.
                    bundle.putSerializable("bundle_project_permission", project_permission);
                    bundle.putSerializable("bundle_electric_trend_title", getString(R.string.electric_trend_title_detail));

                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // 点击的是日模式
                    Intent intent = new Intent(getContext(), ActElectricTrendDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_energy_point_id", String.valueOf(bizobj_id));
                    bundle.putString("bundle_energy_point_name", bizobj_name);
                    // 这个 item 的日期
                    bundle.putString("bundle_date_str", tendencyBeans.get(position).getDate());

                    // 存入项目信息 以作筛选
                    bundle.putString("bundle_project_id", project_Id);
                    bundle.putString("bundle_project_name", project_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // The first request runs with isPullRefresh still true, so only the body loading view is
        // shown.
        bodyLayout.showLoadingView();
        getElectricTrend();
    }

    /**
     * Routes taps from the four bound views to their handlers; any other id is ignored.
     */
    @OnClick({R.id.time_picker_ll, R.id.charge_standard_tv, R.id.no_energy_point_tv, R.id.compute_charge_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_picker_ll:
                jumpToTimePicker();
                break;
            case R.id.charge_standard_tv:
                jumpToChargeStandard();
                break;
            case R.id.no_energy_point_tv:
                showHotLineDialog();
                break;
            case R.id.compute_charge_tv:
                jumpToComputeCharge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with prePage 2, the value jumpToTimePicker sends, are handled, so picks made for
     * other screens are ignored. The new period replaces the current one and a request follows;
     * because isPullRefresh is false after the first response, that request shows the loading
     * dialog.
     */
    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        if (event.prePage != 2)
            return;
        isCustom = event.isCustom;
        date_type = event.date_type;
        date_str = event.date_str;
        getElectricTrend();
    }

    /**
     * Opens the time picker on the current period, always marked custom and with single-day
     * selection turned off; the answer returns through onSelectTimeCallback.
     */
    private void jumpToTimePicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_date_type", date_type);
        bundle.putString("bundle_date_str", date_str);
        bundle.putBoolean("bundle_is_custom", true);
        bundle.putBoolean("bundle_can_select_single_day", false);
        bundle.putInt("bundle_pre_page", 2);
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the fee list screen, passing only the project permission.
     */
    private void jumpToChargeList() {
        // 跳转到计算费用列表
        Intent intent = new Intent(getContext(), ActChargeList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_project_permission", project_permission);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the yyyy-MM-dd begin and end dates for the fee calculation screen from the current
     * period. In day mode, an end date on or after today's start is replaced by yesterday.
     */
    private void jumpToComputeCharge() {
        // 跳转到计算费用 界面
        Intent intent = new Intent(getContext(), ActAddComputeCharge.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_compute_charge", true);
        bundle.putInt("bundle_project_permission", project_permission);
        bundle.putString("bundle_project_id", project_Id);
        bundle.putString("bundle_project_name", project_name);

        String beginDate = null;
        String endDate = null;
        Calendar calendar;
        if (date_type == 0) {
            // 日模式
            if (isCustom) {
                // 自定义模式
                beginDate = date_str.split(" - ")[0];
                endDate = date_str.split(" - ")[1];
            } else {
                // 非自定义模式
                beginDate = date_str;
                endDate = date_str;
            }

            calendar = CalendarUtil.transformStringToCalendar(endDate, "yyyy-MM-dd");
            // The comparison is against the start of today, so an end date equal to today also
            // moves back to yesterday.
            if (calendar.getTimeInMillis() >= CalendarUtil.getTodayBeginTime()) {
                // 结束时间比今天还晚，则取昨天的结束时间戳
                calendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                endDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
            }
        } else {
            // 月模式
            if (CalendarUtil.isCurrentMonth(date_str)) {
                // 是当月
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                endDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");

                calendar = CalendarUtil.transformStringToCalendar(date_str, "yyyy-MM");
                beginDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
            } else {
                calendar = CalendarUtil.transformStringToCalendar(date_str, "yyyy-MM");
                beginDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
                // Otherwise the end is found by adding two months to the first day and stepping
                // back one day: start month M gives the last day of month M+1. If that day falls
                // in the current month, yesterday is used instead.
                calendar.add(Calendar.MONTH, 2);
                calendar.add(Calendar.DATE, -1);
                if (CalendarUtil.isCurrentMonth(CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM"))) {
                    // 当月
                    calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                    endDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
                } else {
                    // 非当月，取算头算尾的日期
                    endDate = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
                }
            }
        }
        bundle.putString("bundle_start_date", beginDate);
        bundle.putString("bundle_end_date", endDate);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void jumpToChargeStandard() {
        // 跳转到收费标准管理 界面
        Intent intent = new Intent(getContext(), ActChargeStandard.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_project_id", project_Id);
        bundle.putSerializable("bundle_project_permission", project_permission);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化用电趋势柱状图
     */
    private void initElectricTrendBarChart() {
        // Configures the bar chart once: no scaling, value selection reported to this activity, a
        // zero-based left axis without grid lines, one x step per entry, and no right axis or
        // legend. Data arrives later through setElectricTrendData.
        electricTrendBc.setDrawBarShadow(false);
        electricTrendBc.setDrawValueAboveBar(true);
        electricTrendBc.setScaleEnabled(false);     // 禁止缩放
        Description description = electricTrendBc.getDescription();
        description.setEnabled(false);      // 禁用描述文字
        electricTrendBc.setMaxVisibleValueCount(60);
        electricTrendBc.setPinchZoom(false);    // if disabled, scaling can be done on x- and y-axis separately
        electricTrendBc.setDrawGridBackground(false);
        // These callbacks drive the floating value tip and stop parent views from taking the touch
        // while the chart is dragged.
        electricTrendBc.setOnChartGestureListener(this);
        electricTrendBc.setOnChartValueSelectedListener(this);
        electricTrendBc.setNoDataText(getString(R.string.no_data_common_tips));
        electricTrendBc.setNoDataTextColor(getResources().getColor(R.color.theme_explain_text_color));

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = electricTrendBc.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 15f, 0f);    // 设置虚线
        leftAxis.setSpaceTop(0);

        // 是否绘制网格线
        leftAxis.setDrawGridLines(false);
        // 是否绘制0位置的轴线
        leftAxis.setDrawZeroLine(false);
        // The left axis starts at zero; the callback drops negative values before they reach the
        // chart.
        leftAxis.setAxisMinimum(0f);

        leftAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        XAxis xAxis = electricTrendBc.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps x labels on whole steps, which matches the index x values the
        // callback gives entries.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextSize(8);

        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        YAxis rightAxis = electricTrendBc.getAxisRight();
        // 禁用右侧的轴线
        rightAxis.setEnabled(false);

        Legend l = electricTrendBc.getLegend();
        // 区域含义的显示
        l.setEnabled(false);
    }

    /**
     * 填入电量数据
     */
    private void setElectricTrendData(List<BarEntry> yVals, List<String> yLabels) {

        // 清理旧数据
        if (electricTrendBc.getBarData() != null) {
            electricTrendBc.getBarData().clearValues();
            electricTrendBc.setData(null);
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals, "");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A width of 0.9 of each x step leaves a small gap between neighbouring bars.
        data.setBarWidth(0.9f);

        set1.setColors(new int[] {
                getResources().getColor(R.color.common_blue_bg_color_0877FE)
        });


        // x轴时间格式化
        DayAxisValueFormatter dateFormat = new DayAxisValueFormatter(electricTrendBc, yLabels, date_type);
        electricTrendBc.getXAxis().setValueFormatter(dateFormat);

        // set data
        electricTrendBc.setData(data);

        // draw points over time
        electricTrendBc.animateX(300);

        electricTrendBc.invalidate();
    }

    /**
     * 初始化费用趋势曲线图
     */
    private void initFeeTrendLineChart() {
        // Sets up the fee line chart like the bar chart, except that the left axis keeps its
        // default top spacing and the no-data text uses a gray color.
        Description description = feeTrendLc.getDescription();
        description.setEnabled(false);
        feeTrendLc.setScaleEnabled(false);     // 禁止缩放
        feeTrendLc.setMaxVisibleValueCount(60);
        feeTrendLc.setPinchZoom(false);    // if disabled, scaling can be done on x- and y-axis separately
        feeTrendLc.setDrawGridBackground(false);
        feeTrendLc.setOnChartGestureListener(this);
        feeTrendLc.setOnChartValueSelectedListener(this);
        feeTrendLc.setNoDataText(getString(R.string.no_data_common_tips));
        feeTrendLc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = feeTrendLc.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 15f, 0f);    // 设置虚线

        // 是否绘制网格线
        leftAxis.setDrawGridLines(false);
        // 是否绘制0位置的轴线
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        XAxis xAxis = feeTrendLc.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextSize(8);

        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        YAxis rightAxis = feeTrendLc.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = feeTrendLc.getLegend();
        l.setEnabled(false);
    }

    /**
     * 填入费用数据
     */
    private void setFeeTrendData(List<Entry> yVals, List<String> yLabels) {

        // 清理旧数据
        if (feeTrendLc.getLineData() != null) {
            feeTrendLc.getLineData().clearValues();
            feeTrendLc.setData(null);
        }
        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(yVals, "");
        set1.setDrawIcons(false);

        set1.setDrawValues(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        set1.setDrawCircles(true);
        set1.setColors(new int[] {
                getResources().getColor(R.color.common_blue_bg_color_0877FE)
        });
        set1.setCircleColor(getResources().getColor(R.color.common_blue_bg_color_0877FE));
        set1.setCircleRadius(1.2f);
        set1.setDrawCircleHole(false);
        // Each line is drawn as a cubic Bezier curve with a filled area, small circles without
        // holes, and only the vertical highlight line when a value is selected.
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        // Values are hidden on both the set and the data object, so numbers appear only in the
        // floating tip.
        data.setDrawValues(false);

        // x轴时间格式化
        DayAxisValueFormatter dateFormat = new DayAxisValueFormatter(feeTrendLc, yLabels, date_type);
        feeTrendLc.getXAxis().setValueFormatter(dateFormat);

        // set data
        feeTrendLc.setData(data);

        // draw points over time
        feeTrendLc.animateX(300);

        feeTrendLc.invalidate();
    }

    /**
     * 获取用电趋势
     */
    private void getElectricTrend() {
        // Dates are sent as Unix seconds (milliseconds divided by 1000), and splitting date_str on
        // " - " tells a range from a single value.
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("bizobj_id", bizobj_id);

        String[] dateStrs = date_str.split(" - ");
        if (date_type == 0) {
            // 日模式
            params.put("date_type", "daily");

            // A day range sends both ends; if the range ends today, the end moves back one day.
            if (dateStrs.length > 1) {
                // 有开始和结束 都要给个时间戳
                String date_str_begin = String.valueOf(CalendarUtil.transformStringToCalendar(dateStrs[0], "yyyy-MM-dd").getTimeInMillis() / 1000);
                String date_str_end = String.valueOf(CalendarUtil.transformStringToCalendar(dateStrs[1], "yyyy-MM-dd").getTimeInMillis() / 1000);
                if (CalendarUtil.isToday(dateStrs[1])) {
                    // 最后一个日期为今天，则结束日期为昨天
                    Calendar calendar = CalendarUtil.transformStringToCalendar(dateStrs[1], "yyyy-MM-dd");
                    calendar.add(Calendar.DATE, -1);
                    date_str_end = String.valueOf(calendar.getTimeInMillis() / 1000);
                }
                params.put("date_str", date_str_begin + " - " + date_str_end);
            } else {
                // 只有一个日期，取以其为结束的七天
                Calendar calendar = CalendarUtil.transformStringToCalendar(dateStrs[0], "yyyy-MM-dd");
                if (CalendarUtil.isToday(dateStrs[0])) {
                    // 当前日期为今天，则结束日期为昨天
                    calendar.add(Calendar.DATE, -1);
                }
                String date_str_end = String.valueOf(calendar.getTimeInMillis() / 1000);
                calendar.add(Calendar.DATE, -6);
                String date_str_begin = String.valueOf(calendar.getTimeInMillis() / 1000);
                params.put("date_str", date_str_begin + " - " + date_str_end);
            }
        } else {
            // 月模式
            params.put("date_type", "monthly");

            // A month range sends both month starts; if the range ends in the current month, it
            // ends at the previous month instead.
            if (dateStrs.length > 1) {
                // 有开始和结束 都要给个时间戳
                String date_str_begin = String.valueOf(CalendarUtil.transformStringToCalendar(dateStrs[0], "yyyy-MM").getTimeInMillis() / 1000);
                String date_str_end = String.valueOf(CalendarUtil.transformStringToCalendar(dateStrs[1], "yyyy-MM").getTimeInMillis() / 1000);
                if (CalendarUtil.isCurrentMonth(dateStrs[1])) {
                    // 如果最后一个月是当月，则结束日期为上月
                    Calendar calendar = CalendarUtil.transformStringToCalendar(dateStrs[1], "yyyy-MM");
                    calendar.add(Calendar.MONTH, -1);
                    date_str_end = String.valueOf(calendar.getTimeInMillis() / 1000);
                }
                params.put("date_str", date_str_begin + " - " + date_str_end);
            } else {
                // 只有开始时间戳
                String date_str_begin = String.valueOf(CalendarUtil.transformStringToCalendar(dateStrs[0], "yyyy-MM").getTimeInMillis() / 1000);
                if (CalendarUtil.isCurrentMonth(dateStrs[0])) {
                    // 如果选择的是当前月份，则取上月
                    Calendar calendar = CalendarUtil.transformStringToCalendar(dateStrs[0], "yyyy-MM");
                    calendar.add(Calendar.MONTH, -1);
                    date_str_begin = String.valueOf(calendar.getTimeInMillis() / 1000);
                }
                params.put("date_str", date_str_begin);
            }
        }
        presenter.getElectricTrend(params);
    }

    /**
     * 生成 行 数据
     */
    private List<SpannableString> generateRowData() {
        // Builds one header cell per entry of the title array, with a title line and a subtitle
        // line in separate colors and pixel sizes. The subtitle array needs at least as many
        // entries as the title array.
        List<SpannableString> rowData = new ArrayList<>();

        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.electric_trend_detail_title));
        List<String> subTitleList = Arrays.asList(getResources().getStringArray(R.array.electric_trend_detail_sub_title));
        for (int i = 0; i < titleList.size(); i++) {
            String title = titleList.get(i);
            String subTitle = subTitleList.get(i);
            SpannableString ss = new SpannableString(title + "\n" + subTitle);
            // The spans split at title.length(): the first covers the title, the second covers
            // everything from the newline through the subtitle.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_secondary_text_color)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_explain_text_color)), title.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置字体大小 （绝对值,单位：像素）
            int topTextSizeD = getResources().getDimensionPixelSize(R.dimen.text_14);
            int bottomTextSizeD = getResources().getDimensionPixelSize(R.dimen.text_12);
            ss.setSpan(new AbsoluteSizeSpan(topTextSizeD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(bottomTextSizeD), title.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rowData.add(ss);
        }
        return rowData;
    }

    /**
     * 生成 列 数据
     */
    private List<ColumnBean> generateColumnData() {
        // Makes one column label per tendency entry, in list order, from the entry's date; a
        // notice type of "0" adds the error icon to that column.
        List<ColumnBean> columnData = new ArrayList<>();
        for (ElectricTrendMode.DataBean.TendencyBean tendencyBean : tendencyBeans) {
            ColumnBean bean = new ColumnBean();
            bean.setColumn(tendencyBean.getDate());
            if (!TextUtils.isEmpty(tendencyBean.getNotice_type()) && tendencyBean.getNotice_type().equals(String.valueOf(0))) {
                // 加上感叹号
                bean.setIconId(R.drawable.ic_data_error);
            }
            columnData.add(bean);
        }
        return columnData;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换RadioButton
        if (checkedId == R.id.electric_rb) {
            electricTrendBc.setVisibility(View.VISIBLE);
            feeTrendLc.setVisibility(View.GONE);
        } else {
            electricTrendBc.setVisibility(View.GONE);
            feeTrendLc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化行
     */
    private void initFloatRow() {
        // Builds the floating header from the adapter's item widths, so each floating cell lines
        // up with its table column. The width list needs one entry per header cell, because each
        // width is unboxed into setWidth.
        Integer[] rowWidth = new Integer[generateRowData().size()];

        for (int i = 0; i < trendDetailAdapter.getItemWidthList().size(); i++) {
            rowWidth[i] = trendDetailAdapter.getItemWidthList().get(i);
        }

        List<SpannableString> rowData = generateRowData();

        int itemCount = rowData.size();
        // Each cell gets the header text, a fixed height of 66 dp, right alignment, 10 dp of right
        // padding and 30 pixels of top padding.
        floatRowLl.setBackgroundColor(Color.parseColor("#FAFAFA"));
        for (int i = 0; i < itemCount; i++) {
            TextView tv = new TextView(this);
            tv.setText(rowData.get(i));
            tv.getPaint().setFakeBoldText(false);
            tv.setWidth(rowWidth[i]);
            tv.setHeight(dp2px(66));
            tv.setPadding(0, 30, dp2px(10), 0);
            tv.setGravity(Gravity.RIGHT);
            floatRowLl.addView(tv);
        }
    }

    /**
     * Converts dp to pixels using the screen density and adds 0.5 before truncating, which rounds:
     * 7 dp at density 1.5 is 10.5, then 11.0, and becomes 11.
     */
    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (electricTrendRg.getCheckedRadioButtonId() == R.id.electric_rb) {
            electricTrendBc.requestDisallowInterceptTouchEvent(true);
        } else {
            feeTrendLc.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        chartLineFloat.setVisibility(View.GONE);
        if (electricTrendRg.getCheckedRadioButtonId() == R.id.electric_rb) {
            electricTrendBc.requestDisallowInterceptTouchEvent(false);
            electricTrendBc.highlightValue(null);
        } else {
            feeTrendLc.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * The remaining gesture callbacks need no action here.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Fills the floating tip for the touched entry. The entry's data is the millisecond time
        // the callback attached; day mode shows year, month, day and weekday, and month mode shows
        // only year and month.
        chartLineFloat.setVisibility(View.VISIBLE);
        Long unixTime = Long.parseLong(e.getData().toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(unixTime);
        String dateStr = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
        String weekDay = CalendarUtil.getWeekByDateStr(this, dateStr);
        String time;
        if (date_type == 0) {
            // getUnixTime receives seconds, hence the division of the stored milliseconds by 1000.
            time = StringUtil.getUnixTime((unixTime / 1000), "yyyy" +
                    getString(R.string.unit_year) + "MM" +
                    getString(R.string.unit_month) + "dd" +
                    getString(R.string.unit_day2)) + weekDay;
        } else {
            time = StringUtil.getUnixTime((unixTime / 1000), "yyyy" +
                    getString(R.string.unit_year) + "MM" +
                    getString(R.string.unit_month));
        }
        chartLineTime.setText(time);
        // The value shown is the entry's y minus the chart's absMinVal, passed through noDot, with
        // a unit string chosen by which chart is visible.
        if (electricTrendRg.getCheckedRadioButtonId() == R.id.electric_rb) {
            chartLineTemp.setText(StringUtil.noDot((e.getY() - electricTrendBc.absMinVal) + "") + getString(R.string.unit_degree));
        } else {
            chartLineTemp.setText(StringUtil.noDot((e.getY() - feeTrendLc.absMinVal) + "") + getString(R.string.unit_element));
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * 获取用电趋势 回调
     *
     * @param electricTrendMode 用电趋势model
     */
    @Override
    public void getElectricTrendCallback(ElectricTrendMode electricTrendMode) {
        // A response is used only when it is non-null and success() is true; any other outcome
        // clears both charts and shows the failure view, whose button repeats the request.
        if (electricTrendMode != null && electricTrendMode.success()) {        // 获取成功
            // Success without data is handled like a failure and shows the server message, or the
            // network error text when that message is empty.
            if (electricTrendMode.getData() == null) {
                // 返回数据为空
                electricTrendBc.clear();
                feeTrendLc.clear();
                bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), TextUtils.isEmpty(electricTrendMode.getMessage()) ? getString(R.string.network_error_tip) : electricTrendMode.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getElectricTrend();
                    }
                });
                return;
            }

            bodyLayout.hideEmptyContentView();
            ElectricTrendMode.DataBean dataBean = electricTrendMode.getData();

            // 显示提示
            chargeStandardTipsRl.setVisibility(View.GONE);
            computeChargeTipsRl.setVisibility(View.GONE);
            noEnergyPointTipsRl.setVisibility(View.GONE);
            if (dataBean.getNotice_status() == 1) {
                // 还没有设置收费标准
                chargeStandardTipsRl.setVisibility(View.VISIBLE);
                virtualTipsV.setVisibility(View.VISIBLE);
            } else if (dataBean.getNotice_status() == 2) {
                // 需要计算费用
                computeChargeTipsRl.setVisibility(View.VISIBLE);
                virtualTipsV.setVisibility(View.VISIBLE);
            } else if (dataBean.getNotice_status() == 3) {
                // 无能耗抄表点
                noEnergyPointTipsRl.setVisibility(View.VISIBLE);
                virtualTipsV.setVisibility(View.VISIBLE);
            } else {
                virtualTipsV.setVisibility(View.GONE);
            }

            // The adapter and tendencyBeans are created together on the first successful response,
            // so the clear() below has a list to work on.
            if (trendDetailAdapter == null) {
                initTrendDetail();
            }
            // The list is refilled in place rather than replaced, which keeps the same object that
            // was handed to the adapter's constructor and that row clicks read.
            tendencyBeans.clear();
            tendencyBeans.addAll(dataBean.getTendency());

            trendDetailAdapter.setColumnDataList(generateColumnData());
            trendDetailAdapter.getColumnAdapter().notifyDataSetChanged();

            // 数据绘制图表
            if (tendencyBeans != null && tendencyBeans.size() > 0) {
                List<ElectricTrendMode.DataBean.TendencyBean> tendencyBeanList = tendencyBeans;
                List<String> feeYLabels = new ArrayList<>();
                List<String> energyYLabels = new ArrayList<>();
                List<Entry> feeYVals = new ArrayList<>();
                List<BarEntry> energyYVals = new ArrayList<>();
                long timeInMillis;
                String[] startDateStr;
                String[] endDateStr;
                for (int i = 0; i < tendencyBeanList.size(); i++) {
                    ElectricTrendMode.DataBean.TendencyBean tendencyBean = tendencyBeanList.get(i);
                    // Each entry's time in milliseconds is parsed with the pattern for the current
                    // mode and stored as the entry's data; onValueSelected reads it back.
                    timeInMillis = CalendarUtil.transformStringToCalendar(tendencyBean.getDate(), date_type == 0 ? "yyyy-MM-dd" : "yyyy-MM").getTimeInMillis();

                    // Values that are the text "null", empty or negative are skipped, and the
                    // first two checks run before parseFloat. The x value is the count already
                    // added, so skipped entries leave no gap: for values 5, null, 7 the bars sit
                    // at x 0 and 1, and the labels hold the first and third dates.
                    if (!"null".equals(tendencyBean.getSum_energy()) && !TextUtils.isEmpty(tendencyBean.getSum_energy()) && Float.parseFloat(tendencyBean.getSum_energy()) >= 0) {
                        energyYVals.add(new BarEntry(energyYVals.size(), Float.parseFloat(tendencyBean.getSum_energy()), timeInMillis));
                        energyYLabels.add(tendencyBean.getDate());
                    }

                    if (!"null".equals(tendencyBean.getSum_fee()) && !TextUtils.isEmpty(tendencyBean.getSum_fee()) && Float.parseFloat(tendencyBean.getSum_fee()) >= 0) {
                        feeYVals.add(new Entry(feeYVals.size(), Float.parseFloat(tendencyBean.getSum_fee()), timeInMillis));
                        feeYLabels.add(tendencyBean.getDate());
                    }
                }
                // A series with no usable values clears its chart instead, so the chart shows its
                // no-data text.
                if (energyYVals.size() > 0) {
                    setElectricTrendData(energyYVals, energyYLabels);
                } else {
                    electricTrendBc.clear();
                }
                if (feeYVals.size() > 0) {
                    setFeeTrendData(feeYVals, feeYLabels);
                } else {
                    feeTrendLc.clear();
                }

                // 设置时间段文字
                startDateStr = tendencyBeanList.get(0).getDate().split("-");
                endDateStr = tendencyBeanList.get(tendencyBeanList.size() - 1).getDate().split("-");
                // Month mode keeps the year and month parts and day mode keeps all three; the
                // label joins them with the unit strings.
                if (date_type == 1) {
                    // 月模式
                    date_str = startDateStr[0] + "-" + startDateStr[1] + " - " + endDateStr[0] + "-" + endDateStr[1];
                    selectTimeTv.setText(startDateStr[0] + getString(R.string.unit_year) +
                            startDateStr[1] + getString(R.string.unit_month) + " - " +
                            endDateStr[0] + getString(R.string.unit_year) +
                            endDateStr[1] + getString(R.string.unit_month));
                } else {
                    // 日模式
                    date_str = startDateStr[0] + "-" + startDateStr[1] + "-" + startDateStr[2] + " - " + endDateStr[0] + "-" + endDateStr[1] + "-" + endDateStr[2];
                    selectTimeTv.setText(startDateStr[0] + getString(R.string.unit_year) +
                            startDateStr[1] + getString(R.string.unit_month) + startDateStr[2] + getString(R.string.unit_day2) + " - " +
                            endDateStr[0] + getString(R.string.unit_year) +
                            endDateStr[1] + getString(R.string.unit_month) + endDateStr[2] + getString(R.string.unit_day2));
                }
            }

            trendDetailAdapter.notifyDataSetChanged();
        } else {
            electricTrendBc.clear();
            feeTrendLc.clear();
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), electricTrendMode == null || TextUtils.isEmpty(electricTrendMode.getMessage()) ? getString(R.string.network_error_tip) : electricTrendMode.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getElectricTrend();
                }
            });
        }
    }

    /**
     * Creates the shared list and the panel adapter, sets the header row and the title cell, and
     * links the floating header's horizontal scroll with the table's in both directions.
     */
    private void initTrendDetail() {
        tendencyBeans = new ArrayList<>();
        trendDetailAdapter = new TrendDetailAdapter(this, idPlRoot, idLvContent, tendencyBeans);
        trendDetailAdapter.setRowDataList(generateRowData());
        trendDetailAdapter.setTitleHeight(66);
        trendDetailAdapter.setTitleWidth(100);
        trendDetailAdapter.setTitle(getString(R.string.title_date));
        trendDetailAdapter.setTitleColor("#FAFAFA");
        trendDetailAdapter.setRowColor("#FAFAFA");
        trendDetailAdapter.setColumnColor("#FAFAFA");

        idPlRoot.setAdapter(trendDetailAdapter);
        // initFloatRow waits for the adapter's init-complete callback before it reads the item
        // widths.
        trendDetailAdapter.setOnPanelListAdapterInitCompleteListener(new AbstractPanelListAdapter.PanelListAdapterInitCompleteListener() {
            @Override
            public void initComplete() {
                initFloatRow();
            }
        });
        // Scrolling the floating header moves the table, and the adapter's scroll callback moves
        // the floating header, so the two stay aligned.
        floatPhsv.setOnHorizontalScrollListener(new PanelHorizontalScrollView.OnHorizontalScrollListener() {
            @Override
            public void onHorizontalScrolled(PanelHorizontalScrollView panelHorizontalScrollView, int x, int y, int oldx, int oldy) {
                // 同步x轴滚动
                trendDetailAdapter.scrollFromHorizontalScroll(panelHorizontalScrollView, x, y, oldx, oldy);
            }
        });
        trendDetailAdapter.setOnFloatHorizontalScrollListener(new AbstractPanelListAdapter.FloatHorizontalScrollListener() {
            @Override
            public void onHorizontalScrolled(PanelHorizontalScrollView horizontalScrollView, int x, int y, int oldx, int oldy) {
                floatPhsv.scrollTo(x, y);
            }
        });
    }

    @Override
    public void showLoading() {
        // Loads marked as pulls, including the first one, skip the dialog.
        if (!isPullRefresh)
            showLoadingDialog();
    }

    /**
     * Stops the refresh header and clears isPullRefresh, so any later load not started by a pull
     * shows the dialog.
     */
    @Override
    public void hideLoading() {
        refreshSrl.finishRefresh();
        isPullRefresh = false;
        hideLoadingDialog();
    }

    /**
     * 显示热线电话
     */
    private void showHotLineDialog() {
        // Without the app config there is no service number: the config is requested and no dialog
        // is shown, so the user has to tap again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title(getString(R.string.customer_service_hot_line))
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);
        dialog.content(getString(R.string.no_energy_points_tips))
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        // The dialog can be closed only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText(getString(R.string.tips_not_need), getString(R.string.tips_call));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // 不需要
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // 呼叫
                dialog.dismiss();
                // The call button opens the dialer with the configured service number rather than
                // placing the call, with NEW_TASK set on the intent.
                final Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + Leng360Application.getAppContext().config.getService_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
