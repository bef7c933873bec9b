/*
 * Shows one parameter's accumulated values for a single day as a full-screen bar chart, with the
 * day's summary value above it and a day the user can step through. onCreate reads the target ids
 * and an optional start day from the intent, then calls getStatisticInfo. That request's callback
 * fills the title, the value row and the tip texts, and then calls getAccumulate. The accumulate
 * callback scales the Y axis in processData and builds the bars in doFilterData. currentTime is
 * the selected day, shared by every request. alarmHistoryEntities holds the last response in bar
 * order, so a selected bar maps back to its item. initBaseParam must run before any request,
 * because it creates the presenter and the list.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.telvano.bingmofang.bean.history.AccumulateMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.AccumulatePresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.views.history.AccumulateView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//累计量全屏页面
public class ActAccumulateFullScreen extends Leng360Activity implements OnChartGestureListener,
        OnChartValueSelectedListener, AccumulateView {
    @BindView(R.id.accumulate_bc)
    BarChart accumulateBc;
    /**
     * Deserialized from the "_data" extra, and kept for the life of the page.
     */
    protected ActivityMode activityMode;
    @BindView(R.id.value_1_tv)
    BmfTextView value1Tv;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.chart_value_tv)
    TextView chartValueTv;
    @BindView(R.id.value_1_ll)
    LinearLayout value1Ll;
    @BindView(R.id.value_1_title_tv)
    BmfTextView value1TitleTv;
    protected String companyId;
    protected String systemId;
    protected String paramId;
    @BindView(R.id.title_tv)
    BmfTextView titleTv;
    /**
     * Selected day. It starts as now and keeps the current time of day when initCurrentTime or the
     * day buttons change only the date; its seconds value is sent as "time" with each request.
     */
    protected Calendar currentTime = Calendar.getInstance();
    private AccumulatePresenter presenter;
    /**
     * Mirrors the last accumulate response. Item i is drawn as the bar at x = i with entry data i,
     * which is how onValueSelected finds the item behind a tapped bar.
     */
    private List<AccumulateMode.DataBean.ParamListBean> alarmHistoryEntities;
    protected String tipProject;//项目名称
    protected String tipSystem;//系统名称
    protected String tipTemperature;//温区
    /**
     * Null whenever no tip popup exists; the popup's own dismiss paths reset it, so the title
     * click can tell whether to create or toggle it.
     */
    private PopupWindow tipsPopupWindow; //魔方提示 弹窗


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_accumulate_full_screen);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the "_data" extra nothing is initialised: the presenter, list and chart stay
        // unset and no request is made.
        if (intent != null && intent.hasExtra("_data")) {

            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (activityMode != null) {
                this.companyId = activityMode.getCompanyId();
                this.systemId = activityMode.getSystemId();
                this.paramId = activityMode.getParamId();
                setTitle("");
                if (activityMode.getTime_begin() > 0) {
                    //从另一个页面带过来当前时间
                    Calendar calendar = Calendar.getInstance();
                    // time_begin is in seconds, so it is scaled to milliseconds. Only year, month
                    // and day are copied, so currentTime keeps today's time of day.
                    calendar.setTimeInMillis(activityMode.getTime_begin() * 1000L);
                    initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }

                // The presenter and list are created only when both ids are present. Later clicks
                // that call getStatisticInfo depend on this having run.
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    initBaseParam();
                    initBarChart();
                    getStatisticInfo();
                }
            }
        }
    }

    @OnClick({R.id.title_ll, R.id.time_before, R.id.time_after, R.id.time_current_ll, R.id.close_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.close_ll:

                finish();
                break;
            case R.id.title_ll:   //标题
                // First click creates and shows the popup. Later clicks close it if it is visible
                // and drop the reference, or show the kept window again otherwise.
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
            case R.id.time_before:
                // Going back is allowed only while currentTime is still after a fixed earliest
                // day; each step moves one day and reloads, starting with the statistics request.
                Calendar earliestDay = Calendar.getInstance();
                earliestDay.set(2014, 11, 12);
                if (currentTime.after(earliestDay)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, -1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_pre_day));
                }
                break;
            case R.id.time_after:
                // currentTime can move forward only while it is before this moment minus one day.
                // Both calendars carry a time of day, so the comparison is not purely by date.
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                if (currentTime.before(yesterday)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_next_day));
                }
                break;
            case R.id.time_current_ll:
                jumpToTimePicker();
                break;
        }
    }


    //获取相关统计数据回调
    @Override
    public void getStatisticInfoCallback(StatisticInfoMode statisticInfoMode) {
        // A response counts as valid only if it is non-null, reports success and carries data;
        // anything else skips the chart request.
        if (statisticInfoMode != null && statisticInfoMode.success() && statisticInfoMode.getData() != null) {
            //获取成功
            StatisticInfoMode.DataBean data = statisticInfoMode.getData();
            setCommonTitle(data);
            tipProject = data.getProject_name();
            tipSystem = data.getSystem_name();
            tipTemperature = data.getEvap_zone();
            //今日累计产量
            String[] value1Array = TextUtils.isEmpty(data.getValue()) ? new String[]{} : data.getValue().split("\\$");
            getSpannableStringBuilderLinearLayout(value1Ll, value1Tv, value1Array);
            // The chart request is chained here, so the bars load only after the statistics
            // succeed. The flag true tells the accumulate callback to clear the chart if that
            // request fails.
            getAccumulate(true);
        } else {
            // On failure only the date label is refreshed and the loading dialog hidden; title,
            // value row and chart keep their previous content.
            String currentTimeStr = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
            String weekStr = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
            timeCurrent.setText(currentTimeStr + weekStr);
            hideLoadingDialog();
        }
    }

    /**
     * 累计量柱状图数据回调
     */
    @Override
    public void getAccumulateCallback(AccumulateMode accumulateMode, boolean flag) {
        // The loading dialog shown by the day buttons is closed here on every outcome of the
        // chain's final request.
        hideLoadingDialog();
        if (accumulateMode != null && accumulateMode.success()) {
            AccumulateMode.DataBean data = accumulateMode.getData();
            if (data != null && data.getParam_list() != null) {
                List<AccumulateMode.DataBean.ParamListBean> param_list = data.getParam_list();
                // The list is replaced rather than appended, keeping indices aligned with the bars
                // built from the same param_list.
                alarmHistoryEntities.clear();
                alarmHistoryEntities.addAll(param_list);
                if (param_list.size() > 0) {
                    processData(param_list);
                } else {
                    resetView();
                }
            }
        } else {
            // A failed request with flag false leaves the old chart in place; with true it is
            // cleared.
            if (flag) {
                //赋初始值
                resetView();
            }
        }
    }

    @Override
    public void getAlarmByDateCallback(AlarmLogMode alarmLogMode) {

    }

    public void setCommonTitle(StatisticInfoMode.DataBean data) {
        // The alias wins when it is non-empty. Text over 15 characters is cut to its first 15 plus
        // "...", so a 20-character name shows as 18 characters.
        String alias = !TextUtils.isEmpty(data.getParam_alias()) ? data.getParam_alias() : data.getParam_name();
        if (alias.length() > 15) {
            alias = alias.substring(0, 15) + "...";
        }
        titleTv.setText(alias);
    }

    protected void getSpannableStringBuilderLinearLayout(LinearLayout parentLayout, TextView tv, String[] contentArr) {
        // The row and the fallback view both start hidden, so exactly one of them ends up visible
        // depending on whether any segments exist.
        parentLayout.removeAllViews();
        parentLayout.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        for (int i = 0; i < contentArr.length; i++) {
            String content = contentArr[i];
            TextView childTv = new TextView(getContext());
            childTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            childTv.setTextColor(getResources().getColor(R.color.white));
            SpannableString ss1 = new SpannableString(content);
            // Segments without digits are drawn at 0.6 of the 16sp size in normal weight. Segments
            // with digits stay full size, in bold and the number typeface, e.g. "12.5" large and
            // "t" small.
            if (!ToolUtil.isHasInteger(content)) {    //非数字
                StyleSpan ttfSpan = new StyleSpan(Typeface.NORMAL);
                ss1.setSpan(new RelativeSizeSpan(0.6f), 0, ss1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss1.setSpan(ttfSpan, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {  //包含数字
                StyleSpan ttfSpan = new StyleSpan(Typeface.BOLD);
                ss1.setSpan(ttfSpan, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
                CTypefaceSpan tf = FontsUtil.getInstance(this).getNumTypefaceSpan();
                ss1.setSpan(tf, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            childTv.setText(ss1);
            parentLayout.addView(childTv);
            // LinearLayout assigns default LinearLayout.LayoutParams inside addView, so the cast
            // must come after adding the child. Every child but the first gets a small left gap.
            if (i != 0) {
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) childTv.getLayoutParams();
                layoutparams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dip_3);//设置左偏移量
                childTv.setLayoutParams(layoutparams);
            }
            parentLayout.setVisibility(View.VISIBLE);
        }
        //如果没有子元素需要显示 -- 缺省
        if (parentLayout.getChildCount() == 0) {
            SpannableString ss1 = new SpannableString("--");
            StyleSpan ttfSpan = new StyleSpan(Typeface.BOLD);
            ss1.setSpan(ttfSpan, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
            tv.setText(ss1);
            tv.setVisibility(View.VISIBLE);
        }

    }

    private void initBaseParam() {
        presenter = new AccumulatePresenter();
        presenter.attachView(this);
        alarmHistoryEntities = new ArrayList<AccumulateMode.DataBean.ParamListBean>();
    }


    /**
     * 今日统计数据
     */
    public void getStatisticInfo() {
        // The request time is the selected moment in whole seconds, with the device time zone sent
        // alongside.
        String time = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        params.put("time", time);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getStatisticInfo(params);
    }

    //累计量柱状图
    private void getAccumulate(boolean flag) {
        // The date label is refreshed before the chart request, e.g. a month and day followed by
        // the weekday text.
        String currentTimeStr = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String weekStr = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        timeCurrent.setText(currentTimeStr + weekStr);
        String time = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("time", time);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getAccumulate(params, flag);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 清空图表数据
     */
    private void resetView() {
        // Clearing drops the data, so the chart shows its "暂无数据" no-data text in gray.
        accumulateBc.clear();
        accumulateBc.notifyDataSetChanged();
    }

    // 图表手势
    //    - 图表手势的事件回调
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // When any gesture ends, the floating value box is hidden and the highlight removed, so
        // the box only shows while the finger is down.
        chartLineFloat.setVisibility(View.GONE);
        accumulateBc.highlightValue(null);

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Stops parent views from stealing the touch during a long press, and lets the chart
        // highlight bars from a long press.
        accumulateBc.requestDisallowInterceptTouchEvent(true);
        accumulateBc.setLongPressShowHighligted(true);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent
            me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    //   - 图表数值选中时回调

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        chartLineFloat.setVisibility(View.VISIBLE);
        //自定义标题
        int index = Integer.parseInt(e.getData().toString());
        AccumulateMode.DataBean.ParamListBean alarmHistoryEntity = alarmHistoryEntities.get(index);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String tDesc = alarmHistoryEntity.getT_desc();
        String vDesc = alarmHistoryEntity.getV_desc();

        //第一部分
        String[] array = tDesc.split("\\$");

        for (String str : array) {  //最后一个空字符串，不考虑
            SpannableString ss1 = new SpannableString(str);
            // In the time line, digit segments are 1.4 times larger and use the number typeface,
            // while text stays at normal size.
            if (ToolUtil.isHasInteger(str)) {
                CTypefaceSpan tf = FontsUtil.getInstance(this).getNumTypefaceSpan();
                ss1.setSpan(new RelativeSizeSpan(1.4f), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 用相对标度来修改几个字的字符的大小
                ss1.setSpan(tf, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  //包含数字用数字体
            } else {
                ss1.setSpan(new RelativeSizeSpan(1f), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 用相对标度来修改几个字的字符的大小
            }

            spannableStringBuilder.append(ss1);
        }
        // A blank line separates the time text from the value text in the floating box.
        spannableStringBuilder.append("\n\n");

        array = vDesc.split("\\$");

        for (String str : array) {  //最后一个空字符串，不考虑
            SpannableString ss1 = new SpannableString(str);
            // In the value line, digits are enlarged 2.6 times and text shrunk to 0.85, so the
            // number dominates, e.g. "350" big beside a small unit.
            if (ToolUtil.isHasInteger(str)) {
                CTypefaceSpan tf = FontsUtil.getInstance(this).getNumTypefaceSpan();
                ss1.setSpan(new RelativeSizeSpan(2.6f), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 用相对标度来修改几个字的字符的大小
                ss1.setSpan(tf, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);  //包含数字用数字体
            } else {
                ss1.setSpan(new RelativeSizeSpan(0.85f), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // 用相对标度来修改几个字的字符的大小
            }

            spannableStringBuilder.append(ss1);
        }

        chartValueTv.setText(spannableStringBuilder);
    }

    @Override
    public void onNothingSelected() {
        chartLineFloat.setVisibility(View.GONE);
    }

    //初始化图表
    private void initBarChart() {
        // Scaling is first switched on and then off again a few lines below. The later calls win,
        // so the chart cannot be zoomed or pinch-scaled, only touched and dragged.
        accumulateBc.getDescription().setEnabled(false);
        //设置是否可以缩放
        accumulateBc.setScaleEnabled(true);

        accumulateBc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
        accumulateBc.setNoDataText("暂无数据");
        accumulateBc.setOnChartGestureListener(this);
        accumulateBc.setOnChartValueSelectedListener(this);

        accumulateBc.setTouchEnabled(true);
        accumulateBc.setScaleEnabled(false);
        accumulateBc.setPinchZoom(false);
        accumulateBc.setScaleXEnabled(false);
        //隐藏y轴右边的文字
        accumulateBc.getAxisRight().setEnabled(false);
        // The formatter installed here is later cast back in doFilterData to receive the bar
        // times, so the X axis must keep this formatter type.
        DateAxisValueFormatter xAxisFormatter = new DateAxisValueFormatter();
        XAxis xAxis = accumulateBc.getXAxis();
        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(xAxisFormatter);
        // Two units of padding on each side keep the first and last bars away from the chart
        // edges.
        xAxis.setSpaceMin(2f);   //掐头去尾
        xAxis.setSpaceMax(2f);

        YAxis leftAxis = accumulateBc.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        accumulateBc.setFitBars(true);
        accumulateBc.setDrawBarShadow(false);
        Legend l = accumulateBc.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }


    private void initCurrentTime(int year, int month, int day) {
        // Only the date fields change; the hour, minute and second of currentTime stay as they
        // were.
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }


    private void initLimitLine(double axisMaximum, double axisMinnimum, double max, double min) {
        float limitMax = (float) max;
        // The line sits at the shifted maximum, but its label subtracts absMinVal again, so it
        // shows the real maximum. Example: line at 9.0 with offset 0.6 shows about 8.4.
        LimitLine ll1 = new LimitLine(limitMax, StringUtil.getTempVal("" + (max - accumulateBc.absMinVal)));
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll1.setTextColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));
        ll1.setLineColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));
        // Earlier limit lines are removed, so each load shows only the current day's maximum line.
        accumulateBc.getAxisLeft().removeAllLimitLines();
        accumulateBc.getAxisLeft().addLimitLine(ll1);

        accumulateBc.getAxisLeft().setAxisMaximum((float) axisMaximum);
        accumulateBc.getAxisLeft().setAxisMinimum((float) axisMinnimum);
        // The X axis is turned off once data is plotted, so no time labels are drawn under the
        // bars.
        accumulateBc.getXAxis().setEnabled(false);
        accumulateBc.getDescription().setEnabled(false);
    }

    private void processData(List<AccumulateMode.DataBean.ParamListBean> weekNetPowerModeList) {
        if (StringUtil.isNotBlank(weekNetPowerModeList)) {    //如果有数据
            float maxVal = 0.0f;
            float minVal = 0.0f;
            int count = 0;
            for (AccumulateMode.DataBean.ParamListBean weekNetPowerMode : weekNetPowerModeList) {
                // Only non-negative values count toward count and maxVal; a non-numeric v makes
                // Float.parseFloat throw NumberFormatException.
                String value = weekNetPowerMode.getV() == null ? "" : String.valueOf(weekNetPowerMode.getV());
                if (StringUtil.isNotBlank(value) && Float.parseFloat(value) >= 0.0f) {
                    float sValue = Float.parseFloat(value);
                    count++;
                    if (sValue > maxVal) {
                        maxVal = sValue;
                    }
                    if (sValue < minVal) {
                        minVal = sValue;
                    }
                }
            }
            if (count > 0) {
                double axisMaxVal;
                double axisMinVal;
                // Raising a maximum below 1 to 1 keeps the axis from collapsing when all values
                // are tiny or zero.
                if (maxVal < 1f) {    //最大值小于1
                    maxVal = 1.0f;
                }
                // The value range is treated as 84% of a unit "per". The top gets an extra 10% of
                // per and the bottom drops 6% below zero. Example: max 8.4 gives per 10, axis top
                // 9.4 and axis bottom -0.6.
                double per = (maxVal - 0) / (0.6 + 0.24);
                axisMaxVal = maxVal + per * 0.1;
                axisMinVal = 0f - per * 0.06;
                //为了解决柱状图第一个柱子在y轴上，无法覆盖y轴数据
                float absMinVal = (float) Math.abs(0 - axisMinVal);
                accumulateBc.absMinVal = absMinVal;
                axisMaxVal = axisMaxVal + absMinVal;
                axisMinVal = axisMinVal + absMinVal;
                // The limit line goes at the shifted maximum; the data is then built with the
                // shifted axis bottom, which works out to 0.
                initLimitLine(axisMaxVal, axisMinVal, (double) maxVal + absMinVal, 0.0 + absMinVal);
                //数据可用，过滤数据
                doFilterData(weekNetPowerModeList, axisMinVal);
            } else {
                //数据不可用
                //清空页面
                resetView();
            }
        } else {

            //数据不可用
            //清空页面数据
            resetView();
        }
    }


    private void doFilterData(List<AccumulateMode.DataBean.ParamListBean> weekNetPowerModeList, double min) {
        if (StringUtil.isNotBlank(weekNetPowerModeList)) {
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            List<Long> TimeList = new ArrayList<Long>();
            for (int i = 0; i < weekNetPowerModeList.size(); i++) {
                AccumulateMode.DataBean.ParamListBean weekNetPowerMode = weekNetPowerModeList.get(i);
                Long time = Long.parseLong(weekNetPowerMode.getT());
                Float value;
                // Positive values are shifted up by the same offset as the axis. Blank, zero or
                // negative values are drawn at min, the axis bottom, so they show as empty slots.
                if (StringUtil.isNotBlank(weekNetPowerMode.getV()) && Float.parseFloat(weekNetPowerMode.getV()) > 0) {     //无数据的情况显示缺省值
                    value = Float.parseFloat(String.valueOf(weekNetPowerMode.getV())) + accumulateBc.absMinVal;   //加上水平偏移量
                } else {
                    value = (float) min;
                }
                // x is the list position and the entry data is the same index, which
                // onValueSelected parses back; t must be a numeric string or Long.parseLong
                // throws.
                yVals1.add(new BarEntry(i, value, i));

                TimeList.add(time);
            }
            BarDataSet bds = new BarDataSet(yVals1, "BarDataSet");
            bds.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});

            BarData bd = new BarData(bds);
            bd.setDrawValues(false);
            bd.setBarWidth(0.65f);

            accumulateBc.setData(bd);
            // At most four bars are visible at once, and the rest are reached by dragging. The
            // collected times, one per bar in the same order, go to the X axis formatter.
            accumulateBc.setVisibleXRangeMaximum(4f);
            ((DateAxisValueFormatter) accumulateBc.getXAxis().getValueFormatter()).setTimes(TimeList);
            accumulateBc.animateY(300);
        }
    }


    //跳转时间选择器页面
    private void jumpToTimePicker() {
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        // The picker is opened with the current day selectable, days only, and the selected day as
        // its start value. It is started without a result request, so this page receives no date
        // back from it.
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putBoolean("bundle_is_only_day", true);
        bundle.putString("bundle_date_str", CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //魔方 tipPopupWindow
    private PopupWindow showTipPopupWindow(View view) {
        //加载布局
        final View popupWindowView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_history_tips_layout, null);
        BmfTextView tipProjectTv = (BmfTextView) popupWindowView.findViewById(R.id.tipProject_tv);
        BmfTextView tipSystemTv = (BmfTextView) popupWindowView.findViewById(R.id.tipSystem_tv);
        BmfTextView tipTemperatureTv = (BmfTextView) popupWindowView.findViewById(R.id.tipTemperature_tv);
        tipProjectTv.setText(getString(R.string.history_tips_project, tipProject));
        tipSystemTv.setText(getString(R.string.history_tips_system, tipSystem));
        if (!TextUtils.isEmpty(tipTemperature)) {
            tipTemperatureTv.setVisibility(View.VISIBLE);
            tipTemperatureTv.setText(getString(R.string.history_tips_temperature, tipTemperature));
        } else {
            tipTemperatureTv.setVisibility(View.GONE);
        }
        // Measuring with a zero spec, which is MeasureSpec.UNSPECIFIED, gives the content's
        // natural height before display. The window is then created with that fixed height.
        popupWindowView.measure(0, 0);
        int popuwHeight = popupWindowView.getMeasuredHeight();
        //创建window
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, popuwHeight, false);
        //点击弹窗内容时消失
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置PopupWindow的背景颜色一定要在setFocusable()之前设置
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //置PopupWindow是否可触控外部
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的可触性
        popupWindow.setTouchable(true);
        //置PopupWindow是否获取焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的监听事件
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the window dismisses it and clears the field, so the next title
                // click builds a fresh popup with the current tip texts.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });

        // Every dismissal, including a tap on the content, also clears the field.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsPopupWindow = null;
            }
        });

        // The popup is shown right away under the clicked title, and the caller stores the
        // returned window.
        popupWindow.showAsDropDown(view);
        return popupWindow;

    }

}
