/*
 * Shows the detail screen for one project taken from the launching intent. It fetches the
 * project's system list from "/system/get-system-list" and fills a list header with the project's
 * name and address, a fixed status header and the adapter rows. The header, the adapter and the
 * scroll listener are created once, in initHeaderView, which runs from the request's onStopped
 * callback. After each successful response the project summary is kept in info. A 5-second
 * repeating runnable redraws the adapter and the header from that cached data. EventBus pushes
 * tagged "event_system_param" for the same project start a new fetch.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.ProjectInfoAdapter;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.telvano.bingmofang.view.smoothview.HeaderStatusView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Pull-to-refresh and load-more both start the same full fetch, so no paging state is kept.
 */
public class ActProjectInfo extends Leng360Activity implements RefreshHandler {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.real_statusView)
    StatusView statusHeaderFloating;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * Top of the tracked header view converted to dp; a value of 0 or less means that view has
     * reached or passed the top of the list.
     */
    int headerStatusTopMargin;//一级状态的上边距
    private ImageView companyLogo;
    private TextView companyName, companyAddress, companyStreet;

    ListView listView;
    Project project;
    /**
     * Read once from the application when the activity is constructed, then used both as a request
     * parameter and by the fixed status header.
     */
    private String companyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
    private String projectId;

    ProjectInfoAdapter adapter;

    /**
     * Starts at 3 but is reset in initHeaderView to the index of the last list header before the
     * scroll listener ever uses it.
     */
    private int filterViewPosition = 3;//悬浮标题的VIEW位置
    HeaderStatusView statusHeaderFixed;
    /**
     * Summary from the last successful response; the timer redraws from it, and while it is null
     * socketEvent ignores pushes.
     */
    SystemMode.Param info;

    Handler mHandler = new Handler();

    /**
     * Only redraws from data already loaded and never hits the network, then schedules itself
     * again 5000 ms later, so it keeps running until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (adapter != null) {
                adapter.notifyDataSetChanged();//更新页面数据
            }
            if (info != null) {
                initHeaderData(info);
            }
            // 每隔5sec执行一次
            mHandler.postDelayed(this, 5000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without this the self-reposting runnable keeps running and keeps holding this activity
        // after it is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectinfo);
        ButterKnife.bind(this);

        pullListview.setRefreshHandler(this);

        listView = pullListview.getListView();
        listView.setHeaderDividersEnabled(false);

        EventBus.getDefault().register(this);
        setTitle("项目详情");
        Intent mIntent = getIntent();
        // A missing "_data" extra, a null project or a blank project id each close the screen
        // before anything is loaded.
        if (mIntent != null && mIntent.hasExtra("_data")) {
            project = (Project) mIntent.getSerializableExtra("_data");
            if (project != null) {
                projectId = project.getProject_id();
            }
            if (StringUtil.isNotBlank(projectId)) {
                // The first redraw comes 5 s after start; onRefreshBegin starts the first fetch
                // straight away.
                mHandler.postDelayed(runnable, 5000);
                //加载头部信息
                onRefreshBegin();
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }


    private void initHeaderView() {
        // Called after every request ends, so this guard keeps the header, the adapter and the
        // scroll listener from being added twice.
        if (topHeader != null) {//说明已经加载过头部信息了
            return;
        }
        topHeader = LayoutInflater.from(this).inflate(R.layout.header_projectinfo, null);
        listView.addHeaderView(topHeader);//添加头部布局页面
        companyLogo = topHeader.findViewById(R.id.company_logo);
        companyName = topHeader.findViewById(R.id.company_name);
        companyAddress = topHeader.findViewById(R.id.company_address);
        companyStreet = topHeader.findViewById(R.id.company_street);

        //Head View 布局
        statusHeaderFixed = new HeaderStatusView(this, companyId);
        statusHeaderFixed.fillView(new Object(), listView);


        if (adapter == null) {
            adapter = new ProjectInfoAdapter(this);
            listView.setAdapter(adapter);
        }
        // Index of the last header view added; for example, two headers give 1.
        filterViewPosition = listView.getHeaderViewsCount() - 1;
        statusHeaderFloating.setBottomTextColor(getResources().getColor(R.color.gray_light));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // getChildAt counts visible children, not adapter positions; the first non-null
                // child found is cached and tracked from then on.
                if (itemHeaderFilterView == null) {
                    itemHeaderFilterView = listView.getChildAt(filterViewPosition);
                }
                if (itemHeaderFilterView != null) {
                    headerStatusTopMargin = DeviceUtil.px2dp(getBaseContext(), itemHeaderFilterView.getTop());
                }
                // For example, with filterViewPosition 1 and firstVisibleItem 2 the floating
                // status view appears and the title changes to the project name; scrolling back
                // shows the generic title again.
                if (headerStatusTopMargin <= 0 || firstVisibleItem > filterViewPosition) {
                    statusHeaderFloating.setVisibility(View.VISIBLE);
                    setTitle(project.getProject_name());
                } else {
                    statusHeaderFloating.setVisibility(View.GONE);
                    setTitle("项目详情");
                }
            }
        });

        statusHeaderFloating.setBackgroundColor(getResources().getColor(R.color.black_floating));

        // Fills the name and address rows from the intent's project; the logo view is not set
        // here.
        initProjectInfo(project);
    }

    /**
     * 显示当前项目信息
     */
    private void initProjectInfo(Project project) {
        if (project != null) {
            companyName.setText(project.getProject_name());
            // Province and city are joined by a single space.
            companyAddress.setText(project.getProvince_name() + " " + project.getCity_name());
            companyStreet.setText(project.getAddress());
        }
    }

    /**
     * Needs the adapter that initHeaderView creates; info is stored so the timer and socketEvent
     * can use it.
     */
    private void initProjectParamAndSystem(SystemMode mode) {
        info = mode.getProject_info();
        initHeaderData(info);
        adapter.initData(mode.getSystem_list());//item子项数据
    }

    private void initHeaderData(SystemMode.Param info) {
        if (info != null && statusHeaderFixed != null) {
            statusHeaderFixed.setStatusOneVal(info.getSystem_num());//系统单元
            String alarming = info.getAlarming_num();

            // A blank alarm count is shown as "0".
            statusHeaderFixed.setStatusTwoVal(StringUtil.isNotBlank(alarming) ? alarming : "0");

            // The third value shows total energy only while the expiry passes checkTimeOK;
            // otherwise it shows the unavailable string.
            if (StringUtil.checkTimeOK(info.getExpire())) {//是否过期
                statusHeaderFixed.setStatusThreeVal(info.getTotal_energy());
            } else {
                statusHeaderFixed.setStatusThreeVal(getString(R.string.unavaliable_val));
            }
            // The floating status view gets the same data, so it matches the fixed header once it
            // takes over on scroll.
            statusHeaderFloating.dealWithTheView(info);
        }
    }

    private void getSystemList() {
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        // projectId must be numeric, because Integer.parseInt throws on any other text.
        params.put("project_id", Integer.parseInt(projectId));
        params.put("company_id", this.companyId);
        params.put("token", CookieUtil.getToken());
        client.get(Domain.getUrl("/system/get-system-list"), params, new HttpCallBack<SystemMode>() {
            @Override
            public void onStopped() {
                // Ends the refresh indicator and makes sure the header and adapter exist, whether
                // the request succeeded or failed.
                pullListview.onRefreshFinish(false);
                initHeaderView();
            }

            @Override
            public void onSuccess(SystemMode systemMode) {
                if (systemMode != null && systemMode.success()) {
                    initProjectParamAndSystem(systemMode);
                    if (bodyLayout != null) {
                        // An empty system list shows the "no devices" view with a retry action
                        // instead of an empty list.
                        if (adapter.getCount() > 0) {
                            bodyLayout.hideEmptyContentView();
                        } else {
                            bodyLayout.showEmptyContentView(R.drawable.empty_default, "暂无设备", "当前暂无设备或设备未配置完成", reloadListener);
                        }
                    }
                } else {
                    // The error view appears only when no rows are loaded; the toast shows the
                    // server's message, or the fallback text when the response is null.
                    if (initEmptyViewWithTips(reloadListener)) {
                        ToastUtil.showError(systemMode != null ? systemMode.getMessage() : "", "获取信息失败");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String failMsg, Throwable throwable) {
                // A network failure is handled the same way, with the failure message or the
                // generic server-failure string.
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(failMsg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    /**
     * The retry action on the empty and error views starts a full refetch.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRefreshBegin();
        }
    };

    /**
     * Rows already on screen are kept when a request fails; the error view is shown only when the
     * adapter is empty, and the return value tells callers whether to toast.
     */
    public boolean initEmptyViewWithTips(View.OnClickListener onClickListener) {
        boolean bResult = true;
        if (adapter.getCount() == 0) {
            if (bodyLayout != null) {
                bodyLayout.showErrorView(onClickListener);
                bResult = true;
            }
        }

        return bResult;
    }


    @Override
    public void onRefreshBegin() {
        getSystemList();
    }

    @Override
    public void onRefreshLoadMore() {
        getSystemList();
    }

    /**
     * Stays null until the first initHeaderView call, which is how that method knows it has
     * already run.
     */
    View topHeader;
    /**
     * 当前显示的最顶端的settingItem,主要是为了获取title相对屏幕的上边距,来动态调整悬浮状态栏的位置
     */
    private View itemHeaderFilterView;

    /**
     * Refetches only after a first successful load has filled info, and only when the push's
     * project id equals this screen's projectId.
     */
    @Subscriber(tag = "event_system_param")
    public void socketEvent(PushMode.Push push) {//socket推送服务实现
        if (push != null) {
            if (info != null) {
                if (projectId != null && projectId.equals(push.getProject_id())) {
                    onRefreshBegin();
                }
            }
        }
    }
}
