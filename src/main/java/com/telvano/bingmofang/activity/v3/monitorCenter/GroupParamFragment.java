/*
 * Shows the parameters of one monitoring group in a list and loads them only when the fragment is
 * first shown. newInstance packs the group id, project id and system unit into arguments, and
 * lazyLoad reads them back. lazyLoad builds the adapter around the shared params list and starts
 * loadData, whose presenter request answers through getGroupInfoCallback. An empty result replaces
 * the rows with a no-data header whose button opens ActAddParam. initView has to run before any
 * load, because it registers for refresh events and creates the presenter that loadData calls.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.monitorCenter.GroupParamAdapter;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupMode;
import com.telvano.bingmofang.event.RefreshGroupParamEvent;
import com.telvano.bingmofang.fragment.LazyLoadFragment;
import com.telvano.bingmofang.presenter.v3.monitorCenter.GroupParamPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.monitorCenter.ParamGroupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupParamFragment extends LazyLoadFragment implements ParamGroupView {

    private static String TAG = "GroupParamFragment";

    @BindView(R.id.group_param_rv)
    RecyclerView groupParamRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * This is the same list instance handed to the adapter in lazyLoad. The callback changes it in
     * place and then notifies the wrapper, so the adapter sees new rows without being rebuilt.
     */
    private List<ParamGroupMode.DataBean> params;
    private GroupParamAdapter groupParamAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private HeaderViewHolder headerViewHolder;
    private NoDataHeaderViewHolder noDataHeaderViewHolder;
    private GroupParamPresenter presenter;


    private SystemUnit systemUnit;
    /**
     * Stays 0 when the arguments lack the key, since Bundle.getInt defaults to 0.
     */
    private int group_id;
    private String project_id;

    class HeaderViewHolder {

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.edit_group_param_ll)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edit_group_param_ll:
                    break;
            }
        }

    }

    /**
     * An inner, non-static holder, so its click reads the fragment's current systemUnit, group_id
     * and project_id.
     */
    class NoDataHeaderViewHolder {

        NoDataHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.add_param_btn)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_param_btn: {
                    // The extras reuse the argument keys from newInstance, so the add screen
                    // receives the same group, project and system unit this fragment was built
                    // with.
                    Intent intent = new Intent(getContext(), ActAddParam.class);
                    intent.putExtra("_data", systemUnit);
                    intent.putExtra("bundle_group_id", group_id);
                    intent.putExtra("bundle_project_id", project_id);
                    getContext().startActivity(intent);
                    break;
                }
            }
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_group_param;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint, isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static Fragment newInstance(int group_id, SystemUnit systemUnit, String project_id) {

        Bundle bundle = new Bundle();
        bundle.putInt("bundle_group_id", group_id);
        bundle.putString("bundle_project_id", project_id);
        bundle.putSerializable("_data", systemUnit);

        Fragment fragment = new GroupParamFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        presenter = new GroupParamPresenter();
        presenter.attachView(this);

        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setEnableRefresh(false);

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_monitor_center_header, null);
        headerViewHolder = new HeaderViewHolder(headerView);

    }

    /**
     * Reloads only when the event names this group. event.group_id is a string, so the int id is
     * turned into text first: 12 becomes "12". Events that arrive while the fragment is not
     * attached are ignored.
     */
    @Subscriber(tag = "event_refresh_group_param")
    public void refreshGroupParam(RefreshGroupParamEvent event) {
        if (!isAdded())
            return;

        if (event.group_id.equals(String.valueOf(group_id))) {
            loadData();
        }
    }

    @Override
    protected void lazyLoad() {
        Bundle param = getArguments();
        if (param != null) {

            group_id = param.getInt("bundle_group_id");
            project_id = param.getString("bundle_project_id");
            systemUnit = (SystemUnit) param.getSerializable("_data");

            params = new ArrayList<>();

            // Requires the "_data" argument, because the system id and name are read from it here.
            groupParamAdapter = new GroupParamAdapter(getContext(), params, systemUnit.getSystem_id(), systemUnit.getSystem_name());
            // The adapter is wrapped so that a header can sit above the rows when the group has no
            // parameters.
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(groupParamAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            groupParamRv.setLayoutManager(layoutManager);
            groupParamRv.setAdapter(headerAndFooterWrapper);

            loadData();

        }
    }

    private void loadData() {

        bodyLayout.showLoadingView();

        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("group_id", group_id);

        // The reply comes back through getGroupInfoCallback. Since refreshGroupParam also calls
        // this, each reply rebuilds the list from scratch.
        presenter.getGroupInfo(httpParams);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Paired with the register call in initView, so a destroyed view receives no more refresh
        // events.
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getGroupInfoCallback(ParamGroupMode paramGroupMode) {
        // The callback does nothing once the fragment is no longer attached to its activity.
        if (!isAdded())
            return;

        bodyLayout.hideEmptyContentView();

        // When the reply is null or unsuccessful, the current rows stay as they were.
        if (paramGroupMode != null && paramGroupMode.success()) {
            // Cleared before the size check, so a successful empty reply also removes the old
            // rows.
            params.clear();
            List<ParamGroupMode.DataBean> paramsList = paramGroupMode.getData();

            if (paramsList != null && paramsList.size() > 0) {
                // Index 0 is the no-data header, the only header this code adds. It is removed
                // once real rows exist.
                if (headerAndFooterWrapper.getHeadersCount() > 0) {
                    headerAndFooterWrapper.removeHeaderView(0);
                }
                params.addAll(paramsList);
                headerAndFooterWrapper.notifyDataSetChanged();
            } else {
                // The header is added only when none is present, so repeated empty replies do not
                // stack several no-data headers. Its holder binds the add-param button click.
                if (headerAndFooterWrapper.getHeadersCount() <= 0) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_monitor_center_no_data, null);
                    noDataHeaderViewHolder = new NoDataHeaderViewHolder(view);

                    headerAndFooterWrapper.addHeaderView(view);
                }
                headerAndFooterWrapper.notifyDataSetChanged();
            }

        }

    }

}
