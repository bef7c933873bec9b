/*
 * Shows one parameter's readings for a single day as a full-screen line chart, with alarm totals
 * and the day's high, average and low. onCreate reads the ActivityMode extra, sets the day,
 * creates the presenter and chart, and calls getStatisticInfo. The presenter answers in
 * getStatisticInfoCallback, which fills the summary and then requests the readings.
 * getAnalogQuantityCallback passes them to processData, which sets the limit lines and axis range
 * (initLimitLine) and then builds the data sets (doFilterData). currentTime is the shared day: the
 * arrow buttons, the picker event and every request read it, and onDestroy posts it back over
 * EventBus.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.activity.energy.bar.DateAxisValueFormatter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.AnalogQuantityMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.FullScreenCallbackEvent;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.AnalogQuantityPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.history.AnalogQuantityView;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.LimitLine;
import com.telvano.bingmofangchart.components.XAxis;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.data.LineData;
import com.telvano.bingmofangchart.data.LineDataSet;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 模拟量 曲线图
 */

public class ActAnalogQuantityFullScreen extends Leng360Activity implements OnChartGestureListener, OnChartValueSelectedListener, AnalogQuantityView {

    /**
     * Its loading view is shown when the statistics request starts, and its empty view is hidden
     * when either response is handled.
     */
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.title_tv)
    BmfTextView titleTv;

    @BindView(R.id.time_before)
    ImageView timeBefore;
    @BindView(R.id.time_current)
    BmfTextView timeCurrent;
    @BindView(R.id.time_after)
    ImageView timeAfter;

    /**
     * Touch gestures and point selection on this chart are routed to this activity, which
     * implements both listener interfaces.
     */
    @BindView(R.id.chart_line)
    LineChart chartLine;
    /**
     * Floating panel for the selected point's text. While it is visible, the day arrows are
     * hidden.
     */
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_value_tv)
    TextView chartValueTv;
    /**
     * Fallback text ("--") that is shown in place of value1Ll when that layout receives no
     * segments.
     */
    @BindView(R.id.value_1_tv)
    BmfTextView value1Tv;
    @BindView(R.id.status_one_val)
    BmfTextView statusOneVal;
    @BindView(R.id.value_2_tv)
    BmfTextView value2Tv;
    @BindView(R.id.status_two_val)
    BmfTextView statusTwoVal;
    @BindView(R.id.status_three_val)
    BmfTextView statusThreeVal;

    @BindView(R.id.value_1_ll)
    LinearLayout value1Ll;
    @BindView(R.id.value_1_title_tv)
    BmfTextView value1TitleTv;
    @BindView(R.id.value_2_ll)
    LinearLayout value2Ll;
    @BindView(R.id.value_2_title_tv)
    BmfTextView value2TitleTv;

    /**
     * 日历实例
     */
    protected Calendar currentTime = Calendar.getInstance();

    /**
     * Taken from the ActivityMode extra and sent as request parameters. The readings request sends
     * company and parameter ids but not systemId.
     */
    protected String companyId;
    protected String systemId;
    protected String paramId;
    protected ActivityMode activityMode;
    ///tips
    protected String tipProject;
    /**
     * Tip texts are filled from the statistics response and read only when the tip popup is built.
     */
    protected String tipSystem;
    protected String tipTemperature;
    /**
     * Null whenever no tip popup exists. The dismiss and outside-touch handlers reset it, so the
     * title toggle in onViewClicked stays in step.
     */
    private PopupWindow tipsPopupWindow;

    private AnalogQuantityPresenter presenter;
    /**
     * Raw points from the last readings response. A chart entry's data holds its index in this
     * list, so onValueSelected and moveToPoint can look the point up.
     */
    private List<AnalogQuantityMode.DataBean.ParamListBean> analogQuantities;
    /**
     * Maps the upload interval in seconds to the number of points kept visible on the chart.
     */
    private SparseIntArray maxXRanges;
    /**
     * Upload interval from the last readings response. It is the key into maxXRanges.
     */
    private int upload_interval;

    /**
     * The window flags are set before setContentView so the layout is laid out full screen and
     * hardware accelerated from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ///全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analog_quantity_full_screen);
        // Binding must come before any bound view is used, including the chart set up in
        // initLineChart below.
        ButterKnife.bind(this);
        ///注册事件
        EventBus.getDefault().register(this);
        ///初始化一些数据：上传间隔（秒）对应的可见点数
        maxXRanges = new SparseIntArray();
        // Most entries cover one day of samples, for example 86400 / 300 = 288 and 86400 / 900 =
        // 96. The 60-second interval shares the 720 cap of the 120-second one.
        maxXRanges.put(60, 720);
        maxXRanges.put(120, 720);
        maxXRanges.put(180, 480);
        maxXRanges.put(240, 360);
        maxXRanges.put(300, 288);
        maxXRanges.put(600, 144);
        maxXRanges.put(900, 96);

        ///获取参数
        Intent intent = getIntent();
        // Without the "_data" extra, a null mode, or a blank systemId or paramId, nothing is
        // initialised and no request is made.
        if (null != intent && intent.hasExtra("_data")) {
            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (null != activityMode) {
                companyId = activityMode.getCompanyId();
                systemId = activityMode.getSystemId();
                paramId = activityMode.getParamId();
                long time = activityMode.getTime_begin();
                // time_begin is in seconds, hence the multiplication by 1000. Only the date fields
                // are copied, so currentTime keeps the clock time at which it was created.
                if (activityMode.getTime_begin() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(time * 1000);
                    int year = calendar.get(Calendar.YEAR);       //当前年
                    int month = calendar.get(Calendar.MONTH);     //当前月
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    initCurrentTime(year, month, day);
                }
                ///请求接口
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    initBaseParam();
                    initLineChart();
                    getStatisticInfo();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After the activity is torn down, the current day is posted to the listening screen, and
        // only then does this activity unregister from EventBus.
        super.onDestroy();
        ///回调给activity
        onBack();
        ///注销事件
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.close_ll, R.id.time_current_ll, R.id.time_before, R.id.time_after, R.id.title_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_ll:
                finish();
                break;
            case R.id.time_current_ll: {
                ///进入选时界面
                jumpToTimePicker();
            }
            break;
            case R.id.time_before: {
                // Builds a fixed earliest allowed day; Calendar months are zero-based. Stepping
                // back stops once currentTime is no longer after it.
                Calendar beforeTime = Calendar.getInstance();
                beforeTime.set(Calendar.YEAR, 2014);
                beforeTime.set(Calendar.MONTH, 11);
                beforeTime.set(Calendar.DAY_OF_MONTH, 12);
                // This compares full timestamps, including the clock time kept in currentTime, not
                // just the dates.
                if (currentTime.after(beforeTime)) {
                    currentTime.add(Calendar.DATE, -1);
                    // 获取数据
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_pre_day));
                }
            }
            break;
            case R.id.time_after: {
                // The limit is now minus one day, so currentTime can advance only while it is
                // earlier than that. The latest reachable day is therefore today.
                Calendar afterTime = Calendar.getInstance();
                afterTime.add(Calendar.DATE, -1);
                if (currentTime.before(afterTime)) {
                    currentTime.add(Calendar.DATE, 1);
                    // 获取数据
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_next_day));
                }
            }
            break;
            case R.id.title_ll:
                // The first tap creates and shows the popup. Later taps dismiss a showing popup or
                // show the kept one again.
                if (null == tipsPopupWindow) {
                    tipsPopupWindow = showTipPopupWindow(view);
                } else {
                    if (tipsPopupWindow.isShowing()) {
                        tipsPopupWindow.dismiss();
                        tipsPopupWindow = null;
                    } else {
                        tipsPopupWindow.showAsDropDown(view);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onBack() {
        FullScreenCallbackEvent event = new FullScreenCallbackEvent();
        // Sent in milliseconds under the "event_full_screen_callback" tag.
        event.time = currentTime.getTimeInMillis();
        EventBus.getDefault().post(event, "event_full_screen_callback");
    }

    @Subscriber(tag = "event_select_time_fullscreen_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        // The chosen day arrives as yyyy-MM-dd and replaces all of currentTime. Unlike the arrow
        // buttons, no loading dialog is shown, only the body loading view.
        String s = event.date_str;
        currentTime.setTime(CalendarUtil.transformStringToCalendar(s,"yyyy-MM-dd").getTime());
        getStatisticInfo();
    }

    /// 初始化基本views
    private void initLineChart() {
        // 控制touch事件
        chartLine.getDescription().setEnabled(false);
        // Scaling and pinch zoom are off, so the fixed visible window set in doFilterData cannot
        // be changed by the user.
        chartLine.setScaleEnabled(false);
        chartLine.setPinchZoom(false);
        chartLine.setDrawGridBackground(false);
        chartLine.setOnChartGestureListener(this);
        chartLine.setOnChartValueSelectedListener(this);
        chartLine.setNoDataText("暂无数据");
        chartLine.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));

        YAxis leftAxis = chartLine.getAxisLeft();
        // The left labels are hidden because plotted y values are shifted by absMinVal. Axis
        // numbers would therefore not be the real readings.
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        // This formatter is later fetched from the axis and cast back in doFilterData to receive
        // the point timestamps.
        DateAxisValueFormatter xAxisValueFormatter = new DateAxisValueFormatter();
        XAxis xAxis = chartLine.getXAxis();
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(xAxisValueFormatter);

        chartLine.getAxisRight().setEnabled(false);
        chartLine.getLegend().setEnabled(false);
    }

    private void initCurrentTime(int year, int month, int date) {
        // Sets only year, month (zero-based) and day, and leaves the clock time as it was.
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DATE, date);
    }

    public void getStatisticInfo() {
        bodyLayout.showLoadingView();
        // The request time is currentTime in seconds. The response arrives in
        // getStatisticInfoCallback, and the presenter must already exist from initBaseParam.
        String timeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        params.put("time", timeStr);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getStatisticInfo(params);
    }

    private void getAnalogQuantity(boolean isFromStatisticInfoRequest) {

        // The date label is refreshed before every readings request, using a month-day pattern
        // plus the weekday name.
        String dateStr = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String weekStr = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        timeCurrent.setText(dateStr + weekStr);

        String timeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("time", timeStr);
        params.put("time_zone", CalendarUtil.getTimeZone());
        // The flag comes back unchanged in getAnalogQuantityCallback. There a failure clears the
        // chart only when this request was chained from the statistics response.
        presenter.getAnalogQuantity(params, isFromStatisticInfoRequest);
    }


    private void initBaseParam() {
        presenter = new AnalogQuantityPresenter();
        presenter.attachView(this);
        analogQuantities = new ArrayList<>();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getAlarmByDateCallback(AlarmLogMode result) {

    }

    @Override
    public void getStatisticInfoCallback(StatisticInfoMode result) {
        // The fonts are reset to normal because both value views may have been bolded by a
        // previous "--" fallback.
        if (result != null && result.success() && result.getData() != null) {
            value1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));    ///所有的变为正常字体
            value2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));    ///所有的变为正常字体
            StatisticInfoMode.DataBean data = result.getData();
            ///设置标题
            setCommonTitle(data);
            ///获取历史记录的提示框
            tipProject = data.getProject_name();
            tipSystem = data.getSystem_name();
            tipTemperature = data.getEvap_zone();
            value1TitleTv.setText("报警时长");
            String[] strings;
            // time_period is split on "$" into segments styled one by one. For example, "3$h"
            // gives ["3", "h"], a bold number then a smaller word.
            if (TextUtils.isEmpty(data.getTime_period())) {
                strings = new String[]{};
            } else {
                strings = data.getTime_period().split("\\$");
            }
            getSpannableStringBuilderLinearLayout(value1Ll, value1Tv, strings);
            value2TitleTv.setText("报警次数");

            if (TextUtils.isEmpty(data.getCount())) {
                strings = new String[]{};
            } else {
                // The count is joined with its unit and split, so strings[0] is the count. A
                // numeric count above 999 is shown capped, for example "1200" becomes "999+".
                strings = (data.getCount() + "$" + "次").split("\\$");
                if (strings.length > 0 && !TextUtils.isEmpty(strings[0]) && ToolUtil.isInteger(strings[0])) {
                    if (Integer.parseInt(strings[0]) > 999) {
                        strings[0] = "999+";
                    }
                }
            }

            getSpannableStringBuilderLinearLayout(value2Ll, value2Tv, strings);

            // Readings are requested only after the statistics succeed, so the chart is always
            // redrawn after the summary.
            getAnalogQuantity(true);
        } else {
            // On failure the date label is still updated and loading is cleared, but the chart and
            // summary keep their previous content.
            String dateStr = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
            String weekStr = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
            timeCurrent.setText(dateStr + weekStr);
            hideLoadingDialog();
            bodyLayout.hideEmptyContentView();
        }
    }

    /**
     * 把分段文本逐段加入布局：含数字的加粗并用数字字体，纯文字缩小；
     * 没有任何内容时显示 "--"。
     */
    protected void getSpannableStringBuilderLinearLayout(LinearLayout layout, TextView tv, String[] strings) {
        // The layout and the fallback view are both hidden first, so that at the end exactly one
        // of them is visible.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        for (int i = 0; i < strings.length; i++) {
            String value = strings[i];
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(getResources().getColor(R.color.white));

            SpannableString ss = new SpannableString(value);
            // Segments containing no digit are drawn at 0.6 size and normal weight. Segments with
            // a digit are bold and use the number typeface.
            if (!ToolUtil.isHasInteger(value)) { ///有些是文字
                StyleSpan ssp =
                        new StyleSpan(Typeface.NORMAL);
                ss.setSpan(new RelativeSizeSpan(0.6f), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(ssp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                StyleSpan ssp =
                        new StyleSpan(Typeface.BOLD);
                ss.setSpan(ssp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 加粗 */
                CTypefaceSpan span = FontsUtil.getInstance(this).getNumTypefaceSpan();
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 数字字体 */
            }
            textView.setText(ss);

            layout.addView(textView);
            // Every segment after the first gets a small left gap. The params are read after
            // addView because LinearLayout assigns default layout params at that point.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dip_3);
                textView.setLayoutParams(layoutParams);
            }
            layout.setVisibility(View.VISIBLE);
        }
        // An empty segment array leaves the layout hidden and shows a bold "--" in the fallback
        // view instead.
        if (layout.getChildCount() == 0) {
            SpannableString ss = new SpannableString("--");
            StyleSpan ssp =
                    new StyleSpan(Typeface.BOLD);
            ss.setSpan(ssp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 加粗 */
            tv.setText(ss);
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAnalogQuantityCallback(AnalogQuantityMode result, boolean isFromStatisticInfoRequest) {
        // Loading is cleared before the result is checked, so success and failure both leave the
        // screen interactive.
        hideLoadingDialog();
        bodyLayout.hideEmptyContentView();

        if (result != null && result.success()) {
            AnalogQuantityMode.DataBean data = result.getData();
            if (null != data && null != data.getParam_list()) {
                ///先加载数据
                List<AnalogQuantityMode.DataBean.ParamListBean> param_list = data.getParam_list();
                analogQuantities.clear();
                analogQuantities.addAll(param_list);
                upload_interval = data.getUpload_interval();
                // SparseIntArray.get returns 0 for an unknown key, so an interval missing from the
                // table falls back to a 96-point window.
                int visibleXRangeMaximum = maxXRanges.get(upload_interval);
                if (visibleXRangeMaximum == 0) {
                    visibleXRangeMaximum = 96;
                }
                // The list is copied into analogQuantities first, because entry indices built
                // later refer to positions in it.
                processData(analogQuantities, data.getMax(), data.getMin(), data.getAvg(),
                        data.getUpper_limit(), data.getLower_limit(), data.getUnit(),
                        visibleXRangeMaximum);
            }
        } else {
            if (isFromStatisticInfoRequest) {
                resetView();
            }
        }
    }

    private void processData(List<AnalogQuantityMode.DataBean.ParamListBean> results,
                             AnalogQuantityMode.DataBean.MaxBean max,
                             AnalogQuantityMode.DataBean.MinBean min,
                             AnalogQuantityMode.DataBean.AvgBean avg,
                             String upper_limit,
                             String lower_limit,
                             String unit,
                             float visibleRange) {

        if (StringUtil.isNotBlank(results)) {
            ///处理最大值
            boolean upperIsEmpty = TextUtils.isEmpty(upper_limit);
            boolean lowerIsEmpty = TextUtils.isEmpty(lower_limit);
            float upper;
            float lower;
            // An empty daily max or min is treated as 0 when computing the axis range.
            float maxValue = TextUtils.isEmpty(max.getV()) ? 0 : Float.parseFloat(max.getV());
            float minValue = TextUtils.isEmpty(min.getV()) ? 0 : Float.parseFloat(min.getV());
            String upperLabel = "";
            String lowerLabel = "";
            boolean hasValue = false;
            boolean isShowUpperLimitLine = true;
            boolean isShowLowerLimitLine = true;
            int lineColor = getResources().getColor(R.color.theme_alarm_color);
            int textColor = getResources().getColor(R.color.theme_alarm_color);
            // hasValue is set as soon as one point has a non-empty reading. With no readings at
            // all the chart is cleared instead of drawn.
            for (AnalogQuantityMode.DataBean.ParamListBean line : results) {
                if (null != line && !TextUtils.isEmpty(line.getV())) {
                    hasValue = true;
                    break;
                }
            }
            // There are four cases: both alarm limits; upper only (lower set to 0 and not drawn);
            // lower only; or neither. With neither, the daily max and min are drawn as grey lines,
            // and the lower line is skipped when they are equal.
            if (!upperIsEmpty && !lowerIsEmpty) {  /// 都能显示
                upper = Float.parseFloat(upper_limit);
                lower = Float.parseFloat(lower_limit);
                upperLabel = "报警上限：";
                lowerLabel = "报警下限：";
                isShowUpperLimitLine = true;
                isShowLowerLimitLine = true;
            } else if (!upperIsEmpty) {
                upper = Float.parseFloat(upper_limit);
                lower = 0;
                upperLabel = "报警上限：";
                isShowUpperLimitLine = true;        ///显示上限
                isShowLowerLimitLine = false;       ///不显示下限
            } else if (!lowerIsEmpty) {
                upper = 0;
                lower = Float.parseFloat(lower_limit);
                lowerLabel = "报警下限：";
                isShowUpperLimitLine = false;       ///不显示上限
                isShowLowerLimitLine = true;        ///显示下限
            } else {/// 都没有报警限值，显示最高、最低
                upper = maxValue;
                lower = minValue;
                upperLabel = "最高：";
                lowerLabel = "最低：";
                isShowUpperLimitLine = true;
                isShowLowerLimitLine = maxValue != minValue;
                lineColor = getResources().getColor(R.color.theme_explain_text_color);
                textColor = getResources().getColor(R.color.theme_explain_text_color);
            }

            // The range covers the readings and every present limit. For example, max 5, min -2
            // and upper limit 8 give maxVal 8 and minVal -2.
            List<Float> yVal = new ArrayList<>();
            yVal.add(maxValue);
            yVal.add(minValue);
            if (!upperIsEmpty) {
                yVal.add(Float.parseFloat(upper_limit));
            }
            if (!lowerIsEmpty) {
                yVal.add(Float.parseFloat(lower_limit));
            }

            float maxVal = getMaxValue(yVal);
            float minVal = getMinValue(yVal);
            if (hasValue) {
                float scaleVal = getDeltaScale((maxVal - minVal));
                // The padding is a quarter of a pad per side... no: the range is 10, so scale is
                // 10 / 8 = 1.25 and absMinVal is 1.25 - (-2) = 3.25. Every value is shifted by
                // absMinVal, so the lowest one plots at 1.25, and the axis then spans 0 to 12.5.
                chartLine.absMinVal = scaleVal - minVal;
                Float yVaBottom = initLimitLine(upper, lower,
                        upperLabel, lowerLabel,
                        maxVal, minVal, scaleVal,
                        isShowUpperLimitLine, isShowLowerLimitLine, lineColor, textColor);
                doFilterData(results, yVaBottom, visibleRange);
            } else {
                resetView();
            }

            // "$" separators are removed from the descriptions, and a missing value shows "--".
            // The max and min lines strip their own word from the time text because the label
            // prefix already supplies it.
            String mVVal = max.getV_desc();
            mVVal = mVVal.replace("$", "");
            if (TextUtils.isEmpty(mVVal)) {
                mVVal = "--";
            }
            String mTVal = max.getT_desc();
            mTVal = mTVal.replace("$", "");
            mTVal = mTVal.replace("最高", "");
            statusOneVal.setText("最高：" + mVVal + mTVal);

            mVVal = avg.getV_desc();
            mVVal = mVVal.replace("$", "");
            if (TextUtils.isEmpty(mVVal)) {
                mVVal = "--";
            }
            mTVal = avg.getT_desc();
            mTVal = mTVal.replace("$", "");
            statusTwoVal.setText(mTVal + "：" + mVVal);

            mVVal = min.getV_desc();
            mVVal = mVVal.replace("$", "");
            if (TextUtils.isEmpty(mVVal)) {
                mVVal = "--";
            }

            mTVal = min.getT_desc();
            mTVal = mTVal.replace("$", "");
            mTVal = mTVal.replace("最低", "");
            statusThreeVal.setText("最低：" + mVVal + mTVal);
        }
    }

    private void doFilterData(List<AnalogQuantityMode.DataBean.ParamListBean> lines, Float yValBottom, float visibleRange) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> skuVals = new ArrayList<>(); ///原始数据
        List<Long> times = new ArrayList<>(); ///原始数据的时间
        if (StringUtil.isNotBlank(lines)) {
            for (int i = 0; i < lines.size(); i++) {
                AnalogQuantityMode.DataBean.ParamListBean line = lines.get(i);
                if (line == null) {
                    Log.i("TAG", "line is null");
                }
                String v = (line == null) ? "" : line.getV();
                String t = (line == null) ? "" : line.getT();
                // A missing reading becomes a NaN marker; any other reading is shifted by
                // absMinVal. Each entry's x and data are its index in the list.
                float val = (!TextUtils.isEmpty(v)) ? (Float.parseFloat(v) + chartLine.absMinVal) : Float.NaN;
                // times holds only the non-empty t values, in list order, for the axis formatter.
                if (!TextUtils.isEmpty(t)) {
                    times.add(Long.valueOf(t));
                }
                skuVals.add(new Entry(i, val, i));
            }

            List<Entry> allValid = new ArrayList<>();    ///所有有效的点
            List<List<Entry>> group = new ArrayList<>();    ///原始data的分组后
            List<Entry> temp = new ArrayList<>();
            Entry empty = null;
            // Consecutive valid points form one group, and a NaN or the final entry closes the
            // open group. For example, [1, NaN, 2, 3] gives groups [1] and [2, 3]. The reference
            // check matches only the last entry, since every entry is a distinct object.
            for (int i = 0; i < skuVals.size(); i++) {
                Entry item = skuVals.get(i);
                if (Float.isNaN(item.getY()) || item == skuVals.get(skuVals.size() - 1)) {
                    if (!Float.isNaN(item.getY())) {
                        temp.add(item);
                        allValid.add(item);
                        empty = item;
                    }
                    /// empty不为null说明上一个值是有效的
                    if (null != empty) {
                        if (temp.size() > 0) {
                            group.add(group.size(), temp);
                        }
                        empty = null;
                        temp = new ArrayList<>();
                    }
                } else {
                    temp.add(item);
                    allValid.add(item);
                    empty = item;
                }
            }

            // With no gaps at all, the groups are replaced by one list of all points.
            if (allValid.size() == skuVals.size()) {
                group.clear();
                group.add(allValid);
            }
            Entry lastEntry = skuVals.get(skuVals.size() - 1);
            boolean needAddEmpty = false;
            // A missing final reading is set to y 0 and added as its own set, with fill and
            // circles turned off below. This lets the data still reach the last index.
            if (Float.isNaN(lastEntry.getY())) {
                lastEntry.setY(0);
                List<Entry> groupAdd = new ArrayList<>();
                groupAdd.add(lastEntry);
                group.add(groupAdd);
                needAddEmpty = true;
            }

            for (int i = 0; i < group.size(); i++) {

                List<Entry> values = group.get(i);
                LineDataSet set = new LineDataSet(new ArrayList<>(values), "group");
                set.setDrawCircles(false);
                set.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});
                set.setCircleColor(Color.rgb(87, 171, 244));
                set.setCircleRadius(1.2f);
                set.setDrawCircleHole(false);
                set.setLineWidth(1.1f);
                set.setDrawFilled(true);
                set.setDrawHorizontalHighlightIndicator(false);
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER_HISTORY);
                set.setHighLightColor(Color.rgb(43, 171, 244));
                set.setValueTypeface(FontsUtil.getInstance(getContext()).getTypeface());
                // A group of one point has no segment to draw, so its circle is shown instead.
                if (values.size() == 1) {
                    set.setDrawCircles(true);
                } else {
                    set.setDrawCircles(false);
                }
                if (i == group.size() - 1) {
                    if (needAddEmpty) {
                        set.setFillAlpha(0);
                        set.setDrawFilled(false);
                        set.setDrawCircles(false);
                    }
                }
                dataSets.add(set); // add the datasets
            }
        }
        XAxis xAxis = chartLine.getXAxis();
        xAxis.setAxisMinimum(0);
        // The cast relies on the formatter installed in initLineChart.
        DateAxisValueFormatter xAxisValueFormatter = (DateAxisValueFormatter) xAxis.getValueFormatter();
        xAxisValueFormatter.setTimes(times);

        LineData lineDataGroup = new LineData(dataSets);
        lineDataGroup.setDrawValues(false);
        chartLine.setData(lineDataGroup);
        // Equal minimum and maximum fix the window at visibleRange points, for example 288 for a
        // 300-second interval.
        chartLine.setVisibleXRangeMaximum(visibleRange);
        chartLine.setVisibleXRangeMinimum(visibleRange);

        ///移动到最新的点的位置
        float x;
        String timeStr = CalendarUtil.formatDateTimeWithDate(currentTime.getTime());
        // For today the view scrolls toward the latest reading. Any other day opens at the start
        // of the data.
        if (CalendarUtil.isToday(timeStr)) {
            x = moveToPoint();
        }else {
            x = -1;
        }


        if (x >= 0) {
            chartLine.moveViewToX(x);
        } else {
            chartLine.moveViewToX(0);
        }

        chartLine.animateX(300);
    }

    private float moveToPoint() {
        // Scans backward from the second-to-last index down to index 1 and stops at the first
        // non-empty reading. With a window of w points and index i > w, it returns i - w + 1, so
        // the window ends at that reading; for example, w 288 and i 500 give 213. Otherwise it
        // returns 1, or 0 when no reading is found or the interval is 0.
        float x = 0;
        for (int i = analogQuantities.size() - 2; i > 0; i--) {
            AnalogQuantityMode.DataBean.ParamListBean item = analogQuantities.get(i);
            if (null != item && !TextUtils.isEmpty(item.getV())) {
                if (upload_interval > 0) {
                    x = maxXRanges.get(upload_interval);
                    if (x > 0 && i > x) {
                        x = i - x + 1;
                        break;
                    }
                    x = 1;
                }
                break;
            }
        }
        return x;
    }

    private float getDeltaScale(float deltaValue) {
        // The range is kept at 0.001 or more, so a flat day still gets a non-zero pad. An eighth
        // of the range pads each axis end, for example range 16 gives 2.
        deltaValue = ((deltaValue < 0.001f) ? 0.001f : deltaValue);
        return deltaValue / 8;
    }

    private float getMaxValue(List<Float> list) {
        // The list must be non-empty. processData always passes at least the max and the min.
        float maxValue = list.get(0);
        for (Float aFloat : list) {
            if (aFloat > maxValue) {
                maxValue = aFloat;
            }
        }
        return maxValue;
    }

    private float getMinValue(List<Float> list) {
        float minValue = list.get(0);
        for (Float aFloat : list) {
            if (aFloat < minValue) {
                minValue = aFloat;
            }
        }
        return minValue;
    }

    private float initLimitLine(float upper, float lower,
                                String upperLabel, String lowerLabel,
                                float maxYVal, float minYVal, float scale,
                                boolean isShowUpperLimitLine, boolean isShowLowerLimitLine, int lineColor, int textColor) {
        // Old limit lines are removed first, because this runs on every data load.
        chartLine.getAxisLeft().removeAllLimitLines();
        // Lines sit at absMinVal plus the value so they align with the shifted data. Labels show
        // the unshifted value through getTempValTwoDot.
        LimitLine hUpper = new LimitLine(chartLine.absMinVal + upper,
                upperLabel + StringUtil.getTempValTwoDot(String.valueOf(upper)));
        hUpper.setLineWidth(1f);
        hUpper.enableDashedLine(10f, 10f, 0f);
        hUpper.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        hUpper.setTextColor(textColor);
        hUpper.setLineColor(lineColor);
        hUpper.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());

        LimitLine hLower = new LimitLine(chartLine.absMinVal + lower,
                lowerLabel + StringUtil.getTempValTwoDot(String.valueOf(lower)));
        hLower.setLineWidth(1f);
        hLower.enableDashedLine(10f, 10f, 0f);
        hLower.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        hLower.setTextColor(textColor);
        hLower.setLineColor(lineColor);
        hLower.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());

        // The lower line is added only when the y range is not flat and the case chose to show it.
        if (maxYVal != minYVal && isShowLowerLimitLine) {
            chartLine.getAxisLeft().addLimitLine(hLower);
        }
        if (isShowUpperLimitLine) {
            chartLine.getAxisLeft().addLimitLine(hUpper);
        }
        // The axis is padded by scale on both ends. The bottom value is returned to the caller.
        float yValB = minYVal + chartLine.absMinVal - scale;
        float yValH = maxYVal + chartLine.absMinVal + scale;


        chartLine.getAxisLeft().setAxisMaximum(yValH);
        chartLine.getAxisLeft().setAxisMinimum(yValB);
        return yValB;
    }

    private void resetView() {
        // Clears the chart data and resets the three summary texts to "--".
        chartLine.clear();
        chartLine.notifyDataSetChanged();

        statusOneVal.setText("最高：--");
        statusTwoVal.setText("日平均：--");
        statusThreeVal.setText("最低：--");
    }

    public void setCommonTitle(final StatisticInfoMode.DataBean obj) {
        String title;
        // The alias wins over the name when present. Titles longer than 15 characters are cut to
        // 15 characters followed by "...".
        if (!TextUtils.isEmpty(obj.getParam_alias())) {
            title = obj.getParam_alias();
        } else {
            title = obj.getParam_name();
        }
        ///标题过长时截断
        if (title.length() > 15) {
            title = title.substring(0, 15) + "...";
        }
        titleTv.setText(title);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending a gesture hides the value panel, restores the day arrows and clears any
        // highlight.
        chartLineFloat.setVisibility(View.GONE);
        timeAfter.setVisibility(View.VISIBLE);
        timeBefore.setVisibility(View.VISIBLE);
        // un-highlight values after the gesture is finished and no single-tap
        chartLine.highlightValue(null);// or highlightTouch(null) for callback to onNothingSelected(...)
        chartLine.setLongPressShowHighligted(false);

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Stops parent views from taking the touch stream, and turns on the chart's long-press
        // highlight flag that the gesture-end and hide paths turn off again.
        chartLine.requestDisallowInterceptTouchEvent(true);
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
        // Any fling, scale or drag hides the value panel in the same way as a gesture end.
        hideChartLineFloat();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        hideChartLineFloat();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        hideChartLineFloat();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        chartLineFloat.setVisibility(View.VISIBLE);
        timeAfter.setVisibility(View.GONE);
        timeBefore.setVisibility(View.GONE);
        // The entry data is the index into analogQuantities set in doFilterData.
        int index = Integer.parseInt(e.getData().toString());
        AnalogQuantityMode.DataBean.ParamListBean item = analogQuantities.get(index);
        // The text is split on "$", and "&" becomes a space. For example, t_desc "10:05" and
        // v_desc "3.2$℃" give the segments "10:05", "    3.2" and "℃".
        String value = "$&&&&" + item.getV_desc();
        chartValueTv.setText(getFloatSpannableStringBuilder((item.getT_desc() + value).split("\\$")));
    }

    private void hideChartLineFloat() {
        chartLineFloat.setVisibility(View.GONE);
        timeAfter.setVisibility(View.VISIBLE);
        timeBefore.setVisibility(View.VISIBLE);
        chartLine.highlightValue(null);
        this.chartLine.setLongPressShowHighligted(false);
    }

    @Override
    public void onNothingSelected() {

    }

    private SpannableStringBuilder getFloatSpannableStringBuilder(String[] strings) {
        /* 设置折线图选中气泡中显示的文字 */
        SpannableStringBuilder spanStringInfo = new SpannableStringBuilder();
        // Segments containing a digit are enlarged 1.6 times, bolded and use the number typeface.
        // Other segments stay normal.
        for (String val : strings) {
            if (val.contains("&")) {
                val = val.replace("&", " ");
            }
            SpannableString ss = new SpannableString(val);
            boolean hasInt = ToolUtil.isHasInteger(val);
            if (hasInt) {
                StyleSpan ssp = new StyleSpan(Typeface.BOLD);/* 加粗 */
                RelativeSizeSpan PercentSizeSpan = new RelativeSizeSpan(1.6f);
                CTypefaceSpan span = FontsUtil.getInstance(this).getNumTypefaceSpan();
                ss.setSpan(PercentSizeSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);/* 放大 */
                ss.setSpan(ssp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 加粗 */
                ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 数字使用数字字体 */
                spanStringInfo.append(ss);
            } else {
                StyleSpan ssp = new StyleSpan(Typeface.NORMAL);/* 不加粗 */
                ss.setSpan(ssp, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);/* 不加粗 */
                spanStringInfo.append(ss);
            }
        }
        return spanStringInfo;
    }

    private void jumpToTimePicker() {
        // The picker gets the current day as yyyy-MM-dd plus three flags. No result is read here;
        // onSelectTimeCallback is where a chosen day is applied.
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle args = new Bundle();
        args.putBoolean("bundle_is_can_sel_current", true);
        args.putBoolean("bundle_is_only_day", true);
        args.putBoolean("bundle_is_landscape", true);
        args.putString("bundle_date_str", CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        intent.putExtras(args);
        startActivity(intent);
    }

    private PopupWindow showTipPopupWindow(View view) {

        View contentView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.popuw_history_tips_layout_full_screen, null);

        BmfTextView tip2 = contentView.findViewById(R.id.tipProject_tv);
        BmfTextView tip3 = contentView.findViewById(R.id.tipSystem_tv);
        BmfTextView tip4 = contentView.findViewById(R.id.tipTemperature_tv);

        tip2.setText(getString(R.string.history_tips_project, tipProject));
        tip3.setText(getString(R.string.history_tips_system, tipSystem));
        if (!TextUtils.isEmpty(tipTemperature)) {
            tip4.setVisibility(View.VISIBLE);
            tip4.setText(getString(R.string.history_tips_temperature, tipTemperature));
        } else {
            tip4.setVisibility(View.GONE);
        }
        // Measuring with unspecified specs gives the content height before showing. The popup
        // height is fixed to that measured height.
        contentView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(
                contentView,                          //设置View
                ViewGroup.LayoutParams.WRAP_CONTENT,  //设置display的宽度
                contentView.getMeasuredHeight(),      //设置display的高度
                false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //这些为了点击非PopupWindow区域，PopupWindow会消失的，如果没有下面的
        //代码的话，你会发现，当你把PopupWindow显示出来了，无论你按多少次后退键
        //PopupWindow并不会关闭，而且退不出程序，加上下述代码可以解决这个问题
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //setFocusable(true)使其后面的界面不可触摸
        //和setOutsideTouchable配合使用，点击外部的时候，popupWindow消失，后面的界面可以点击
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is delivered because the popup is outside-touchable. It dismisses
                // the popup and clears the field so the next title tap builds a fresh one.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
        // Every other way of dismissing, such as the content tap, also clears the field.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsPopupWindow = null;
            }
        });
        popupWindow.showAsDropDown(view);
        return popupWindow;
    }
}
