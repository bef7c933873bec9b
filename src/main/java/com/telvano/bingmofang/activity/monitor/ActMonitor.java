/*
 * Loads the panel list of one project for the bound company through MonitorPresenter and shows it
 * in a RecyclerView. panels is the one list shared with PanelAdapter. The callback refills it,
 * then picks the panel the server flagged as selected, or else the first one. selectPanel then
 * marks only that panel and puts its name in the title. An empty result shows an empty view; a
 * failed one shows an error with a retry that requests the list again.
 */
package com.telvano.bingmofang.activity.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.monitor.PanelAdapter;
import com.telvano.bingmofang.bean.monitor.PanelMode;
import com.telvano.bingmofang.presenter.monitor.MonitorPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.monitor.MonitorView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时数据 (ActMonitorCenter "monitor_tv"): the HMI drawboard panels of the project in
 * "bundle_project_id", listed with PanelAdapter. Tapping a panel makes it the selected one and
 * shows its name in the title.
 */
public class ActMonitor extends Leng360Activity implements MonitorView {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.panel_rv)
    RecyclerView panelRv;

    private MonitorPresenter presenter;
    private List<PanelMode.DataBean.ListBean> panels;
    private PanelAdapter panelAdapter;
    /**
     * Stays null when the intent has no extras, and the request is still sent with it.
     */
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor);
        ButterKnife.bind(this);
        setTitle("实时数据");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            projectId = extras.getString("bundle_project_id");
        }

        // Attached before loadPanels so the callback has a view to report to.
        presenter = new MonitorPresenter();
        presenter.attachView(this);

        panels = new ArrayList<>();
        // The adapter reads panels directly, so the list is changed in place and never replaced.
        panelAdapter = new PanelAdapter(this, panels);
        panelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectPanel(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        panelRv.setLayoutManager(new LinearLayoutManager(this));
        panelRv.setAdapter(panelAdapter);

        bodyLayout.showLoadingView();
        loadPanels();
    }

    private void loadPanels() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        // The company comes from the application's current binding, not from the intent.
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id", projectId);
        presenter.getPanelList(params);
    }

    private void selectPanel(int position) {
        // Out-of-range positions are ignored, and this also covers an empty list.
        if (position < 0 || position >= panels.size()) {
            return;
        }
        // Exactly one panel ends up selected: for position 2 in a list of four, items 0, 1 and 3
        // are cleared and item 2 is set.
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setSelected(i == position);
        }
        panelAdapter.notifyDataSetChanged();
        setTitle(panels.get(position).getName());
    }

    @Override
    public void getPanelListCallback(PanelMode data) {
        // A missing data block or list is treated as an empty result, not as a failure.
        if (data != null && data.success()) {
            panels.clear();
            if (data.getData() != null && data.getData().getList() != null) {
                panels.addAll(data.getData().getList());
            }
            panelAdapter.notifyDataSetChanged();
            if (panels.isEmpty()) {
                bodyLayout.showEmptyContentView(R.drawable.empty_default, "暂无监控面板", "", null);
                return;
            }
            bodyLayout.hideEmptyContentView();
            // The panel the server marks as selected is shown first; otherwise the first one.
            int selected = 0;
            for (int i = 0; i < panels.size(); i++) {
                if (panels.get(i).isSelected()) {
                    selected = i;
                    break;
                }
            }
            // If no panel is flagged, selected stays 0 and the first panel is chosen.
            selectPanel(selected);
        } else {
            String message = data == null ? null : data.getMessage();
            // A blank message falls back to the network error tip; the retry shows the loading
            // view and asks again.
            bodyLayout.showEmptyContentView(R.drawable.empty_default, getString(R.string.load_failed),
                    TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bodyLayout.showLoadingView();
                            loadPanels();
                        }
                    });
        }
    }

    /**
     * Loading is shown through bodyLayout's loading view, so these presenter hooks do nothing.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
