/*
 * Shows one parameter's accumulated values for a single day as a bar chart, with day navigation,
 * pull-to-refresh and a floating detail panel for the bar the user touches. onCreate reads the
 * ActivityMode extra, sets up the presenter and chart, then calls getStatisticInfo. Loading is a
 * two-step chain: the statistic-info callback fills the header and focus/message icons and then
 * calls getAccumulate(true). The accumulate callback stores the returned items in
 * alarmHistoryEntities and hands them to processData, which scales the axis, draws a dashed limit
 * line and builds the bars. Every date change (arrows, picker event, refresh) edits the shared
 * currentTime and restarts the chain from getStatisticInfo.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AccumulateMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.AccumulatePresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ActAccumulate extends ActHistoryBase implements OnChartGestureListener, OnChartValueSelectedListener, AccumulateView {

    @BindView(R.id.accumulate_bc)
    BarChart accumulateBc;

    private AccumulatePresenter presenter;

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    /**
     * Items from the last successful accumulate response, in server order. Each bar's entry data
     * holds its position in this list, which is how onValueSelected finds the item behind a
     * touched bar.
     */
    private List<AccumulateMode.DataBean.ParamListBean> alarmHistoryEntities;

    @BindView(R.id.updateDescription_tv)
    TextView updateDescriptionTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.offline_desc_tv)
    TextView offlineDescTv;
    @BindView(R.id.offline_ll)
    LinearLayout offlineLl;
    @BindView(R.id.value_1_ll)
    LinearLayout value1Ll;
    @BindView(R.id.value_1_tv)
    TextView value1Tv;
    @BindView(R.id.chart_value_tv)
    TextView chartValueTv;
    /**
     * Floating detail panel; while it is visible, contentRl, tipsLl and timeCurrentLl are hidden
     * so the panel takes their place.
     */
    @BindView(R.id.chart_line_float)
    RelativeLayout chartLineFloat;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.tips_ll)
    LinearLayout tipsLl;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_current_ll)
    LinearLayout timeCurrentLl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the "_data" extra, or with blank system or param ids, nothing is initialised or
        // loaded and the screen stays as inflated.
        if (null != intent && intent.hasExtra("_data")) {
            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (activityMode != null) {
                companyId = activityMode.getCompanyId();
                systemId = activityMode.getSystemId();
                paramId = activityMode.getParamId();

                setTitle("");
                // time_begin is in seconds, hence the 1000L factor. Only year, month and day are
                // copied into currentTime, so it keeps its own time of day.
                if (activityMode.getTime_begin() > 0) {
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTimeInMillis(activityMode.getTime_begin() * 1000L);
                    initCurrentTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));

                }

                // initBaseParam creates the presenter that getStatisticInfo and getAccumulate use,
                // so requests only work after this branch has run.
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    initBaseParam();
                    initBarChartView();
                    bodyLayout.showLoadingView();
                    getStatisticInfo();
                }
            }
        }
    }

    //选择日期返回
    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        String date_str = event.date_str;
        // The event carries a "yyyy-MM-dd" string; currentTime takes the parsed instant whole,
        // including its time of day, and the full reload chain starts again.
        currentTime.setTime(CalendarUtil.transformStringToCalendar(date_str, "yyyy-MM-dd").getTime());
        getStatisticInfo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history_accumulate;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @Override
    public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending any chart gesture restores the normal header views and clears the highlight,
        // undoing what onValueSelected showed.
        chartLineFloat.setVisibility(View.GONE);
        contentRl.setVisibility(View.VISIBLE);
        tipsLl.setVisibility(View.VISIBLE);
        timeCurrentLl.setVisibility(View.VISIBLE);

        accumulateBc.highlightValue(null);
    }

    @Override
    public void onChartLongPressed(final MotionEvent me) {
        // Stops parent views such as the refresh layout from taking over the touch stream, so a
        // long press can drag the highlight across bars.
        accumulateBc.requestDisallowInterceptTouchEvent(true);
        accumulateBc.setLongPressShowHighligted(true);
    }

    @Override
    public void onChartDoubleTapped(final MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(final MotionEvent me) {
    }

    @Override
    public void onChartFling(final MotionEvent me1, final MotionEvent me2,
                             final float velocityX, final float velocityY) {
    }

    @Override
    public void onChartScale(final MotionEvent me, final float scaleX, final float scaleY) {
    }

    @Override
    public void onChartTranslate(final MotionEvent me, final float dX, final float dY) {
    }

    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        // Swaps the header views for the floating panel and fills it with the touched item's date
        // text and value text, separated by a blank line.
        chartLineFloat.setVisibility(View.VISIBLE);
        contentRl.setVisibility(View.INVISIBLE);
        tipsLl.setVisibility(View.INVISIBLE);
        timeCurrentLl.setVisibility(View.INVISIBLE);

        // Entry data is the loop index set in doFilterData; it matches alarmHistoryEntities
        // because that list is refilled from the same items just before the bars are built.
        int index = Integer.parseInt(e.getData().toString());
        AccumulateMode.DataBean.ParamListBean item = alarmHistoryEntities.get(index);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Segments are split on '$'. Segments with digits get the number typeface and are
        // enlarged; others stay at normal size. For example, "12$h" in v_desc shows "12" bold at
        // 2.6x and "h" at 0.85x; in t_desc the digit segments use 1.4x instead.
        String[] dateStrArr = item.getT_desc().split("\\$");
        for (String oneStr : dateStrArr) {
            SpannableString span = new SpannableString(oneStr);

            if (ToolUtil.isHasInteger(oneStr)) {
                CTypefaceSpan bold = FontsUtil.getInstance(this).getNumTypefaceSpan();
                span.setSpan(new RelativeSizeSpan(1.4f), 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span.setSpan(bold, 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new RelativeSizeSpan(1.0f), 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            ssb.append(span);
        }

        ssb.append("\n\n");
        String[] valueStrArr = item.getV_desc().split("\\$");
        for (String oneStr : valueStrArr) {
            SpannableString span = new SpannableString(oneStr);

            if (ToolUtil.isHasInteger(oneStr)) {
                CTypefaceSpan bold = FontsUtil.getInstance(this).getNumTypefaceSpan();
                span.setSpan(new RelativeSizeSpan(2.6f), 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                span.setSpan(bold, 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new RelativeSizeSpan(0.85f), 0, oneStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            ssb.append(span);
        }

        chartValueTv.setText(ssb);
    }

    @Override
    public void onNothingSelected() {

        // Only the panel is hidden here; the header views stay invisible until onChartGestureEnd
        // restores them.
        chartLineFloat.setVisibility(View.GONE);
    }

    private void initBaseParam() {
        presenter = new AccumulatePresenter();
        presenter.attachView(this);

        refreshSrl.setEnableLoadMore(false);
        // Load-more is disabled; a pull reloads the same day through the full chain.
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStatisticInfo();
            }
        });

        alarmHistoryEntities = new ArrayList<>();
    }

    @Override
    public void getStatisticInfo() {
        // The request time is currentTime in whole seconds, so the server resolves the day using
        // the time_zone sent alongside it.
        String timeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        params.put("time", timeStr);
        params.put("time_zone", CalendarUtil.getTimeZone());
        // The response arrives in getStatisticInfoCallback, which starts getAccumulate only on
        // success.
        presenter.getStatisticInfo(params);
    }
    private void getAccumulate(final boolean isGet) {
        // The day label is refreshed here, before the request, so it follows currentTime even when
        // the accumulate request then fails.
        String time = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String week = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        timeCurrent.setText(time + week);

        String dateStr = String.valueOf(currentTime.getTimeInMillis() / 1000);

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("time", dateStr);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getAccumulate(params, isGet);
    }

    @Override
    public void getAlarmByDateCallback(final AlarmLogMode mode) {
        // do nothing
    }

    private void resetView() {
        accumulateBc.clear();
        accumulateBc.notifyDataSetChanged();
    }

    @Override
    public void getAccumulateCallback(final AccumulateMode mode, final boolean isGet) {
        // Runs on every response, so the refresh spinner, loading dialog and empty view are
        // cleared whatever the outcome.
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        hideLoadingDialog();

        if (mode != null && mode.success()) {
            AccumulateMode.DataBean data = mode.getData();
            // If data or its list is null, the old items and bars stay in place. An empty list
            // clears the stored items and the chart.
            if (data != null && data.getParam_list() != null) {

                List<AccumulateMode.DataBean.ParamListBean> historyItems = data.getParam_list();
                alarmHistoryEntities.clear();
                alarmHistoryEntities.addAll(historyItems);
                if (historyItems.size() > 0) {
                    processData(historyItems, mode.getData().getMax());
                } else {
                    resetView();
                }
            }
        } else {
            // On failure the chart is cleared only for requests made with isGet true, which is
            // every call shown here.
            refreshSrl.finishRefresh();
            if (isGet) {
                resetView();
            }
        }
    }

    private void showEmptyView(String title, String content, View.OnClickListener clickListener) {
        bodyLayout.showEmptyContentView(R.drawable.empty_default, title, content, clickListener);
    }


    @OnClick({R.id.time_before, R.id.time_current_ll, R.id.time_after, R.id.set_alarm_ll, R.id.set_focus_ll, R.id.edit_name_ll, R.id.enable_message_ll, R.id.full_screen_btn})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.edit_name_ll:
                editName();
                break;
            case R.id.enable_message_ll:
                enableMessage();
                break;
            case R.id.set_alarm_ll:
                setAlarm();
                break;
            case R.id.set_focus_ll:
                addOrDelParamFocus();
                break;
            case R.id.full_screen_btn:
                jumpToFullScreen();
                break;
            case R.id.time_before:
                // Stepping back is allowed only while currentTime is after a fixed floor date
                // built with the current time of day; otherwise a "no previous day" message is
                // shown.
                Calendar cBefore = Calendar.getInstance();
                cBefore.set(2014, 11, 12);
                if (currentTime.after(cBefore)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, -1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_pre_day));
                }
                break;
            case R.id.time_current_ll:
                jumpToTimePicker();
                break;

            case R.id.time_after:
                // Stepping forward is allowed only while currentTime is more than one day before
                // now, so moving ahead by one day can never pass the present moment.
                Calendar cAfter = Calendar.getInstance();
                cAfter.add(Calendar.DAY_OF_MONTH, -1);
                if (currentTime.before(cAfter)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_next_day));
                }

                break;
        }
    }

    private void jumpToFullScreen() {
        Intent intent = new Intent(this, ActAccumulateFullScreen.class);
        // The full-screen view gets the same ActivityMode, so it starts from the original ids and
        // begin time rather than the day shown here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("_data", activityMode);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getStatisticInfoCallback(final StatisticInfoMode statisticInfoMode) {
        // Success needs a non-null response, a success flag and non-null data. Any other case goes
        // to the retry screen below.
        if (statisticInfoMode != null && statisticInfoMode.success() && statisticInfoMode.getData() != null) {
            this.statisticInfoMode = statisticInfoMode;
            setCommonTitle();

            StatisticInfoMode.DataBean dataBean = statisticInfoMode.getData();

            tipProject = dataBean.getProject_name();
            tipSystem = dataBean.getSystem_name();
            tipTemperature = dataBean.getEvap_zone();

            // The value field is split on '$' into segments for the value row; an empty or null
            // value gives no segments.
            String[] nameArr = (TextUtils.isEmpty(dataBean.getValue()) ? new String[0] : dataBean.getValue().split("\\$"));
            getSpannableStringBuilderLinearLayout(value1Ll, value1Tv, nameArr);

            updateDescriptionTv.setVisibility(View.GONE);      //隐藏
            offlineLl.setVisibility(View.GONE);      //隐藏

            // Focus and push flags count as set only when equal to 1; any other number shows the
            // "add focus" and "message off" states.
            focusIv.setImageResource(dataBean.getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
            setFocusTv.setText(getResources().getText(dataBean.getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));
            enableMessageIv.setImageResource(dataBean.getReceive_push() == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);


            // The accumulate request is made only after the header has been filled, so both
            // requests always ask about the same currentTime.
            getAccumulate(true);

        } else {
            hideLoadingDialog();
            bodyLayout.hideEmptyContentView();
            refreshSrl.finishRefresh();
            // Shows the server's message when it has one, otherwise a generic network error;
            // tapping the empty view retries from getStatisticInfo.
            showEmptyView(getString(R.string.load_failed), statisticInfoMode != null && !TextUtils.isEmpty(statisticInfoMode.getMessage()) ? statisticInfoMode.getMessage() : getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    getStatisticInfo();
                }
            });
        }
    }

    /**
     * 初始化柱形图
     */
    private void initBarChartView() {
        // 15dp of top offset leaves room for the limit-line label above the tallest bar; the other
        // sides are zero, so bars run edge to edge.
        accumulateBc.setViewPortOffsets(0f, DeviceUtil.dp2px(this, 15), 0f, 0f);
        accumulateBc.getDescription().setEnabled(false);
        accumulateBc.setScaleEnabled(true);
        accumulateBc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
        accumulateBc.setNoDataText("暂无数据");

        accumulateBc.setOnChartGestureListener(this);
        accumulateBc.setOnChartValueSelectedListener(this);

        accumulateBc.setTouchEnabled(true);
        // This later call overrides the earlier setScaleEnabled(true), so scaling ends up disabled
        // and only touch highlighting remains.
        accumulateBc.setScaleEnabled(false);
        accumulateBc.setPinchZoom(false);
        accumulateBc.setScaleXEnabled(false);

        //刪除右側Axis,右側Y軸
        accumulateBc.getAxisRight().setEnabled(false);

        XAxis xAxis = accumulateBc.getXAxis();
        xAxis.setEnabled(false);
        // Leaves two x-units of padding on each side of the bar range.
        xAxis.setSpaceMin(2f);
        xAxis.setSpaceMax(2f);

        YAxis leftAxis = accumulateBc.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);


        accumulateBc.setFitBars(true);
        //不顯示背景陰影
        accumulateBc.setDrawBarShadow(false);

        Legend l = accumulateBc.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setEnabled(false);
    }

    private void initCurrentTime(int year, int month, int day) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Fixes the left axis to the range [0, maxValue] and replaces any earlier limit line with one
     * dashed line at baseValue plus absMinVal, labelled maxTip.
     */
    private void initLimitLine(double baseValue, double maxValue, String maxTip) {
        LimitLine ll = null;
        accumulateBc.getAxisLeft().setAxisMaximum((float) maxValue);
        accumulateBc.getAxisLeft().setAxisMinimum(0f);
        ll = new LimitLine((float) (baseValue + accumulateBc.absMinVal), maxTip);

        ll.setLineWidth(1f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.setTextColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));
        ll.setLineColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));

        accumulateBc.getAxisLeft().removeAllLimitLines();
        accumulateBc.getAxisLeft().addLimitLine(ll);
        accumulateBc.getXAxis().setEnabled(false);
        accumulateBc.getDescription().setEnabled(false);
    }

    /**
     * If max.getV() is empty, the reference value is 0. If it does not parse as a float,
     * parseFloat throws.
     */
    private void processData(List<AccumulateMode.DataBean.ParamListBean> historyItems, AccumulateMode.DataBean.MaxBean max) {
        if (StringUtil.isNotBlank(historyItems)) {
            double baseValue;
            float maxRealValue;
            if (TextUtils.isEmpty(max.getV())) {
                maxRealValue = 0f;
            } else {
                maxRealValue = Float.parseFloat(max.getV());
            }

            // Only a strictly positive value counts. A day whose items are all zero, negative,
            // null or blank gets an empty chart rather than flat bars.
            boolean isHasValue = false;
            for (AccumulateMode.DataBean.ParamListBean entity : historyItems){
                String value = entity.getV() == null ? "" : String.valueOf(entity.getV());
                if (StringUtil.isNotBlank(value)) {
                    if (Float.parseFloat(value) > 0f) {
                        isHasValue = true;
                        break;
                    }
                }
            }
            if (isHasValue) {
                // The reference is raised to at least 1, then treated as 70% of the visible range.
                // Example: a max of 7 gives rangeLength 10, an axis top of 7 + 2.5 = 9.5 and
                // minValue -0.5. A max of 0.4 gives base 1, range about 1.43, top about 1.36.
                baseValue = maxRealValue < 1 ? 1f : maxRealValue;
                //顶部留白25%,底部留白5%
                double rangeLength = (baseValue - 0f) / 0.7d;
                baseValue = (baseValue + 0.25d * rangeLength);
                double minValue = -(rangeLength * 0.05d);

                // After these two assignments absMinVal is 0, so the limit line sits exactly at
                // the reported max and positive bars use their raw values.
                accumulateBc.absMinVal = (float) (0 - minValue);
                accumulateBc.absMinVal = 0f;
                initLimitLine(maxRealValue, baseValue, StringUtil.getTempVal(String.valueOf(maxRealValue)));

                doFilterData(historyItems, minValue);
            } else {
                resetView();
            }
        }else {
            resetView();
        }
    }

    private void doFilterData(List<AccumulateMode.DataBean.ParamListBean> historyItems, double minValue) {
        if (StringUtil.isNotBlank(historyItems)) {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
            List<Long> timeList = new ArrayList<Long>();
            for (int i = 0; i < historyItems.size(); i++) {
                AccumulateMode.DataBean.ParamListBean item = historyItems.get(i);
                // Each item's t must be a decimal integer string; any other value makes parseLong
                // throw and no bars are set.
                Long time = Long.parseLong(item.getT());
                Float yValue;
                String value = item.getV() == null ? "" : String.valueOf(item.getV());
                // Positive values are drawn as is. Zero, negative, null and blank values all
                // become the negative minValue, which lies below the axis minimum of 0.
                if (StringUtil.isNotBlank(value)) {
                    if (Float.parseFloat(value) > 0f) {
                        yValue = Float.parseFloat(String.valueOf(item.getV())) + accumulateBc.absMinVal;
                    } else {
                        yValue = (float) minValue;
                    }
                } else {
                    yValue = (float) minValue;
                }
                // The index is stored both as x position and as entry data, so bar order and list
                // order stay the same.
                BarEntry temp = new BarEntry(i, yValue, i);
                values.add(temp);

                timeList.add(time);
            }

            BarDataSet set1;

            set1 = new BarDataSet(values, "BarDataSet");

            set1.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});

            BarData data = new BarData(set1);
            data.setDrawValues(false);
            // Bars take 0.65 of each x-unit, value labels are off, and each new data set grows
            // upward over 300 ms.
            data.setBarWidth(0.65f);
            accumulateBc.setData(data);
            accumulateBc.animateY(300);

        }
    }

    /**
     * The picker opens on the current day, allows today and only whole days, and is started
     * without a result request. This screen takes new dates only through the
     * event_select_time_callback subscriber.
     */
    private void jumpToTimePicker() {
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putBoolean("bundle_is_only_day", true);
        bundle.putString("bundle_date_str", CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
