/*
 * Shows a paged list of settlement records for the company the app is currently bound to, loaded
 * through ChargeListPresenter, which answers through getChargeListCallback. The flags
 * isPullRefresh and isLoadMore record which kind of request is in flight. The callback uses them
 * to decide between replacing and appending, and showLoading uses them to decide whether to show a
 * dialog. Paging sends the last item's task_id as the cursor, with "offsite" set to 20. An
 * EventBus event tagged "event_refresh_charge_list" triggers a pull refresh, and the add icon
 * opens ActAddComputeCharge.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.energy.ChargeListAdapter;
import com.telvano.bingmofang.bean.energy.ChargeListMode;
import com.telvano.bingmofang.presenter.energy.ChargeListPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.ChargeListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/***
 * 结算记录
 */
public class ActChargeList extends Leng360Activity implements ChargeListView {

    @BindView(R.id.charge_list_rv)
    RecyclerView chargeListRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    private int project_permission;

    private ChargeListPresenter presenter;
    private List<ChargeListMode.DataBean.ListBean> chargeListModes;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    //是否是下拉刷新，用来处理请求成功时，是否需要清空数据，true：清空集合  false 追加数据到集合
    private boolean isPullRefresh;
    //是否是加载更多，true：追加数据到集合
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_list);
        ButterKnife.bind(this);
        // Registration happens before the extras check, so the unconditional unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        setTitle("统计任务");
        presenter = new ChargeListPresenter();
        presenter.attachView(this);

        // Both flags start false, so the first load counts as a plain load and shows the loading
        // dialog.
        isPullRefresh = false;
        isLoadMore = false;
        // Without extras the method returns here, so no listeners or adapter are set up and no
        // request is made.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        project_permission = extras.getInt("bundle_project_permission");

        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullRefresh = true;
                isLoadMore = false;
                getChargeList();
            }
        });
        refreshSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isPullRefresh = false;
                isLoadMore = true;
                // 列表为空时从头加载
                String task_id = chargeListModes.isEmpty() ? ""
                        : chargeListModes.get(chargeListModes.size() - 1).getTask_id();
                getChargeList(task_id);
            }
        });

        setMoreIcon(R.drawable.btn_add_compute_charge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComputeCharge();
            }
        });

        initChargeList();
        getChargeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscriber(tag = "event_refresh_charge_list")
    public void refreshChargeList(int code) {
        refreshSrl.autoRefresh();
    }

    private void getChargeList() {
        getChargeList("");
    }

    private void getChargeList(String cursor) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // Leaving out the cursor asks for the first page.
        if (!TextUtils.isEmpty(cursor)) {
            httpParams.put("cursor", cursor);
        }
        httpParams.put("offsite", 20);
        presenter.getChargeList(httpParams);
    }


    private void addComputeCharge() {
        Intent intent = new Intent(getContext(), ActAddComputeCharge.class);
        startActivity(intent);
    }


    /**
     * Header and footer views wrap the record adapter. Change notifications go to the wrapper so
     * that its positions account for the header.
     */
    private void initChargeList() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View headerView = getLayoutInflater().inflate(R.layout.item_charge_list_header, null);
        headerView.setLayoutParams(params);

        View footerView = getLayoutInflater().inflate(R.layout.item_charge_list_footer, null);
        footerView.setLayoutParams(params);


        chargeListModes = new ArrayList<>();
        ChargeListAdapter chargeListAdapter = new ChargeListAdapter(getContext(), chargeListModes);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(chargeListAdapter);

        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFootView(footerView);

        chargeListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        chargeListRv.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void getChargeListCallback(ChargeListMode chargeListMode) {
        // Both animations are ended whichever one started, including on failure.
        refreshSrl.finishRefresh();
        refreshSrl.finishLoadMore();
        if (chargeListMode == null || !(chargeListMode.success())) {
            // Uses the server's message when there is one, otherwise the generic network error
            // text.
            String errorTip = chargeListMode == null || TextUtils.isEmpty(chargeListMode.getMessage()) ? getString(R.string.network_error_tip) : chargeListMode.getMessage();
            showEmptyView(getString(R.string.load_failed), errorTip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry empties the list and reloads the first page with both flags false, so
                    // the loading dialog appears.
                    bodyLayout.showLoadingView();
                    chargeListModes.clear();
                    headerAndFooterWrapper.notifyDataSetChanged();
                    getChargeList();
                }
            });
        } else {
            // Only a pure pull refresh discards old records; a load-more or first load appends.
            if (isPullRefresh && !isLoadMore) {
                chargeListModes.clear();
            }
            chargeListModes.addAll(chargeListMode.getData().getList());
            headerAndFooterWrapper.notifyDataSetChanged();
            // An empty result shows the no-records view without an action button.
            if (chargeListModes.size() <= 0) {
                showEmptyView("无结算记录", "", null);
            } else {
                bodyLayout.hideEmptyContentView();
            }
        }

        // Flags are reset after every response so the next plain request is treated as a first
        // load.
        isPullRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void showLoading() {
        // Pull refresh and load-more already show the refresh layout's own indicator, so the
        // dialog is skipped for them.
        if (!isPullRefresh && !isLoadMore) {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    private void showEmptyView(String tip, String description, View.OnClickListener operationClickListener) {
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, tip, description, operationClickListener);
    }


}
