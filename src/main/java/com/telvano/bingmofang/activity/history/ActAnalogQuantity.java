/*
 * Shows one day of readings for a single parameter. The screen has a header with alarm totals and
 * status, a line chart of the day's values with limit lines, and below it a list of that day's
 * alarms. onCreate reads the ActivityMode extra, builds the header, chart and list, and then
 * starts a chain of three requests through the presenter: the statistic callback fills the header
 * and asks for the readings, the readings callback draws the chart and asks for the alarms, and
 * the alarm callback fills the list and hides the loading state. Every change of day changes
 * currentTime and restarts the chain at getStatisticInfo; this covers the arrow buttons, the
 * picked-date event, the full-screen return event and pull to refresh. The chart's vertical offset
 * absMinVal is shared between the limit-line code and the point code, so processData sets it
 * before either runs.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.activity.energy.bar.DateAxisValueFormatter;
import com.telvano.bingmofang.adapter.history.AlarmLogAdapter2;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.AnalogQuantityMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.FullScreenCallbackEvent;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.AnalogQuantityPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ActAnalogQuantity extends ActHistoryBase implements OnChartGestureListener, OnChartValueSelectedListener, AnalogQuantityView {
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.alarm_log_rv)
    RecyclerView alarmLogRv;
    private AlarmLogAdapter2 alarmLogAdapter;
    /**
     * Backing list of the alarm adapter. Every alarm reply clears and refills it in place, so the
     * adapter keeps pointing at the same list.
     */
    private List<AlarmLogMode.DataBean.AlarmListBean> alarmLogs;
    /**
     * Readings of the current day in chart order. Each chart entry's data holds its index in this
     * list, and onValueSelected and moveToPoint both rely on that index.
     */
    private List<AnalogQuantityMode.DataBean.ParamListBean> analogQuantities;
    private HeaderViewHolder headerViewHolder;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private AnalogQuantityPresenter presenter;
    /**
     * Maps an upload interval to the number of x points shown at once. An interval that is not
     * listed reads as 0.
     */
    private SparseIntArray maxXRanges;

    @Override
    public int getContentViewId() {
        return R.layout.activity_analog_quantity_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Filled before loadData because the readings callback and moveToPoint both read it.
        maxXRanges = new SparseIntArray();
        maxXRanges.put(60, 360);
        maxXRanges.put(120, 360);
        maxXRanges.put(180, 360);
        maxXRanges.put(240, 360);
        maxXRanges.put(300, 288);
        maxXRanges.put(600, 144);
        maxXRanges.put(900, 96);
        loadData(getIntent());
    }
    /**
     * Returns without building anything if the extra is missing or null, or if the system or
     * parameter id is blank. In that case headerViewHolder and presenter stay null and no request
     * is sent.
     */
    private void loadData(Intent intent){
        if(intent == null || !intent.hasExtra("_data")){
            return;
        }
        activityMode = (ActivityMode) intent.getSerializableExtra("_data");
        if(activityMode == null){
            return;
        }
        companyId = activityMode.getCompanyId();
        systemId = activityMode.getSystemId();
        paramId = activityMode.getParamId();

        setTitle("");
        if (activityMode.getTime_begin() > 0) {
            Calendar calendar = Calendar.getInstance();
            // time_begin is in seconds, so it is scaled to milliseconds. Only its year, month and
            // day are copied into currentTime.
            calendar.setTimeInMillis(activityMode.getTime_begin() * 1000);
            initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if(StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)){
            // initBaseParam must come first because it creates headerViewHolder, which the two
            // following calls use.
            initBaseParam();
            // Puts the status view in its empty NaN state, with the unit from the extra, until
            // readings arrive.
            headerViewHolder.chatLineStatusView.dealWithTheView(Float.NaN,null,null,activityMode.getUnit());
            initLineChartView();
            bodyLayout.showLoadingView();
            getStatisticInfo();
        }
    }

    /**
     * Hands the current day to the full-screen screen by writing it, in seconds, into the shared
     * ActivityMode before sending that object as the extra.
     */
    private void jumpToFullScreen(){
        Intent intent = new Intent(this, ActAnalogQuantityFullScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activityMode.setTime_begin(currentTime.getTimeInMillis() / 1000);
        intent.putExtra("_data", activityMode);
        startActivity(intent);
    }

    /**
     * The event time is set directly as milliseconds, unlike time_begin, which is in seconds. The
     * whole chain then reloads.
     */
    @Subscriber(tag = "event_full_screen_callback")
    public void onFullScreenCallback(FullScreenCallbackEvent fullScreenCallbackEvent) {
        currentTime.setTimeInMillis(fullScreenCallbackEvent.time);
        getStatisticInfo();
    }
    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent selectTimeEvent){
        String dateStr = selectTimeEvent.date_str;
        Date date = CalendarUtil.transformStringToCalendar(dateStr,"yyyy-MM-dd").getTime();
        currentTime.setTime(date);
        getStatisticInfo();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @Override
    public void getStatisticInfoCallback(StatisticInfoMode statisticInfo) {
        if (statisticInfo == null || !statisticInfo.success() || statisticInfo.getData()==null) {
            hideLoadingDialog();
            refreshSrl.finishRefresh();
            showEmptyView(getString(R.string.load_failed),
                    statisticInfo == null || TextUtils.isEmpty(statisticInfo.getMessage()) ? getString(R.string.network_error_tip) : statisticInfo.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStatisticInfo();
                        }
                    });
            return;
        }
        this.statisticInfoMode = statisticInfo;
        setCommonTitle();
        // Both value texts are reset to the normal typeface before they are rebuilt.
        headerViewHolder.value1Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        headerViewHolder.value2Tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        StatisticInfoMode.DataBean dataBean = statisticInfo.getData();
        tipProject = dataBean.getProject_name();
        tipSystem = dataBean.getSystem_name();
        tipTemperature = dataBean.getEvap_zone();
        headerViewHolder.value1TitleTv.setText("报警时长");
        // time_period holds parts separated by '$', and each part is rendered by the base-class
        // helper. An empty value gives no parts.
        String[] tValues = TextUtils.isEmpty(dataBean.getTime_period()) ? new String[0] : dataBean.getTime_period().split("\\$");
        getSpannableStringBuilderLinearLayout(headerViewHolder.value1Ll, headerViewHolder.value1Tv, tValues);

        headerViewHolder.value2TitleTv.setText("报警次数");
        // A count unit is appended as a second part. For example, a count of 1200 gives the parts
        // "1200" and the unit, and the number is then capped to "999+".
        String[] pValues = TextUtils.isEmpty(dataBean.getCount())? new String[0] : (dataBean.getCount() + "$次").split("\\$");
        if(pValues.length > 0 && !TextUtils.isEmpty(pValues[0]) && ToolUtil.isInteger(pValues[0])
                && Integer.parseInt(pValues[0])>999){
            pValues[0] = "999+";
        }
        getSpannableStringBuilderLinearLayout(headerViewHolder.value2Ll, headerViewHolder.value2Tv, pValues);

        // An enable_alarm value of 0 shows the note that no alarm condition is set; any other
        // value clears the note.
        if(dataBean.getEnable_alarm()==0){
            headerViewHolder.descriptionTv.setText("未设置报警条件");
        }else{
            headerViewHolder.descriptionTv.setText("");
        }
        String status=dataBean.getParam_status();
        // Both status banners are hidden first, so a new day never keeps the banner of the
        // previous one.
        headerViewHolder.updateDescriptionTv.setVisibility(View.GONE);
        headerViewHolder.offlineLl.setVisibility(View.GONE);
        // Status "2" shows the offline block with the update text. Status "0" or "1" with a
        // non-empty text shows the update banner instead, blue for "0" and red for "1". Any other
        // status shows neither.
        if("2".equals(status)){
            headerViewHolder.offlineDescTv.setText(dataBean.getUpdate_desc());
            headerViewHolder.offlineLl.setVisibility(View.VISIBLE);
        }else if(("0".equals(status)||"1".equals(status))&&!TextUtils.isEmpty(dataBean.getUpdate_desc())){
            headerViewHolder.updateDescriptionTv.setVisibility(View.VISIBLE);
            headerViewHolder.updateDescriptionTv.setText(dataBean.getUpdate_desc());
            headerViewHolder.updateDescriptionTv.setBackgroundColor(getResources().getColor("0".equals(status) ? R.color.common_blue_bg_color_3791FF : R.color.common_red_bg_FE3508));
        }
        // A focus value of 1 shows the remove-focus icon and text; any other value shows the
        // add-focus ones. receive_push picks the message icon in the same way.
        focusIv.setImageResource(dataBean.getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
        setFocusTv.setText(getResources().getText(dataBean.getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));
        enableMessageIv.setImageResource(dataBean.getReceive_push() == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);

        // Passes true, so a failed readings reply also clears the chart.
        getAnalogQuantity(true);
    }

    @Override
    public void getAnalogQuantityCallback(AnalogQuantityMode analogQuantity, boolean resetOnSuccess) {
        if (analogQuantity == null || !analogQuantity.success()) {
            hideLoadingDialog();
            refreshSrl.finishRefresh();
            if (resetOnSuccess) {
                resetView();
            }
            return;
        }
        AnalogQuantityMode.DataBean dataBean = analogQuantity.getData();
        if (dataBean != null && dataBean.getParam_list() != null) {
            List<AnalogQuantityMode.DataBean.ParamListBean> paramList = dataBean.getParam_list();
            // The list is replaced in place because onValueSelected and moveToPoint index into it.
            analogQuantities.clear();
            analogQuantities.addAll(paramList);
            upload_interval = dataBean.getUpload_interval();
            // An unlisted interval reads 0 from the SparseIntArray and falls back to 96 visible
            // points. For example, an interval of 300 maps to 288 points.
            float maxXRange = maxXRanges.get(upload_interval);
            if(maxXRange==0){
                maxXRange = 96;
            }
            processData(analogQuantities, dataBean.getMax(), dataBean.getMin(), dataBean.getAvg(), dataBean.getUpper_limit(), dataBean.getLower_limit(), dataBean.getUnit(), maxXRange);
            getAlarmByDate();
        } else {
            if (resetOnSuccess) {
                resetView();
            }
            getAlarmByDate();
        }

    }

    /**
     * Joins the parts into one styled text. Every '&' becomes a space. Parts that
     * ToolUtil.isHasInteger accepts are drawn 2.6 times larger, in bold, with the number typeface;
     * other parts stay normal.
     */
    private SpannableStringBuilder getFloatSpannableStringBuilder(String[] values) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String value : values) {

            if (value.contains("&")) {
                value = value.replace("&", " ");
            }
            SpannableString spannableString = new SpannableString(value);
            if (ToolUtil.isHasInteger(value)) {
                StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
                RelativeSizeSpan tss = new RelativeSizeSpan(2.6f);
                CTypefaceSpan typefaceSpan = FontsUtil.getInstance(this).getNumTypefaceSpan();
                spannableString.setSpan(tss, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(bss, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else {
                StyleSpan span = new StyleSpan(android.graphics.Typeface.NORMAL);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            }
        }
        return builder;
    }

    @Override
    public void getAlarmByDateCallback(AlarmLogMode alarmLog) {
        hideLoadingDialog();
        if (alarmLog == null || !alarmLog.success()) {
            refreshSrl.finishRefresh();
            showEmptyView(getString(R.string.load_failed),
                    alarmLog == null || TextUtils.isEmpty(alarmLog.getMessage()) ? getString(R.string.network_error_tip) : alarmLog.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStatisticInfo();
                        }
                    });
            return;
        }
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        // Cleared even when the reply has no list, so an empty day shows no alarms from the
        // previous one.
        alarmLogs.clear();
        AlarmLogMode.DataBean dataBean = alarmLog.getData();
        if (dataBean != null && dataBean.getAlarm_list() != null) {
            alarmLogs.addAll(alarmLog.getData().getAlarm_list());
            // The count text is set only when a list is present. Counts above 999 are shown as
            // "999+".
            headerViewHolder.alarmCountTv.setText(getString(R.string.alarm_count, dataBean.getAlarm_count()>999?"999+": String.valueOf(dataBean.getAlarm_count())));
        }
        headerAndFooterWrapper.notifyDataSetChanged();
        // Exactly one of the empty-log placeholder and the block view is visible at a time.
        headerViewHolder.noAlarmLogLl.setVisibility(alarmLogs.size() == 0 ? View.VISIBLE : View.GONE);
        headerViewHolder.blockV.setVisibility(alarmLogs.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showEmptyView(String tips, String desc, View.OnClickListener onClickListener) {
        bodyLayout.showEmptyContentView(R.drawable.empty_default, tips, desc, onClickListener);
    }

    /**
     * Must run before any request. It inflates the header, binds its holder, attaches the
     * presenter to this view, and creates the lists, adapter and header wrapper.
     */
    private void initBaseParam() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_analog_quantity_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        presenter = new AnalogQuantityPresenter();
        presenter.attachView(this);
        // Load-more is off. Pull to refresh restarts the chain at the statistic step.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getStatisticInfo();
            }
        });
        alarmLogs = new ArrayList<>();
        analogQuantities = new ArrayList<>();
        // The adapter and the wrapper share alarmLogs, so refilling the list and notifying the
        // wrapper is enough to redraw it. The header view sits above the alarm rows.
        alarmLogAdapter = new AlarmLogAdapter2(this, alarmLogs,1);
        alarmLogRv.setLayoutManager(new LinearLayoutManager(this));
        headerAndFooterWrapper = new HeaderAndFooterWrapper(alarmLogAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        alarmLogRv.setAdapter(headerAndFooterWrapper);
    }


    @Override
    public void getStatisticInfo() {
        String currentTimeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpParams.put("system_id", systemId);
        httpParams.put("param_id", paramId);
        httpParams.put("time", currentTimeStr);
        httpParams.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getStatisticInfo(httpParams);
    }

    private void getAnalogQuantity(boolean resetOnSuccess) {
        // Updates the header date label before the request, so the label shows the new day even if
        // the request fails.
        String dateString = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String weekStr = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        headerViewHolder.timeCurrent.setText(dateString + weekStr);
        String currentTimeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpParams.put("param_id", paramId);
        httpParams.put("time", currentTimeStr);
        httpParams.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getAnalogQuantity(httpParams, resetOnSuccess);
    }

    private void getAlarmByDate() {
        String currentTimeStr = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpParams.put("system_id", systemId);
        httpParams.put("param_id", paramId);
        httpParams.put("time", currentTimeStr);
        httpParams.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getAlarmByDate(httpParams);
    }

    /**
     * Clears the chart data and returns the status view to its empty NaN state, using the unit
     * from the extra.
     */
    private void resetView() {
        headerViewHolder.chartLine.clear();
        headerViewHolder.chartLine.notifyDataSetChanged();
        headerViewHolder.chatLineStatusView.dealWithTheView(Float.NaN, null, null, activityMode.getUnit());
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Chooses the two horizontal lines and the y range, then plots the readings. An empty list
     * only resets the chart, and so does a list where no point has a value. The status view is
     * updated with max, min and avg at the end whenever the list is not empty.
     */
    private void processData(List<AnalogQuantityMode.DataBean.ParamListBean> lines, AnalogQuantityMode.DataBean.MaxBean max, AnalogQuantityMode.DataBean.MinBean min, AnalogQuantityMode.DataBean.AvgBean avg, String up_limit, String low_limit, String unit, float maxXRange) {
        if (!StringUtil.isNotBlank(lines)) {
            resetView();
            return;
        }

        float yMax, yMin;
        // An empty max or min counts as 0. A non-numeric string here or in a limit throws
        // NumberFormatException.
        yMax = TextUtils.isEmpty(max.getV()) ? 0.0f : Float.parseFloat(max.getV());
        yMin = TextUtils.isEmpty(min.getV()) ? 0.0f : Float.parseFloat(min.getV());

        float upLimitEff = 0.0f;
        float lowLimitEff = 0.0f;
        String upLimitEffString = "";
        String lowLimitEffString = "";
        boolean isNeedUpdateLimineLine = true;
        boolean isNeedHighLightYVal = true;
        int themeLimitColor = getResources().getColor(R.color.theme_alarm_color);
        int themeLimitTextColor = getResources().getColor(R.color.theme_alarm_color);
        boolean hasValue = false;//是否有数据
        for (AnalogQuantityMode.DataBean.ParamListBean paramListBean : lines) {
            if (paramListBean != null && !TextUtils.isEmpty(paramListBean.getV())) {
                hasValue = true;
                break;
            }
        }

        boolean isHasUpLimite = !TextUtils.isEmpty(up_limit);
        boolean isHasLowLimite = !TextUtils.isEmpty(low_limit);
        // No alarm limits: the lines mark the day's maximum and minimum in the explain color. The
        // lower line is dropped when the two are equal.
        if (!isHasUpLimite && !isHasLowLimite) {
            upLimitEffString = "最高：";
            lowLimitEffString = "最低：";
            upLimitEff = yMax;
            lowLimitEff = yMin;
            if (yMax == yMin) {
                isNeedHighLightYVal = false;
            }
            themeLimitTextColor = getResources().getColor(R.color.theme_explain_text_color);
            themeLimitColor = getResources().getColor(R.color.theme_explain_text_color);
        } else if (isHasUpLimite && isHasLowLimite) {
            upLimitEffString = "报警上限：";
            lowLimitEffString = "报警下限：";
            upLimitEff = Float.parseFloat(up_limit);
            lowLimitEff = Float.parseFloat(low_limit);
            isNeedUpdateLimineLine = true;
        } else if (isHasUpLimite) {
            upLimitEffString = "报警上限：";
            upLimitEff = Float.parseFloat(up_limit);
            isNeedUpdateLimineLine = true;
            isNeedHighLightYVal = false;
        } else if (isHasLowLimite) {
            lowLimitEffString = "报警下限：";
            lowLimitEff = Float.parseFloat(low_limit);
            isNeedUpdateLimineLine = false;
            isNeedHighLightYVal = true;
        }
        // The y range covers the day's max and min plus any limits, so the limit lines always fall
        // inside the axis.
        List<Float> yValue = new ArrayList<>();
        yValue.add(yMax);
        yValue.add(yMin);
        if (isHasUpLimite) {
            yValue.add(Float.parseFloat(up_limit));
        }
        if (isHasLowLimite) {
            yValue.add(Float.parseFloat(low_limit));
        }
        float yMaxVal = getMaxValue(yValue);
        float yMinVal = getMinValue(yValue);
        if (hasValue) {
            // Worked example: max 10 and min 2 with no limits give a span of 8, a deltaScale of 1
            // and an absMinVal of -1. Every value is then shifted down by 1, so the lowest value
            // sits at 1, one margin above the axis minimum of 0.
            float deltaScale = getDeltaScale(yMaxVal - yMinVal);
            headerViewHolder.chartLine.absMinVal = deltaScale - yMinVal;
            headerViewHolder.chatLineStatusView.setEnableLine(false);
            headerViewHolder.chatLineStatusView.setBackgroundColor(getResources().getColor(R.color.white));
            // initLimitLine runs before lineFilterHandle, and both read absMinVal. The axis
            // minimum that initLimitLine returns is passed on as topL.
            lineFilterHandle(lines, initLimitLine(upLimitEff, lowLimitEff, upLimitEffString, lowLimitEffString, yMaxVal, yMinVal, deltaScale, isNeedHighLightYVal, isNeedUpdateLimineLine, themeLimitColor, themeLimitTextColor), maxXRange);
        } else {
            resetView();
        }
        headerViewHolder.chatLineStatusView.dealWithTheView(max, min, avg, unit);
    }

    /**
     * Both helpers read index 0, so they need a non-empty list. processData always passes at least
     * max and min.
     */
    private float getMaxValue(List<Float> values){
        float maxVal  = values.get(0);
        for(float val:values){
            if(val>maxVal){
                maxVal = val;
            }
        }
        return maxVal;
    }
    private float getMinValue(List<Float> values){
        float minVal  = values.get(0);
        for(float val:values){
            if(val<minVal){
                minVal = val;
            }
        }
        return minVal;
    }

    /**
     * Adds the limit lines and sets the left axis range, all shifted by absMinVal. With
     * processData's absMinVal the minimum comes to 0, and the maximum is the data span plus two
     * margins. For example, a span of 8 with a margin of 1 gives an axis from 0 to 10. Returns the
     * minimum.
     */
    private float initLimitLine(float uplimite, float lowlimite, String upLimitEffString, String lowLimitEffString, float yMaxVal, float yMinVal,
                                float max, boolean isNeedHighLightYVal, boolean isNeedRShowLimitLine, int themeLimitColor, int themeLimitTextColor) {

        // Old lines are removed first, so switching days never stacks lines.
        headerViewHolder.chartLine.getAxisLeft().removeAllLimitLines();
        LimitLine uplimitline = new LimitLine(headerViewHolder.chartLine.absMinVal + uplimite, upLimitEffString + StringUtil.getTempValTwoDot(String.valueOf(uplimite)));
        uplimitline.setLineWidth(1f);
        uplimitline.enableDashedLine(10f, 10f, 0f);
        uplimitline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        uplimitline.setTextColor(themeLimitTextColor);
        uplimitline.setLineColor(themeLimitColor);
        uplimitline.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());

        LimitLine lowlimitline = new LimitLine(headerViewHolder.chartLine.absMinVal + lowlimite, lowLimitEffString + StringUtil.getTempValTwoDot(String.valueOf(lowlimite)));
        lowlimitline.setLineWidth(1f);
        lowlimitline.enableDashedLine(10f, 10f, 0f);
        lowlimitline.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowlimitline.setTextColor(themeLimitTextColor);
        lowlimitline.setLineColor(themeLimitColor);
        lowlimitline.setTypeface(FontsUtil.getInstance(getContext()).getTypeface());

        // The lower line also needs a non-zero span. The upper line depends only on its flag.
        if (yMaxVal != yMinVal && isNeedHighLightYVal) {
            headerViewHolder.chartLine.getAxisLeft().addLimitLine(lowlimitline);
        }
        if (isNeedRShowLimitLine) {
            headerViewHolder.chartLine.getAxisLeft().addLimitLine(uplimitline);
        }

        float minVal = yMinVal + headerViewHolder.chartLine.absMinVal - max;
        float maxVal = yMaxVal + headerViewHolder.chartLine.absMinVal + max;
        headerViewHolder.chartLine.getAxisLeft().setAxisMaximum(maxVal);
        headerViewHolder.chartLine.getAxisLeft().setAxisMinimum(minVal);
        return minVal;
    }

    double get_mag_factor(double x) {
        double a = 20;
        double b = 0.1;
        double z = 0.2;
        double c = -10;
        double w = 9.8;
        double h = 9.9;
        x = (x - b) / h * a + c;
        x = -x;
        return 1.0 / (Math.exp(x) + 1.0) * w + z;
    }

    private int upload_interval;

    /**
     * Turns the readings into chart entries and splits them into separate line data sets at every
     * missing value. Gaps are therefore left undrawn rather than bridged by a line.
     */
    private void lineFilterHandle(List<AnalogQuantityMode.DataBean.ParamListBean> lines, Float topL, float maxXRange) {

        XAxis xAxis = headerViewHolder.chartLine.getXAxis();
        DateAxisValueFormatter dateAxisValueFormatter = (DateAxisValueFormatter) xAxis.getValueFormatter();

        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();

        ArrayList<Entry> chartEntry = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        if (StringUtil.isNotBlank(lines)) {
            for (int i = 0; i < lines.size(); i++) {
                AnalogQuantityMode.DataBean.ParamListBean line = lines.get(i);
                if(line==null){
                    Log.i("TAG","line is null");
                }
                String sVal = line==null?"":line.getV();
                String t_desc = line==null?"":line.getT();

                // A null or empty reading becomes NaN and marks a gap. Present values are shifted
                // by absMinVal.
                float valueF = Float.NaN;
                if (!TextUtils.isEmpty(sVal)) {
                    valueF = Float.parseFloat(sVal) + headerViewHolder.chartLine.absMinVal;
                }
                if (!TextUtils.isEmpty(t_desc)) {
                    times.add(Long.parseLong(t_desc));
                }
                // x and the entry data are both the list index. onValueSelected parses the data
                // back to find the reading.
                chartEntry.add(new Entry(i, valueF, i));
            }


            List<Entry> entries = new ArrayList<>();
            List<Entry> lastGroup = new ArrayList<>();
            List<List<Entry>> groupEntries = new ArrayList<>();
            Entry lastEntry = null;
            for (int i = 0; i < chartEntry.size(); i++) {
                Entry entry = chartEntry.get(i);
                // A gap or the final entry closes the current group, and the final entry is
                // matched by identity. For example, the values 1, empty, 2, 3 give the groups [x0]
                // and [x2, x3].
                if (Float.isNaN(entry.getY()) || entry == chartEntry.get(chartEntry.size() - 1)) {
                    if (!Float.isNaN(entry.getY())) {
                        lastGroup.add(entry);
                        entries.add(entry);
                        lastEntry = entry;
                    }
                    if (lastEntry != null) {
                        if (lastGroup.size() > 0) {
                            groupEntries.add(lastGroup);
                        }
                        lastGroup = new ArrayList<>();
                        lastEntry = null;
                    }
                } else {
                    lastGroup.add(entry);
                    entries.add(entry);
                    lastEntry = entry;
                }
            }
            // When no value is missing, the whole list forms one group.
            if (entries.size() == chartEntry.size()) { //全有值的时候
                groupEntries.clear();
                groupEntries.add(entries);
            }

            boolean hasAddNoneValuePoint = false;
            //最后一个点无值时补一个零值点，使图表铺满整个区间
            lastEntry = chartEntry.get(chartEntry.size() - 1);
            // The padded point's set is added last, which is why the styling loop checks the last
            // index together with hasAddNoneValuePoint.
            if (Float.isNaN(lastEntry.getY())) {
                lastEntry.setY(0);
                lastGroup = new ArrayList<>();
                lastGroup.add(lastEntry);
                hasAddNoneValuePoint = true;
                groupEntries.add(lastGroup);
            }
            for (int g = 0; g < groupEntries.size(); g++) {
                List<Entry> entry = groupEntries.get(g);
                LineDataSet lineDataSet = new LineDataSet(new ArrayList<Entry>(entry), "group");
                lineDataSet.setDrawCircles(false);
                lineDataSet.setColors(new int[]{getResources().getColor(R.color.theme_chart_color)});
                lineDataSet.setCircleColor(Color.rgb(87, 171, 244));
                lineDataSet.setCircleRadius(1.2f);
                lineDataSet.setDrawCircleHole(false);
                lineDataSet.setLineWidth(1.1f);
                lineDataSet.setDrawFilled(true);//开启填充
                lineDataSet.setDrawHorizontalHighlightIndicator(false);
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER_HISTORY);
                lineDataSet.setHighLightColor(Color.rgb(43, 171, 244));
                lineDataSet.setValueTypeface(FontsUtil.getInstance(getContext()).getTypeface());
                lineDataSet.setCubicIntensity(0.05f);
                // A one-point group has no line to draw, so it is shown as a circle instead.
                if (entry.size() == 1) {
                    lineDataSet.setDrawCircles(true);
                } else {
                    lineDataSet.setDrawCircles(false);
                }
                if (g == (groupEntries.size() - 1) && hasAddNoneValuePoint) {
                    lineDataSet.setFillAlpha(0);
                    lineDataSet.setDrawFilled(false);
                    lineDataSet.setDrawCircles(false);
                }
                iLineDataSets.add(lineDataSet);

            }
        }


        headerViewHolder.chartLine.getXAxis().setAxisMinimum(0);

        // times holds only the readings with a non-empty t, kept in order.
        dateAxisValueFormatter.setTimes(times);

        LineData lineData = new LineData(iLineDataSets);
        lineData.setDrawValues(false);
        headerViewHolder.chartLine.setData(lineData);
        headerViewHolder.chartLine.setVisibleXRangeMaximum(maxXRange);//显示图表时X轴显示多少
        // The minimum and maximum visible range are equal, which fixes the visible width at
        // maxXRange points.
        headerViewHolder.chartLine.setVisibleXRangeMinimum(maxXRange);
        String formatTime = CalendarUtil.formatDateTimeWithDate(currentTime.getTime());
        float scrollValue = -1;
        // Only today scrolls to the result of moveToPoint. Other days start at x 0.
        if (CalendarUtil.isToday(formatTime)) {//加载今天移动某个位置
            scrollValue = moveToPoint();
        }
        if (scrollValue >= 0) {
            headerViewHolder.chartLine.moveViewToX(scrollValue);
        } else {
            headerViewHolder.chartLine.moveViewToX(0);
        }
        headerViewHolder.chartLine.animateX(300);

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Ending a gesture, and likewise a fling, scale or pan, hides the floating value panel and
        // clears the highlight.
        hideChartLineFloat();
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Stops the parent list from taking the touch, so a long-press drag moves the highlight
        // instead of scrolling the list.
        headerViewHolder.chartLine.requestDisallowInterceptTouchEvent(true);
        headerViewHolder.chartLine.setLongPressShowHighligted(true);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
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
        // Shows the floating panel in place of the header summary. The tip is t_desc + "$&&&&" +
        // v_desc split at '$', so the second part begins with four '&' that become spaces and
        // separate the value from the time.
        headerViewHolder.chartLineFloat.setVisibility(View.VISIBLE);
        headerViewHolder.contentRl.setVisibility(View.INVISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.INVISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.INVISIBLE);
        int valueSelectedIndex = Integer.parseInt(e.getData().toString());
        AnalogQuantityMode.DataBean.ParamListBean paramListBean = analogQuantities.get(valueSelectedIndex);
        String tipStr = paramListBean.getT_desc() + "$&&&&" + paramListBean.getV_desc();
        headerViewHolder.chartValueTv.setText(getFloatSpannableStringBuilder(tipStr.split("\\$")));
    }

    @Override
    public void onNothingSelected() {
        // Hides only the panel. The summary views hidden in onValueSelected come back only in
        // hideChartLineFloat.
        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
    }

    private void hideChartLineFloat() {
        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
        headerViewHolder.contentRl.setVisibility(View.VISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.VISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.VISIBLE);
        headerViewHolder.chartLine.highlightValue(null);
        headerViewHolder.chartLine.setLongPressShowHighligted(false);
    }

    /**
     * Chart setup, done once after the holder exists. The left axis draws nothing itself but
     * carries the range and the limit lines. The x-axis formatter installed here is the one that
     * lineFilterHandle later casts and fills with times.
     */
    private void initLineChartView() {

        headerViewHolder.chatLineStatusView.setBackgroundColor(getResources().getColor(R.color.item_white));
        headerViewHolder.chartLine.getDescription().setEnabled(false);
        headerViewHolder.chartLine.setScaleEnabled(true);
        headerViewHolder.chartLine.setDrawGridBackground(false); //表格背景是否显示
        //图表手势实现
        headerViewHolder.chartLine.setOnChartGestureListener(this);
        //指定点击图表获取数值时事件
        headerViewHolder.chartLine.setOnChartValueSelectedListener(this);
        headerViewHolder.chartLine.setNoDataText("暂无数据");
        headerViewHolder.chartLine.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
        YAxis leftLineState = headerViewHolder.chartLine.getAxisLeft();
        leftLineState.setDrawLabels(false);
        leftLineState.setDrawGridLines(false);
        leftLineState.setDrawAxisLine(false);

        DateAxisValueFormatter dateAxisValueFormatter = new DateAxisValueFormatter();
        XAxis xLineState = headerViewHolder.chartLine.getXAxis();
        xLineState.setAxisMinimum(0);
        xLineState.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLineState.setDrawGridLines(false);//坐标轴上的线
        xLineState.setDrawAxisLine(true);
        xLineState.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xLineState.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        xLineState.setGranularityEnabled(true);
        xLineState.setAvoidFirstLastClipping(true);
        xLineState.setValueFormatter(dateAxisValueFormatter);

        YAxis rightLineState = headerViewHolder.chartLine.getAxisRight();
        rightLineState.setEnabled(false);//禁用右边的Y轴

        headerViewHolder.chartLine.getLegend().setEnabled(false);

    }

    /**
     * Changes only the date fields; the time of day in currentTime is kept.
     */
    private void initCurrentTime(int year, int month, int day) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Opens the picker for whole days only, allowing the current day and preset to currentTime.
     */
    private void jumpToTimePicker() {
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putBoolean("bundle_is_only_day", true);
        String date = CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd");
        bundle.putString("bundle_date_str", date);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Holds the header's views. It is an inner class, so its click handler can change the
     * activity's currentTime and reload.
     */
    class HeaderViewHolder {
        @BindView(R.id.time_current)
        TextView timeCurrent;
        @BindView(R.id.chart_value_tv)
        TextView chartValueTv;
        @BindView(R.id.time_current_ll)
        LinearLayout timeCurrentLl;
        @BindView(R.id.tips_ll)
        LinearLayout tipsLl;
        @BindView(R.id.content_rl)
        RelativeLayout contentRl;
        @BindView(R.id.chart_line_float)
        RelativeLayout chartLineFloat;
        @BindView(R.id.chart_line)
        LineChart chartLine;
        @BindView(R.id.alarm_count_tv)
        TextView alarmCountTv;
        @BindView(R.id.no_alarm_log_ll)
        LinearLayout noAlarmLogLl;
        @BindView(R.id.block_v)
        View blockV;
        @BindView(R.id.value_1_title_tv)
        TextView value1TitleTv;
        @BindView(R.id.value_1_tv)
        TextView value1Tv;
        @BindView(R.id.value_1_ll)
        LinearLayout value1Ll;
        @BindView(R.id.value_2_title_tv)
        TextView value2TitleTv;
        @BindView(R.id.value_2_tv)
        TextView value2Tv;
        @BindView(R.id.value_2_ll)
        LinearLayout value2Ll;
        @BindView(R.id.description_tv)
        TextView descriptionTv;
        @BindView(R.id.offline_ll)
        LinearLayout offlineLl;
        @BindView(R.id.offline_desc_tv)
        TextView offlineDescTv;
        @BindView(R.id.updateDescription_tv)
        TextView updateDescriptionTv;
        @BindView(R.id.chat_line_status_view)
        StatusView chatLineStatusView;

        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }

        @OnClick({R.id.time_before, R.id.time_after, R.id.time_current_ll,R.id.offline_detail_tv,R.id.full_screen_btn})
        public void onHeaderViewClicked(View view) {
            switch (view.getId()) {
                case R.id.full_screen_btn:{
                    jumpToFullScreen();
                    break;
                }
                // Steps back a day only while currentTime is after a fixed earliest date;
                // otherwise it shows a message.
                case R.id.time_before: {
                    Calendar beforeCalendar = Calendar.getInstance();
                    beforeCalendar.set(2014, 11, 12);
                    if (currentTime.after(beforeCalendar)) {
                        currentTime.add(Calendar.DAY_OF_MONTH, -1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_pre_day));
                    }
                    break;
                }
                // afterCalendar is now minus one day. Stepping forward is allowed only while
                // currentTime is before that point, which keeps the day from passing today.
                case R.id.time_after: {
                    Calendar afterCalendar = Calendar.getInstance();
                    afterCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    if (currentTime.before(afterCalendar)) {
                        currentTime.add(Calendar.DAY_OF_MONTH, 1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_next_day));
                    }
                    break;
                }
                case R.id.time_current_ll: {
                    jumpToTimePicker();
                    break;
                }
            }
        }
    }

    /**
     * Finds the latest reading with a value, starting from the second-to-last, and returns an x
     * that brings it into view at the right edge. For example, with 288 visible points and the
     * last value at index 300, it returns 300 - 288 + 1 = 13. When the index fits in the first
     * screen it returns 1. When no value is found above index 0 it returns 0.
     */
    private float moveToPoint() {
        float scrollValue = 0;
        int index = analogQuantities.size() - 2;
        for (; index > 0; index--) {
            AnalogQuantityMode.DataBean.ParamListBean paramListBean = analogQuantities.get(index);
            if (paramListBean != null && !TextUtils.isEmpty(paramListBean.getV())) {
                break;
            }
        }
        if (index <= 0) {
            return scrollValue;
        }
        // With an interval of 0 or less, the result stays 0.
        if (upload_interval > 0) {
            float fullCount = maxXRanges.get(upload_interval);
            if (fullCount>0 && index > fullCount) {
                scrollValue = index-fullCount+1;
            } else {
                scrollValue = 1;
            }
        }
        return scrollValue;
    }

    /**
     * The margin is one eighth of the span, and spans below 0.001 are raised to 0.001. A flat line
     * therefore still gets a margin of 0.000125.
     */
    private float getDeltaScale(float delta){
        delta = delta<0.001f?0.001f:delta;
        float scale = delta/8;

        return scale;
    }

    /**
     * Header-bar actions, each passed to a base-class method.
     */
    @OnClick({R.id.edit_name_ll, R.id.set_focus_ll,R.id.enable_message_ll, R.id.set_alarm_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_name_ll:{
                editName();
                break;
            }
            case R.id.set_focus_ll:{
                addOrDelParamFocus();
                break;
            }
            case R.id.enable_message_ll:{
                enableMessage();
                break;
            }
            case R.id.set_alarm_ll:{
                setAlarm();
                break;
            }
        }
    }
}
