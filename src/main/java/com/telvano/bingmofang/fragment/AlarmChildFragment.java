/*
 * Shows one system's alarm events as a paged list and opens a chart when an event is tapped. The
 * boolean argument _src picks the request: true calls getAlarmingList with status 1, false calls
 * getAlarmOverList with status 0, both against /alarm/get-system-alarm-list in pages of 20.
 * onRefreshBegin resets pageIndex to 0 and onRefreshLoadMore reuses it, and each successful page
 * goes to initData before pageIndex advances. The status 1 list also posts its total under the tag
 * event_alarm_instant.
 */
package com.telvano.bingmofang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360ListFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.AlarmModule;
import com.telvano.bingmofang.bean.AlarmModuleMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import org.simple.eventbus.EventBus;

public class AlarmChildFragment extends Leng360ListFragment<AlarmModule> implements RefreshHandler{

    /**
     * Set from the _src argument; it chooses both the request's status and the red icon for every
     * row.
     */
    private boolean alarming = false;
    /**
     * Read from the _data argument; its system_id goes into every request and its name titles the
     * chart, so it must be set before any load.
     */
    SystemUnit systemUnit;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        alarming = getArguments().getBoolean("_src",false);
        systemUnit = (SystemUnit) getArguments().getSerializable("_data");
        listView.setRefreshHandler(this);
        titleBar.setVisibility(View.GONE);
        onRefreshBegin();
    }

    private void getAlarmingList(final int p) {
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id", systemUnit.getSystem_id());
        // Status 1 is what separates this request from getAlarmOverList; page_size 20 matches the
        // 20 passed to initData below.
        params.put("status", "1");
        params.put("isonlytotal", "0");
        params.put("page", p);
        params.put("page_size", 20);

        client.get(Domain.getUrl("/alarm/get-system-alarm-list"), params, new HttpCallBack<AlarmModuleMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                // listView may be null here, so it is checked before the refresh is ended.
                if (listView != null) {
                    listView.onRefreshFinish(false);
                }
            }

            @Override
            public void onSuccess(AlarmModuleMode r) {
                // isAdded() keeps a reply that arrives after the fragment is detached away from
                // its views.
                if (isAdded() && r!=null && r.success()) {
                    AlarmModuleMode.AlarmEvent data = r.getData();
                    if (data!=null) {
                        // The total text becomes a double and is posted boxed as a Double; for a
                        // total of "7", AlarmEventFragment labels its first tab 报警中(7).
                        double alarmCount = StringUtil.toDigits(data.getTotal());
                        EventBus.getDefault().post(alarmCount,"event_alarm_instant");
                    }
                    // initData gets the page and the page size 20; a result above zero hides the
                    // empty view, otherwise the empty placeholder is shown.
                    if (data!=null && initData(data.getList(), 20) > 0) {
                        bodyLayout.hideEmptyContentView();
                    } else {
                        bodyLayout.showEmptyContentView(R.drawable.empty_alarm, "没有任何事件", null);
                    }
                    // Advanced after every successful reply, even an empty one, so the next
                    // load-more asks for the following page: 0, then 1, and so on.
                    pageIndex++;
                } else {
                    // The toast appears only when initEmptyViewWithTips returns true; a null reply
                    // gives an empty message alongside the server_request_fail string.
                    if (initEmptyViewWithTips(reloadListener)) {
                        ToastUtil.showError(r!=null?r.getMessage():"", getString(R.string.server_request_fail));
                    }
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    /**
     * Same request and handling as getAlarmingList, except status 0, no total is posted, and the
     * reply is used without an isAdded() check.
     */
    private void getAlarmOverList(final int p) {
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id", systemUnit.getSystem_id());
        params.put("status", "0");
        params.put("isonlytotal", "0");
        params.put("page", p);
        params.put("page_size", 20);

        client.get(Domain.getUrl("/alarm/get-system-alarm-list"), params, new HttpCallBack<AlarmModuleMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                if (listView != null) {
                    listView.onRefreshFinish(false);
                }
            }

            @Override
            public void onSuccess(AlarmModuleMode r) {
                if (r!=null && r.success()) {
                    AlarmModuleMode.AlarmEvent data = r.getData();
                    if (data!=null && initData(data.getList(), 20) > 0) {
                        bodyLayout.hideEmptyContentView();
                    } else {
                        bodyLayout.showEmptyContentView(R.drawable.empty_alarm, "没有任何事件", null);
                    }
                    pageIndex++;
                } else {
                    if (initEmptyViewWithTips(reloadListener)) {
                        ToastUtil.showError(r!=null?r.getMessage():"", getString(R.string.server_request_fail));
                    }
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused one
        // hands its holder back.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_alarm_event, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AlarmModule alarmModule = getItem(position);
        // In the alarming list every row is red; otherwise status -1 shows gray and any other
        // value blue, so status "0" gives blue.
        if (alarming) {
            holder.alarmStatusIcon.setImageResource(R.drawable.icon_alarm_red);
        } else {
            if (StringUtil.toDigits(alarmModule.getStatus())==-1) {
                holder.alarmStatusIcon.setImageResource(R.drawable.icon_alarm_gray);
            } else {
                holder.alarmStatusIcon.setImageResource(R.drawable.icon_alarm_blue);
            }
        }
        holder.alarmTitle.setText(alarmModule.getAlarm_memo());
        holder.alarmAlarmTick.setText(alarmModule.getDuration_memo());
        holder.alarmAlarmTime.setText(alarmModule.getTime_memo());
        // A tap asks the server for chart details of this row's event; the callback keeps this
        // fragment to open the chart.
        convertView.setOnClickListener(v->
            ApiService.checkChartActivityByEventId(CookieUtil.getToken(), alarmModule.getEvent_id(), new ChartByEventIdCallBack(this)));
        return convertView;
    }

    @Override
    public void onRefreshBegin() {
        // Resetting to 0 makes a pull start again from the first page.
        pageIndex = 0;
        if (alarming) {
            getAlarmingList(pageIndex);
        } else {
            getAlarmOverList(pageIndex);
        }
    }

    @Override
    public void onRefreshLoadMore() {
        // No reset here: pageIndex already points past the last loaded page.
        if (alarming) {
            getAlarmingList(pageIndex);
        } else {
            getAlarmOverList(pageIndex);
        }
    }

    /**
     * Passed to initEmptyViewWithTips; clicking it restarts loading from page 0.
     */
    private View.OnClickListener reloadListener = v -> onRefreshBegin();

    static class ViewHolder {
        @BindView(R.id.alarm_status_icon)
        ImageView alarmStatusIcon;
        @BindView(R.id.alarm_title)
        TextView alarmTitle;
        @BindView(R.id.alarm_alarm_tick)
        TextView alarmAlarmTick;
        @BindView(R.id.alarm_alarm_time)
        TextView alarmAlarmTime;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static class holding the fragment explicitly; it shows a loading dialog while the chart
     * lookup runs.
     */
    static class ChartByEventIdCallBack extends HttpCallBack<ChartByEventIdMode> {
        final AlarmChildFragment fragment;

        ChartByEventIdCallBack(AlarmChildFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStarted() {
            this.fragment.showLoadingDialog();
        }

        @Override
        public void onStopped() {
            this.fragment.hideLoadingDialog();
        }

        @Override
        public void onSuccess(ChartByEventIdMode chartByEventIdMode) {
            // Only a successful reply opens the chart; any other reply ends once the dialog
            // closes.
            if (chartByEventIdMode != null && chartByEventIdMode.success()) {
                ActivityMode activityMode = new ActivityMode();
                activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                activityMode.setSystemId(this.fragment.systemUnit.getSystem_id());
                // The company comes from the application and the system and title from systemUnit;
                // the event reply supplies the parameter id, start time and chart type.
                activityMode.setParamId(chartByEventIdMode.getData().getParameter_id());
                activityMode.setTitle(this.fragment.systemUnit.getSystem_name());
                // Long.parseLong throws NumberFormatException if time_begin is not a whole decimal
                // number.
                activityMode.setTime_begin(Long.parseLong(chartByEventIdMode.getData().getTime_begin()));
                IntentUtil.showChart(this.fragment.getContext(), activityMode, chartByEventIdMode.getData().getChart_type());
            }
        }

        @Override
        public void onFailed(int errorNo, String strMsg, Throwable t) {
            // Failures show an error toast built from strMsg and the text 数据错误.
            ToastUtil.showError(strMsg, "数据错误");
        }
    }
}
