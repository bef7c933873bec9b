/*
 * Shows a paged list of operation records for one system over a chosen date range. onCreate reads
 * the system id, sets a default range covering the last 30 days, wires refresh and load-more,
 * registers with EventBus and makes the first request; onDestroy unregisters. Tapping the range
 * opens ActTimePickerRange, whose choice comes back as an event that resets paging and reloads.
 * Requests go out through RemoteRecordPresenter with pageIndex and the range, and
 * getDirectiveListCallback appends or replaces rows depending on isRefresh.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.remoteControl.RemoteRecordAdapter;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.presenter.v3.remoteControl.RemoteRecordPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActRemoteRecord extends Leng360Activity implements RemoteRecordView {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.record_rv)
    RecyclerView recordRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.time_tv)
    TextView timeTv;

    private RemoteRecordPresenter presenter;

    private List<DirectiveMode.DataBean.ListBean> dataBeans;
    private RemoteRecordAdapter remoteRecordAdapter;
    private String system_id;

    /**
     * True when the next answer must replace the rows rather than append to them. It starts false,
     * which does no harm on the first load because the list is still empty.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number sent as page; it moves forward only after a full page arrives.
     */
    private int pageIndex;
    private Calendar begintime;
    private Calendar endtime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_record);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the date-range callback can reach this
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        setTitle("操作记录");

        presenter = new RemoteRecordPresenter();
        presenter.attachView(this);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            system_id = bundle.getString("bundle_system_id");

            refreshSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more keeps pageIndex, which the last full page already advanced, and
                    // appends the new rows.
                    isRefresh = false;
                    loadData(false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh restarts at page 0 and replaces the rows.
                    isRefresh = true;
                    pageIndex = 0;
                    loadData(false);
                }
            });

            dataBeans = new ArrayList<>();
            remoteRecordAdapter = new RemoteRecordAdapter(this, dataBeans);
            recordRv.setLayoutManager(new LinearLayoutManager(this));
            recordRv.setAdapter(remoteRecordAdapter);

            endtime = Calendar.getInstance();
            begintime = Calendar.getInstance();
            // The default range runs from this moment 30 days ago to now, keeping the current time
            // of day, and is shown as two yyyy-MM-dd dates joined by " - ".
            begintime.add(Calendar.DAY_OF_YEAR, -30);
            timeTv.setText(CalendarUtil.formatStringWithDate(begintime.getTime(), "yyyy-MM-dd") + " - " + CalendarUtil.formatStringWithDate(endtime.getTime(), "yyyy-MM-dd"));

            pageIndex = 0;
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.time_tv)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The current range text is passed under bundle_select_date in the same "start - end" form
        // that the callback later splits.
        bundle.putString("bundle_select_date", timeTv.getText().toString());
        Intent intent = new Intent(this, ActTimePickerRange.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent selectTimeEvent) {
        String time = selectTimeEvent.date_str;

        // date_str must be "start - end" with yyyy-MM-dd dates. The start is set to 00:00:00 and
        // the end to 23:59:59, so both whole days are covered; picking the same day for both ends
        // covers that one full day.
        begintime.setTime(CalendarUtil.transformStringToCalendar(time.split(" - ")[0] + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime());
        endtime.setTime(CalendarUtil.transformStringToCalendar(time.split(" - ")[1] + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime());
        timeTv.setText(time);

        isRefresh = true;
        pageIndex = 0;
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        if (showLoading) {
            bodyLayout.showLoadingView();
        }
        // Clearing the no-more-data flag turns load-more back on after an earlier short page ended
        // paging.
        if (isRefresh) {
            refreshSrl.resetNoMoreData();
        }
        getDirectiveList();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loadingTip) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * @param directiveMode 历史指令回调
     */
    @Override
    public void getDirectiveListCallback(DirectiveMode directiveMode) {
        bodyLayout.hideEmptyContentView();
        // Both are finished because this one callback answers both refresh and load-more.
        refreshSrl.finishRefresh();
        refreshSrl.finishLoadMore();
        if (directiveMode != null && directiveMode.success()) {
            if (isRefresh) {
                dataBeans.clear();
            }
            List<DirectiveMode.DataBean.ListBean> temp = directiveMode.getData().getList();
            if (temp != null && temp.size() > 0) {
                dataBeans.addAll(temp);
                // A full page of 20 (the page_size) may mean more exist, so the next page is
                // queued. For example, 45 records arrive as 20, 20 and 5; the short page ends
                // paging with pageIndex at 2. An empty page ends paging too.
                if (temp.size() >= 20) {
                    pageIndex++;
                } else {
                    refreshSrl.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshSrl.finishLoadMoreWithNoMoreData();
            }

            // An empty total, not just an empty page, shows the no-records view, with a retry that
            // reloads with the loading view.
            if (dataBeans.size() <= 0) {
                bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, "无操作记录", "", v -> {
                    loadData(true);
                });
            }else {
                bodyLayout.hideEmptyContentView();
            }

            remoteRecordAdapter.notifyDataSetChanged();
        } else {
            // After a failure, the next load starts again from the first page and replaces the rows.
            isRefresh = true;
            pageIndex = 0;
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), v -> {
                loadData(true);
            });
        }
    }

    private void getDirectiveList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id", system_id);
        // The range is sent as epoch seconds; dividing the milliseconds by 1000 drops the
        // fraction.
        httpParams.put("begintime", String.valueOf(begintime.getTimeInMillis() / 1000));
        httpParams.put("endtime", String.valueOf(endtime.getTimeInMillis() / 1000));
        httpParams.put("directive_type", 1);
        httpParams.put("oper_type", "0,1");
        httpParams.put("page", pageIndex);
        // Must stay equal to the 20 that getDirectiveListCallback compares against, or paging
        // would stop too early or keep requesting.
        httpParams.put("page_size", 20);
        presenter.getDirectiveList(httpParams);
    }


}
