/*
 * Fetches the bound company's expense list page by page through CostCenterPresenter into expenses,
 * the list DcuExpenseAdapter reads. loadPage records the requested page in pageIndex before
 * sending. The single callback uses pageIndex to decide whether to replace or append rows, whether
 * more pages remain and how to handle a failure. isPullRefresh keeps the presenter's showLoading
 * hooks from adding a dialog over the refresh layout's own spinner.
 */
package com.telvano.bingmofang.activity.v3.costCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.costCenter.DcuExpenseAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.costCenter.ConsumersMode;
import com.telvano.bingmofang.bean.v3.costCenter.DcuExpenseMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.presenter.v3.costCenter.CostCenterPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.costCenter.CostCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用中心 (MineFragment "cost_center", ActHome's expiry reminder "查看账单"): the bound company's
 * DCU service fees, one card per DCU (DcuExpenseAdapter), paged 20 at a time with pull to refresh
 * and load more.
 */
public class ActCostCenter extends Leng360Activity implements CostCenterView {

    /**
     * Sent as page_size and also used to detect a short final page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.dcu_expense_rv)
    RecyclerView dcuExpenseRv;

    private CostCenterPresenter presenter;
    private List<DcuExpenseMode.DataBean.ListBean> expenses;
    private DcuExpenseAdapter adapter;

    /**
     * Zero-based page asked for by the request in flight; a first page replaces the list.
     */
    private int pageIndex;
    /**
     * True from a pull or load-more gesture until the response arrives.
     */
    private boolean isPullRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_center);
        ButterKnife.bind(this);
        setTitle("费用中心");

        presenter = new CostCenterPresenter();
        presenter.attachView(this);

        expenses = new ArrayList<>();
        adapter = new DcuExpenseAdapter(this, expenses);
        dcuExpenseRv.setLayoutManager(new LinearLayoutManager(this));
        dcuExpenseRv.setAdapter(adapter);

        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullRefresh = true;
                loadPage(0);
            }
        });
        refreshSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more also counts as a pull, so no dialog appears over the footer spinner.
                isPullRefresh = true;
                loadPage(pageIndex + 1);
            }
        });

        bodyLayout.showLoadingView();
        loadPage(0);
    }

    private void loadPage(int page) {
        // Set before the request so the callback knows which page it is answering; a reply for
        // page 0 replaces the list.
        pageIndex = page;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("page", page);
        params.put("page_size", PAGE_SIZE);
        presenter.getDcuExpenseList(params);
    }

    @Override
    public void getDcuExpenseListCallback(DcuExpenseMode data) {
        // Both spinners are stopped, whichever gesture started the request.
        refreshSrl.finishRefresh();
        refreshSrl.finishLoadMore();
        isPullRefresh = false;
        if (data != null && data.success()) {
            if (pageIndex == 0) {
                expenses.clear();
                // Turns load more back on after an earlier page reported no more data.
                refreshSrl.resetNoMoreData();
            }
            List<DcuExpenseMode.DataBean.ListBean> list = data.getData() == null ? null : data.getData().getList();
            if (list != null) {
                expenses.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // No more pages once the total is reached or a short page arrives.
            int total = data.getData() == null ? 0 : StringUtil.toDigits(data.getData().getTotal()).intValue();
            if (list == null || list.size() < PAGE_SIZE || expenses.size() >= total) {
                refreshSrl.finishLoadMoreWithNoMoreData();
            }
            // The empty view depends on the whole list, so an empty later page keeps the earlier
            // rows visible.
            if (expenses.isEmpty()) {
                bodyLayout.showEmptyContentView(R.drawable.empty_default, "暂无账单", "", null);
            } else {
                bodyLayout.hideEmptyContentView();
            }
        } else {
            // A failed next page keeps the rows already shown.
            if (pageIndex > 0) {
                // Rolling back lets the next load more ask for the same page again, and the rows
                // already listed stay.
                pageIndex--;
                showToast(data == null || TextUtils.isEmpty(data.getMessage()) ? getString(R.string.network_error_tip) : data.getMessage());
                return;
            }
            // Only a failed first page replaces the screen with the error view and its retry.
            String message = data == null ? null : data.getMessage();
            bodyLayout.showEmptyContentView(R.drawable.empty_default, getString(R.string.load_failed),
                    TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bodyLayout.showLoadingView();
                            loadPage(0);
                        }
                    });
        }
    }

    /**
     * This screen asks only for the DCU expense list; the other presenter results are not used
     * here.
     */
    @Override
    public void getConsumersCallback(ConsumersMode data) {
    }

    @Override
    public void getEffectiveListCallback(EffectiveMode data) {
    }

    @Override
    public void setActivityStatusCallback(BaseMode data) {
    }

    @Override
    public void showLoading() {
        // Shows a dialog only for the first load or a retry, when no refresh spinner is running.
        if (!isPullRefresh) {
            showLoadingDialog();
        }
    }

    @Override
    public void showLoading(String tips) {
        if (!isPullRefresh) {
            showLoadingDialog(tips);
        }
    }

    @Override
    public void hideLoading() {
        // Hidden in every case, matching the dialog shown above for loads that were not started by
        // a gesture.
        hideLoadingDialog();
    }
}
