/*
 * Shows one alarm event, opened from a push notification whose JSON payload arrives as the
 * intent's data string. parseIntentAction decodes the payload through getJsonFromHWS, marks the
 * message read, stores the company, system and event ids, and asks the server for the event's
 * chart, finishing the activity when that request stops. The detail view is loaded by
 * onRefreshBegin and reloadListener: it resets pageIndex, fetches the event summary into a list
 * header built on first use, and only on success fetches the paged alarm log into the adapter. The
 * stored ids must be set before either fetch, and pageIndex is shared by the log request, its
 * callbacks and load-more.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.AlarmEventDetailAdapter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.AlarmBasic;
import com.telvano.bingmofang.bean.AlarmBasicMode;
import com.telvano.bingmofang.bean.AlarmDetailMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.Message;
import com.telvano.bingmofang.bean.PushMessageMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.Logger;
import com.telvano.bingmofang.utils.SpanUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ActAlarmEventDetail extends Leng360Activity implements RefreshHandler {

    /**
     * Created in onCreate before any intent is parsed; receives the log pages and the event
     * status.
     */
    AlarmEventDetailAdapter adapter;

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    /**
     * header
     */
    private View headerParentView;
    private TextView headerAlarmLastTime;
    private TextView headerAlarmPeriod;
    private TextView headerAlarmStartTime;
    private TextView headerAlarmLastTimeTips;
    private LinearLayout headerAlarmPeriodCircle;
    private ImageView headerAlarmStatusBg;
    private TextView headerAlarmStatus;
    private TextView headerParamName;
    private TextView headerAlarmTags;
    private TextView headerAlarmSystem;
    private TextView headerAlarmProject;

    /**
     * These three ids are set from the push message in parseIntentAction and sent as query
     * parameters by both the summary and the log requests; they stay null until a message with
     * extras is parsed.
     */
    private String companyId;
    private String systemId;
    private String eventId;
    /**
     * Id of the pushed message; it is marked read once per parsed intent when not blank.
     */
    private String msgId;


    /**
     * Zero-based page number of the next log request: reset to 0 by onRefreshBegin and raised by
     * one only after a successful answer, so a failed page is requested again with the same
     * number.
     */
    public int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmevent_detail);
        ButterKnife.bind(this);
        // Relies on ButterKnife.bind having set pullListview; the adapter is kept in a field for
        // the header and log callbacks.
        pullListview.setAdapter(adapter = new AlarmEventDetailAdapter(this));
        parseIntentAction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later notification delivered to this running instance is handled the same way,
        // overwriting the stored ids and msgId with the new message's values.
        parseIntentAction(intent);
    }

    /**
     * Handles both the launch intent and any later one: the pushed message is marked read and
     * removed from the message list, then its chart is opened.
     */
    private void parseIntentAction(Intent intent) {
        final String jsonData = intent.getDataString();
        final Message message = getJsonFromHWS(jsonData);
        if (message != null) {
            msgId = message.getMsg_id();
            if (StringUtil.isNotBlank(msgId)) {
                // The read-mark result is not used; both callbacks are empty, so a failed request
                // leaves no trace here.
                ApiService.setMessageReadable(CookieUtil.getToken(), msgId, new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String resultModel) {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {

                    }
                });
                // Posted with a tag, so only subscribers registered for that tag receive the
                // message id, whether or not the read-mark request succeeds.
                EventBus.getDefault().post(msgId, "event_message_del_from_list");
            }
            companyId = message.getCompany_id();
            final Message.Extras data = message.getExtra();
            // Without the extras block only the company id is stored, no chart request is made and
            // the activity stays open.
            if (data != null) {
                systemId = data.getSystem_id();
                eventId = data.getEvent_id();
                ApiService.checkChartActivityByEventId(CookieUtil.getToken(), data.getEvent_id(), new HttpCallBack<ChartByEventIdMode>() {
                    // The activity closes when this request stops, so this screen only forwards
                    // the notification to the chart; a failed request also shows an error toast.
                    @Override
                    public void onStopped() {
                        finish();
                    }

                    @Override
                    public void onSuccess(ChartByEventIdMode chartByEventIdMode) {
                        if (chartByEventIdMode != null && chartByEventIdMode.success()) {
                            ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(message.getCompany_id());
                            activityMode.setSystemId(data.getSystem_id());
                            activityMode.setParamId(chartByEventIdMode.getData().getParameter_id());
                            activityMode.setTitle(data.getSystem());
                            // time_begin arrives as text and must be a decimal number, otherwise
                            // Long.parseLong throws NumberFormatException inside this callback.
                            activityMode.setTime_begin(Long.parseLong(chartByEventIdMode.getData().getTime_begin()));
                            IntentUtil.showChart(getContext(), activityMode, chartByEventIdMode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        ToastUtil.showError(errorMsg, "数据错误");
                    }

                    @Override
                    public void onStarted() {

                    }
                });
            }
        } else {
            // A data string that yields no message closes the activity at once.
            finish();
        }
    }

    /**
     * Returns the data object of the push payload or null: the data string must be a JSON object
     * whose "n_extras" member is a JSON string, which is parsed into PushMessageMode. Input that
     * parses to no object, a missing or blank "n_extras", or an "n_extras" that fails to parse all
     * give null, the last being logged.
     */
    private Message getJsonFromHWS(final String s) {
        final JSONObject jsonObject = JSONObject.parseObject(s);
        if (jsonObject == null) return null;
        String push_data = jsonObject.getString("n_extras");
        if (!StringUtil.isNotBlank(push_data)) return null;
        PushMessageMode messageMode = null;
        try {
            messageMode = JSON.parseObject(push_data, PushMessageMode.class);
        } catch (Exception e) {
            Logger.d("json exception:" + e.getLocalizedMessage());
        }
        return messageMode != null ? messageMode.getData() : null;
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Before the header exists the offset counts as 0, which keeps the default title.
            float top = headerParentView != null ? DeviceUtil.px2dp(getBaseContext(), headerParentView.getTop()) : 0;
            // Both sides go through px2dp, so the test is whether the header's top has moved more
            // than 50 pixels above the list's top; a top of -80 shows the parameter name as title,
            // a top of -20 restores the default.
            if (top < -DeviceUtil.px2dp(getBaseContext(), 50.0f)) {
                if (headerParamName != null)
                    setTitle(headerParamName.getText());
            } else {
                setTitle("报警事件详情");
            }
        }
    };

    private View inflateHeaderView() {
        // Inflated without a parent, then added as the list's header view.
        headerParentView = LayoutInflater.from(this).inflate(R.layout.header_alarm_info, null);
        // ViewStub.inflate replaces the stub in its parent and cannot run a second time, which is
        // why initHeaderView calls this method only while headerParentView is still null.
        ViewStub view = headerParentView.findViewById(R.id.header_alarm_timebar);
        View inflateView = view.inflate();
        headerAlarmPeriodCircle = inflateView.findViewById(R.id.alarm_period_circle);
        headerAlarmPeriod = inflateView.findViewById(R.id.alarm_period_time);
        headerAlarmStartTime = inflateView.findViewById(R.id.alarm_start_time);
        headerAlarmLastTime = inflateView.findViewById(R.id.alarm_last_time);
        headerAlarmLastTimeTips = inflateView.findViewById(R.id.alarm_last_time_tips);

        pullListview.getListView().addHeaderView(headerParentView);

        headerAlarmStatusBg = (ImageView) headerParentView.findViewById(R.id.header_alarm_statusbg);
        headerAlarmStatus = (TextView) headerParentView.findViewById(R.id.header_alarm_status);
        headerParamName = (TextView) headerParentView.findViewById(R.id.header_alarm_param);
        headerAlarmTags = (TextView) headerParentView.findViewById(R.id.header_alarm_tags);
        headerAlarmSystem = (TextView) headerParentView.findViewById(R.id.header_alarm_system);
        headerAlarmProject = (TextView) headerParentView.findViewById(R.id.header_alarm_project);

        return headerParentView;
    }

    /**
     * Each call creates a new status background and tints it with the given color resource, so all
     * three status looks in initHeaderView share one shape.
     */
    private VectorDrawableCompat getAlarmStatusDrawable(int resId) {
        VectorDrawableCompat background = VectorDrawableCompat.create(getResources(), R.drawable.bg_alarm_status, getTheme());
        background.setTint(getResources().getColor(resId));
        return background;
    }

    /**
     * Fills the header from the event summary and re-registers the title-bar chart button with
     * this summary, so each refresh replaces the data the button captures.
     */
    private void initHeaderView(final AlarmBasic mode) {
        setMoreIcon(R.drawable.button_chart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success it opens the chart for this parameter with the summary's times, ids,
                // names, unit and period; the loading dialog covers the request from start to
                // stop.
                ApiService.checkChartActivity(CookieUtil.getToken(), mode.getParameter_code(), new HttpCallBack<ChartMode>() {

                    @Override
                    public void onStarted() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ChartMode resultModel) {
                        if (resultModel != null && resultModel.success()) {
                            ActivityMode activityBean = new ActivityMode();
                            activityBean.setTime_begin(mode.getTime_begin());
                            activityBean.setCompanyId(companyId);
                            activityBean.setParamType(mode.getType_parameter());
                            activityBean.setParamCode(mode.getParameter_code());
                            activityBean.setParamId(mode.getParameter_id());
                            activityBean.setSystemId(systemId);
                            activityBean.setTitle(mode.getParameter_name_memo());
                            activityBean.setSubTitle(mode.getSystem_name());
                            activityBean.setUnit(mode.getUnit());
                            activityBean.setPeriod(mode.getPeriod());
                            IntentUtil.showChart(getBaseContext(), activityBean, resultModel.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, Throwable e) {
                        ToastUtil.showError(errorMsg, "数据错误");
                    }
                });
            }
        });

        // The header is built on the first successful summary only; later refreshes reuse its
        // views.
        if (headerParentView == null) {
            inflateHeaderView();
        }

        headerParamName.setText(mode.getParameter_name_memo());
        if (StringUtil.isNotBlank(mode.getModule_tag())) {
            headerAlarmTags.setVisibility(View.VISIBLE);
            headerAlarmTags.setText(mode.getModule_tag());
        } else {
            headerAlarmTags.setVisibility(View.GONE);
        }
        headerAlarmSystem.setText(mode.getSystem_name());
        headerAlarmProject.setText(mode.getProject_name());

        // A positive status is shown as active in red with the latest-update label, 0 as ended in
        // the theme color, and a negative value as ended in the secondary text color; for example
        // status "3" gives the red circle and "0" the blue one.
        final Integer status = StringUtil.toDigits(mode.getStatus()).intValue();
        adapter.setAlarmOver(status);
        if (status > 0) {
            headerAlarmLastTimeTips.setText("最近更新");
            headerAlarmStatus.setText("报警中");
            headerAlarmStatusBg.setImageDrawable(getAlarmStatusDrawable(R.color.font_red));
            headerAlarmPeriod.setTextColor(getResources().getColor(R.color.font_red));
            headerAlarmPeriodCircle.setBackgroundResource(R.drawable.icon_red_circle);
        } else {
            headerAlarmLastTimeTips.setText("结束时间");
            headerAlarmStatus.setText("已结束");
            if (status == 0) {
                headerAlarmPeriodCircle.setBackgroundResource(R.drawable.icon_blue_circle);
                headerAlarmStatusBg.setImageDrawable(getAlarmStatusDrawable(R.color.theme_color));
                headerAlarmPeriod.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                headerAlarmPeriodCircle.setBackgroundResource(R.drawable.icon_gray_circle);
                headerAlarmStatusBg.setImageDrawable(getAlarmStatusDrawable(R.color.theme_secondary_text_color));
                headerAlarmPeriod.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            }
        }

        // The duration is split into text parts; a part made only of digits is drawn at 1.2 times
        // the size and any other part at 0.7 times, so a part "15" stands out beside its unit
        // text.
        List<String> period = StringUtil.getPeriodTimeAlarm(getContext(), mode.getDuration());
        SpanUtil.SpanBuilder spanBuilder = SpanUtil.create();
        for (String part : period) {
            if (TextUtils.isDigitsOnly(part)) {
                spanBuilder = spanBuilder.addRelSizeSection(part, 1.2f);
            } else {
                spanBuilder = spanBuilder.addRelSizeSection(part, 0.7f);
            }
        }
        spanBuilder.showIn(headerAlarmPeriod);

        // Both times use one date-time pattern; for an active alarm the end time sits under the
        // latest-update label set above.
        headerAlarmStartTime.setText(StringUtil.getUnixTime(mode.getTime_begin(), "yyyy/MM/dd HH:mm:ss"));
        headerAlarmLastTime.setText(StringUtil.getUnixTime(mode.getTime_end(), "yyyy/MM/dd HH:mm:ss"));


    }

    /**
     * Clears the list, shows the body's error view whose retry runs the given listener, and shows
     * an error toast with the given message and the request-failure string; used when the summary
     * or the first log page fails.
     */
    public void initEmptyViewWithTips(final CharSequence message, final View.OnClickListener reloadListener) {
        if (adapter != null) {
            adapter.initData(null);
        }
        if (bodyLayout != null) {
            bodyLayout.showErrorView(reloadListener);
        }
        ToastUtil.showError(message, getString(R.string.server_request_fail));
    }

    /**
     * Requests the event summary for the stored ids; only a successful answer fills the header and
     * then requests the log, so the header is filled before the list.
     */
    private void getAlarmSystemInfo() {
        HttpClient instance = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpParams.put("system_id", systemId);
        httpParams.put("event_id", eventId);

        instance.get(Domain.getUrl("/alarm/get-system-alarm-info"), httpParams, new HttpCallBack<AlarmBasicMode>() {
            @Override
            public void onStopped() {
                // Ends the refresh indicator with load-more off; getAlarmLog turns it back on when
                // more entries exist.
                if (pullListview != null)
                    pullListview.onRefreshFinish(false);
            }

            @Override
            public void onSuccess(AlarmBasicMode mode) {
                if (mode != null && mode.success()) {
                    initHeaderView(mode.getData());
                    getAlarmLog();
                } else {
                    // An unsuccessful answer with no body still reaches the error view, with an
                    // empty message.
                    String message = "";
                    if (mode != null) message = mode.getMessage();
                    initEmptyViewWithTips(message, reloadListener);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable e) {
                initEmptyViewWithTips(errorMsg, reloadListener);
            }
        });
    }

    /**
     * Requests one page of 20 log entries at pageIndex for the stored ids.
     */
    private void getAlarmLog() {
        HttpClient instance = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", companyId);
        httpParams.put("system_id", systemId);
        httpParams.put("event_id", eventId);
        httpParams.put("page", pageIndex);
        httpParams.put("page_size", 20);

        instance.get(Domain.getUrl("/alarm/get-system-alarm-log"), httpParams, new HttpCallBack<AlarmDetailMode>() {

            @Override
            public void onSuccess(AlarmDetailMode mode) {
                if (mode != null && mode.success()) {
                    bodyLayout.hideEmptyContentView();
                    final AlarmDetailMode.AlarmDetail alarmLog = mode.getData();
                    if (alarmLog != null) {
                        adapter.initData(pageIndex, alarmLog.getList());
                        // Load-more stays on while the adapter holds fewer entries than the
                        // server's total: holding 20 of 45 keeps it on, holding 45 of 45 turns it
                        // off.
                        if (adapter.getCount() < alarmLog.getTotal()) {
                            pullListview.onRefreshFinish(true);
                        } else {
                            pullListview.onRefreshFinish(false);
                        }
                    }
                    // The page number advances even when the answer carries no data block, in
                    // which case the refresh indicator is not stopped here.
                    pageIndex++;
                } else {
                    // Only a failed first page replaces the list with the error view; a failed
                    // later page keeps the loaded entries and shows a toast.
                    if (pageIndex == 0) {
                        String message = "";
                        if (mode != null) message = mode.getMessage();
                        initEmptyViewWithTips(message, reloadListener);
                    } else {
                        ToastUtil.showError("", getString(R.string.server_request_fail));
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable e) {
                if (pageIndex == 0) {
                    initEmptyViewWithTips(errorMsg, reloadListener);
                } else {
                    ToastUtil.showError(errorMsg, getString(R.string.server_request_fail));
                    // Load-more stays enabled so the same page, whose number was not advanced, can
                    // be requested again.
                    pullListview.onRefreshFinish(true);
                }
            }
        });
    }

    @Override
    public void onRefreshBegin() {
        // Starts a full reload from the first page; the summary request chains into the log
        // request.
        pageIndex = 0;
        getAlarmSystemInfo();
    }

    @Override
    public void onRefreshLoadMore() {
        // Loads the page at the current pageIndex without refreshing the header.
        getAlarmLog();
    }

    /**
     * Retry action of the error view, restarting the full reload.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            onRefreshBegin();
        }
    };
}
