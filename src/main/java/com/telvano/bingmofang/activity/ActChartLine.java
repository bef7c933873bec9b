/*
 * Shows one parameter's history for a single day as a line chart, with average, max and min in a
 * status view and a floating readout for a selected point. onCreate reads an ActivityMode from the
 * "_data" extra and sets the day from its begin time. If the system and parameter ids are present,
 * it configures the chart and calls getLineData. A successful response goes to processData, which
 * computes the statistics and an offset, then draws through initLimitLine and doFilterData; empty
 * or failed results go to resetView. The day buttons, date picker and pull-to-refresh change or
 * reuse currentTime and reload, while absMinVal on the chart is set when drawing and read back on
 * selection.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.core.PullRefreshBase;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.Legend;
import com.telvano.bingmofangchart.components.LimitLine;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.data.LineData;
import com.telvano.bingmofangchart.data.LineDataSet;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActChartLine extends Leng360Activity implements DatePickerDialog.OnDateSetListener, OnChartGestureListener, OnChartValueSelectedListener, RefreshHandler {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.time_before)
    ImageView timeBefore;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_after)
    ImageView timeAfter;
    @BindView(R.id.chat_line_status_view)
    StatusView chatLineStatusView;
    @BindView(R.id.chart_line_time)
    TextView chartLineTime;
    @BindView(R.id.chart_line_temp)
    TextView chartLineTemp;
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_line)
    LineChart chartLine;
    @BindView(R.id.refresh_scrollview)
    PullRefreshBase refreshScrollview;

    /**
     * The day being shown; only year, month and date are ever changed, so it keeps the clock time
     * from when the activity was created.
     */
    Calendar currentTime = Calendar.getInstance();
    ActivityMode activityMode;
    DatePickerDialog datePickerDialog;
    private String companyId;
    private String systemId;
    private String paramId;
    /**
     * Server clock from the last successful response, 0 until then; points later than it are shown
     * as not yet collected.
     */
    private long serverTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartline);
        ButterKnife.bind(this);
        setTitle("历史纪录");
        refreshScrollview.setRefreshHandler(this);
        //横向滑动时不触发下拉刷新
        refreshScrollview.disableWhenHorizontalMove(true);
        Intent intent = getIntent();
        // Without the extra there is nothing to chart, so the activity closes itself.
        if (intent == null || !intent.hasExtra("_data")) {
            finish();
            return;
        }
        activityMode = (ActivityMode) intent.getSerializableExtra("_data");
        if (activityMode == null) {
            finish();
            return;
        }

        companyId = activityMode.getCompanyId();
        systemId = activityMode.getSystemId();
        paramId = activityMode.getParamId();

        setTitle(activityMode.getTitle(), activityMode.getSubTitle());
        // Starts the status view empty (NaN average, no max or min) until data arrives.
        chatLineStatusView.dealWithTheView(Float.NaN, null, null, activityMode.getUnit());

        if (activityMode.getTime_begin() > 0) {
            Calendar calendar = Calendar.getInstance();
            // The begin time is in seconds; 1000L makes the product a long before it becomes
            // milliseconds.
            calendar.setTimeInMillis(1000L * activityMode.getTime_begin());
            initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        // If either id is blank, the chart is left unconfigured and no request is sent.
        if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doUmeng(activityMode);
        // A dialog restored under this tag after the activity is recreated gets this instance as
        // its listener again, so picks still reach onDateSet.
        DatePickerDialog datePickerDialog = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener(ActChartLine.this);
        }
    }

    /**
     * 初始化折线图
     */

    private void initView() {
        chatLineStatusView.setBackgroundColor(getResources().getColor(R.color.item_white));
        int offset = DeviceUtil.dp2px(this, 3f);
        // Horizontal insets only, with no top or bottom margin, so the curve uses the full height.
        chartLine.setViewPortOffsets(offset, 0, offset, 0);
        chartLine.getDescription().setEnabled(false);
        chartLine.setNoDataTextColor(getResources().getColor(R.color.font_black));
        chartLine.setNoDataText("暂无数据");
        chartLine.setOnChartGestureListener(this);
        chartLine.setOnChartValueSelectedListener(this);
        chartLine.setTouchEnabled(true);
        chartLine.setDragEnabled(true);
        chartLine.setScaleXEnabled(false);
        chartLine.setScaleYEnabled(false);
        chartLine.setPinchZoom(false);

        chartLine.getAxisRight().setEnabled(false);
        chartLine.getXAxis().setEnabled(false);
        YAxis yAxis = chartLine.getAxisLeft();
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        Legend mLegend = chartLine.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setEnabled(false);

        getLineData(true);
    }

    /**
     * 初始当前时间
     *
     * @param year
     * @param month
     * @param day
     */
    private void initCurrentTime(int year, int month, int day) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DATE, day);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        initCurrentTime(year, monthOfYear, dayOfMonth);
        getLineData(true);
    }

    private void getLineData(final boolean flag) {
        timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
        // One timestamp in seconds for the selected day, carrying currentTime's clock time as
        // well.
        String time_range = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("token", CookieUtil.getToken());
        params.put("param_ids", paramId);
        params.put("time_range", time_range);
        client.get(Domain.getUrl("/system/get-param-history"), params, new HttpCallBack<String>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                // Ends the pull-to-refresh state on both success and failure.
                refreshScrollview.refreshComplete();
            }

            @Override
            public void onSuccess(String json) {
                JSONObject jsonObj = JSON.parseObject(json);
                int code = jsonObj.getIntValue("status");
                // Read before the status check, so serverTime updates even when the status is
                // non-zero.
                serverTime = jsonObj.getLongValue("server_time");
                if (code == 0) {
                    try {
                        Map<String, List<ChartLine>> map = JSON.parseObject(jsonObj.getString("data_list"),
                                new TypeReference<Map<String, List<ChartLine>>>() {
                                });
                        // A null map or a missing parameter key falls through to resetView, as
                        // does any parse exception, including one thrown inside processData.
                        if (map != null && map.containsKey(paramId)) {
                            List<ChartLine> chartLineList = map.get(paramId);
                            processData(chartLineList);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                resetView();
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                // Pull-to-refresh passes false, so a failed refresh keeps the chart already shown.
                if (flag)
                    resetView();
                ToastUtil.showError(msg, "请求数据失败");
            }
        });
    }

    /**
     * 处理及画线前数据
     *
     * @param chartLineList
     */
    private void processData(List<ChartLine> chartLineList) {
        // If the list fails StringUtil.isNotBlank, the chart is reset.
        if (StringUtil.isNotBlank(chartLineList)) {
            // Blank values are skipped here, so length counts only numeric samples and the average
            // ignores gaps.
            int length = 0;
            float totalVal = 0, max = Float.NaN, min = Float.NaN;
            ChartLine maxLine = null, minLine = null;
            for (ChartLine chartLine : chartLineList) {
                String v = chartLine.getV();
                if (StringUtil.isNotBlank(v)) {
                    float vFloat = Float.parseFloat(v);
                    totalVal = totalVal + vFloat;
                    length++;
                    // The first numeric value seeds both max and min; later values replace them
                    // only when strictly larger or smaller.
                    if (Float.isNaN(max)) {
                        max = vFloat;
                        maxLine = chartLine;
                    }
                    if (Float.isNaN(min)) {
                        min = vFloat;
                        minLine = chartLine;
                    }
                    if (Float.compare(vFloat, max) > 0) {
                        max = vFloat;
                        maxLine = chartLine;
                    }
                    if (Float.compare(vFloat, min) < 0 || minLine == null) {
                        min = vFloat;
                        minLine = chartLine;
                    }
                }
            }

            if (length > 0) {
                chatLineStatusView.dealWithTheView(totalVal / length, maxLine, minLine, activityMode.getUnit());
                // Example: values 2, blank, 6 give max 6 and min 2; delta 4 scales to about 2.24,
                // so absMinVal is about 0.24 and the plotted values become 2.24 and 6.24.
                float deltaScale = getDeltaScale(max - min);
                // Shifting by deltaScale minus min puts the lowest real value deltaScale above the
                // axis minimum, leaving room below it for blank points.
                chartLine.absMinVal = deltaScale - min;
                Float axisMinimum = initLimitLine(max, min, deltaScale);
                doFilterData(chartLineList, axisMinimum);
            } else {
                resetView();
            }
        } else {
            resetView();
        }
    }

    /**
     * 计算波动
     *
     * @param delta
     * @return
     */
    private float getDeltaScale(float delta) {
        // The floor of 0.001 keeps a flat series (max equal to min) from producing zero padding;
        // 0.001 divided by a factor of about 0.2 gives about 0.005.
        float tmp = delta < 0.001f ? 0.001f : delta;
        tmp /= get_mag_factor(tmp);
        return tmp;
    }

    // S 形曲线：把 0.1~10 的波动映射到 0.2~15 的缩放系数
    double get_mag_factor(double x) {
        // Worked values: x=0.1 gives about 0.2007, x=5.05 gives exactly 7.6 (exponent 0), and x=10
        // gives about 15.0.
        return 1.0 / (Math.exp(((x - 0.1) / 9.9 * 20.0 - 10.0) * -1.0) + 1.0) * 14.8 + 0.2;
    }


    /**
     * 填充制图数据
     *
     * @param chartLineList
     */
    private void doFilterData(List<ChartLine> chartLineList, Float axisMinimum) {
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        if (StringUtil.isNotBlank(chartLineList)) {
            for (ChartLine chartLine : chartLineList) {
                // The x position is the sample's t string parsed as a float, and the same string
                // is stored as the entry's data for onValueSelected.
                float x = Float.parseFloat(chartLine.getT());
                // Values are plotted shifted by absMinVal. A blank value is placed at the axis minimum.
                float y = StringUtil.isNotBlank(chartLine.getV()) ? Float.parseFloat(chartLine.getV()) + this.chartLine.absMinVal : axisMinimum;
                values.add(new Entry(x, y, chartLine.getT()));
            }

            // If the list is blank, no data set is added and the chart gets empty LineData.
            LineDataSet set1 = new LineDataSet(new ArrayList<>(values), "group");
            set1.setDrawCircles(true);
            set1.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});
            set1.setCircleColor(Color.rgb(87, 171, 244));
            set1.setCircleRadius(1.2f);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(1.1f);
            set1.setDrawFilled(true);
            set1.setDrawHorizontalHighlightIndicator(false);
            //设置曲线模式
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            sets.add(set1);
        }

        LineData data = new LineData(sets);
        data.setDrawValues(false);
        chartLine.setData(data);
        chartLine.animateX(300);
    }

    /**
     * 在图表中添加限制线
     *
     * @param max
     * @param min
     */
    private float initLimitLine(float max, float min, float deltaScale) {
        // The line sits at the shifted position, but its label shows the unshifted maximum.
        LimitLine top_ll = new LimitLine(chartLine.absMinVal + max, StringUtil.getTempVal(String.valueOf(max)));
        top_ll.setLineWidth(1f);
        top_ll.enableDashedLine(10f, 10f, 0f);
        top_ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        top_ll.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        top_ll.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        LimitLine bottom_ll = new LimitLine(chartLine.absMinVal + min, StringUtil.getTempVal(String.valueOf(min)));
        bottom_ll.setLineWidth(1f);
        bottom_ll.enableDashedLine(10f, 10f, 0f);
        bottom_ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        bottom_ll.setLineColor(getResources().getColor(R.color.theme_secondary_text_color));
        bottom_ll.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));

        // Clears earlier limit lines so repeated loads do not stack them.
        chartLine.getAxisLeft().removeAllLimitLines();

        chartLine.getAxisLeft().addLimitLine(bottom_ll);

        // Equals absMinVal + min - deltaScale, which is 0 apart from float rounding; with the
        // example above the axis runs from 0 to about 8.48.
        float axisMinimum = chartLine.absMinVal + min - deltaScale;
        // A single line is drawn when max equals min, because both lines would coincide.
        if (max != min)
            chartLine.getAxisLeft().addLimitLine(top_ll);

        chartLine.getAxisLeft().setAxisMaximum(chartLine.absMinVal + max + deltaScale);
        chartLine.getAxisLeft().setAxisMinimum(axisMinimum);

        return axisMinimum;
    }


    @OnClick({R.id.time_before, R.id.time_current, R.id.time_after})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_before:
                Calendar calendar = Calendar.getInstance();
                // A fixed earliest day, also used as the date picker's minimum; earlier days are
                // refused with a message.
                calendar.set(2014, 11, 12);
                if (currentTime.after(calendar)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, -1);
                    getLineData(true);
                } else {
                    showMessage(getString(R.string.time_before_unavaliable));
                }
                break;
            case R.id.time_after:
                Calendar cal = Calendar.getInstance();
                // Moving forward is allowed only while currentTime is earlier than this time
                // yesterday, so the furthest reachable day is today.
                cal.add(Calendar.DAY_OF_MONTH, -1);
                if (currentTime.before(cal)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                    getLineData(true);
                } else {
                    showMessage(getString(R.string.time_after_unavaliable));
                }
                break;
            case R.id.time_current:
                intOrShowDateDialog(true);
                break;
        }
    }

    /**
     * 初始化或显示时间选择器
     *
     * @param isShow
     */
    private void intOrShowDateDialog(boolean isShow) {
        // Created once; its starting selection comes from currentTime at that moment only.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DATE));
            Calendar calendar = Calendar.getInstance();
            calendar.set(2014, 11, 12);
            datePickerDialog.setMinDate(calendar);
            datePickerDialog.setMaxDate(Calendar.getInstance());
            datePickerDialog.vibrate(false);
            datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
        }
        // isAdded prevents showing the same fragment twice when the date is tapped again while the
        // dialog is open.
        if (!datePickerDialog.isAdded()) {
            if (isShow) {
                datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        }
    }

    /**
     * ----------------事件接口----------------
     */

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // When a gesture ends, the readout is hidden, the highlight cleared and long-press
        // highlighting switched off; onChartLongPressed switches it back on.
        chartLineFloat.setVisibility(View.GONE);
        chartLine.highlightValue(null);
        chartLine.setLongPressShowHighligted(false);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        chartLine.setLongPressShowHighligted(true);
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
        // The entry's data is the raw t string from doFilterData, compared with serverTime in the
        // same unit.
        long times = Long.parseLong(e.getData().toString());
        chartLineTime.setText(StringUtil.getUnixTime(times));
        //比较波形选中的节点是否是未采集点
        if (serverTime != 0 && times > serverTime) {
            chartLineTemp.setText("未采集");
        } else if (Double.compare(e.getY(), chartLine.getAxisLeft().getAxisMinimum()) == 0) {
            chartLineTemp.setText("无采集值");
        } else {
            // Subtracting absMinVal recovers the original value from the shifted y.
            chartLineTemp.setText(StringUtil.getTempVal(String.valueOf(e.getY() - chartLine.absMinVal)) + activityMode.getUnit());
        }
    }

    @Override
    public void onNothingSelected() {
        chartLineFloat.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshBegin() {
        // Passing false keeps the existing chart if the refresh fails.
        getLineData(false);
    }

    /**
     * 在只是单一加载数据时可不用实现此方法
     */
    @Override
    public void onRefreshLoadMore() {

    }

    /**
     * 重置图表
     */
    private void resetView() {
        // Empties the chart and returns the status view to its empty state with no statistics.
        chartLine.clear();
        chartLine.notifyDataSetChanged();
        chatLineStatusView.dealWithTheView(Float.NaN, null, null, activityMode.getUnit());
    }


    /**
     * 友盟统计
     * @param modeEntity
     */

    private void doUmeng(ActivityMode modeEntity) {
        // Runs on every onResume and sends a "View_Charts" analytics event with the screen's ids.
        if(modeEntity != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Company_Id", companyId);
            map.put("Sys_Name", modeEntity.getSubTitle());
            map.put("Parm_Code", modeEntity.getParamCode());
            map.put("Parm_Name", modeEntity.getTitle());
            map.put("Sys_Id", modeEntity.getSystemId());
            MobclickAgent.onEvent(this, "View_Charts", map);
        }
    }

}
