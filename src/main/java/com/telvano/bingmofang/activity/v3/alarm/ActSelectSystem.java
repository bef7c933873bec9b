/*
 * Lists the systems of one project so the user can pick one for alarm settings. The project id
 * comes from the "bundle_project_id" extra, and getSystemList sends it with the company id and
 * token to SelectSystemPresenter, which answers through getSystemListCallback. A non-empty answer
 * replaces the rows of systemUnits, the list the adapter was built with, and a tap opens
 * ActAlarmSetListV3 with the chosen SystemUnit. Pull-down refresh repeats the request; loading
 * more is disabled.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.alarm.SelectSystemAdapter;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.presenter.v3.alarm.SelectSystemPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.alarm.SelectSystemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActSelectSystem extends Leng360Activity implements SelectSystemView {
    @BindView(R.id.project_rv)
    RecyclerView projectRv;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    private String project_id;
    private SelectSystemAdapter selectSystemAdapter;
    /**
     * Changed in place with clear and addAll, then notifyDataSetChanged, so click positions index
     * this same list.
     */
    private List<SystemUnit> systemUnits;
    private SelectSystemPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        ButterKnife.bind(this);
        setTitle("选择设备");
        // Attached before the first getSystemList call below, which depends on the presenter.
        presenter = new SelectSystemPresenter();
        presenter.attachView(this);
        systemUnits = new ArrayList<>();
        selectSystemAdapter = new SelectSystemAdapter(getContext(), systemUnits);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        projectRv.setLayoutManager(linearLayoutManager);
        projectRv.setAdapter(selectSystemAdapter);

        selectSystemAdapter.setOnItemClickListener(new SelectSystemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SystemUnit msg = systemUnits.get(position);
                // The chosen SystemUnit is handed to ActAlarmSetListV3, which closes again if it
                // receives no system.
                showActivity(ActAlarmSetListV3.class, msg);
            }
        });

        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSystemList();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras no request runs and project_id stays null, so a later pull-down refresh
        // sends a null project id.
        if (bundle != null) {
            project_id = bundle.getString("bundle_project_id");
            getSystemList();
        }

    }

    private void getSystemList() {
        final com.android.carson.http.HttpParams params = new com.android.carson.http.HttpParams();
        params.put("project_id", project_id);
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        presenter.getSystemList(params);
    }

    @Override
    public void getSystemListCallback(SystemMode systemMode) {
        // The refresh header is closed first, whatever the outcome.
        refreshSrl.finishRefresh();
        // A null or failed response shows the empty view without clearing the rows already shown.
        if (systemMode == null || !systemMode.success()) {
            showEmptyView("暂无设备", "当前暂无设备或设备未配置完成", null);
        } else {
            ArrayList<SystemUnit> systemUnits = systemMode.getSystem_list();
            // Only a non-empty list replaces the rows; an empty one shows the empty view and keeps
            // the old rows.
            if (systemUnits.size() > 0) {
                this.systemUnits.clear();
                this.systemUnits.addAll(systemUnits);
                selectSystemAdapter.notifyDataSetChanged();
            } else {
                showEmptyView("暂无设备", "当前暂无设备或设备未配置完成", null);
            }
        }
    }

    /**
     * Both loading hooks do nothing; the refresh header is the only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * One icon for every empty state; both callers pass a null listener, so the empty view gets no
     * click action.
     */
    private void showEmptyView(String title, String msg, View.OnClickListener onClickListener) {
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, title, msg, onClickListener);
    }
}
