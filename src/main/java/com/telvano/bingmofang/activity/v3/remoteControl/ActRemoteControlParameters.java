/*
 * Lists the parameters of one group for remote control and opens the setting screen for a tapped
 * parameter. onCreate reads the group, system and project ids from the intent extras, wires the
 * list adapter, pull-to-refresh and item clicks, and attaches itself as the view of
 * RemoteControlParameterPresenter. onResume and refreshes call loadData, which sends the request
 * through the presenter. The answer arrives in getGroupParameters, which fills the shared
 * dataBeans list or shows an empty or failure state.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Intent;
import android.os.Bundle;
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
import com.telvano.bingmofang.adapter.v3.remoteControl.RemoteControlParametersAdapter;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.telvano.bingmofang.presenter.v3.remoteControl.RemoteControlParameterPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlParameterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActRemoteControlParameters extends Leng360Activity implements RemoteControlParameterView {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.parameters_rv)
    RecyclerView parametersRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    private RemoteControlParameterPresenter presenter;
    private RemoteControlParametersAdapter remoteControlParametersAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<RemoteControlParameterMode.DataBean> dataBeans;
    private String group_id;
    private String system_id;
    private String project_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_parameters);
        ButterKnife.bind(this);

        presenter = new RemoteControlParameterPresenter();
        presenter.attachView(this);


        Bundle bundle = this.getIntent().getExtras();
        // The list, its adapter and all listeners are set up only when extras are present.
        if (bundle != null) {
            group_id = bundle.getString("bundle_group_id");
            system_id = bundle.getString("bundle_system_id");
            String group_name = bundle.getString("bundle_group_name");
            project_id = bundle.getString("bundle_project_id");

            setTitle(group_name);

            dataBeans = new ArrayList<>();
            remoteControlParametersAdapter = new RemoteControlParametersAdapter(this, dataBeans);
            parametersRv.setLayoutManager(new LinearLayoutManager(this));
            parametersRv.setAdapter(remoteControlParametersAdapter);

            // Pull-to-refresh reloads without the full-screen loading view, because the refresh
            // layout shows its own progress.
            refreshSrl.setOnRefreshListener(refreshLayout -> {
                loadData(false);
            });

            remoteControlParametersAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(ActRemoteControlParameters.this, ActRemoteControlSet.class);
                    Bundle bd = new Bundle();
                    // The tapped parameter travels as a Parcelable under bundle_param, along with
                    // the system and project ids taken from this screen's extras.
                    bd.putParcelable("bundle_param", dataBeans.get(position));
                    bd.putString("bundle_system_id", system_id);
                    bd.putString("bundle_project_id", project_id);
                    intent.putExtras(bd);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the list each time the screen comes back to
        // the front, such as after returning from ActRemoteControlSet.
        loadData(true);

    }

    @Override
    public void getGroupParameters(RemoteControlParameterMode remoteControlParameterMode) {
        // Each answer first clears the loading, refresh and no-data states, so only the branch
        // below decides what stays visible.
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        noDataLl.setVisibility(View.GONE);
        if (remoteControlParameterMode != null && remoteControlParameterMode.success()) {
            dataBeans.clear();
            List<RemoteControlParameterMode.DataBean> temp = remoteControlParameterMode.getData();
            // An empty or missing list still notifies the adapter, so rows from the earlier load
            // disappear, and then the no-data layout is shown.
            if (temp != null && temp.size() > 0) {
                dataBeans.addAll(temp);
                remoteControlParametersAdapter.notifyDataSetChanged();
            } else {
                remoteControlParametersAdapter.notifyDataSetChanged();
                noDataLl.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the old rows are left in place and a failure view offers a retry that
            // reloads with the loading view.
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), v -> {
                loadData(true);
            });
        }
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


    private void loadData(boolean showLoading) {
        if (showLoading) {
            bodyLayout.showLoadingView();
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // A group id of "0" also sends the system id; any other group is queried by its group id
        // alone.
        if (group_id.equals("0")) {
            httpParams.put("system_id", system_id);
        }
        httpParams.put("group_id", group_id);
        presenter.getGroupParameters(httpParams);
    }
}
