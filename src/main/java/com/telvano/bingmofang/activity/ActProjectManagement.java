/*
 * Lists a project's system units and lets the user open ActModifyBasicInfo for the project name
 * ("_src" 2) or for a single unit ("_src" 3). The units come from "/system/get-system-list" and
 * are copied into one list shared with the RecyclerView adapter. Edit results arrive as
 * "event_modify_basic_info" EventBus events: a type-2 event updates the name in place, and any
 * other type refetches the list. An empty result shows the inline noSystemLl block rather than the
 * body layout's empty view.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.setting.SystemUnitManagementAdapter;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 项目管理页面
 */
public class ActProjectManagement extends Leng360Activity implements SystemUnitManagementAdapter.OnItemClickListener, RefreshHandler {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.system_rv)
    RecyclerView systemRv;
    @BindView(R.id.no_system_ll)
    LinearLayout noSystemLl;

    /**
     * Comes from the "_src" extra and is passed on as "_company_id" to every edit screen opened
     * from here.
     */
    private String company_id;
    private Project project;

    private List<SystemUnit> systemUnits;
    private SystemUnitManagementAdapter systemUnitManagementAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_management);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        Bundle extras;
        extras = intent.getExtras();
        if (extras != null) {
            company_id = extras.getString("_src");
            project = (Project) extras.getSerializable("_data");
            // finish() does not stop onCreate, so the return is needed to skip using a null
            // project below.
            if (project == null) {
                this.finish();
                return;
            }

            setTitle(project.getProject_name());
            projectNameTv.setText(project.getProject_name());

            // This list instance is handed to the adapter and later refilled in place, so
            // notifyDataSetChanged is enough to show new data.
            systemUnits = new ArrayList<>();
            systemUnitManagementAdapter = new SystemUnitManagementAdapter(this, systemUnits);
            // Turning off vertical scrolling in the layout manager stops the RecyclerView from
            // scrolling by itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            systemRv.setLayoutManager(linearLayoutManager);
            systemRv.setAdapter(systemUnitManagementAdapter);
            systemUnitManagementAdapter.setOnItemClickListener(this);

            getSystemList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "event_modify_basic_info")
    private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent modifyBasicInfoNameEvent){
        // Type 2 matches the "_src" value sent for the name row: the title, the stored project and
        // the label are updated without a request, so later edits carry the new name.
        if (modifyBasicInfoNameEvent.modifyType == 2){
            setTitle(modifyBasicInfoNameEvent.name);
            project.setProject_name(modifyBasicInfoNameEvent.name);
            projectNameTv.setText(modifyBasicInfoNameEvent.name);
        } else {
            getSystemList();
        }
    }

    @OnClick(R.id.project_name_rl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_name_rl:
                Intent intent = new Intent(this, ActModifyBasicInfo.class);
                Bundle bundle = new Bundle();
                // 2 marks a project-name edit; onItemClick sends 3 for a system unit.
                bundle.putInt("_src", 2);
                bundle.putString("_company_id", company_id);
                bundle.putSerializable("_data", project);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    private void getSystemList() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        // The project id must be numeric, because parseInt throws on any other text.
        httpParams.put("project_id", Integer.parseInt(project.getProject_id()));
        httpParams.put("company_id", company_id);
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/system/get-system-list"), httpParams, new HttpCallBack<SystemMode>() {
            // Nothing to finish here, since this screen starts no refresh indicator.
            @Override
            public void onStopped() {

            }

            @Override
            public void onSuccess(SystemMode systemMode) {
                if (systemMode != null && systemMode.success()) {
                    if (bodyLayout != null) {
                        // Clearing and refilling the same list keeps the adapter pointing at
                        // current data.
                        systemUnits.clear();
                        systemUnits.addAll(systemMode.getSystem_list());
                        systemUnitManagementAdapter.notifyDataSetChanged();
                        if (systemUnitManagementAdapter.getItemCount() > 0) {
                            bodyLayout.hideEmptyContentView();
                            noSystemLl.setVisibility(View.GONE);
                        } else {
                            // Both branches hide the body layout's empty view; an empty list is
                            // shown only by noSystemLl.
                            bodyLayout.hideEmptyContentView();
                            noSystemLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The error view appears only when no units are shown yet; the toast falls
                    // back to the generic text when the response is null.
                    if (initEmptyViewWithTips(reloadListener)) {
                        ToastUtil.showError(systemMode != null ? systemMode.getMessage() : "", "获取信息失败");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String failMsg, Throwable throwable) {
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(failMsg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRefreshBegin();
        }
    };

    @Override
    public void onRefreshBegin() {
        getSystemList();
    }

    /**
     * The whole list arrives in one response, so there is nothing further to load.
     */
    @Override
    public void onRefreshLoadMore() {

    }

    @Override
    public void onItemClick(int position) {
        // The adapter position maps directly into systemUnits because the adapter was built on
        // this same list.
        SystemUnit systemUnit = systemUnits.get(position);
        Intent intent = new Intent(this, ActModifyBasicInfo.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_src", 3);
        bundle.putString("_company_id", company_id);
        bundle.putSerializable("_data", systemUnit);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Keeps already loaded units on screen after a failed refresh and shows the error view with a
     * retry action only when the adapter is empty.
     */
    private boolean initEmptyViewWithTips(View.OnClickListener onClickListener) {
        boolean bResult = true;
        if (systemUnitManagementAdapter.getItemCount() == 0) {
            if (bodyLayout != null) {
                bodyLayout.showErrorView(onClickListener);
                bResult = true;
            }
        }

        return bResult;
    }
}
