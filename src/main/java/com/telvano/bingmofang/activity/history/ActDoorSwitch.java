/*
 * Shows one day of door-switch data for a single parameter: a stacked bar chart, summary figures,
 * and an alarm log list under a header view. Loading is a chain driven by presenter callbacks.
 * getStatisticInfo fills the header summary and calls getDoorSwitch(true); its callback draws the
 * chart and calls getAlarmByDate(0); that callback fills the list and ends the loading state. A
 * failure in the first or last step shows an empty view whose retry restarts the chain from the
 * beginning. The inherited currentTime is the shared day cursor read by every request: the date
 * arrows, the time-picker event and pull-to-refresh change or reuse it, then restart the chain.
 * initBaseParam must run before any request or callback, because it creates the header holder,
 * presenter and lists that they all use.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.telvano.bingmofang.adapter.history.DoorSwitchAlarmLogAdapter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.DoorSwitchMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.kit.utils.CTypefaceSpan;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.history.DoorSwitchPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.OnFilterClickListener;
import com.telvano.bingmofang.views.history.DoorSwitchView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's DoorSwitchView and also as the gesture and value-selection listener of
 * the header chart; initView registers it for both chart roles.
 */
public class ActDoorSwitch extends ActHistoryBase implements OnChartGestureListener, OnChartValueSelectedListener, DoorSwitchView {
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.alarm_log_rv)
    RecyclerView alarmLogRv;

    private boolean isLoading;
    private DoorSwitchPresenter presenter;
    private DoorSwitchAlarmLogAdapter alarmLogAdapter;

    /**
     * Entities from the last successful door-switch response, in chart order. onValueSelected uses
     * a bar's entry data as an index into this list.
     */
    private List<DoorSwitchMode.DataBean.ParamListBean> doorSwitchEntities;
    /**
     * Rows shown under the header. This list is cleared and refilled on every alarm response and
     * is handed to the adapter when the adapter is built.
     */
    private List<AlarmLogMode.DataBean.AlarmListBean> alarmLogs;

    /**
     * Created on the first tap of the order button and reused afterwards.
     */
    private PopupWindow orderPopupWindow;

    /**
     * Holder for the inflated header layout. It stays null until initBaseParam runs, so every
     * callback and chart method assumes that method has already run.
     */
    private HeaderViewHolder headerViewHolder;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_door_switch_2;
    }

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
                if (activityMode.getTime_begin() > 0) {
                    // time_begin is in seconds, hence the factor of 1000. Only year, month and day
                    // are copied into currentTime, so any given begin time selects its whole day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(activityMode.getTime_begin() * 1000);
                    initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    // initBaseParam must run before initView, because initView configures the
                    // chart inside the header holder that initBaseParam creates.
                    initBaseParam();
                    initView();
                    bodyLayout.showLoadingView();
                    getStatisticInfo();
                }
            }
        }
    }

    /**
     * Only events posted with this tag reach this method. It handles the day chosen in the picker
     * opened by jumpToTimePicker.
     */
    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        String dateStr = event.date_str;
        // The instant from the parsed "yyyy-MM-dd" string replaces all of currentTime, not just
        // the date fields as initCurrentTime does. The full loading chain then restarts.
        currentTime.setTime(CalendarUtil.transformStringToCalendar(dateStr, "yyyy-MM-dd").getTime());
        getStatisticInfo();
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    /**
     * 底部点击视图的点击事件
     */
    @OnClick({R.id.set_focus_ll, R.id.enable_message_ll, R.id.edit_name_ll, R.id.set_alarm_ll})
    public void onViewClicked(View view) {
        // Each footer action is delegated to an inherited method; any other id is ignored.
        switch (view.getId()) {
            case R.id.set_focus_ll:
                addOrDelParamFocus();
                break;
            case R.id.enable_message_ll:
                enableMessage();
                break;
            case R.id.edit_name_ll:
                editName();
                break;
            case R.id.set_alarm_ll:
                setAlarm();
                break;
            default:
                break;
        }
    }

    /**
     * 排序的pop展示
     *
     * @param view
     */
    private void showOrHideOrderPopupWindow(View view) {
        // The first call builds and shows the popup. Later calls re-show it only when it is
        // hidden, so a tap while it is open leaves it open.
        if (orderPopupWindow == null) {
            orderPopupWindow = showOrderPopupWindow(view);
        } else if (!orderPopupWindow.isShowing()) {
            orderPopupWindow.showAsDropDown(view);
        }
    }

    /**
     * 跳转到全部报警日志界面
     */
    private void jumpToAllAlarmLog() {
        Intent intent = new Intent(this, ActAlarmLog.class);
        Bundle bundle = new Bundle();
        // Writes currentTime in seconds into activityMode before passing it on, so the alarm log
        // screen opens on the same day. The change also stays on this activity's activityMode.
        activityMode.setTime_begin(currentTime.getTimeInMillis() / 1000);
        bundle.putSerializable("_data", activityMode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取顶部数据回调
     */
    @Override
    public void getStatisticInfoCallback(StatisticInfoMode model) {
        // Success needs a non-null model, success() returning true and non-null data. Anything
        // else ends the refresh and shows the empty view, and no door-switch request follows.
        if (model != null && model.success() && model.getData() != null) {
            statisticInfoMode = model; // 设置基类的统计对象
            setCommonTitle();
            StatisticInfoMode.DataBean dataBean = model.getData();
            tipProject = dataBean.getProject_name();
            tipSystem = dataBean.getSystem_name();
            tipTemperature = dataBean.getEvap_zone();

            headerViewHolder.value1TitleTv.setText("报警次数");
            // The count arrives as "$"-separated pieces, and the first piece is capped when it is
            // an integer above 999. For example, "1200$x" gives ["1200","x"] and the first piece
            // becomes "999+", while "12$x" is left unchanged.
            String[] value1Arr = dataBean.getCount().split("\\$");
            if (value1Arr.length > 0 && !TextUtils.isEmpty(value1Arr[0]) && ToolUtil.isInteger(value1Arr[0])) {
                if (Integer.parseInt(value1Arr[0]) > 999) {
                    value1Arr[0] = "999+";
                }
            }
            // When enable_alarm is 0, a fixed no-alarm-condition text is shown. Otherwise
            // limit_desc is shown, with null or empty becoming an empty string.
            if (dataBean.getEnable_alarm() == 0) {
                headerViewHolder.descriptionTv.setText("未设置报警条件");
            } else {
                String limitDesc = dataBean.getLimit_desc();
                headerViewHolder.descriptionTv.setText(TextUtils.isEmpty(limitDesc) ? "" : limitDesc);
            }
            getSpannableStringBuilderLinearLayout(headerViewHolder.value1Ll, headerViewHolder.value1Tv, value1Arr);
            headerViewHolder.value2TitleTv.setText("平均超时");
            String[] value2Arr = dataBean.getAvg_timeout().split("\\$");
            getSpannableStringBuilderLinearLayout(headerViewHolder.value2Ll, headerViewHolder.value2Tv, value2Arr);
            // The offline period has its "$" markers removed before it is inserted into the
            // offline_time string. An empty or null period hides the line.
            if (!TextUtils.isEmpty(dataBean.getOffline_period())) {
                headerViewHolder.offlineTimeTv.setVisibility(View.VISIBLE);
                String offlineTime = dataBean.getOffline_period().replace("$", "");
                headerViewHolder.offlineTimeTv.setText(getString(R.string.offline_time, offlineTime));
            } else {
                headerViewHolder.offlineTimeTv.setVisibility(View.GONE);
            }
            String param_status = model.getData().getParam_status();
            // Both status views are hidden first, so only the matching param_status branch below
            // can show one. Any value other than "0", "1" or "2" leaves both hidden.
            headerViewHolder.updateDescriptionTv.setVisibility(View.GONE);
            headerViewHolder.offlineLl.setVisibility(View.GONE);

            focusIv.setImageResource(dataBean.getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
            setFocusTv.setText(getResources().getText(dataBean.getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));

            enableMessageIv.setImageResource(dataBean.getReceive_push() == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);

            // "2" shows the offline panel with update_desc. "0" and "1" show update_desc as a
            // banner, blue for "0" and red for "1", but only when update_desc is non-empty.
            if ("2".equals(param_status)) {
                headerViewHolder.offlineDescTv.setText(dataBean.getUpdate_desc());
                headerViewHolder.offlineLl.setVisibility(View.VISIBLE);
            } else if ("0".equals(param_status) || "1".equals(param_status)) {
                if (!TextUtils.isEmpty(dataBean.getUpdate_desc())) {
                    headerViewHolder.updateDescriptionTv.setVisibility(View.VISIBLE);
                    headerViewHolder.updateDescriptionTv.setText(dataBean.getUpdate_desc());
                    headerViewHolder.updateDescriptionTv.setBackgroundColor(getResources().getColor("0".equals(param_status) ? R.color.common_blue_bg_color_3791FF : R.color.common_red_bg_FE3508));
                }
            }
            // Passing true means a failed door-switch response clears the chart, so the previous
            // day's bars do not stay on screen.
            getDoorSwitch(true);
        } else {
            hideLoadingDialog();
            refreshSrl.finishRefresh();
            showEmptyView(getString(R.string.load_failed),
                    (model == null || TextUtils.isEmpty(model.getMessage())) ? getString(R.string.network_error_tip) : model.getMessage(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStatisticInfo();
                        }
                    });
        }
    }

    /**
     * 门开关数据返回回调
     */
    @Override
    public void getDoorSwitchCallback(DoorSwitchMode model, boolean isResetChartView) {
        // A successful response with a param list replaces doorSwitchEntities, redraws or clears
        // the chart, and sets the open count and open time. It then requests the alarm log with
        // order 0; the loading state ends only in that later callback.
        if (model != null && model.success()) {
            DoorSwitchMode.DataBean dataBean = model.getData();
            if (dataBean != null && dataBean.getParam_list() != null) {
                List<DoorSwitchMode.DataBean.ParamListBean> paramList = dataBean.getParam_list();
                doorSwitchEntities.clear();
                doorSwitchEntities.addAll(paramList);
                // An empty list clears the chart rather than leaving the previous bars in place.
                if (paramList.size() > 0) {
                    processData(paramList, dataBean.getMax());
                } else {
                    resetView();
                }
                // open_count and open_time are split on "$" so that
                // getNumberSpannableStringBuilder can size each piece separately.
                String[] countArray = dataBean.getOpen_count().split("\\$");
                SpannableStringBuilder countSpan = getNumberSpannableStringBuilder(countArray);
                headerViewHolder.openCountTv.setText(countSpan);

                String[] time_Array = dataBean.getOpen_time().split("\\$");
                headerViewHolder.openTimeTv.setText(getNumberSpannableStringBuilder(time_Array));

                getAlarmByDate(0);
            } else {
                // A successful response without data ends the loading state here and skips the
                // alarm request.
                hideLoadingDialog();
                bodyLayout.hideEmptyContentView();
                refreshSrl.finishRefresh();
            }
        } else {
            hideLoadingDialog();
            refreshSrl.finishRefresh();
            // Whether a failure clears the chart is decided by whoever called getDoorSwitch.
            if (isResetChartView) {
                resetView();
            }
        }
    }

    /**
     * Joins the pieces back into one text. Pieces for which ToolUtil.isHasInteger is false are
     * drawn at 0.7 of normal size; the others are unchanged. For example, ["35","x"] becomes "35x"
     * with only "x" smaller.
     */
    private SpannableStringBuilder getNumberSpannableStringBuilder(String[] countArray) {
        SpannableStringBuilder countSpan = new SpannableStringBuilder();
        for (String s : countArray) {
            if (!ToolUtil.isHasInteger(s)) {
                new StyleSpan(Typeface.NORMAL);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                countSpan.append(spannableString);
            } else {
                countSpan.append(s);
            }
        }
        return countSpan;
    }

    /**
     * 按照时间排序的报警日志顺序结果返回回调
     */
    @Override
    public void getAlarmByDateCallback(AlarmLogMode model) {
        // As the last step of the chain, this ends the loading dialog, the empty view and the
        // refresh whatever the result.
        hideLoadingDialog();
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        if (model != null && model.success()) {
            // The list is cleared even when the response has no alarm list, and the no-alarm view
            // is then shown. The count text updates only when a list arrives, and values above 999
            // show as "999+".
            alarmLogs.clear();
            AlarmLogMode.DataBean dataBean = model.getData();
            if (null != dataBean && null != dataBean.getAlarm_list()) {
                alarmLogs.addAll(model.getData().getAlarm_list());
                headerViewHolder.alarmCountTv.setText(getString(R.string.alarm_count, dataBean.getAlarm_count() > 999 ? "999+" : String.valueOf(dataBean.getAlarm_count())));
            }
            // The RecyclerView's adapter is the wrapper holding the header, so the wrapper is what
            // gets notified.
            headerAndFooterWrapper.notifyDataSetChanged();
            headerViewHolder.noAlarmLogLl.setVisibility(alarmLogs.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // The retry on this empty view restarts from getStatisticInfo, not from the alarm
            // request alone.
            showEmptyView(getString(R.string.load_failed),
                    (model == null || TextUtils.isEmpty(model.getMessage())) ? getString(R.string.network_error_tip) : model.getMessage(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getStatisticInfo();
                        }
                    });
        }
    }

    /**
     * 展示空界面
     */
    private void showEmptyView(String errorTitle, String errorMsg, View.OnClickListener listener) {
        isLoading = false;
        bodyLayout.showEmptyContentView(R.drawable.empty_default, errorTitle, errorMsg, listener);
    }

    /**
     * 初始化基础参数
     */
    private void initBaseParam() {
        // The view is inflated with no parent because the list adds it itself as a header item.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_door_switch_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);

        isLoading = false;
        presenter = new DoorSwitchPresenter();
        presenter.attachView(this);
        // Load-more is off and only pull-to-refresh is used. A refresh reloads the whole chain for
        // the current day.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStatisticInfo();
            }
        });

        alarmLogs = new ArrayList<>();
        doorSwitchEntities = new ArrayList<>();

        alarmLogAdapter = new DoorSwitchAlarmLogAdapter(this, alarmLogs);
        alarmLogRv.setLayoutManager(new LinearLayoutManager(this));
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(alarmLogAdapter);
        // Adding the header to the wrapper makes it scroll together with the alarm rows.
        headerAndFooterWrapper.addHeaderView(headerView);
        alarmLogRv.setAdapter(headerAndFooterWrapper);
    }

    /**
     * 获取统计详情信息,包括项目名家，温区等信息
     */
    @Override
    public void getStatisticInfo() {
        // Starts the loading chain for the day in currentTime, sent as whole seconds. For example,
        // 90,061,500 ms is sent as "90061".
        isLoading = true;
        String timeStamp = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        params.put("time", timeStamp);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getStatisticInfo(params);
    }

    /**
     * 获取开门次数数据
     */
    private void getDoorSwitch(boolean isResetChartView) {
        isLoading = true;
        // The header's date label is updated from currentTime before the request, so it changes
        // even if the request later fails.
        String time = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String week = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        headerViewHolder.timeCurrent.setText(time + week);
        String timeStamp = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("time", timeStamp);
        params.put("time_zone", CalendarUtil.getTimeZone());
        presenter.getDoorSwitch(params, isResetChartView);
    }

    /**
     * 根据时间获取报警日志
     */
    private void getAlarmByDate(int order) {
        isLoading = true;
        String timeStamp = String.valueOf(currentTime.getTimeInMillis() / 1000);
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("param_id", paramId);
        params.put("system_id", systemId);
        params.put("time", timeStamp);
        params.put("time_zone", CalendarUtil.getTimeZone());
        // Order 0 is used after a load and by the time-sort option; order 1 is used by the
        // duration-sort option.
        params.put("order", order);
        presenter.getAlarmByDate(params);
    }

    /**
     * 重置界面数据
     */
    private void resetView() {
        // The chart's data is cleared and a redraw is requested. This is used for empty, all-zero
        // and failed days.
        headerViewHolder.doorSwitchBc.clear();
        headerViewHolder.doorSwitchBc.notifyDataSetChanged();
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Undoes what onValueSelected did. The value panel is hidden, the header parts it covered
        // come back, and both the highlight and the long-press highlight mode are cleared.
        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
        headerViewHolder.contentRl.setVisibility(View.VISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.VISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.VISIBLE);
        headerViewHolder.doorSwitchBc.highlightValue(null);
        headerViewHolder.doorSwitchBc.setLongPressShowHighligted(false);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        headerViewHolder.doorSwitchBc.requestDisallowInterceptTouchEvent(true); //当长按的时候禁止不让父窗口拦截事件
        // The long-press highlight mode turned on here is switched off again in onChartGestureEnd.
        headerViewHolder.doorSwitchBc.setLongPressShowHighligted(true);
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
        // Shows the value panel over the header parts. INVISIBLE instead of GONE keeps their
        // space, so the layout does not shift.
        headerViewHolder.chartLineFloat.setVisibility(View.VISIBLE);
        headerViewHolder.contentRl.setVisibility(View.INVISIBLE);
        headerViewHolder.tipsLl.setVisibility(View.INVISIBLE);
        headerViewHolder.timeCurrentLl.setVisibility(View.INVISIBLE);
        // The entry's data is the index i set in doFilterData. It matches doorSwitchEntities
        // because both were filled from the same param list in the same order.
        int position = Integer.parseInt(e.getData().toString());
        DoorSwitchMode.DataBean.ParamListBean entity = doorSwitchEntities.get(position);
        String t_desc = entity.getT_desc();
        String v_desc = entity.getV_desc();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // t_desc is split on "$". Pieces for which isHasInteger is true get 1.4x size and the
        // number typeface; the others stay at 1.0x. For example, "a$12$b" gives "a", an enlarged
        // "12", and "b".
        String[] t_desc_array = t_desc.split("\\$");
        for (String s : t_desc_array) {
            SpannableString spannableString = new SpannableString(s);
            if (ToolUtil.isHasInteger(s)) {
                CTypefaceSpan typeface = FontsUtil.getInstance(this).getNumTypefaceSpan();
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                spannableString.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(typeface, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
                spannableString.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spanBuilder.append(spannableString);
        }
        // A blank line separates the t_desc text from the v_desc text.
        spanBuilder.append("\n\n");
        String[] v_desc_array = v_desc.split("\\$");
        for (String s : v_desc_array) {
            SpannableString spannableString = new SpannableString(s);
            // The v_desc pieces use a stronger contrast: numeric pieces are drawn at 2.6x with the
            // number typeface, and the others at 0.85x.
            if (ToolUtil.isHasInteger(s)) {
                CTypefaceSpan typeface = FontsUtil.getInstance(this).getNumTypefaceSpan();
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.6f);
                spannableString.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(typeface, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.85f);
                spannableString.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spanBuilder.append(spannableString);
        }
        headerViewHolder.chartValueTv.setText(spanBuilder);
    }

    @Override
    public void onNothingSelected() {
        // Only the panel is hidden here. The header parts stay hidden until onChartGestureEnd
        // restores them.
        headerViewHolder.chartLineFloat.setVisibility(View.GONE);
    }

    /**
     * 初始化图表
     */
    private void initView() {
        // The plot fills the chart edge to edge except for 15 dp left free at the top.
        headerViewHolder.doorSwitchBc.setViewPortOffsets(0f, DeviceUtil.dp2px(this, 15f), 0f, 0f);

        headerViewHolder.doorSwitchBc.getDescription().setEnabled(false);
        headerViewHolder.doorSwitchBc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
        headerViewHolder.doorSwitchBc.setNoDataText("今日未开门");
        headerViewHolder.doorSwitchBc.setOnChartGestureListener(this);
        headerViewHolder.doorSwitchBc.setOnChartValueSelectedListener(this);
        // Touch stays on so bars can be selected and long-pressed, while every kind of scaling is
        // switched off.
        headerViewHolder.doorSwitchBc.setTouchEnabled(true);
        headerViewHolder.doorSwitchBc.setScaleEnabled(false);
        headerViewHolder.doorSwitchBc.setPinchZoom(false);

        headerViewHolder.doorSwitchBc.setScaleXEnabled(false); //取消X轴的缩放

        //关闭右侧Y轴和X轴
        headerViewHolder.doorSwitchBc.getAxisRight().setEnabled(false);
        headerViewHolder.doorSwitchBc.getXAxis().setEnabled(false);

        //隐藏左侧Y轴的标签、网格线和轴线
        YAxis leftAxis = headerViewHolder.doorSwitchBc.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        headerViewHolder.doorSwitchBc.setFitBars(true);
        headerViewHolder.doorSwitchBc.setDrawBarShadow(false); //设置每个柱子的背景是否显示

        //设置Legend
        Legend legend = headerViewHolder.doorSwitchBc.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);//关闭右下角图例
    }

    /**
     * 初始化时间
     *
     * @param year  : 选择的年份
     * @param month : 选择的月份
     * @param day   : 选择的日期
     */
    private void initCurrentTime(int year, int month, int day) {
        // Only the date fields change; currentTime keeps its own time of day.
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * 构建限制线数据
     *
     * @param limit       : 门开关动作时长的最大值
     * @param axisMaximum : 左侧Y轴的最大值
     * @param limitLabel  : 限制线的标签
     */
    private void initLimitLine(double limit, double axisMaximum, String limitLabel) {
        // The axis spans 0 to axisMaximum. The limit line is drawn at limit plus absMinVal, the
        // same shift doFilterData adds to each bar's first segment, so the bars and the line stay
        // aligned.
        headerViewHolder.doorSwitchBc.getAxisLeft().setAxisMaximum((float) axisMaximum);
        headerViewHolder.doorSwitchBc.getAxisLeft().setAxisMinimum(0);

        LimitLine llXAxis = new LimitLine((float) (limit + headerViewHolder.doorSwitchBc.absMinVal), limitLabel);
        llXAxis.setLineWidth(1f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        llXAxis.setTextColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));
        llXAxis.setLineColor(getResources().getColor(R.color.common_gray_text_color_C1C1C1));

        // Existing limit lines are removed first, so repeated loads do not stack lines.
        headerViewHolder.doorSwitchBc.getAxisLeft().removeAllLimitLines();
        headerViewHolder.doorSwitchBc.getAxisLeft().addLimitLine(llXAxis);

        headerViewHolder.doorSwitchBc.getXAxis().setEnabled(false);
        headerViewHolder.doorSwitchBc.getDescription().setEnabled(false);
    }

    /**
     * 处理门开关原始数据
     *
     * @param entities
     * @param maxBean
     */
    private void processData(List<DoorSwitchMode.DataBean.ParamListBean> entities, DoorSwitchMode.DataBean.MaxBean maxBean) {
        // The chart is drawn only when the list is non-blank and at least one entry has v above 0;
        // otherwise it is cleared. A v that is not a number makes Float.parseFloat throw.
        if (StringUtil.isNotBlank(entities)) {
            // A blank maximum counts as 0.
            float maxValue = TextUtils.isEmpty(maxBean.getV()) ? 0 : Float.parseFloat(maxBean.getV());
            boolean dataValid = false; // 数据是否有效，通过循环遍历出来
            for (DoorSwitchMode.DataBean.ParamListBean entity : entities) {
                String paramVal = String.valueOf(entity.getV());
                if (StringUtil.isNotBlank(paramVal) && Float.parseFloat(paramVal) > 0) {
                    dataValid = true;
                    break;
                }
            }
            if (dataValid) {  //如果数据是有效,进一步的处理数据
                // maxAxisValue has a floor of 1, so a maximum of 0 still produces an axis with
                // height.
                double maxAxisValue = maxValue < 1 ? 1 : maxValue;
                // Headroom above the tallest bar. With max 7: rangeLength = 10, axis top = 0.25 * 10
                // + 7 = 9.5, minValue = -0.5. With max 0: rangeLength ≈ 1.43 and the top ≈ 1.36.
                double rangeLength = (maxAxisValue - 0) / 0.7;
                double axisMaximum = 0.25 * rangeLength + maxAxisValue;
                double minValue = 0 - (rangeLength * 0.05);
                headerViewHolder.doorSwitchBc.absMinVal = (float) (0 - minValue);
                headerViewHolder.doorSwitchBc.absMinVal = 0;
                // The limit line sits at the day's maximum value, and its label is v_desc with "$"
                // removed.
                initLimitLine(maxValue, axisMaximum, maxBean.getV_desc().replace("$", ""));
                // minValue is passed on as the value for entries whose v is blank.
                doFilterData(entities, minValue);
            } else {
                resetView();
            }

        } else {
            resetView();
        }
    }

    /**
     * 处理门开关原始数据,刷新数据表格
     */
    private void doFilterData(List<DoorSwitchMode.DataBean.ParamListBean> model, double minValue) {
        // Builds one two-segment stacked bar per entry, at x = i.
        if (StringUtil.isNotBlank(model)) {
            ArrayList<BarEntry> datas = new ArrayList<>();
            BarEntry barEntry;
            for (int i = 0; i < model.size(); i++) {
                DoorSwitchMode.DataBean.ParamListBean doorSwitchEntity = model.get(i);
                Float f1, f2;
                // When v is blank, both segments take minValue, which is a small negative number
                // (for example -0.5 when the maximum is 7), so that bar lies below the axis
                // minimum of 0.
                if (StringUtil.isNotBlank(String.valueOf(doorSwitchEntity.getV()))) {
                    f1 = Float.parseFloat(doorSwitchEntity.getV() + "") + headerViewHolder.doorSwitchBc.absMinVal;
                    f2 = Float.parseFloat(doorSwitchEntity.getV1() + "");
                } else {
                    f1 = (float) minValue;
                    f2 = (float) minValue;
                }
                barEntry = new BarEntry(i, new float[]{f1, f2}, i); // x为下标,两段y值堆叠,data保存下标供选中时查找数据
                datas.add(barEntry);
            }
            //BarDataSet即一组，包含多个数据点组成，一组有多个Entry，同时设置图例名称
            BarDataSet d1 = new BarDataSet(datas, "BarDataSet");
            // Colors apply per stack segment: the first segment uses theme_chart_color and the
            // second uses theme_alarm_color.
            int[] colors = {getResources().getColor(R.color.theme_chart_color), getResources().getColor(R.color.theme_alarm_color)};
            d1.setColors(colors);

            BarData cd = new BarData(d1);
            cd.setDrawValues(false); //设置是否启用在值之上绘制值(y轴)
            // A width of 0.65 on an x spacing of 1 leaves a gap of 0.35 between neighbouring bars.
            cd.setBarWidth(0.65f); //设置自定义条形宽度，基数1
            headerViewHolder.doorSwitchBc.setData(cd);
            //设置动画效果
            headerViewHolder.doorSwitchBc.animateY(300);
        }
    }

    private void jumpToTimePicker() {
        // Opens the picker on the current day with only day selection enabled. The chosen day
        // comes back through onSelectTimeCallback, not as an activity result.
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putBoolean("bundle_is_only_day", true);
        bundle.putString("bundle_date_str", CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Inner class, so its click handler can reach currentTime and the activity's request methods
     * directly. The constructor's ButterKnife.bind call fills its fields.
     */
    class HeaderViewHolder {
        @BindView(R.id.time_current)
        TextView timeCurrent;
        @BindView(R.id.time_current_ll)
        LinearLayout timeCurrentLl;
        @BindView(R.id.chart_value_tv)
        TextView chartValueTv;
        @BindView(R.id.door_switch_bc)
        BarChart doorSwitchBc;
        @BindView(R.id.tips_ll)
        LinearLayout tipsLl;
        @BindView(R.id.content_rl)
        RelativeLayout contentRl;
        @BindView(R.id.chart_line_float)
        RelativeLayout chartLineFloat;
        @BindView(R.id.no_alarm_log_ll)
        LinearLayout noAlarmLogLl;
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
        @BindView(R.id.open_count_tv)
        TextView openCountTv;
        @BindView(R.id.open_time_tv)
        TextView openTimeTv;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * 头部视图的点击事件
         */
        @OnClick({R.id.chart_tips_ll, R.id.time_before, R.id.time_after, R.id.order_btn, R.id.all_alarm_log_tv, R.id.offline_detail_tv, R.id.time_current_ll})
        public void onHeaderViewClicked(View view) {
            switch (view.getId()) {
                case R.id.chart_tips_ll:   //动作规定描述
                    showTips("24小时开门分布，1根柱子代表1小时内（如8:00-9:00）开门总时长，其中柱子的红色部分代表开门超时时长");
                    break;
                case R.id.time_before:
                    // Stepping back is allowed only while currentTime is after a fixed earliest
                    // day. Each step shows the loading dialog and reloads the whole chain.
                    Calendar leastCalendar = Calendar.getInstance();
                    leastCalendar.set(2014, 11, 12);
                    if (currentTime.after(leastCalendar)) {
                        currentTime.add(Calendar.DAY_OF_MONTH, -1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_pre_day));
                    }
                    break;
                case R.id.time_after:
                    // Stepping forward is allowed only while currentTime is more than one day
                    // before now, so the cursor cannot move past the current day.
                    Calendar maxCalendar = Calendar.getInstance();
                    maxCalendar.add(Calendar.DAY_OF_MONTH, -1);
                    if (currentTime.before(maxCalendar)) {
                        currentTime.add(Calendar.DAY_OF_MONTH, 1);
                        showLoadingDialog();
                        getStatisticInfo();
                    } else {
                        showMessage(getString(R.string.no_next_day));
                    }
                    break;
                case R.id.order_btn:
                    showOrHideOrderPopupWindow(view);
                    break;
                case R.id.all_alarm_log_tv:
                    jumpToAllAlarmLog();
                    break;
                case R.id.time_current_ll:
                    jumpToTimePicker();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The presenter's loading hooks are empty. Loading is shown through showLoadingDialog,
     * bodyLayout and refreshSrl instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 展示降序升序的选择pop
     *
     * @param v
     * @return
     */
    private PopupWindow showOrderPopupWindow(View v) {
        final PopupWindow popupWindow;
        View popupView = LayoutInflater.from(v.getContext()).inflate(R.layout.popuw_history_order_layout, null);
        // Measuring with UNSPECIFIED specs gives the natural height before the window is created
        // at that height and full width.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, popupView.getMeasuredHeight(), false);
        // A tap on the popup's own background, outside both options, dismisses it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((TextView) popupView.findViewById(R.id.order_by_duration_tv)).setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View v) {
                popupWindow.dismiss();
                getAlarmByDate(1);
            }
        });
        ((TextView) popupView.findViewById(R.id.order_by_time_tv)).setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View v) {
                popupWindow.dismiss();
                getAlarmByDate(0);
            }
        });

        /**设置PopupWindow背景图片，以及点击空白区域PopupWindow自动消失*/
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Touches outside the popup dismiss it and are consumed; all other touches pass through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The popup is shown immediately, so the first call both creates and opens it.
        popupWindow.showAsDropDown(v);
        return popupWindow;
    }
}
