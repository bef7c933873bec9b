/*
 * Shows one parameter's alarm statistics for a single day: a bar chart of alarm duration per hour,
 * summary figures, offline and status notices, and a list of alarm logs below a header. Loading is
 * a chain of three presenter requests for the day held in the inherited currentTime.
 * getStatisticInfo fills the header, and its callback starts getAlarmHistory. That callback draws
 * the chart and starts getAlarmByDate, whose callback fills the list and ends the loading state.
 * Pull-to-refresh, the day arrows, the picked-date event and retry buttons all restart the chain
 * from getStatisticInfo.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.adapter.history.AlarmLogAdapter2;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AlarmHistoryMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.AlarmHistoryPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.history.AlarmHistoryView;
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
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 报警详情
 */
public class ActAlarmHistory extends ActHistoryBase implements OnChartGestureListener, OnChartValueSelectedListener, AlarmHistoryView {

    /**
     * Switches the body between loading, content and empty or error states.
     */
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.alarm_log_rv)
    RecyclerView alarmLogRv;
    /**
     * Only pull-down refresh is used, since load-more is turned off in initBaseParam. Every way a
     * request chain ends, with data or with an error, calls finishRefresh to stop the spinner.
     */
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    /**
     * Views of the header row created in initBaseParam. The field is null until then, so no
     * callback may arrive earlier.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Wraps alarmLogAdapter so the header is shown before the log rows. After alarmLogs changes,
     * this wrapper is the one notified.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private AlarmLogAdapter2 alarmLogAdapter;
    /**
     * Backing list shared with alarmLogAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same list object.
     */
    private List<AlarmLogMode.DataBean.AlarmListBean> alarmLogs;
    /**
     * Copy of the last chart entries in bar order. onValueSelected looks up a bar's entry here by
     * its stored index, so this list must match the chart.
     */
    private List<AlarmHistoryMode.DataBean.ParamListBean> alarmHistoryEntities;

    /**
     * Set true whenever a request is sent. Only showEmptyView sets it back to false.
     */
    private boolean isLoading;
    private AlarmHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("_data")) {
            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (activityMode != null) {
                companyId = activityMode.getCompanyId();
                systemId = activityMode.getSystemId();
                paramId = activityMode.getParamId();
                setTitle("");
                // time_begin is in seconds, hence the factor of 1000 (for example 5 becomes 5000
                // ms). Only year, month and day are copied, so currentTime keeps its time of day.
                if (activityMode.getTime_begin()>0) {
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTimeInMillis(activityMode.getTime_begin()*1000L);
                    initCurrentTime(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    // initView configures the chart inside the header that initBaseParam inflates,
                    // so these two calls must run in this order.
                    initBaseParam();
                    initView();
                    bodyLayout.showLoadingView();
                    getStatisticInfo();
                }
            }
        }

    }

    /**
     * Inflates the header without a parent so the wrapper can add it as a list header. It also
     * creates the presenter, lists and adapters that every callback relies on.
     */
    private void initBaseParam() {

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_alarm_history_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);

        isLoading = false;
        presenter = new AlarmHistoryPresenter();
        // attachView registers this activity as the AlarmHistoryView that receives the three
        // request callbacks.
        presenter.attachView(this);

        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-runs the whole chain. A later callback in the chain calls
                // finishRefresh.
                getStatisticInfo();
            }
        });

        alarmLogs = new ArrayList<>();
        alarmHistoryEntities = new ArrayList<>();
        alarmLogAdapter = new AlarmLogAdapter2(this, alarmLogs, 2);
        alarmLogRv.setLayoutManager(new LinearLayoutManager(this));
        headerAndFooterWrapper = new HeaderAndFooterWrapper(alarmLogAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        alarmLogRv.setAdapter(headerAndFooterWrapper);
    }

    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent selectTimeEvent) {

        String date_str = selectTimeEvent.date_str;
        Calendar calendar = CalendarUtil.transformStringToCalendar(date_str, "yyyy-MM-dd");
        currentTime.setTime(calendar.getTime());

        getStatisticInfo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alarm_history_2;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @OnClick({R.id.edit_name_ll, R.id.set_focus_ll, R.id.enable_message_ll, R.id.set_alarm_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_name_ll:
                editName();
                break;
            case R.id.set_focus_ll:
                addOrDelParamFocus();
                break;
            case R.id.enable_message_ll:
                enableMessage();
                break;
            case R.id.set_alarm_ll:
                setAlarm();
                break;
        }
    }

    /**
     * Inner non-static class, so its click handler can read and change the activity's currentTime
     * and call its request methods. The binding class fills its fields.
     */
    class HeaderViewHolder {
        @BindView(R.id.alarm_history_bc)
        BarChart alarmHistoryBc;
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

        /**
         * Shown only when the day's log list is empty. blockV is shown in the opposite case.
         */
        @BindView(R.id.no_alarm_log_ll)
        LinearLayout noAlarmLogLl;
        @BindView(R.id.block_v)
        View blockV;
        @BindView(R.id.alarm_count_tv)
        TextView alarmCountTv;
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

        @BindView(R.id.offline_time_tv)
        TextView offlineTimeTv;
        @BindView(R.id.description_tv)
        TextView descriptionTv;
        @BindView(R.id.offline_ll)
        LinearLayout offlineLl;
        @BindView(R.id.offline_desc_tv)
        TextView offlineDescTv;
        @BindView(R.id.updateDescription_tv)
        TextView updateDescriptionTv;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.time_before, R.id.time_current_ll, R.id.time_after, R.id.offline_detail_tv, R.id.chart_tips_ll})
        public void onHeaderViewClicked(View v) {
            switch (v.getId()) {
                case R.id.time_after:
                    // Moving forward is allowed only while currentTime is earlier than this moment
                    // minus one day. For example, with currentTime at yesterday 10:00 and the
                    // clock at 12:00, it steps to today. From today it shows the no-next-day
                    // message instead.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    if (currentTime.before(calendar)) {
                        currentTime.add(Calendar.DATE, 1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_next_day));
                    }
                    break;
                case R.id.time_before:
                    Calendar calendar2 = Calendar.getInstance();
                    // Calendar months are zero-based. Only the date fields of this floor are set,
                    // so it keeps the current time of day. Stepping back stops once currentTime is
                    // no longer after this floor.
                    calendar2.set(2014,11,(12));

                    if (currentTime.after(calendar2)) {
                        currentTime.add(Calendar.DATE, -1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_pre_day));
                    }
                    break;
                case R.id.time_current_ll:
                    jumpToTimePicker();
                    break;
                case R.id.chart_tips_ll:
                    // The tip says each bar is the total alarm duration within one hour of the
                    // day.
                    showTips("24小时报警分布，1根柱子代表1小时内（如8:00-9:00）报警的总时长");
                    break;
            }
        }
    }

    @Override
    public void getStatisticInfoCallback(StatisticInfoMode statisticInfoMode) {

        if (statisticInfoMode != null && statisticInfoMode.success() && statisticInfoMode.getData() != null) {

            this.statisticInfoMode = statisticInfoMode;
            setCommonTitle();

            //设置头部
            StatisticInfoMode.DataBean dataBean = statisticInfoMode.getData();
            tipProject = dataBean.getProject_name();
            tipSystem = dataBean.getSystem_name();
            tipTemperature = dataBean.getEvap_zone();
            // Both summary values arrive as "$"-separated text and are split into segments before
            // being passed on for display. For example "3$小时" becomes ["3","小时"], and an empty
            // field gives an empty array.
            String[] msgArray;
            headerViewHolder.value1TitleTv.setText("报警时长");
            if (TextUtils.isEmpty(dataBean.getTime_period())) {
                msgArray = new String[0];
            } else {
                msgArray = dataBean.getTime_period().split("\\$");
            }
            getSpannableStringBuilderLinearLayout(headerViewHolder.value1Ll, headerViewHolder.value1Tv, msgArray);

            headerViewHolder.value2TitleTv.setText("报警次数");
            if (TextUtils.isEmpty(dataBean.getCount())) {
                msgArray = new String[0];
            } else {
                // The unit is appended as its own segment, and integer counts above 999 are
                // capped. For example "1200" becomes ["999+","次"]. A first segment that is not an
                // integer is left as sent.
                msgArray = (dataBean.getCount() + "$次").split("\\$");

                if (msgArray.length > 0 && !TextUtils.isEmpty(msgArray[0])) {
                    if (ToolUtil.isInteger(msgArray[0]) && Integer.parseInt(msgArray[0]) > 999) {
                        msgArray[0] = "999+";
                    }
                }
            }
            getSpannableStringBuilderLinearLayout(headerViewHolder.value2Ll, headerViewHolder.value2Tv, msgArray);

            // 设备离线时长
            if (!TextUtils.isEmpty(dataBean.getOffline_period())) {
                headerViewHolder.offlineTimeTv.setVisibility(View.VISIBLE);
                // The "$" separators are removed so the offline period reads as one piece inside
                // the offline_time text.
                String s = dataBean.getOffline_period().replace("$", "");
                headerViewHolder.offlineTimeTv.setText(getString(R.string.offline_time, s));
            } else {
                headerViewHolder.offlineTimeTv.setVisibility(View.GONE);
            }

            // 系统故障更新提醒
            String param_status = dataBean.getParam_status();
            // Both notices are hidden first, so a previous day's notice does not stay visible when
            // the new status shows none.
            headerViewHolder.updateDescriptionTv.setVisibility(View.GONE);
            headerViewHolder.offlineLl.setVisibility(View.GONE);

            // 设置图标, dataBean.getFocus()
            focusIv.setImageResource(dataBean.getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
            setFocusTv.setText(getResources().getText(dataBean.getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));

            // 设置通知图标
            enableMessageIv.setImageResource(dataBean.getReceive_push() == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);

            // Status "2" shows the update text in the offline block. Status "0" or "1" shows it in
            // the separate banner only when the text is non-empty, with a blue background for "0"
            // and red for "1". Any other status shows neither notice.
            if ("2".equals(param_status)) {
                headerViewHolder.offlineDescTv.setText(dataBean.getUpdate_desc());
                headerViewHolder.offlineLl.setVisibility(View.VISIBLE);

            } else if ("0".equals(param_status) || "1".equals(param_status)) {

                if (!TextUtils.isEmpty(dataBean.getUpdate_desc())) {
                    headerViewHolder.updateDescriptionTv.setVisibility(View.VISIBLE);
                    headerViewHolder.updateDescriptionTv.setText(dataBean.getUpdate_desc());
                    headerViewHolder.updateDescriptionTv.setBackgroundColor("0".equals(param_status) ? getResources().getColor(R.color.common_blue_bg_color_3791FF) : getResources().getColor(R.color.common_red_bg_FE3508));
                }
            }

            // true tells getAlarmHistoryCallback to clear the chart if this request fails.
            getAlarmHistory(true);

        } else {

            hideLoadingDialog();
            refreshSrl.finishRefresh();
            String title = getString(R.string.load_failed);
            // The server's message is used when present, otherwise the generic network error tip.
            String message = statisticInfoMode == null || TextUtils.isEmpty(statisticInfoMode.getMessage()) ? getString(R.string.network_error_tip) : statisticInfoMode.getMessage();

            showEmptyView(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getStatisticInfo();
                }
            });
        }
    }

    @Override
    public void getAlarmHistoryCallback(AlarmHistoryMode alarmHistoryMode, boolean restLoadAlarmLog) {

        if (alarmHistoryMode != null && alarmHistoryMode.success()) {

            AlarmHistoryMode.DataBean dataBean = alarmHistoryMode.getData();
            if (dataBean != null && dataBean.getParam_list() != null) {
                String lower_limit = dataBean.getLower_limit();
                String upper_limit = dataBean.getUpper_limit();
                if (!TextUtils.isEmpty(lower_limit) && !TextUtils.isEmpty(upper_limit)) {
                }

                List<AlarmHistoryMode.DataBean.ParamListBean> param_list = dataBean.getParam_list();
                AlarmHistoryMode.DataBean.MaxBean max = dataBean.getMax();
                // The copy replaces the old entries in bar order before the redraw, which keeps
                // bar indexes valid for onValueSelected.
                alarmHistoryEntities.clear();
                alarmHistoryEntities.addAll(param_list);
                // An empty list clears the chart, so it shows its no-data text.
                if (param_list.size() > 0) {
                    processData(param_list, max);
                } else {
                    resetView();
                }

                // 加载报警日志
                getAlarmByDate();
            } else {
                hideLoadingDialog();
                bodyLayout.hideEmptyContentView();
                refreshSrl.finishRefresh();
            }

        } else {
            hideLoadingDialog();
            refreshSrl.finishRefresh();
            if (restLoadAlarmLog) {
                resetView();
            }
        }
    }

    /**
     * Joins the segments into one text and shrinks to half size each segment for which
     * ToolUtil.isHasInteger is false. For example ["12","次"] keeps "12" and shrinks "次". When the
     * joined text is empty, as for an empty array, a bold "--" is used instead.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String[] msgArray) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String msg : msgArray) {
            if (!ToolUtil.isHasInteger(msg)) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else {
                builder.append(msg);
            }
        }

        if (TextUtils.isEmpty(builder.toString())) {
            SpannableString spannableString = new SpannableString("--");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        return builder;
    }


    @Override
    public void getAlarmByDateCallback(AlarmLogMode alarmLogMode) {
        hideLoadingDialog();
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();

        if (alarmLogMode != null && alarmLogMode.success()) {
            // The list is cleared on any success. A success without alarm_list therefore shows the
            // no-log block and keeps the previous count text.
            alarmLogs.clear();
            AlarmLogMode.DataBean dataBean = alarmLogMode.getData();
            if (dataBean != null && dataBean.getAlarm_list() != null) {
                alarmLogs.addAll(alarmLogMode.getData().getAlarm_list());
                headerViewHolder.alarmCountTv.setText(getString(R.string.alarm_count, dataBean.getAlarm_count() > 999 ? "999+" : String.valueOf(dataBean.getAlarm_count())));
            }
            // The wrapper is notified because its positions include the header row.
            headerAndFooterWrapper.notifyDataSetChanged();

            headerViewHolder.noAlarmLogLl.setVisibility(alarmLogs.size() == 0 ? View.VISIBLE : View.GONE);

            headerViewHolder.blockV.setVisibility(alarmLogs.size() == 0 ? View.GONE : View.VISIBLE);
        } else {

            String title = getString(R.string.load_failed);
            String message = alarmLogMode == null || TextUtils.isEmpty(alarmLogMode.getMessage()) ? getString(R.string.network_error_tip) : alarmLogMode.getMessage();

            showEmptyView(title, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry restarts the whole chain, not just this request.
                    getStatisticInfo();
                }
            });
        }

    }

    /**
     * Replaces the body with the empty_default picture, the title, the message and the retry
     * action.
     */
    private void showEmptyView(String title, String message, View.OnClickListener onClickListener) {
        isLoading = false;
        bodyLayout.showEmptyContentView(R.drawable.empty_default, title, message, onClickListener);
    }

    @Override
    public void getStatisticInfo() {
        isLoading = true;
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

    /**
     * Before the request, this sets the header date label to the month-day text followed by the
     * weekday of currentTime, so the label changes even if the request fails. Unlike the other two
     * requests, it sends no system_id.
     */
    private void getAlarmHistory(boolean restLoadAlarmLog) {
        isLoading = true;
        String time = String.valueOf(currentTime.getTimeInMillis() / 1000);

        String format = "M月d日";
        String date = CalendarUtil.formatStringWithDate(currentTime.getTime(), format);
        String weekDate = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        headerViewHolder.timeCurrent.setText(date + weekDate);

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("time", time);
        params.put("time_zone", CalendarUtil.getTimeZone());

        presenter.getAlarmHistory(params, restLoadAlarmLog);
    }

    /**
     * 获取报警日志
     */
    private void getAlarmByDate() {
        // The result goes to getAlarmByDateCallback, the final step of the chain.
        isLoading = true;
        String time = String.valueOf(currentTime.getTimeInMillis() / 1000);

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("system_id", systemId);
        params.put("time", time);
        params.put("time_zone", CalendarUtil.getTimeZone());

        presenter.getAlarmByDate(params);
    }

    /**
     * Removes the chart data and redraws, which leaves only the chart's no-data text.
     */
    private void resetView() {
        headerViewHolder.alarmHistoryBc.clear();
        headerViewHolder.alarmHistoryBc.notifyDataSetChanged();
    }

    // #################################################################################################################
    //
    //  BarChart
    //
    // #################################################################################################################

    // 数据手指移动结束
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
        headerViewHolder.contentRl.setVisibility(View.VISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.VISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.VISIBLE);
        headerViewHolder.alarmHistoryBc.highlightValue(null);
    }

    // 数据长按操作
    @Override
    public void onChartLongPressed(MotionEvent me) {
        // Stops parent views from taking the touch so the finger can slide across bars, and lets
        // the chart highlight on long press. The selection then arrives in onValueSelected.
        headerViewHolder.alarmHistoryBc.requestDisallowInterceptTouchEvent(true);
        headerViewHolder.alarmHistoryBc.setLongPressShowHighligted(true);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {

        headerViewHolder.chartLineFloat.setVisibility(View.VISIBLE);
        headerViewHolder.contentRl.setVisibility(View.INVISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.INVISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.INVISIBLE);

        int position = Integer.parseInt(entry.getData().toString());
        AlarmHistoryMode.DataBean.ParamListBean paramListBean = alarmHistoryEntities.get(position);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String[] t = paramListBean.getT_desc().split("\\$");
        for (String msg : t) {
            SpannableString spannableString = new SpannableString(msg);
            if (ToolUtil.isHasInteger(msg)) {
                CTypefaceSpan typefaceSpan = FontsUtil.getInstance(this).getNumTypefaceSpan();
                spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(typefaceSpan, 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            stringBuilder.append(spannableString);
        }
        stringBuilder.append("\n\n");
        String[] v = paramListBean.getV_desc().split("\\$");
        for (String msg : v) {
            SpannableString spannableString = new SpannableString(msg);
            if (ToolUtil.isHasInteger(msg)) {
                CTypefaceSpan typefaceSpan = FontsUtil.getInstance(this).getNumTypefaceSpan();
                spannableString.setSpan(new RelativeSizeSpan(2.6f), 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(typefaceSpan, 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new RelativeSizeSpan(0.85f), 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            stringBuilder.append(spannableString);
        }
        headerViewHolder.chartValueTv.setText(stringBuilder);
    }

    @Override
    public void onNothingSelected() {
        // Only the overlay is hidden here. The other header rows come back in onChartGestureEnd.
        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
    }

    /**
     * Configures the chart once. It sets a 15dp top offset and turns off zoom, axis labels, grid,
     * right axis, legend and description. It also registers this activity as the gesture and value
     * listener, and touch stays on so long press and selection work.
     */
    private void initView() {

        headerViewHolder.alarmHistoryBc.setViewPortOffsets(0, DeviceUtil.dp2px(this, 15f), 0, 0);

        headerViewHolder.alarmHistoryBc.getDescription().setEnabled(false);
        headerViewHolder.alarmHistoryBc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
        headerViewHolder.alarmHistoryBc.setNoDataText("今日未报警");
        headerViewHolder.alarmHistoryBc.setOnChartGestureListener(this);
        headerViewHolder.alarmHistoryBc.setOnChartValueSelectedListener(this);
        headerViewHolder.alarmHistoryBc.setTouchEnabled(true);
        headerViewHolder.alarmHistoryBc.setScaleEnabled(false);
        headerViewHolder.alarmHistoryBc.setPinchZoom(false);
        headerViewHolder.alarmHistoryBc.setScaleXEnabled(false);
        headerViewHolder.alarmHistoryBc.getAxisRight().setEnabled(false);

        XAxis xAxis = headerViewHolder.alarmHistoryBc.getXAxis();
        xAxis.setEnabled(false);
        // Leaves 2 x-units of space before the first bar and after the last one.
        xAxis.setSpaceMin(2f);
        xAxis.setSpaceMax(2f);

        YAxis leftAxis = headerViewHolder.alarmHistoryBc.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        headerViewHolder.alarmHistoryBc.setFitBars(true);
       headerViewHolder.alarmHistoryBc.setDrawBarShadow(false);
        Legend legend = headerViewHolder.alarmHistoryBc.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);

    }

    /**
     * Changes only the date fields, so currentTime keeps its time of day.
     */
    private void initCurrentTime(int year, int month, int day) {
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Fixes the left axis from zero to maxVal and draws one dashed gray line labelled limit_lower
     * at minVal plus the chart's absMinVal. Removing all limit lines first leaves only the line
     * for the current data.
     */
    private void initLimitLine(double minVal, double maxVal, String limit_lower) {

        headerViewHolder.alarmHistoryBc.getAxisLeft().setAxisMaximum((float) maxVal);

        headerViewHolder.alarmHistoryBc.getAxisLeft().setAxisMinimum(0f);

        LimitLine llBottom = new LimitLine((float) (minVal + headerViewHolder.alarmHistoryBc.absMinVal), limit_lower);

        llBottom.setLineWidth(1f);

        llBottom.enableDashedLine(10f, 10f, 0f);
        llBottom.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        llBottom.setTextColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));
        llBottom.setLineColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));

        headerViewHolder.alarmHistoryBc.getAxisLeft().removeAllLimitLines();
        headerViewHolder.alarmHistoryBc.getAxisLeft().addLimitLine(llBottom);
        headerViewHolder.alarmHistoryBc.getXAxis().setEnabled(false);
        headerViewHolder.alarmHistoryBc.getDescription().setEnabled(false);
    }

    /**
     * Scales the chart so the tallest bar leaves headroom. The peak is taken as at least 1, maxVal
     * is peak / 0.7, and the axis top is peak + 0.25 * maxVal. For example, a peak of 7 gives
     * maxVal 10, an axis top of 9.5 and a minVal of -0.5. If no bar is above zero, the chart is
     * cleared instead.
     */
    private void processData(List<AlarmHistoryMode.DataBean.ParamListBean> data, AlarmHistoryMode.DataBean.MaxBean maxBean) {
        if (StringUtil.isNotBlank(data)) {
            float value = maxBean.getV();
            boolean isNoZero = false;

            for (AlarmHistoryMode.DataBean.ParamListBean dataBean : data) {
                String v = String.valueOf(dataBean.getV());
                if (StringUtil.isNotBlank(v)) {
                    float f = Float.parseFloat(v);
                    if (f > 0.0f) {
                        isNoZero = true;
                        break;
                    }
                }
            }

            if (isNoZero) {

                // 设定最大值，不足1时按1计算
                double maxValue = value < 1 ? 1.0 : value;

                double maxVal = (maxValue - 0) / (1.0 - 0.05 - 0.25);

                double minVal = 0 - maxVal * 0.05;

                double maxLimit = (maxValue + maxVal * 0.25);

                // An absMinVal of 0 means values are drawn as sent. The same offset is added to
                // each bar and to the limit line position.
                headerViewHolder.alarmHistoryBc.absMinVal = 0f;

                // The limit line sits at the raw peak value, not the floored one, and its label is
                // the peak's description with "$" removed.
                String limit_lower = maxBean.getV_desc().replace("$", "");
                initLimitLine(value, maxLimit, limit_lower);
                doFilterData(data, minVal);
                return;

            } else {
                resetView();
            }
        } else {
            resetView();
        }
    }

    /**
     * Builds one bar per entry at x = index and stores that index as the entry data, so
     * onValueSelected can find the entry. A blank value gets zeroValue. Bars use the alarm color
     * and width 0.65, show no value labels, and grow in over 300 ms.
     */
    private void doFilterData(List<AlarmHistoryMode.DataBean.ParamListBean> data, double zeroValue) {

        if (StringUtil.isNotBlank(data)) {
            ArrayList<BarEntry> yVals = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {

                AlarmHistoryMode.DataBean.ParamListBean dataBean = data.get(i);

                Float val = StringUtil.isNotBlank(String.valueOf(dataBean.getV())) ? Float.parseFloat(String.valueOf(dataBean.getV())) + headerViewHolder.alarmHistoryBc.absMinVal : (float) zeroValue;

                yVals.add(new BarEntry(i, val, i));
            }

            BarDataSet set1 = new BarDataSet(yVals, "BarDataSet");
            set1.setColors(new int[]{getResources().getColor(R.color.theme_alarm_color)});
            BarData data1 = new BarData(set1);
            data1.setDrawValues(false);
            data1.setBarWidth(0.65f);

            headerViewHolder.alarmHistoryBc.setData(data1);

            headerViewHolder.alarmHistoryBc.animateY(300);
        }
    }

    /**
     * Opens ActTimePicker on currentTime's day formatted as yyyy-MM-dd, with two boolean options
     * set.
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

    /**
     * The remaining chart gestures need no handling on this screen.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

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

    /**
     * These view hooks stay empty. Loading is shown through the dialog and bodyLayout calls
     * elsewhere in this class.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
