/*
 * Shows one energy point's electricity use for a single day as a bar chart, with the day's energy
 * and fee totals above it. The day is held in currentTime; the arrows, the date picker and
 * pull-to-refresh change or keep it and then call getElectricTrendDetail, which sends the day as
 * epoch seconds to the presenter. The presenter answers through getElectricTrendDetailCallback,
 * which fills the totals and hands the value list to processData. processData fixes the y-range
 * and stores a vertical shift in chartBar.absMinVal. initLimitLine and doFilterData apply that
 * shift, and onValueSelected subtracts it again, so processData must run before the other two.
 */
package com.telvano.bingmofang.activity.energy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ElectricTrendDetailMode;
import com.telvano.bingmofang.presenter.energy.ElectricTrendDetailPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.SpanUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.ElectricTrendDetailView;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.components.Legend;
import com.telvano.bingmofangchart.components.LimitLine;
import com.telvano.bingmofangchart.components.XAxis;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.BarData;
import com.telvano.bingmofangchart.data.BarDataSet;
import com.telvano.bingmofangchart.data.BarEntry;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用电走势详情
 */
public class ActElectricTrendDetail extends Leng360Activity implements ElectricTrendDetailView,
        OnChartGestureListener, OnChartValueSelectedListener, DatePickerDialog.OnDateSetListener {


    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.time_before)
    ImageView timeBefore;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_after)
    ImageView timeAfter;
    @BindView(R.id.chart_bar)
    BarChart chartBar;
    @BindView(R.id.chart_bar_counter)
    TextView chartBarCounter;
    @BindView(R.id.fee_chart_bar_counter)
    TextView feeChartBarCounter;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_line_time)
    TextView chartLineTime;
    @BindView(R.id.chart_line_temp)
    TextView chartLineTemp;

    private DatePickerDialog datePickerDialog;

    private ElectricTrendDetailPresenter presenter;

    /**
     * Energy point id from the launching extras; sent with every request and stays null when there
     * were no extras.
     */
    private String bizobj_id;
    private String bizobj_name;
    private String project_name;
    private String date_str;
    /**
     * Day being shown. Only year, month and day are ever set on it, so its time of day stays the
     * one from onCreate, and that time is part of the seconds sent in the request.
     */
    private Calendar currentTime;
    /**
     * When true, showLoading skips the blocking dialog because another indicator (pull header or
     * body loading view) is already visible.
     */
    private boolean isPullRefresh;
    /**
     * Length of one bar's interval as returned by the server; onValueSelected subtracts it from a
     * bar's time to get the interval start.
     */
    private long period;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_trend_detail);
        ButterKnife.bind(this);

        setTitle("用电明细");

        period = 0;
        // Starting true keeps the first load from opening a loading dialog over the body layout's
        // loading view; hideLoading turns it off afterwards.
        isPullRefresh = true;
        currentTime = Calendar.getInstance();

        // Builds the picker now without showing it; it is created with today's date because the
        // extras are not read yet, and initOrShowDateDialog re-syncs the date before each show.
        initOrShowDateDialog(false);

        presenter = new ElectricTrendDetailPresenter();
        presenter.attachView(this);

        initBarChart();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded here, and a later pull-to-refresh requests with a null
        // bizobj_id.
        if (bundle != null) {
            bizobj_id = bundle.getString("bundle_energy_point_id");
            bizobj_name = bundle.getString("bundle_energy_point_name");
            project_name = bundle.getString("bundle_project_name");
            date_str = bundle.getString("bundle_date_str");
            // Expects the pattern yyyy-MM-dd; only the year, month and day of the parsed value are
            // copied into currentTime.
            Calendar calendar = CalendarUtil.transformStringToCalendar(date_str, "yyyy-MM-dd");
            initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            bodyLayout.showLoadingView();
            getElectricTrendDetail();
        }

        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks this load as a pull refresh so showLoading does not add a dialog on top of
                // the refresh header.
                isPullRefresh = true;
                getElectricTrendDetail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新关联已显示的日期选择对话框的回调
        DatePickerDialog calendarDialog = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        if (calendarDialog != null) {
            calendarDialog.setOnDateSetListener(this);
        }
    }

    @OnClick({R.id.time_before, R.id.time_current, R.id.time_after})
    public void onViewClicked(View view) {
        Calendar tempDay;
        switch (view.getId()) {
            case R.id.time_before://向前一天
                // Same lower bound as the picker's minimum date; stepping back is allowed only
                // while currentTime is after it.
                tempDay = Calendar.getInstance();
                tempDay.set(2014, 11, 12);
                if (currentTime.after(tempDay)) {
                    currentTime.add(Calendar.DATE, -1);
                    getElectricTrendDetail();
                } else {
                    showMessage(getString(R.string.time_before_unavaliable));
                }
                break;
            case R.id.time_current://选择时间
                initOrShowDateDialog(true);
                break;
            case R.id.time_after://向后一天
                // Compares against now minus one day: currentTime can step forward only while it
                // is earlier than that, so the shown day can reach today but not go past it.
                tempDay = Calendar.getInstance();
                tempDay.add(Calendar.DATE, -1);
                if (currentTime.before(tempDay)) {
                    currentTime.add(Calendar.DATE, 1);
                    getElectricTrendDetail();
                } else {
                    showMessage(getString(R.string.time_after_unavaliable));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the picker once with fixed min and max dates, resets its date each call, and shows
     * it only when isShow is true.
     */
    private void initOrShowDateDialog(boolean isShow) {
        if (null == datePickerDialog) {
            datePickerDialog = DatePickerDialog.newInstance(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
            Calendar calendar = Calendar.getInstance();
            calendar.set(2014, 11, 12);
            datePickerDialog.setMinDate(calendar);
            datePickerDialog.setMaxDate(Calendar.getInstance());
            datePickerDialog.vibrate(false);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        }
        // Runs on every call so a reopened picker starts on currentTime instead of the date it was
        // first created with.
        datePickerDialog.initialize(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));

        // The isAdded check stops a quick second tap from adding the same fragment twice; the tag
        // must match the lookup in onResume.
        if (!datePickerDialog.isAdded() && isShow) {
            datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    private void initCurrentTime(int year, int month, int day) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Updates the date label first, then requests the day's data; the result arrives in
     * getElectricTrendDetailCallback.
     */
    private void getElectricTrendDetail() {
        timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("bizobj_id", bizobj_id);
        // Integer division drops the milliseconds, e.g. 1500 ms becomes "1".
        params.put("date_str", String.valueOf(currentTime.getTimeInMillis() / 1000));
        presenter.getElectricTrendDetail(params);
    }

    private void initBarChart() {
        chartBar.setViewPortOffsets(0.f, DeviceUtil.dp2px(ActElectricTrendDetail.this, 15.f), 0.f, 0.f);//优先使用该值设置real offsets
        chartBar.getDescription().setEnabled(false);
        chartBar.setNoDataTextColor(getResources().getColor(R.color.theme_main_text_color));
        chartBar.setNoDataText("暂无数据");
        chartBar.setOnChartGestureListener(this);
        chartBar.setOnChartValueSelectedListener(this);

        // enable touch gestures
        chartBar.setTouchEnabled(true);
        // disable scaling
        chartBar.setScaleEnabled(false);
        chartBar.setPinchZoom(false);
        chartBar.setScaleXEnabled(false);

        YAxis rightAxis = chartBar.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = chartBar.getXAxis();
        xAxis.setEnabled(false);
        // Leaves one x unit of empty space before the first bar and after the last one.
        xAxis.setSpaceMin(1.f);
        xAxis.setSpaceMax(1.f);

        YAxis leftAxis = chartBar.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);

        chartBar.setFitBars(true);
        chartBar.setDrawBarShadow(false);

        Legend legend = chartBar.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);

    }

    /**
     * Empties the chart and shows "--" in grey for both totals; used when there are no usable
     * values.
     */
    private void resetView() {
        chartBar.clear();
        chartBar.notifyDataSetChanged();
        chartBarCounter.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        chartBarCounter.setText("--");
        feeChartBarCounter.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        feeChartBarCounter.setText("--");
    }

    @Override
    public void getElectricTrendDetailCallback(ElectricTrendDetailMode electricTrendDetailMode) {
        // Stops the pull-to-refresh header in both the failure and the success branch.
        refreshSrl.finishRefresh();
        bodyLayout.hideEmptyContentView();
        // Failure means no model, an unsuccessful model or no data; the retry button shows the
        // loading view and reloads the same day.
        if (null == electricTrendDetailMode || !electricTrendDetailMode.success() || electricTrendDetailMode.getData() == null) {
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project,
                    getString(R.string.load_failed),
                    (null == electricTrendDetailMode || TextUtils.isEmpty(electricTrendDetailMode.getMessage())
                            ? getString(R.string.network_error_tip) : electricTrendDetailMode.getMessage()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bodyLayout.showLoadingView();
                            getElectricTrendDetail();
                        }
                    });
        } else {
            ElectricTrendDetailMode.DataBean data = electricTrendDetailMode.getData();
            // Saved before processData so later taps on bars use this response's interval length.
            this.period = data.getPeriod();
            ElectricTrendDetailMode.DataBean.CurrentValuesBean currentValues = data.getCurrent_values();
            processData(data.getValues());

            // A missing or empty energy total shows "--" in grey instead of a number.
            if (currentValues != null && !TextUtils.isEmpty(currentValues.getEnergy_value())) {
                setFilterValue(chartBarCounter, String.valueOf(currentValues.getEnergy_value()), "度");
                chartBarCounter.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                chartBarCounter.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
                chartBarCounter.setText("--");
            }

            if (currentValues != null && !TextUtils.isEmpty(currentValues.getFees_value())) {
                setFilterValue(feeChartBarCounter, String.valueOf(currentValues.getFees_value()), "元");
                feeChartBarCounter.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                feeChartBarCounter.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
                feeChartBarCounter.setText("--");
            }
        }
    }

    //柱状图限制线
    private void initLimitLine(double maxVal, double minVal, double top, double bottom) {

        // After the shift, top minus absMinVal is the real maximum, so the dashed top line is
        // labeled with it. The bottom line sits at the shifted zero and is labeled 0.0.
        LimitLine topLine = new LimitLine((float) top, StringUtil.getTempVal((top - chartBar.absMinVal) + ""));
        topLine.setLineWidth(1f);
        topLine.enableDashedLine(10f, 10f, 0f);
        topLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        topLine.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        topLine.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        LimitLine bottomLine = new LimitLine((float) bottom, "0.0");
        bottomLine.setLineWidth(1f);
        bottomLine.enableDashedLine(10f, 10f, 0f);
        bottomLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        bottomLine.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        bottomLine.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        // Old lines are removed first, otherwise every reload would add two more lines.
        chartBar.getAxisLeft().removeAllLimitLines();
        chartBar.getAxisLeft().addLimitLine(topLine);
        chartBar.getAxisLeft().addLimitLine(bottomLine);

        // Fixes the axis to the range computed in processData so the library does not autoscale
        // it.
        chartBar.getAxisLeft().setAxisMaximum((float) maxVal);
        chartBar.getAxisLeft().setAxisMinimum((float) minVal);

        chartBar.getXAxis().setEnabled(false);
        chartBar.getDescription().setEnabled(false);
    }

    /**
     * 设置过滤器数值及单位，调整大小
     */
    private void setFilterValue(TextView filterValue, String value, String Unit) {
        // The value is drawn at 1.1 times and the unit at 0.7 times the view's text size.
        SpanUtil.create().addRelSizeSection(value, 1.1f).addRelSizeSection(Unit, 0.7f).showIn(filterValue);
    }

    private void processData(List<ElectricTrendDetailMode.DataBean.ValuesBean> valuesBeanList) {
        // An empty or missing list clears the chart and totals.
        if (!StringUtil.isNotBlank(valuesBeanList)) {
            resetView();
            return;
        }
        float max = 0;
        float min = 0;
        int count = 0;
        Float afloat = null;
        // Blank values are skipped and not counted; a non-numeric value makes Float.parseFloat
        // throw NumberFormatException. Since max starts at 0, it never ends below 0.
        for (ElectricTrendDetailMode.DataBean.ValuesBean valuesBean : valuesBeanList) {
            String value = valuesBean.getValue();
            if (StringUtil.isNotBlank(value)) {
                afloat = Float.parseFloat(value);
                count++;
                if (afloat > max) {
                    max = afloat;
                }
                if (afloat < min) {
                    min = afloat;
                }
            }
        }
        if (count > 0) {
            // Example: if every value is 0.3, max is 0.3 and the axis is still built up to 1.
            double absMaxVal = max < 1 ? 1f : max;//如果最大值小于1则设为1,保证柱状图有个范围
            double absMinVal = 0; // 强制起点从0开始
            double space = absMaxVal - absMinVal;
            // Scales the range so 10% of the axis lies above the maximum and 6% below zero: with
            // max 8, space = 8 / 0.84 ≈ 9.524, upper = 8 + 0.952 = 8.952, lower = 0 − 0.571 =
            // −0.571.
            space = space / (1 - 0.1 - 0.06);

            double yUpperLimit = absMaxVal + space * 0.1;
            double yLowerLimit = absMinVal - space * 0.06;

            // Shifts everything up so the axis starts at 0: with the example above, absMinVal =
            // 0.571, the axis becomes 0 to 9.524, the top line sits at 8.571 and the bottom line
            // at 0.571.
            chartBar.absMinVal = (float) Math.abs(0 - yLowerLimit);
            yUpperLimit = yUpperLimit + chartBar.absMinVal;
            yLowerLimit = yLowerLimit + chartBar.absMinVal;

            initLimitLine(yUpperLimit,
                    yLowerLimit,
                    absMaxVal + chartBar.absMinVal,
                    absMinVal + chartBar.absMinVal);

            doFilterData(valuesBeanList,yLowerLimit);

        } else {
            resetView();
        }
    }

    /**
     * 处理数据
     */
    private void doFilterData(List<ElectricTrendDetailMode.DataBean.ValuesBean> valuesBeanList,double yLowerLimit) {
        if (!StringUtil.isNotBlank(valuesBeanList))
            return;
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < valuesBeanList.size(); i++) {
            ElectricTrendDetailMode.DataBean.ValuesBean valuesBean = valuesBeanList.get(i);
            // The x position is the list index; a blank value is placed at yLowerLimit, the axis
            // minimum, so it shows no visible bar and onValueSelected reports it as having no
            // reading.
            Float aFloat = StringUtil.isNotBlank(valuesBean.getValue()) ? (Float.parseFloat(valuesBean.getValue()) + chartBar.absMinVal) : (float) yLowerLimit;
            // The bar's time is kept as entry data for onValueSelected; Long.valueOf throws if
            // value_time is not a whole number.
            values.add(new BarEntry(i, aFloat, Long.valueOf(valuesBean.getValue_time())));
        }
        BarDataSet set;
        set = new BarDataSet(values, "BarDataSet");

        set.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});

        BarData data = new BarData(set);
        data.setDrawValues(false);
        // Each bar takes 0.65 of one x unit, leaving gaps between bars.
        data.setBarWidth(0.65f);
        chartBar.setData(data);
        chartBar.animateY(300);
    }

    @Override
    public void showLoading() {
        // Only loads started by the arrows or the date picker get the blocking dialog.
        if (!isPullRefresh)
            showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Clears the flag so later arrow or date loads show the dialog again.
        refreshSrl.finishRefresh();
        isPullRefresh = false;
        hideLoadingDialog();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Hides the tooltip and clears the highlight when the touch ends, so the tooltip is
        // visible only while touching.
        chartLineFloat.setVisibility(View.GONE);
        chartBar.highlightValue(null);
    }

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
        chartLineFloat.setVisibility(View.VISIBLE);
        // Reads back the value_time stored as entry data in doFilterData.
        Long time = Long.parseLong(e.getData().toString());
        // The label spans from period before the bar's time up to the bar's time.
        chartLineTime.setText(StringUtil.getUnixTime(time - period, "MM-dd HH:mm") + " ~ " + StringUtil.getUnixTime(time, "HH:mm"));

        // A bar at the axis minimum is a slot that had no value. Otherwise the shift is removed:
        // with y = 8.571 and absMinVal = 0.571 the label reads 8.0 度.
        if (Double.compare(e.getY(), chartBar.getAxisLeft().getAxisMinimum()) == 0) {
            chartLineTemp.setText("无采集值");
        } else
            chartLineTemp.setText(StringUtil.keepOneDot((e.getY() - chartBar.absMinVal) + "") + "度");
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Sets the picked day and reloads it; the picker's month is zero-based, the same as
        // Calendar's.
        initCurrentTime(year, month, day);
        timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
        getElectricTrendDetail();
    }
}
