/*
 * Lists the projects of the currently bound company and returns the tapped one to the caller as an
 * activity result. onCreate sets up the list and pull-to-refresh and starts a load. getProjectList
 * builds the request, SelectProjectPresenter performs it, and the answer arrives in
 * getProjectListCallback, which fills the adapter or shows the empty view. Pull-to-refresh repeats
 * the same request.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Intent;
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
import com.telvano.bingmofang.adapter.energy.SelectProjectAdapter;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.presenter.energy.SelectProjectPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.SelectProjectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActSelectProject extends Leng360Activity implements SelectProjectView {

    @BindView(R.id.project_rv)
    RecyclerView projectRv;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    private SelectProjectPresenter presenter;
    private List<Project> projects;
    private SelectProjectAdapter selectProjectAdapter;
    private boolean isPullRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        ButterKnife.bind(this);
        setTitle("选择项目");
        presenter = new SelectProjectPresenter();
        presenter.attachView(this);
        projects = new ArrayList<>();
        selectProjectAdapter = new SelectProjectAdapter(getContext(), projects);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        projectRv.setLayoutManager(linearLayoutManager);
        projectRv.setAdapter(selectProjectAdapter);
        selectProjectAdapter.setOnItemClickListener(new SelectProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reuses the launching intent, so its original extras travel back alongside
                // "bundle_project". Project implements Serializable.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_project",projects.get(position));
                intent.putExtras(bundle);
                // The caller receives RESULT_OK with the project under "bundle_project"; leaving
                // without a tap keeps Android's default canceled result.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Only pull-down refresh is enabled, because the whole list comes in one request and there
        // is no next page.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullRefresh = true;
                getProjectList();
            }
        });
        getProjectList();
    }

    private void getProjectList(){
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // Page 0 with Integer.MAX_VALUE as the page size asks for every project in a single page.
        params.put("include_system", 0);
        params.put("page_num", 0);
        params.put("page_size", Integer.MAX_VALUE);
        presenter.getProjectList(params);
    }

    @Override
    public void getProjectListCallback(ProjectMode mode) {
        // Ending the refresh first stops the indicator for success, empty and failure alike.
        refreshSrl.finishRefresh();
        if (mode != null && mode.success()){
            ArrayList<Project> projectList = mode.getProject_list();
            // The list is cleared only when new projects arrive, so an empty answer leaves earlier
            // projects in the adapter when the empty view is shown.
            if (projectList.size() > 0){
                projects.clear();
                projects.addAll(projectList);
                selectProjectAdapter.notifyDataSetChanged();
            }else {
                showEmptyView("暂无项目","您未加入到任何项目哟",null);
            }
        }else {
            // Failures, including a null mode, show the same message as an empty list and offer no
            // retry listener.
            showEmptyView("暂无项目","您未加入到任何项目哟",null);
        }
    }

    private void showEmptyView(String title,String message ,View.OnClickListener listener){
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project,title,message,listener);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
