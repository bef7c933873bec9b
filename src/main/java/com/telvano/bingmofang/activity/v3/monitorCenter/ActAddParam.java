/*
 * Lists a system's parameters under pinned group headers and lets the user add a parameter to one
 * group or remove it from that group. Loading takes two steps. onRefreshBegin asks the presenter
 * for project permissions, and only a successful permission callback passes the permission to the
 * adapter and then requests the parameter list. A failure at either step shows an empty view whose
 * retry restarts both steps. The adapter's listeners call addParam and deleteParam; when either
 * succeeds, the activity posts a RefreshGroupParamEvent for the current group and reloads.
 * systemUnit, group_id and project_id come from the launching intent and are reused by every
 * request.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.monitorCenter.AddParamGroupAdapter;
import com.telvano.bingmofang.adapter.v3.monitorCenter.AddParamGroupChildAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.AddParamMode;
import com.telvano.bingmofang.event.RefreshGroupParamEvent;
import com.telvano.bingmofang.presenter.v3.monitorCenter.AddParamPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PinnedExHeaderListview;
import com.telvano.bingmofang.view.listview.PullExListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofang.views.v3.monitorCenter.AddParamView;

import org.simple.eventbus.EventBus;

public class ActAddParam extends Leng360Activity implements RefreshHandler, AddParamView, AddParamGroupChildAdapter.AddParamInGroupListener, AddParamGroupChildAdapter.DeleteParamInGroupListener {

    @BindView(R.id.group_expandablelist)
    PullExListView groupExpandablelist;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * Set from the intent extras in onCreate and sent with the permission request.
     */
    private String project_id;
    private SystemUnit systemUnit;
    /**
     * Group being edited; getIntExtra yields 0 when the extra is absent, and every add or delete
     * request targets this id.
     */
    private int group_id;

    /**
     * Expandable list inside the pull-to-refresh wrapper; it draws floatView as the pinned header
     * for the group at the top.
     */
    private PinnedExHeaderListview pinnedListview;
    private View floatView;
    private AddParamGroupAdapter adapter;
    private AddParamPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_param);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("添加参数");
        presenter = new AddParamPresenter();
        presenter.attachView(this);

        groupExpandablelist.setRefreshHandler(this);

        // The view setup runs only when an intent is present, and initView reads systemUnit from
        // these extras.
        Intent intent = getIntent();
        if (intent != null) {
            systemUnit = (SystemUnit)intent.getSerializableExtra("_data");
            group_id = intent.getIntExtra("bundle_group_id",0);
            project_id = intent.getStringExtra("bundle_project_id");
            initView();
        }
    }

    private void initView() {
        pinnedListview = (PinnedExHeaderListview)groupExpandablelist.getExpandableListView();
        // Returning true consumes group clicks, so groups stay expanded as
        // getParamsByGroupCallback leaves them.
        pinnedListview.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        // Inflated against the list for layout params but not attached (false); the list draws it
        // itself as the pinned header, with the edit icon hidden.
        floatView = getLayoutInflater().inflate(R.layout.item_group_root, groupExpandablelist,false);
        floatView.findViewById(R.id.icon_edit).setVisibility(View.GONE);

        // The adapter gets the system name and the system id as a string.
        adapter = new AddParamGroupAdapter(this,systemUnit.getSystem_name(),String.valueOf(systemUnit.getSystem_id()));
        pinnedListview.initHeaderView(floatView);
        pinnedListview.setHeaderViewListener(new PinnedExHeaderListview.HeaderListener() {
            // 0: hidden, 1: visible, 2: pushed up by the next group
            @Override
            public int getHeaderState(int groupPosition, int childPosition) {
                // -1 means no group is at the top of the list, so the pinned header is hidden.
                if (groupPosition == -1) {
                    return 0;
                }
                final int childCount = adapter.getChildrenCount(groupPosition);
                // On a group's last child the header is pushed up by the next group; for example,
                // with 3 children, childPosition 2 returns 2.
                if (childPosition == childCount - 1) {
                    return 2;
                } else if (childPosition == -1
                        && !pinnedListview.isGroupExpanded(groupPosition)) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public void updateHeader(View headerView, int groupPosition, int childPosition) {
                // Puts the module name of the group now at the top into the pinned header's label.
                if(groupPosition>-1){
                    TextView tv = headerView.findViewById(R.id.root_name);
                    if(tv!=null){
                        tv.setText(adapter.getGroup(groupPosition).getModule_name());
                    }
                }
            }
        });
        // Through these listeners the adapter calls back into addParam and deleteParam.
        adapter.setOnAddParamInGroupListener(this);
        adapter.setOnDeleteParamInGroupListener(this);

        // Turns off the default expand arrow and the dividers, leaving the item layouts to draw
        // separators.
        pinnedListview.setGroupIndicator(null);
        pinnedListview.setChildDivider(null);
        pinnedListview.setDividerHeight(0);

        pinnedListview.setAdapter(adapter);

        // First load; the same entry point serves pull-to-refresh and every retry.
        onRefreshBegin();
    }

    @Override
    public void onRefreshBegin() {
        getProjectPerm();
    }

    /**
     * Paging is not used; the whole list comes in one response.
     */
    @Override
    public void onRefreshLoadMore() {

    }

    /**
     * Step one of the load; the result arrives in getProjectPermCallback.
     */
    private void getProjectPerm(){
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id",project_id);
        presenter.getProjectPerm(params);
    }

    /**
     * Step two, started only after permissions load; the result arrives in
     * getParamsByGroupCallback.
     */
    private void getParameters() {
        HttpParams params = new HttpParams();
        params.put("system_id", systemUnit.getSystem_id());
        params.put("group_id", group_id);
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken()) ;

        presenter.getParameters(params);
    }


    @Override
    public void getParamsByGroupCallback(AddParamMode modeBeans) {
        // Stops the refresh indicator and clears any earlier error view before the new result is
        // judged.
        groupExpandablelist.onRefreshFinish(false);
        bodyLayout.hideEmptyContentView();

        if(modeBeans!=null&&modeBeans.success()){
            // groupCount is read after initData so that it counts the new groups, and each of them
            // is expanded.
            adapter.initData(modeBeans.getData().getParam_list());
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                groupExpandablelist.getExpandableListView().expandGroup(i);
            }
        }else {
            // The retry action reruns onRefreshBegin, so it fetches permissions again before the
            // parameters.
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip),view -> onRefreshBegin());
        }
    }

    @Override
    public void deleteParamInGroupCallback(BaseMode baseMode) {
        if(baseMode !=null&&baseMode.success()){
            showToast("已移出分组");
            //发出刷新分组分组中参数事件
            RefreshGroupParamEvent event = new RefreshGroupParamEvent();
            event.group_id = String.valueOf(group_id);
            EventBus.getDefault().post(event, "event_refresh_group_param");
            onRefreshBegin();
        }else {
            // Shows the server's message when one exists, otherwise a fixed failure text.
            showToast(baseMode!=null&&!TextUtils.isEmpty(baseMode.getMessage())?baseMode.getMessage():"移出参数失败，请重试");
        }
    }

    @Override
    public void addParamInGroupCallback(BaseMode baseMode) {
        if(baseMode !=null&&baseMode.success()){
            showToast("已添加到分组");
            ///发出刷新分组分组中参数事件
            RefreshGroupParamEvent event = new RefreshGroupParamEvent();
            event.group_id = String.valueOf(group_id);
            EventBus.getDefault().post(event, "event_refresh_group_param");

            onRefreshBegin();
        }else {
            showToast(baseMode!=null&&!TextUtils.isEmpty(baseMode.getMessage())?baseMode.getMessage():"添加参数失败，请重试");
        }
    }

    @Override
    public void getProjectPermCallback(ProjectPermMode permMode) {
        // The permission has to reach the adapter before the parameter list is requested, so the
        // list renders with it.
        if(permMode!=null&&permMode.success()&&permMode.getData()!=null){
            adapter.setPerm(permMode.getData().getPerm());
            getParameters();
        }else {
            // getParameters is skipped here, so the refresh indicator must be stopped here
            // instead.
            groupExpandablelist.onRefreshFinish(false);
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip),view -> onRefreshBegin());
        }
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The no-argument variant does nothing; only the message variant shows a dialog.
     */
    @Override
    public void showLoading() {

    }


    @Override
    public void deleteParam(String param_ids) {
        HttpParams params = new HttpParams();
        params.put("token",CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id",systemUnit.getSystem_id());
        params.put("group_id",group_id);
        params.put("parameter_ids",param_ids);

        presenter.deleteParamInGroup(params);
    }

    @Override
    public void addParam(String param_id) {
        HttpParams params = new HttpParams();
        params.put("token",CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id",systemUnit.getSystem_id());
        params.put("group_id",group_id);
        params.put("parameter_id",param_id);

        presenter.addParamInGroup(params);
    }
}
