/*
 * Shows one project's monitoring summary: the project name from the launching intent, monitor,
 * offline and system counts, and a list of system units. The data is fetched through
 * MonitorCenterPresenter each time the screen resumes or the user pulls to refresh. Results arrive
 * in getSystemCallback, which either shows a retry view or refills the shared systemUnits list
 * that the adapter renders and stores the project info. Tapping the monitor entry opens ActMonitor
 * directly when the project reports a drawboard; otherwise it first shows a reminder dialog whose
 * button leads to the same screen.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.monitor.ActMonitor;
import com.telvano.bingmofang.adapter.v3.monitorCenter.MonitorCenterAdapter;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.monitorCenter.MonitorCenterPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.monitorCenter.MonitorCenterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActMonitorCenter extends Leng360Activity implements MonitorCenterView {

    @BindView(R.id.system_rv)
    RecyclerView systemRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.project_name_tv)
    BmfTextView projectNameTv;
    @BindView(R.id.monitor_count_tv)
    BmfTextView monitorCountTv;
    @BindView(R.id.monitor_system_count_tv)
    BmfTextView monitorSystemCountTv;
    @BindView(R.id.offline_monitor_tv)
    BmfTextView offlineMonitorTv;
    @BindView(R.id.no_system_ll)
    LinearLayout noSystemLl;

    private MonitorCenterPresenter presenter;
    private MonitorCenterAdapter monitorCenterAdapter;

    /**
     * Taken from the intent, sent to the server parsed as an integer, and passed on unchanged to
     * ActMonitor.
     */
    private String project_id;
    /**
     * The same list instance is handed to the adapter, so callbacks clear and refill it in place
     * and then notify the adapter rather than replacing it.
     */
    private List<SystemUnit> systemUnits;
    /**
     * Project info from the last successful load; the click handler and the reminder dialog read
     * its drawboard flag and distributor name.
     */
    private SystemMode.Param project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_center);
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_monitor_center));
        presenter = new MonitorCenterPresenter();
        presenter.attachView(this);
        // Only pull-to-refresh is used, since the list has no paging; a refresh passes false
        // because the pull indicator already shows progress.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            project_id = intent.getStringExtra("bundle_project_id");
            String project_name = intent.getStringExtra("bundle_project_name");
            projectNameTv.setText(project_name);
            // The list and adapter are only created when an intent is present, matching the guard
            // in onResume that skips loading otherwise.
            systemUnits = new ArrayList<>();
            monitorCenterAdapter = new MonitorCenterAdapter(getContext(),systemUnits,project_name);
            systemRv.setLayoutManager(new LinearLayoutManager(getContext()));
            systemRv.setAdapter(monitorCenterAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from ActMonitor reloads the
        // counts with the full loading view.
        if (getIntent() != null) {
            loadData(true);
        }
    }

    @OnClick(R.id.monitor_tv)
    public void onViewClicked() {
        // A drawboard flag of 0 shows the reminder dialog first; any other value opens the monitor
        // screen straight away.
        if (project.getHas_drawboard() == 0) {
            showPanelDialog();
        } else {
            showMonitorPanel();
        }
    }

    private void showMonitorPanel() {
        Intent intent = new Intent(getContext(), ActMonitor.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_project_id", project_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadData(boolean needShowLoading) {
        // Hidden before each request so a stale "no systems" message is not shown while loading;
        // the callback sets it again on success.
        noSystemLl.setVisibility(View.GONE);
        if (needShowLoading) {
            bodyLayout.showLoadingView();
        }
        HttpParams params = new HttpParams();
        // The id string is parsed as a number, e.g. "42" becomes 42.
        params.put("project_id", Integer.parseInt(project_id));
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        presenter.getSystemList(params);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getSystemCallback(SystemMode systemMode) {
        // Runs before either branch so an earlier failure view is cleared and the pull-refresh
        // animation ends whether the load worked or not.
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();

        // A null response, a failure flag or a missing list shows the failure view, whose click
        // reloads with the loading view; the previous list and project stay as they were.
        if (systemMode == null || !systemMode.success() || systemMode.getSystem_list()==null) {
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed),
                    getString(R.string.network_error_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(true);
                        }
                    });
            return;
        }

        project = systemMode.getProject_info();
        systemUnits.clear();
        systemUnits.addAll(systemMode.getSystem_list());
        monitorCenterAdapter.notifyDataSetChanged();

        monitorCountTv.setText(getString(R.string.monitor_count, systemMode.getProject_info().getMonitor_num()));
        // The offline label is shown only for a positive count: 3 shows it with 3, while 0 hides
        // it.
        if (systemMode.getProject_info().getOffline_monitor_num()>0){
            offlineMonitorTv.setVisibility(View.VISIBLE);
            offlineMonitorTv.setText(getString(R.string.offline_monitor_count, systemMode.getProject_info().getOffline_monitor_num()));
        }else {
            offlineMonitorTv.setVisibility(View.GONE);
        }
        monitorSystemCountTv.setText(getString(R.string.monitor_system_count, systemMode.getProject_info().getSystem_num()));
        // A successful load with an empty list shows the "no systems" layout in place of the empty
        // list.
        if (systemUnits.size() == 0) {
            noSystemLl.setVisibility(View.VISIBLE);
        } else {
            noSystemLl.setVisibility(View.GONE);
        }
    }


    @Override
    public void hideLoading() {
        // Only the loading dialog is hidden here; the full-screen loading view is replaced by the
        // callback.
        hideLoadingDialog();
    }

    private void showPanelDialog() {
        // If the app config is not loaded yet, this starts loading it and returns without a
        // dialog, so the user has to tap again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }
        final NormalDialog panelDialog = new NormalDialog(getContext());
        panelDialog.title(getString(R.string.tips_reminder)).style(1).cornerRadius(9).titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16).titleLineHeight(0.2f);
        // The message text is filled with the project's distributor name.
        panelDialog.content(getString(R.string.no_panel_tip2, project.getDistributor_name())).contentTextColor(getResources().getColor(R.color.theme_secondary_text_color)).contentTextSize(15);
        panelDialog.setCanceledOnTouchOutside(true);
        panelDialog.setCancelable(true);
        panelDialog.btnNum(1);
        panelDialog.btnText(getString(R.string.tips_view_examples));
        // The single button closes the dialog and then opens the same monitor screen as the direct
        // path.
        panelDialog.setOnBtnClickL(() -> {
            //去看看示例
            panelDialog.dismiss();
            showMonitorPanel();
        });
        panelDialog.show();
    }
}
