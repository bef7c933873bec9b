/*
 * Shows one day of one system parameter's history as a bar chart with the day's total above it.
 * onCreate reads the ActivityMode extra and closes the screen unless a system id and a param id
 * are present; initView then configures the chart and getLineData requests the selected day. A
 * successful response flows through processData, initLimitLine and doFilterData, while empty data,
 * a bad status or a parse error ends in resetView. The arrows, the date picker and pull-to-refresh
 * all change or reuse currentTime and call getLineData again. Bars are raised by
 * chartBar.absMinVal so zero sits above the axis floor, and onValueSelected subtracts that offset
 * back out for display.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartLine;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.SpanUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.listview.core.PullRefreshBase;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.components.Legend;
import com.telvano.bingmofangchart.components.LimitLine;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.BarData;
import com.telvano.bingmofangchart.data.BarDataSet;
import com.telvano.bingmofangchart.data.BarEntry;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActChartBar extends Leng360Activity implements DatePickerDialog.OnDateSetListener, OnChartGestureListener, OnChartValueSelectedListener, RefreshHandler {
    /**
     * Parameter codes handled as energy-type data: their first point is dropped and a selected bar
     * shows a time range rather than a single time. The empty code is included, so a blank code is
     * treated the same way.
     */
    static Set<String> resourceKey = null;

    //能耗类参数编码
    static {
        resourceKey = new HashSet<String>();
        resourceKey.add("kwh_sys");
        resourceKey.add("kwh_heating_sys");
        resourceKey.add("kwh_each_comp");
        resourceKey.add("");
    }

    ActivityMode activityMode;
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    /**
     * Only the year, month and day are ever changed, so the time of day stays at the moment the
     * screen was created and is carried into each request timestamp.
     */
    Calendar currentTime = Calendar.getInstance();
    DatePickerDialog datePickerDialog;
    @BindView(R.id.time_before)
    ImageView timeBefore;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_after)
    ImageView timeAfter;
    @BindView(R.id.refresh_scrollview)
    PullRefreshBase refreshScrollview;
    @BindView(R.id.chart_bar_counter)
    TextView chartBarCounter;
    @BindView(R.id.chart_bar)
    BarChart chartBar;
    private String systemId;
    private String companyId;
    private String paramId;
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_line_temp)
    TextView chartLineTemp;
    @BindView(R.id.chart_line_time)
    TextView chartLineTime;
    /**
     * Server clock in seconds from the latest response, used to mark bars later than it as not yet
     * collected; zero disables that check.
     */
    private long serverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartbar);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_history));
        refreshScrollview.setRefreshHandler(this);
        refreshScrollview.disableWhenHorizontalMove(true);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("_data")) {
            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (activityMode != null) {
                companyId = activityMode.getCompanyId();
                systemId = activityMode.getSystemId();
                paramId = activityMode.getParamId();
                setTitle(activityMode.getTitle(), activityMode.getSubTitle());
                // time_begin is in seconds; only its date fields are copied, so the clock time in
                // currentTime is kept.
                if (activityMode.getTime_begin() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(activityMode.getTime_begin() * 1000);
                    initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    initView();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Sends an analytics event with the company, system and parameter; onResume calls it, so the
     * event fires again each time the screen returns to the foreground.
     */
    private void doUmeng(ActivityMode activityMode) {
        if (activityMode != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Company_Id", companyId);
            map.put("Sys_Name", activityMode.getSubTitle());
            map.put("Parm_Code", activityMode.getParamCode());
            map.put("Parm_Name", activityMode.getTitle());
            map.put("Sys_Id", activityMode.getSystemId());
            MobclickAgent.onEvent(this, "View_Charts", map);
        }
    }

    /**
     * Sets the left axis to the padded range and draws dashed lines at the shifted maximum and
     * shifted zero; the top label subtracts absMinVal so it shows the real maximum, and the bottom
     * line is always labelled "0.0".
     */
    private void initLimitLine(double max, double min, double top, double bottom) {
        LimitLine limitLine_top = new LimitLine((float) top, StringUtil.getTempVal((top - chartBar.absMinVal) + ""));
        limitLine_top.setLineWidth(1);
        limitLine_top.enableDashedLine(10f, 10f, 0f);
        limitLine_top.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine_top.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        limitLine_top.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        LimitLine limitLine_bottom = new LimitLine((float) bottom, "0.0");
        limitLine_bottom.setLineWidth(1);
        limitLine_bottom.enableDashedLine(10f, 10f, 0f);
        limitLine_bottom.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine_bottom.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        limitLine_bottom.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        chartBar.getAxisLeft().removeAllLimitLines();
        chartBar.getAxisLeft().addLimitLine(limitLine_top);
        chartBar.getAxisLeft().addLimitLine(limitLine_bottom);
        chartBar.getAxisLeft().setAxisMaximum((float) max);
        chartBar.getAxisLeft().setAxisMinimum((float) min);
        chartBar.getXAxis().setEnabled(false);
        chartBar.getDescription().setEnabled(false);
    }

    private void setFilterValue(TextView filterDev, String val, String unit) {
        SpanUtil.create()
                .addRelSizeSection(val, 1.1f)
                .addRelSizeSection(unit, 0.7f)
                .showIn(filterDev);
    }

    private void processData(final List<ChartLine> prarmList) {
        if (StringUtil.isNotBlank(prarmList)) {
            // Removing the first point changes the caller's list; a one-point list becomes empty,
            // finds no values and falls through to resetView.
            if (resourceKey.contains(activityMode.getParamCode())) {
                prarmList.remove(0);//遇到能耗类参数 数据量多一点，移除第一条
            }
            float total = 0;//总量
            float max = 0;
            float min = 0;
            // Counts only points with a non-blank value, so a day made of blank points is treated
            // as empty data.
            int counter = 0;
            for (ChartLine chartLine : prarmList) {
                String v = chartLine.getV();
                if (StringUtil.isNotBlank(v)) {
                    float val = Float.parseFloat(v);
                    total += val;
                    counter++;
                    if (val > max) max = val;
                    if (val < min) min = val;
                }
            }
            if (counter > 0) {
                //"kWh单位的自动处理单位
                if ("kWh".equalsIgnoreCase(activityMode.getUnit())) {
                    setFilterValue(chartBarCounter, StringUtil.getEnergy(String.valueOf(total)), StringUtil.getEnergyUnit(String.valueOf(total)));
                } else if ("kj".equalsIgnoreCase(activityMode.getUnit())) {//kj必须还要是kj
                    setFilterValue(chartBarCounter, StringUtil.getEnergy(String.valueOf(total)), StringUtil.getUnitKJ(String.valueOf(total)));
                } else {
                    setFilterValue(chartBarCounter, StringUtil.getEnergy(String.valueOf(total)), activityMode.getUnit());
                }
                chartBarCounter.setTextColor(getResources().getColor(R.color.theme_color));
                // Raising the maximum to at least 1 keeps the scale from collapsing when every
                // value is zero or tiny.
                max = max < 1 ? 1 : max;
                //计算柱状图表像素分割比例
                double step = (max - 0) / 0.85;
                // Worked example with max 17: step = 17 / 0.85 = 20, topVal = 19 and bottomVal =
                // -1, so absMinVal becomes 1. After shifting, the axis spans 0 to 20 and the limit
                // lines sit at 18 and 1.
                double topVal = max + 0.1 * step;
                double bottomVal = 0 - 0.05 * step;
                chartBar.absMinVal = (float) Math.abs(0 - bottomVal);//柱状图虚拟绝对值偏移
                topVal = topVal + chartBar.absMinVal;
                bottomVal = bottomVal + chartBar.absMinVal;
                double topLimit = (double) max + chartBar.absMinVal;
                double bottomLimit = 0.0 + chartBar.absMinVal;
                initLimitLine(topVal, bottomVal, topLimit, bottomLimit);
                // The shifted axis floor is passed on, so blank points are drawn exactly at the
                // axis minimum, which onValueSelected uses to recognise a point with no value.
                doFilterData(prarmList, bottomVal);
            } else {
                resetView();
            }
        } else {
            resetView();
        }
    }

    /**
     * The x value is the point's index, and each entry carries the point's time string for the
     * tooltip. Real values are shifted by absMinVal so that zero sits on the bottom limit line.
     */
    private void doFilterData(final List<ChartLine> prarmList, double bottomLimit) {
        if (StringUtil.isNotBlank(prarmList)) {
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            for (int i = 0; i < prarmList.size(); i++) {
                ChartLine chartLine = prarmList.get(i);
                Float indexY = StringUtil.isNotBlank(chartLine.getV()) ?
                        Float.parseFloat(chartLine.getV()) + chartBar.absMinVal : (float) bottomLimit;
                BarEntry entry = new BarEntry(i, indexY, chartLine.getT());
                yVals1.add(entry);
            }
            BarDataSet barDataSet = new BarDataSet(yVals1, "Datepickerdialog");
            barDataSet.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});
            BarData barData = new BarData(barDataSet);
            barData.setDrawValues(false);
            barData.setBarWidth(0.65f);
            chartBar.setData(barData);
            chartBar.animateY(300);//动画弹出
        }
    }

    private void initView() {
        // The top offset leaves room above the tallest bar for the limit line label.
        chartBar.setViewPortOffsets(0f, DeviceUtil.dp2px(this, 15f), 0f, 0f);
        chartBar.getDescription().setEnabled(false);
        chartBar.setNoDataTextColor(getResources().getColor(R.color.font_black));
        chartBar.setNoDataText(getString(R.string.no_data_common_tips));
        chartBar.setOnChartGestureListener(this);
        chartBar.setOnChartValueSelectedListener(this);
        // enable touch gestures
        chartBar.setTouchEnabled(true);
        // disable scaling and zooming
        chartBar.setScaleEnabled(false);
        chartBar.setPinchZoom(false);
        chartBar.setScaleXEnabled(false);
        chartBar.getAxisRight().setEnabled(false);
        chartBar.getXAxis().setEnabled(false);
        chartBar.getXAxis().setSpaceMin(2);
        chartBar.getXAxis().setSpaceMax(2);
        YAxis leftAxis = chartBar.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        chartBar.setFitBars(true);
        chartBar.setDrawBarShadow(false);
        Legend l = chartBar.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
        // The first request of the screen clears the chart if it fails.
        getLineData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        doUmeng(activityMode);
        // The tag matches the one used in intOrShowDateDialog, so a picker still held by the
        // fragment manager sends its date back to this instance.
        DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    private void initCurrentTime(int year, int monthOfYear, int dayOfMonth) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, monthOfYear);
        currentTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        initCurrentTime(year, monthOfYear, dayOfMonth);
        timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
        getLineData(true);
    }

    private void getLineData(final boolean clearData) {
        timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
        // Sends the selected day in whole seconds, at the clock time kept in currentTime.
        String unixTime = String.valueOf(currentTime.getTimeInMillis() / 1000);//毫秒转秒
        final HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("token", CookieUtil.getToken());
        params.put("param_ids", paramId);
        params.put("time_range", unixTime);
        String dataUrl = Domain.getUrl("/system/get-param-history");
        client.get(dataUrl, params, new HttpCallBack<String>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                refreshScrollview.refreshComplete();
            }

            @Override
            public void onSuccess(String result) {
                JSONObject registerResult = JSON.parseObject(result);
                int status = registerResult.getIntValue("status");
                // The server time is stored even when the status is not zero.
                serverTime = registerResult.getLongValue("server_time");
                if (status == 0) {
                    try {
                        String data_list = registerResult.getString("data_list");
                        Map<String, List<ChartLine>> data = JSON.parseObject(data_list,
                                new TypeReference<Map<String, List<ChartLine>>>() {
                                });
                        // The data_list field is a map from param id to that parameter's points. A
                        // missing key, a parse exception or a non-zero status all end in
                        // resetView, and only the success path returns early.
                        if (data != null && data.containsKey(paramId)) {
                            List<ChartLine> prarmList = data.get(paramId);
                            processData(prarmList);

                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resetView();
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable throwable) {
                // Pull-to-refresh passes false, so a failed refresh keeps the chart already shown
                // and only shows the error toast.
                if (clearData) {
                    resetView();
                }
                ToastUtil.showError(message, getString(R.string.load_data_fail));
            }
        });
    }

    private void resetView() {
        chartBar.clear();
        chartBar.notifyDataSetChanged();
        chartBarCounter.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        chartBarCounter.setText("--");
    }

    /**
     * The picker is built once, with its range running from a fixed earliest date up to the moment
     * it was built. Every call re-initializes it with currentTime so it opens on the selected day,
     * and it is shown only when requested and not already added.
     */
    private void intOrShowDateDialog(boolean show) {
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
            Calendar minDate = Calendar.getInstance();
            minDate.set(2014, 11, 12);
            datePickerDialog.setMinDate(minDate);
            datePickerDialog.setMaxDate(Calendar.getInstance());
            datePickerDialog.vibrate(false);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        }
        datePickerDialog.initialize(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH));
        if (!datePickerDialog.isAdded() && show) {
            datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    @OnClick({R.id.time_after, R.id.time_before, R.id.time_current})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_after://后一天
                // Next day is allowed only while currentTime is more than one day before now.
                // Example: viewing yesterday at 10:00 when it is 11:00 today, 10:00 yesterday is
                // before 11:00 yesterday, so the view moves to today.
                Calendar afterCalendar = Calendar.getInstance();
                afterCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (currentTime.before(afterCalendar)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                    getLineData(true);
                } else {
                    showMessage(getString(R.string.time_after_unavaliable));
                }
                break;
            case R.id.time_before://前一天
                Calendar beforeCalendar = Calendar.getInstance();
                // Uses the same earliest date as the picker, so previous day stops once
                // currentTime is no longer after that date.
                beforeCalendar.set(2014, 11, 12);
                if (currentTime.after(beforeCalendar)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, -1);
                    getLineData(true);
                } else {
                    showMessage(getString(R.string.time_before_unavaliable));
                }
                break;
            case R.id.time_current:
                intOrShowDateDialog(true);
                break;
        }
    }

    @Override
    public void onRefreshBegin() {
        // Passing false keeps the current chart if the refresh request fails.
        getLineData(false);
    }

    @Override
    public void onRefreshLoadMore() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // The value tooltip only shows while a touch gesture is in progress; it is hidden and the
        // highlight cleared as soon as the gesture ends.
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
        // The entry's data is the point's time string set in doFilterData, read as Unix seconds.
        Long unixTime = Long.parseLong(e.getData().toString());
        if (resourceKey.contains(activityMode.getParamCode())) {
            // Energy-type points show a range from one period before the point's time up to its
            // time.
            chartLineTime.setText(StringUtil.getUnixTime(unixTime - activityMode.getPeriod())
                    + " - "
                    + StringUtil.getUnixTime(unixTime, "HH:mm"));
        } else {
            chartLineTime.setText(StringUtil.getUnixTime(unixTime));
        }
        // A point later than the server's clock has not been collected yet.
        if (serverTime != 0 && unixTime > serverTime) {
            chartLineTemp.setText("未采集");
        } else {
            // A bar at exactly the axis minimum is a blank point placed there by doFilterData, so
            // it shows the no-value text instead of a number.
            if (Double.compare(e.getY(), chartBar.getAxisLeft().getAxisMinimum()) == 0) {
                chartLineTemp.setText("无采集值");
            } else {
                // Removes the absMinVal shift and shows the real value to two decimals with the
                // parameter's unit.
                chartLineTemp.setText(StringUtil.keep2Dot((e.getY() - chartBar.absMinVal) + "") + activityMode.getUnit());
            }
        }
    }

    @Override
    public void onNothingSelected() {
        chartLineFloat.setVisibility(View.GONE);
    }
}
