/*
 * Shows one parameter's switch record for the single day held in currentTime. Each load runs a
 * fixed chain through the presenter. getStatisticInfo sends the statistic request, and its
 * callback updates the title and the focus and message icons, then asks for the switch data. That
 * callback asks for the day's switch log, and the log callback fills switchLogs, the open count
 * and the empty hint in the list header. A failure at any step ends loading and shows the failed
 * view, whose retry starts the chain again. The header arrows, the day picker and pull to refresh
 * all restart the chain.
 */
package com.telvano.bingmofang.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.adapter.history.SaAlarmLogAdapter2;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.OtherSwitchMode;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.presenter.history.OtherSwitchPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.history.OtherSwitchView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * History of one "other switch" parameter (chart_type 5) for one day. Like ActDoorSwitch, each load
 * is a chain: statistic info, then the switch data, then the day's switch log, which is listed
 * under a header with the day and its prev/next arrows. The bottom actions come from
 * ActHistoryBase.
 */
public class ActOtherSwitch extends ActHistoryBase implements OtherSwitchView {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.alarm_log_rv)
    RecyclerView alarmLogRv;

    /**
     * Created only in initView, so it stays null when the intent lacks the ids; getStatisticInfo
     * relies on that null to do nothing.
     */
    private OtherSwitchPresenter presenter;
    /**
     * Backs the adapter; each successful log callback clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    private List<SaAlarmLogMode.DataBean.ListBean> switchLogs;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    /**
     * These three views live in the inflated header, not in the activity layout, so they are found
     * by hand rather than bound.
     */
    private TextView timeCurrentTv;
    private TextView openCountTv;
    private View noLogView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_other_switch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without "_data" nothing is set up and no request is sent.
        if (intent != null && intent.hasExtra("_data")) {
            activityMode = (ActivityMode) intent.getSerializableExtra("_data");
            if (activityMode != null) {
                companyId = activityMode.getCompanyId();
                systemId = activityMode.getSystemId();
                paramId = activityMode.getParamId();
                setTitle("");
                // time_begin is in seconds; only its day is taken over.
                if (activityMode.getTime_begin() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    // The seconds are turned into milliseconds; only year, month and day are
                    // copied into currentTime, and its time of day is left as it was.
                    calendar.setTimeInMillis(activityMode.getTime_begin() * 1000);
                    currentTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                // Both ids must be non-blank before the list and presenter are created; otherwise
                // presenter stays null and later reloads return early.
                if (StringUtil.isNotBlank(systemId) && StringUtil.isNotBlank(paramId)) {
                    initView();
                    bodyLayout.showLoadingView();
                    getStatisticInfo();
                }
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        // The date string is parsed with the same "yyyy-MM-dd" pattern that jumpToTimePicker
        // sends, and it replaces currentTime's whole date and time before the reload.
        currentTime.setTime(CalendarUtil.transformStringToCalendar(event.date_str, "yyyy-MM-dd").getTime());
        getStatisticInfo();
    }

    /**
     * 底部点击视图的点击事件
     */
    @OnClick({R.id.set_focus_ll, R.id.enable_message_ll, R.id.edit_name_ll, R.id.set_alarm_ll})
    public void onViewClicked(View view) {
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

    private void initView() {
        presenter = new OtherSwitchPresenter();
        presenter.attachView(this);

        // Only pull to refresh is used; the day's log arrives in one response with no paging.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStatisticInfo();
            }
        });

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_other_switch_header, null);
        timeCurrentTv = headerView.findViewById(R.id.time_current);
        openCountTv = headerView.findViewById(R.id.open_count_tv);
        noLogView = headerView.findViewById(R.id.no_alarm_log_ll);
        headerView.findViewById(R.id.time_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar leastCalendar = Calendar.getInstance();
                // Calendar months start at 0, so 11 is December. Stepping back is allowed only
                // while currentTime is after this moment, which also carries the current time of
                // day from getInstance.
                leastCalendar.set(2014, 11, 12);
                if (currentTime.after(leastCalendar)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, -1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_pre_day));
                }
            }
        });
        headerView.findViewById(R.id.time_after).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar maxCalendar = Calendar.getInstance();
                // The limit is now minus one day, so the last step forward reaches today. Example:
                // today is the 10th and currentTime is the 9th at an earlier hour; the 9th is
                // before the limit and moves to the 10th, and no further step is allowed.
                maxCalendar.add(Calendar.DAY_OF_MONTH, -1);
                if (currentTime.before(maxCalendar)) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                    showLoadingDialog();
                    getStatisticInfo();
                } else {
                    showMessage(getString(R.string.no_next_day));
                }
            }
        });
        headerView.findViewById(R.id.time_current_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToTimePicker();
            }
        });

        switchLogs = new ArrayList<>();
        // Type 3 (switch) rows get the open/close icon.
        SaAlarmLogAdapter2 adapter = new SaAlarmLogAdapter2(this, switchLogs, 3);
        // Refreshes go through the wrapper, since it is the adapter the RecyclerView holds.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        alarmLogRv.setLayoutManager(new LinearLayoutManager(this));
        alarmLogRv.setAdapter(headerAndFooterWrapper);
    }

    private void jumpToTimePicker() {
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        // The picker opens on the shown day, allows today to be chosen and offers day selection
        // only.
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putBoolean("bundle_is_only_day", true);
        bundle.putString("bundle_date_str", CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * withSystem decides whether system_id is sent; the statistic and log requests send it, and
     * the switch data request does not.
     */
    private HttpParams dayParams(boolean withSystem) {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        if (withSystem) {
            params.put("system_id", systemId);
        }
        params.put("param_id", paramId);
        // The server gets seconds: a currentTime of 1,700,000,000,000 ms is sent as "1700000000".
        params.put("time", String.valueOf(currentTime.getTimeInMillis() / 1000));
        params.put("time_zone", CalendarUtil.getTimeZone());
        return params;
    }

    /**
     * 获取统计详情信息
     */
    @Override
    protected void getStatisticInfo() {
        // Without the ids from "_data" the screen was never set up (also reached from the base
        // class's event_alarm_param_set subscriber).
        if (presenter == null) {
            return;
        }
        // The header shows month and day in the "M月d日" pattern, followed by the weekday looked up
        // from the same day. It is set before the request, so it changes even if loading then
        // fails.
        String time = CalendarUtil.formatStringWithDate(currentTime.getTime(), "M月d日");
        String week = CalendarUtil.getWeekByDateStr(getContext(), CalendarUtil.formatStringWithDate(currentTime.getTime(), "yyyy-MM-dd"));
        timeCurrentTv.setText(time + week);
        presenter.getStatisticInfo(dayParams(true));
    }

    @Override
    public void getStatisticInfoCallback(StatisticInfoMode model) {
        // A missing data block counts as a failure, the same as an unsuccessful response.
        if (model != null && model.success() && model.getData() != null) {
            // The model and the tip strings are stored in the base class's fields before
            // setCommonTitle runs.
            statisticInfoMode = model;
            setCommonTitle();
            StatisticInfoMode.DataBean dataBean = model.getData();
            tipProject = dataBean.getProject_name();
            tipSystem = dataBean.getSystem_name();
            tipTemperature = dataBean.getEvap_zone();

            // A focus or receive_push value of 1 shows the set state; any other value shows the
            // unset icon and text.
            focusIv.setImageResource(dataBean.getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
            setFocusTv.setText(getResources().getText(dataBean.getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));
            enableMessageIv.setImageResource(dataBean.getReceive_push() == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);

            // The switch data is asked for without system_id, as ActDoorSwitch does.
            presenter.getOtherSwitch(dayParams(false), true);
        } else {
            finishLoading();
            showFailedView(model == null ? null : model.getMessage());
        }
    }

    @Override
    public void getOtherSwitchCallback(OtherSwitchMode data, boolean isLoadMore) {
        // The response content is not read here; success only moves the chain on to the switch
        // log.
        if (data != null && data.success()) {
            presenter.getSaParamLog(dayParams(true));
        } else {
            finishLoading();
            showFailedView(data == null ? null : data.getMessage());
        }
    }

    @Override
    public void getSaParamLogCallback(SaAlarmLogMode data) {
        // Loading ends here on both outcomes, because this is the last step of the chain.
        finishLoading();
        if (data != null && data.success()) {
            bodyLayout.hideEmptyContentView();
            switchLogs.clear();
            SaAlarmLogMode.DataBean bean = data.getData();
            if (bean != null && bean.getList() != null) {
                switchLogs.addAll(bean.getList());
            }
            // With no data block the count is shown as 0.
            openCountTv.setText(getString(R.string.screens_switch_count, bean != null ? bean.getOpen_count() : 0));
            // The empty hint sits inside the header, so it is toggled here rather than through the
            // body layout's empty view.
            noLogView.setVisibility(switchLogs.isEmpty() ? View.VISIBLE : View.GONE);
            headerAndFooterWrapper.notifyDataSetChanged();
        } else {
            showFailedView(data == null ? null : data.getMessage());
        }
    }

    /**
     * Not part of this screen's chain: the switch log replaces the by-date alarm log.
     */
    @Override
    public void getAlarmByDateCallback(AlarmLogMode data) {
    }

    /**
     * Closes both the dialog started by the day arrows and the pull-to-refresh spinner, whichever
     * one began the load.
     */
    private void finishLoading() {
        hideLoadingDialog();
        refreshSrl.finishRefresh();
    }

    private void showFailedView(String message) {
        // A blank server message falls back to the network error tip; the retry reloads the same
        // day.
        bodyLayout.showEmptyContentView(R.drawable.empty_default, getString(R.string.load_failed),
                TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bodyLayout.showLoadingView();
                        getStatisticInfo();
                    }
                });
    }

    /**
     * Progress is shown by the body layout, the dialog and the refresh header instead, so the
     * presenter's hooks do nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
