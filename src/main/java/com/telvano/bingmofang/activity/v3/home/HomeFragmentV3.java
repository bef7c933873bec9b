/*
 * Drives a home dashboard for one selected project of the currently bound company, filling an
 * alarm-health panel and two trend charts for energy and fees. Loading is a chain of presenter
 * requests where each callback starts the next: loadData asks for the project list, its callback
 * picks a current project and asks for health, the health callback asks for the value tendency,
 * and that last callback ends the load. The fields isLoading, isLoadingFailed and loadCount are
 * shared across the chain and decide whether a reload may start and whether a full-body loader or
 * a dialog is shown. The chosen project id and name are kept in SharedP and re-read on each load.
 * A project switch comes through changeProject, which goes through the pull-to-refresh path, while
 * renames, company switches and received projects arrive as EventBus tags.
 */
package com.telvano.bingmofang.activity.v3.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.bar.MyAxisValueFormatter;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmManage;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.activity.v3.home.chart.HomeAxisValueFormatter;
import com.telvano.bingmofang.activity.v3.monitorCenter.ActMonitorCenter;
import com.telvano.bingmofang.activity.v3.receiveDevice.ActReceiveDevice;
import com.telvano.bingmofang.activity.v3.remoteControl.PrivacyStatusFragment;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.home.ProjectHealthMode;
import com.telvano.bingmofang.bean.v3.home.ProjectValueTendencyMode;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.HealthLevelEvent;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.event.RefreshHomeProjectDrawerEvent;
import com.telvano.bingmofang.event.ShowHomeProjectDrawerEvent;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfNumTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.presenter.v3.home.HomePresenterV3;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.home.HomeViewV3;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.XAxis;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.BarData;
import com.telvano.bingmofangchart.data.BarDataSet;
import com.telvano.bingmofangchart.data.BarEntry;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.data.LineData;
import com.telvano.bingmofangchart.data.LineDataSet;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.interfaces.datasets.IBarDataSet;
import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;
import com.telvano.bingmofangchart.listener.ChartTouchListener;
import com.telvano.bingmofangchart.listener.OnChartGestureListener;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements HomeViewV3 so HomePresenterV3 can hand each request's result to the matching callback
 * below; every data callback first returns when getView() is null, because the view may be gone by
 * the time a reply comes back.
 */
public class HomeFragmentV3 extends Leng360Fragment implements HomeViewV3 {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    @BindView(R.id.select_project_ll)
    LinearLayout selectProjectLl;
    @BindView(R.id.project_name_tv)
    BmfTextView projectNameTv;
    @BindView(R.id.offline_monitor_tv)
    TextView offlineMonitorTv;
    @BindView(R.id.alarm_level_desc_tv)
    BmfTextView alarmLevelDescTv;
    @BindView(R.id.serious_alarm_count_tv)
    BmfBoldTextView seriousAlarmCountTv;
    @BindView(R.id.serious_alarm_title_tv)
    BmfTextView seriousAlarmTitleTv;
    @BindView(R.id.normal_alarm_count_tv)
    BmfBoldTextView normalAlarmCountTv;
    @BindView(R.id.normal_alarm_title_tv)
    BmfTextView normalAlarmTitleTv;
    @BindView(R.id.slight_alarm_count_tv)
    BmfBoldTextView slightAlarmCountTv;
    @BindView(R.id.slight_alarm_title_tv)
    BmfTextView slightAlarmTitleTv;
    /**
     * The top and bottom images are swapped by health letter in getProjectHealthCallback, while
     * the right and left images get animations started there.
     */
    @BindView(R.id.alarm_level_bottom_iv)
    ImageView alarmLevelBottomIv;
    @BindView(R.id.alarm_level_top_iv)
    ImageView alarmLevelTopIv;
    @BindView(R.id.alarm_level_right_iv)
    ImageView alarmLevelRightIv;
    @BindView(R.id.alarm_level_left_iv)
    ImageView alarmLevelLeftIv;
    /**
     * Bar chart of daily energy; the x value of each bar is the day's index in the tendency list,
     * set in showEnergyData.
     */
    @BindView(R.id.electric_trend_bc)
    BarChart electricTrendBc;
    @BindView(R.id.fee_trend_lc)
    LineChart feeTrendLc;
    @BindView(R.id.energy_click_ll)
    LinearLayout energyClickLl;
    /**
     * Headline energy figure; its tag holds the latest day's text so a chart gesture can put it
     * back after showing a touched value.
     */
    @BindView(R.id.electric_tv)
    BmfNumTextView electricTv;
    @BindView(R.id.electric_unit_tv)
    TextView electricUnitTv;
    @BindView(R.id.fees_tv)
    BmfNumTextView feesTv;
    @BindView(R.id.fees_unit_tv)
    TextView feesUnitTv;
    @BindView(R.id.energy_ll)
    LinearLayout energyLl;
    @BindView(R.id.no_energy_point_tips_rl)
    LinearLayout noEnergyPointTipsRl;
    @BindView(R.id.no_electric_trend_tv)
    BmfTextView noElectricTrendTv;
    @BindView(R.id.no_fee_trend_tv)
    BmfTextView noFeeTrendTv;

    /**
     * Set when the last load failed or a reload is asked for; it makes the next loadData show the
     * full-body loader instead of a dialog, for example after a failure even when loadCount is
     * already 3.
     */
    private boolean isLoadingFailed;
    /**
     * True from the start of any request in the chain until its final callback or a failure;
     * onResume does not start a new load while it is set.
     */
    private boolean isLoading;
    /**
     * Counts loads since the view was created; the value 1 marks the first load, which always gets
     * the full-body loader.
     */
    private int loadCount;
    Unbinder unbinder;
    /**
     * Holds the last non-empty project list; this same list object is posted to the drawer, so the
     * selection flags set here are what the drawer receives.
     */
    private List<Project> projects;
    private HomePresenterV3 presenter;
    /**
     * Id of the shown project, written to SharedP in getProjectHealth; empty means no project has
     * been chosen yet.
     */
    private String currentProjectId;
    private String currentProjectName;
    /**
     * Set by changeProject so the next pull-to-refresh goes straight to the health request and
     * keeps the current project list.
     */
    private boolean isChangeProject;
    /**
     * Last value passed to setUserVisibleHint; onResume only reloads when it is true.
     */
    private boolean isVisibleToUser;
    /**
     * Set in onCreate; setUserVisibleHint only stores the hint before that point.
     */
    private boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_v3, container, false);
        // Binds every @BindView field to this view and wires @OnClick; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscriber methods only run
        // while the view exists.
        EventBus.getDefault().register(this);

        // A new presenter per view, attached before any request so its replies reach this
        // fragment.
        presenter = new HomePresenterV3();
        presenter.attachView(this);

        // Load state is reset here because the fragment's fields keep their old values if only the
        // view is recreated.
        isLoading = false;
        isLoadingFailed = false;
        loadCount = 0;

        // Restores the last stored project; loadData below reads the same keys again.
        currentProjectId = SharedP.getString(getContext(), "bmf_share_p", "share_p_current_project_id");
        currentProjectName = SharedP.getString(getContext(), "bmf_share_p", "share_p_current_project_name");

        // 初始化用电趋势图表
        initElectricTrendBarChart();
        // 初始化费用趋势图表
        initFeeTrendLineChart();

        // Starts empty and is filled by getProjectListCallback.
        projects = new ArrayList<>();

        appTitleBar.disableBack();
        appTitleBar.setTitleBackgroundColor(getResources().getColor(R.color.common_blue_bg_color_0877FE));
        appTitleBar.setTitleName(getString(R.string.title_cloud_manage));
        // The title bar is only shown on empty and failed screens, which have no project header of
        // their own.
        appTitleBar.setVisibility(View.GONE);

        // Pull-down only; the page loads all projects at once and has nothing to page.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After changeProject the list is already current, so only the health and tendency
                // steps run; loadCount and isLoadingFailed are updated as loadData would, and no
                // loader view or dialog is opened.
                if (isChangeProject) {
                    loadCount++;
                    isLoadingFailed = false;
                    isChangeProject = false;
                    // Kept unclickable until the tendency reply succeeds, so the energy screen is
                    // not opened for a half-loaded project.
                    energyClickLl.setClickable(false);
                    getProjectHealth();
                } else {
                    // Passing false means the refresh header is the only progress shown.
                    loadData(false);
                }
            }
        });

        // Privacy agreements are checked beside the data chain and may open a dialog over the
        // page.
        getPrivacyStatus();

        loadData(true);
    }

    @OnClick({R.id.select_project_ll, R.id.monitor_center_tv, R.id.energy_click_ll, R.id.alarm_manage_fl, R.id.level_serious_ll, R.id.level_normal_ll, R.id.level_slight_ll})
    public void onViewClicked(View v) {
        if(v.getId() == R.id.select_project_ll) {
            // Asks whoever listens on this tag to open the project drawer, passing the current id.
            ShowHomeProjectDrawerEvent event = new ShowHomeProjectDrawerEvent();
            event.currentProjectId = currentProjectId;
            EventBus.getDefault().post(event, "event_show_home_project_drawer");
        } else if(v.getId() == R.id.monitor_center_tv) {
            // Uses currentProjectId as last set by a load or changeProject; it can be empty if no
            // project was found.
            Intent intent = new Intent(getActivity(), ActMonitorCenter.class);
            intent.putExtra("bundle_project_id", currentProjectId);
            intent.putExtra("bundle_project_name", currentProjectName);
            startActivity(intent);
        } else if(v.getId() == R.id.energy_click_ll) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_project_id", currentProjectId);
            bundle.putString("bundle_project_name", currentProjectName);
            Intent intent = new Intent(getContext(), ActEnergy.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(v.getId() == R.id.alarm_manage_fl) {
            // 报警管理
            jumpToAlarmManage(0, "");
        } else if(v.getId() == R.id.level_serious_ll) {
            // 严重告警
            jumpToAlarmManage(1, seriousAlarmTitleTv.getText().toString());
        } else if(v.getId() == R.id.level_normal_ll) {
            // Level 2 row, named the same way from its title view.
            jumpToAlarmManage(2, normalAlarmTitleTv.getText().toString());
        } else if(v.getId() == R.id.level_slight_ll) {
            // Level 3 row, named the same way from its title view.
            jumpToAlarmManage(3, slightAlarmTitleTv.getText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips while a request chain is running, so resuming mid-load does not start a second
        // chain.
        if(!isLoading && isVisibleToUser) {
            getPrivacyStatus();
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Acts only after onCreate has run; before that the hint is just stored in the field for
        // onResume.
        if(isCreated) {
            if(isVisibleToUser) {
                getPrivacyStatus();
                loadData(true);
            }
        }
    }

    /**
     * 切换公司成功
     * @param company
     */
    @Subscriber(tag = "switch_company")
    private void switchCompanyWithTag(final Company company) {
        // A null company changes nothing; otherwise a full load starts, and getProjectList reads
        // the bound company id from the application at call time.
        if(company != null) {
            currentProjectId = "";
            currentProjectName = "";
            loadData(true);
        }
    }

    /**
     * 收到项目
     * @param isSuccess
     */
    @Subscriber(tag = "EVENT_RECEIVE_PROJECT_SUCCESS")
    private void receiveProjectSuccess(final boolean isSuccess) {
        // A false result changes nothing.
        if(isSuccess) {
            loadData(true);
        }
    }

    /**
     * 修改基础信息回调(更改公司名，项目名，监测仪器名)
     * @param info
     */
    @Subscriber(tag = "event_modify_basic_info")
    private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent info) {
        // Type 1 is ignored; other types are applied only when the event's company is the one
        // bound now.
        if(info.modifyType != 1) {
            // 仅处理当前公司的修改
            if(Leng360Application.getAppContext().getCurrentBindCompanyId().equals(info.company_id)) {
                // 修改列表中的项目名
                for(Project project : projects) {
                    if(project.getProject_id().equals(info.project_id)) {
                        project.setProject_name(info.name);

                        // The cached name and header text change only when the renamed project is
                        // the one shown.
                        if(project.getProject_id().equals(currentProjectId)) {
                            currentProjectName = info.name;
                            projectNameTv.setText(info.name);
                        }

                        // Rebroadcasts the renamed list so the drawer shows the new name.
                        refreshHomeProjectDrawer();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Used on the failed-load screens; setting isLoadingFailed makes loadData bring back the
     * full-body loader.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isLoadingFailed = true;
            loadData(true);
        }
    };

    /**
     * Offered on the no-project screen; the dialog cannot be dismissed with back or an outside
     * touch.
     */
    private View.OnClickListener receiveProject = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReceiveProjectFragment fragment = new ReceiveProjectFragment();
            fragment.setCancelable(false);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragment.show(ft, fragment.getClass().getName());
        }
    };

    /**
     * Second action on the no-project screen; the extra tells the device screen it was opened from
     * home.
     */
    private View.OnClickListener receiveDevice = v -> {
        Intent intent = new Intent(getContext(), ActReceiveDevice.class);
        intent.putExtra("BUNDLE_IS_HOME_ENTER", true);
        startActivity(intent);
    };

    /**
     * Starts a full load at the project-list step. Example: the first call from onViewCreated
     * raises loadCount to 1 and shows the body loader; a later call from onResume with loadCount 2
     * and no failure shows a dialog instead; pull-to-refresh passes false and shows neither.
     */
    private void loadData(boolean showLoading) {
        // Re-read every time, so the stored selection, which getProjectHealth writes, replaces
        // whatever the fields held.
        currentProjectId = SharedP.getString(getContext(), "bmf_share_p", "share_p_current_project_id");
        currentProjectName = SharedP.getString(getContext(), "bmf_share_p", "share_p_current_project_name");

        appTitleBar.setTitleName("云管理");
        loadCount++;

        // Clears any empty or error screen left by the previous load.
        bodyLayout.hideEmptyContentView();

        // Blocked until the tendency callback succeeds again.
        energyClickLl.setClickable(false);

        if(showLoading) {
            if(loadCount == 1 || isLoadingFailed) {
                bodyLayout.showLoadingView();
            } else {
                showLoadingDialog();
            }
        }

        // Cleared only after the loader choice above has read it.
        isLoadingFailed = false;

        getProjectList();
    }

    /**
     * 查询项目列表
     */
    private void getProjectList(){
        // Marks the start of the chain; it is cleared in the tendency callback or on any failure.
        isLoading = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // Page 0 with a page size of Integer.MAX_VALUE asks for every project in a single reply.
        httpParams.put("include_system", 0);
        httpParams.put("page_num", 0);
        httpParams.put("page_size", Integer.MAX_VALUE);

        presenter.getProjectList(httpParams);
    }

    /**
     * 查询项目健康度
     */
    private void getProjectHealth() {
        // Stores the project about to load, so later loadData calls and onViewCreated read it
        // back.
        SharedP.putString(getContext(), "bmf_share_p", "share_p_current_project_id", currentProjectId);
        SharedP.putString(getContext(), "bmf_share_p", "share_p_current_project_name", currentProjectName);

        // Set again, since this step can be entered directly from onRefresh after changeProject.
        isLoading = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("project_id", currentProjectId);

        presenter.getProjectHealth(httpParams);
    }

    /**
     * 查询项目价值趋势
     */
    private void getProjectValueTendency() {
        isLoading = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("project_id", currentProjectId);

        Calendar calendar = Calendar.getInstance();
        // The range runs from the Date returned by CalendarUtil.getDayBeforeStartTime(6) to now,
        // both in whole seconds; integer division drops the milliseconds, e.g. 1700000000123
        // becomes 1700000000, and date_str is sent as the start, a spaced dash, and the end.
        Date date6BeforeStartTime = CalendarUtil.getDayBeforeStartTime(6);
        String startTimestamp = String.valueOf(date6BeforeStartTime.getTime() / 1000);
        String endTimestamp = String.valueOf(calendar.getTimeInMillis() / 1000);
        httpParams.put("date_str", startTimestamp + " - " + endTimestamp);
        httpParams.put("time_zone", CalendarUtil.getTimeZone());

        presenter.getProjectValueTendency(httpParams);
    }

    /**
     * 查询用户授权状态
     */
    private void getPrivacyStatus() {
        // isLoading is left alone: this request runs beside the data chain and never blocks a
        // reload.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        presenter.getPrivacyStatus(httpParams);
    }

    @Override
    public void getPrivacyStatusCallback(PrivacyStatusMode mode) {
        // A reply that comes after the view is gone has nothing to show.
        if (getView() == null) return;
        if(mode != null && mode.success()) {
            // Collects only agreements with status 0; when none has it, no dialog appears.
            List<PrivacyStatusMode.DataBean.AgreementsBean> needSubmitAgreements = new ArrayList<>();
            for(PrivacyStatusMode.DataBean.AgreementsBean agreement : mode.getData().getAgreements()) {
                if (agreement.getStatus() == 0) {// 待提示给用户
                    needSubmitAgreements.add(agreement);
                }
            }
            if(needSubmitAgreements.size() > 0) {
                Bundle args = new Bundle();
                // The cast holds because the list was built as an ArrayList; the agreements must
                // be Parcelable to go into the Bundle.
                args.putParcelableArrayList("BUNDLE_AGREEMENTS", (ArrayList<? extends Parcelable>) needSubmitAgreements);

                PrivacyStatusFragment privacyFragment = new PrivacyStatusFragment();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Not cancelable, so the dialog stays until the user acts in it.
                privacyFragment.setCancelable(false);
                privacyFragment.setArguments(args);
                privacyFragment.show(ft, privacyFragment.getClass().getName());
            }
        }
    }

    @Override
    public void getProjectListCallback(ProjectMode mode) {
        if (getView() == null) return;
        // A null mode, a failed reply or a null list goes to the error screen; an empty list goes
        // to the no-project screen.
        if(mode != null && mode.success() && mode.getProject_list() != null) {
            ArrayList<Project> list = mode.getProject_list();
            if(list.size() > 0) {

                // Filled in place, so the list object the drawer was given earlier now holds the
                // new projects.
                projects.clear();
                projects.addAll(list);

                // 获取之前保存的项目ID和项目名称
                if(TextUtils.isEmpty(currentProjectId)) {
                    // 默认选择第一个项目
                    for(Project project : projects) {
                        // Skips null entries and ones with an empty id or name; if none qualifies,
                        // id and name stay empty and getProjectHealth still runs with an empty
                        // project_id.
                        if(project != null
                                && !TextUtils.isEmpty(project.getProject_id())
                                && !TextUtils.isEmpty(project.getProject_name())) {

                            currentProjectId = project.getProject_id();
                            currentProjectName = project.getProject_name();
                            projectNameTv.setText(project.getProject_name());

                            project.setSelected(true);
                            break;
                        }
                    }
                } else {
                    // 检查是否存在之前选择的项目，不存在就默认选择第一个
                    boolean isFind = false;
                    // Example: stored id p2 in the list [p1, p2] selects p2; stored id p9 is not
                    // found, so p1 at index 0 becomes current even if its name is empty.
                    for(Project project : projects) {
                        if(project.getProject_id().equals(currentProjectId)) {
                            isFind = true;
                            project.setSelected(true);
                            break;
                        }
                    }
                    if(!isFind) {
                        currentProjectId = projects.get(0).getProject_id();
                        currentProjectName = projects.get(0).getProject_name();
                        projects.get(0).setSelected(true);
                    }
                }

                // Needed for both branches, since only the first-project branch set the header
                // itself.
                projectNameTv.setText(TextUtils.isEmpty(currentProjectName) ? "" : currentProjectName);

                // The drawer receives the list with the selection flag already set.
                refreshHomeProjectDrawer();

                // 查询项目健康度
                getProjectHealth();
            } else {
                // An empty list ends the chain here and marks failure, so the next load uses the
                // body loader.
                hideLoadingDialog();
                isLoading = false;
                isLoadingFailed = true;

                hideLoadingDialog();

                refreshSrl.finishRefresh();

                appTitleBar.setVisibility(View.VISIBLE);
                // With no projects the title bar stands in for the header and shows a count of 0.
                appTitleBar.setTitleName("全部项目(0)");

                bodyLayout.hideEmptyContentView();
                // The no-project screen offers two actions, wired to receiveProject and
                // receiveDevice.
                bodyLayout.showEmptyContentView(R.drawable.empty_project, getString(R.string.no_data_no_project), getString(R.string.no_data_not_join_project),
                        receiveProject, "接收项目", "接收设备", receiveDevice);
            }
        } else {
            hideLoadingDialog();
            isLoading = false;
            isLoadingFailed = true;

            // Forgets the selection in memory only; SharedP keeps it and loadData reads it back on
            // the next try.
            currentProjectId = "";
            currentProjectName = "";

            hideLoadingDialog();

            refreshSrl.finishRefresh();

            appTitleBar.setVisibility(View.VISIBLE);

            // Shows the server message when there is one, else the generic network tip.
            String message = mode != null ? mode.getMessage() : "";
            bodyLayout.hideEmptyContentView();
            bodyLayout.showEmptyContentView(R.drawable.empty_project, getString(R.string.load_failed),
                    TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message, reloadListener);
        }
    }

    @Override
    public void getProjectHealthCallback(ProjectHealthMode mode) {
        if (getView() == null) return;
        // Success needs non-null data; the health and monitor-stat beans are then read with no
        // further null checks.
        if (mode != null && mode.success() && mode.getData() != null) {
            appTitleBar.setVisibility(View.GONE);

            ProjectHealthMode.DataBean.HealthBean healthBean = mode.getData().getHealth();
            ProjectHealthMode.DataBean.MonitorsStatBean monitorsStatBean = mode.getData().getMonitorsStat();

            alarmLevelDescTv.setText(healthBean.getHealth_level_desc());

            int offlineMonitor = monitorsStatBean.getOffline_monitor_num();
            // INVISIBLE rather than GONE keeps the label's space in the layout when no monitor is
            // offline.
            offlineMonitorTv.setVisibility(offlineMonitor > 0 ? View.VISIBLE : View.INVISIBLE);
            offlineMonitorTv.setText(getString(R.string.home_offline_monitor_count, offlineMonitor));// 离线监测仪

            List<ProjectHealthMode.DataBean.AlarmstatsBean> alarmstatsBeans = mode.getData().getAlarmstats();
            // Each entry fills the row for its level 1, 2 or 3; other levels are ignored, and a
            // level missing from the list keeps its earlier text. Example: a list holding only
            // level 1 with 4 alarms sets the serious row to 4 and leaves the other rows unchanged.
            for(ProjectHealthMode.DataBean.AlarmstatsBean alarmstatsBean : alarmstatsBeans) {
                String alarmCount = String.valueOf(alarmstatsBean.getAlarm_num());
                int alarmLevel = alarmstatsBean.getAlarm_level();
                String alarmLevelName = alarmstatsBean.getAlarm_level_name();
                if (alarmLevel == 1) {// 严重告警
                    seriousAlarmCountTv.setText(alarmCount);
                    seriousAlarmTitleTv.setText(alarmLevelName);
                } else if (alarmLevel == 2) {// 一般告警
                    normalAlarmCountTv.setText(alarmCount);
                    normalAlarmTitleTv.setText(alarmLevelName);
                } else if (alarmLevel == 3) {// 轻微告警
                    slightAlarmCountTv.setText(alarmCount);
                    slightAlarmTitleTv.setText(alarmLevelName);
                }
            }

            // Health letters A to D pick the images and one color shared by the project header and
            // the refresh header; any other letter leaves the previous theme in place.
            if ("A".equals(healthBean.getHealth_level())) {
                alarmLevelBottomIv.setImageResource(R.drawable.bg_home_alarm_level_nothing_bottom);
                alarmLevelTopIv.setImageResource(R.drawable.bg_home_alarm_level_nothing_top);
                selectProjectLl.setBackgroundColor(getResources().getColor(R.color.alarm_level_nothing));
                refreshSrl.setPrimaryColors(getResources().getColor(R.color.alarm_level_nothing));
            } else if ("B".equals(healthBean.getHealth_level())) {
                alarmLevelBottomIv.setImageResource(R.drawable.bg_home_alarm_level_slight_bottom);
                alarmLevelTopIv.setImageResource(R.drawable.bg_home_alarm_level_slight_top);
                selectProjectLl.setBackgroundColor(getResources().getColor(R.color.alarm_level_slight));
                refreshSrl.setPrimaryColors(getResources().getColor(R.color.alarm_level_slight));
            } else if ("C".equals(healthBean.getHealth_level())) {
                alarmLevelBottomIv.setImageResource(R.drawable.bg_home_alarm_level_normal_bottom);
                alarmLevelTopIv.setImageResource(R.drawable.bg_home_alarm_level_normal_top);
                selectProjectLl.setBackgroundColor(getResources().getColor(R.color.alarm_level_normal));
                refreshSrl.setPrimaryColors(getResources().getColor(R.color.alarm_level_normal));
            } else if ("D".equals(healthBean.getHealth_level())) {
                alarmLevelBottomIv.setImageResource(R.drawable.bg_home_alarm_level_serious_bottom);
                alarmLevelTopIv.setImageResource(R.drawable.bg_home_alarm_level_serious_top);
                selectProjectLl.setBackgroundColor(getResources().getColor(R.color.alarm_level_serious));
                refreshSrl.setPrimaryColors(getResources().getColor(R.color.alarm_level_serious));
            }

            // Started only once; a later health reply does not restart an animation that is still
            // attached.
            if(alarmLevelRightIv.getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_animation);
                alarmLevelRightIv.startAnimation(animation);
            }

            if(alarmLevelLeftIv.getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_animation2);
                alarmLevelLeftIv.startAnimation(animation);
            }

            // Passes the health letter to any listener on event_health_level.
            HealthLevelEvent event = new HealthLevelEvent();
            event.health_level = healthBean.getHealth_level();
            EventBus.getDefault().post(event, "event_health_level");

            // 查询项目价值趋势
            getProjectValueTendency();
        } else {
            // Ends the chain and shows the error screen with the reload action.
            hideLoadingDialog();
            isLoading = false;
            isLoadingFailed = true;

            hideLoadingDialog();

            refreshSrl.finishRefresh();

            appTitleBar.setVisibility(View.VISIBLE);

            String message = mode == null ? "" : mode.getMessage();
            bodyLayout.hideEmptyContentView();
            bodyLayout.showEmptyContentView(R.drawable.empty_project, getString(R.string.load_failed),
                    TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message, reloadListener);
        }
    }

    @Override
    public void getProjectValueTendencyCallback(ProjectValueTendencyMode mode) {
        if (getView() == null) return;
        // Last step of the chain: loading state ends before the result is checked, so both success
        // and failure allow the next onResume reload.
        isLoading = false;
        hideLoadingDialog();

        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();

        hideLoadingDialog();

        if(mode != null && mode.success()) {
            appTitleBar.setVisibility(View.GONE);

            // The energy screen can be opened once this reply succeeds, even when there are no
            // points.
            energyClickLl.setClickable(true);

            // An empty tendency list shows the no-data tips in place of the charts.
            if (mode.getData() != null && mode.getData().getTendency().size() > 0) {
                showEnergyData(mode);
            } else {
                // 显示提示暂无数据
                energyLl.setVisibility(View.GONE);
                noEnergyPointTipsRl.setVisibility(View.VISIBLE);
            }
        } else {
            // Marks failure so a reload brings back the full-body loader; the empty view was
            // already cleared above.
            isLoadingFailed = true;

            appTitleBar.setVisibility(View.VISIBLE);

            String message = mode == null ? "" : mode.getMessage();
            bodyLayout.showEmptyContentView(R.drawable.empty_project, getString(R.string.load_failed),
                    TextUtils.isEmpty(message) ? getString(R.string.network_error_tip) : message, reloadListener);
        }
    }

    /**
     * Turns the tendency list into chart entries and headline figures. The x value of each entry
     * is its index, and each label list gets one element per index, so labels stay aligned even
     * where a day has no value. Example: energy values 5, null and 7.5 give bars at x 0 and 2 with
     * labels for day 0, an empty label, and day 2.
     */
    private void showEnergyData(ProjectValueTendencyMode mode) {
        energyLl.setVisibility(View.VISIBLE);
        noEnergyPointTipsRl.setVisibility(View.GONE);

        energyClickLl.setClickable(true);

        List<ProjectValueTendencyMode.DataBean.TendencyBean> tendency = mode.getData().getTendency();

        List<String> feeXAxisValues = new ArrayList<>();
        List<String> electricXAxisValues = new ArrayList<>();
        List<Entry> feeValues = new ArrayList<>();
        List<BarEntry> electricValues = new ArrayList<>();
        for(int i = 0; i < tendency.size(); i++) {
            ProjectValueTendencyMode.DataBean.TendencyBean bean = tendency.get(i);

            // The point time is stored with each entry; the date must parse with the yyyy-MM-dd
            // pattern.
            long timeMillis = CalendarUtil.transformStringToCalendar(bean.getDate(), "yyyy-MM-dd").getTimeInMillis();// 点时间

            // The text null and empty text are rejected before parsing, and negative values are
            // also left out of the chart.
            if(!"null".equals(bean.getSum_energy()) && !TextUtils.isEmpty(bean.getSum_energy()) && Float.parseFloat(bean.getSum_energy()) >= 0) {
                electricValues.add(new BarEntry(i, Float.parseFloat(bean.getSum_energy()), timeMillis));
                electricXAxisValues.add(bean.getWeekday());
            } else {
                electricXAxisValues.add("");
            }

            if(!"null".equals(bean.getSum_fee()) && !TextUtils.isEmpty(bean.getSum_fee()) && Float.parseFloat(bean.getSum_fee()) >= 0) {
                feeValues.add(new Entry(i, Float.parseFloat(bean.getSum_fee()), timeMillis));
                feeXAxisValues.add(bean.getWeekday());
            } else {
                feeXAxisValues.add("");
            }

            // 表示最后一个数据
            if(i == tendency.size() - 1) {
                electricTv.setText(String.valueOf(bean.getSum_energy()));
                feesTv.setText(String.valueOf(bean.getSum_fee()));

                // The last item sets the headline figures; the text null counts as missing.
                String sumEnergy = "null".equals(bean.getSum_energy()) ? "" : bean.getSum_energy();
                String sumFee = "null".equals(bean.getSum_fee()) ? "" : bean.getSum_fee();

                // A missing value shows as --, and the same text goes into the tag so a chart
                // gesture can put it back.
                electricTv.setText(TextUtils.isEmpty(sumEnergy) ? "--" : sumEnergy);
                electricTv.setTag(TextUtils.isEmpty(sumEnergy) ? "--" : sumEnergy);
                // Gray for missing or negative values, blue otherwise; the check short-circuits,
                // so parsing only runs on non-empty text.
                electricTv.setTextColor(getResources().getColor(TextUtils.isEmpty(sumEnergy) || !(Double.parseDouble(sumEnergy) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.common_blue_bg_color_0877FE));
                // The unit is hidden only when the value is missing, not when it is negative.
                electricUnitTv.setVisibility(TextUtils.isEmpty(sumEnergy) ? View.GONE : View.VISIBLE);

                feesTv.setText(TextUtils.isEmpty(sumFee) ? "--" : sumFee);
                feesTv.setTag(TextUtils.isEmpty(sumFee) ? "--" : sumFee);
                feesTv.setTextColor(getResources().getColor(TextUtils.isEmpty(sumFee) || !(Double.parseDouble(sumFee) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.common_blue_bg_color_0877FE));
                feesUnitTv.setVisibility(TextUtils.isEmpty(sumFee) ? View.GONE : View.VISIBLE);
            }
        }

        // With no valid point the chart is hidden and cleared, and a text tip takes its place.
        if(electricValues.size() > 0) {
            noElectricTrendTv.setVisibility(View.GONE);
            electricTrendBc.setVisibility(View.VISIBLE);
            setElectricTrendData(electricValues, electricXAxisValues);
        } else {
            noElectricTrendTv.setVisibility(View.VISIBLE);
            electricTrendBc.setVisibility(View.GONE);
            electricTrendBc.clear();
        }

        // The fee chart follows the same rule, based on its own entries.
        if(feeValues.size() > 0) {
            noFeeTrendTv.setVisibility(View.GONE);
            feeTrendLc.setVisibility(View.VISIBLE);
            setFeeTrendData(feeValues, feeXAxisValues);
        } else {
            noFeeTrendTv.setVisibility(View.VISIBLE);
            feeTrendLc.setVisibility(View.GONE);
            feeTrendLc.clear();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event handler runs against released views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 初始化用电趋势图表
     */
    private void initElectricTrendBarChart() {
        // Scaling and pinch zoom are turned off, so touch on this chart only selects bars.
        electricTrendBc.setDrawBarShadow(false);
        electricTrendBc.setDrawValueAboveBar(true);
        electricTrendBc.setScaleEnabled(false);
        electricTrendBc.getDescription().setEnabled(false);

        // 设置绘制值的最大值
        electricTrendBc.setMaxVisibleValueCount(60);

        // 禁止触摸缩放
        electricTrendBc.setPinchZoom(false);

        electricTrendBc.setDrawGridBackground(false);

        electricTrendBc.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // 通知父容器不要拦截事件(请求独占事件)
                electricTrendBc.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Puts back the headline from the tag written in showEnergyData and clears the
                // highlight, so a touched bar's value shows only during the gesture.
                electricTv.setText(String.valueOf(electricTv.getTag()));
                electricTrendBc.highlightValue(null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        electricTrendBc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Shows the touched bar's value cut to an int, e.g. 12.8 becomes 12.
                electricTv.setText("" + (int) e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        electricTrendBc.setNoDataText(getString(R.string.no_data_common_tips));
        electricTrendBc.setNoDataTextColor(getResources().getColor(R.color.theme_explain_text_color));

        // The left axis starts at 0 and is disabled, so bars rise from zero with no axis labels;
        // the right axis and legend are turned off below.
        MyAxisValueFormatter formatter = new MyAxisValueFormatter();
        YAxis leftAxis = electricTrendBc.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(formatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 15f, 0f);
        leftAxis.setSpaceTop(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setTextColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = electricTrendBc.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Granularity 1 keeps x labels on whole day indexes.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_explain_text_color));

        electricTrendBc.getAxisRight().setEnabled(false);
        electricTrendBc.getLegend().setEnabled(false);
    }

    private void setElectricTrendData(List<BarEntry> values, List<String> labels) {
        // Drops the previous data first so old entries do not mix with the new set.
        if (electricTrendBc.getBarData() != null) {
            electricTrendBc.getBarData().clearValues();
            electricTrendBc.setData(null);
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setDrawIcons(false);
        // Per-bar values are not drawn; the headline shows the touched value instead.
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Each bar takes 0.3 of the one-unit step between day indexes.
        data.setBarWidth(0.3f);

        set1.setColors(new int[] {getResources().getColor(R.color.common_blue_bg_color_0877FE)});

        // Labels are looked up by index, and the label count equals the number of days, e.g. 7
        // labels for a 7-item tendency list.
        HomeAxisValueFormatter formatter = new HomeAxisValueFormatter(labels);
        electricTrendBc.getXAxis().setValueFormatter(formatter);
        electricTrendBc.getXAxis().setLabelCount(labels.size());
        electricTrendBc.setData(data);
        electricTrendBc.animateX(300);
        electricTrendBc.invalidate();
    }

    /**
     * 初始化费用趋势图表
     */
    private void initFeeTrendLineChart() {
        // Same setup as the bar chart: no scaling, a hidden left axis from 0, and a bottom x axis
        // stepping by 1.
        feeTrendLc.getDescription().setEnabled(false);
        feeTrendLc.setScaleEnabled(false);
        // 设置绘制值的最大值
        feeTrendLc.setMaxVisibleValueCount(60);
        // 禁止触摸缩放
        feeTrendLc.setPinchZoom(false);
        feeTrendLc.setDrawGridBackground(false);

        feeTrendLc.setNoDataText(getString(R.string.no_data_common_tips));
        feeTrendLc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));

        MyAxisValueFormatter formatter = new MyAxisValueFormatter();
        YAxis leftAxis = feeTrendLc.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(formatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 15f, 0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setTextColor(getResources().getColor(R.color.theme_explain_text_color));
        leftAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);

        XAxis xAxis = feeTrendLc.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.theme_explain_text_color));
        xAxis.setTextColor(getResources().getColor(R.color.theme_explain_text_color));

        feeTrendLc.getAxisRight().setEnabled(false);
        feeTrendLc.getLegend().setEnabled(false);
    }

    private void setFeeTrendData(List<Entry> values, List<String> labels) {
        // Drops the previous line data before the new set is built.
        if (feeTrendLc.getLineData() != null) {
            feeTrendLc.getLineData().clearValues();
            feeTrendLc.setData(null);
        }

        // These listeners are set again on every data load, replacing the earlier ones; gesture
        // end puts back the fee headline but, unlike the bar chart, does not clear the highlight.
        feeTrendLc.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                feesTv.setText(String.valueOf(feesTv.getTag()));
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        feeTrendLc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same int cut as the bar chart, e.g. 3.9 shows as 3.
                feesTv.setText("" + (int) e.getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // A filled, smoothed line with circles, values and highlight lines all turned off.
        set1.setDrawCircles(false);
        set1.setColors(new int[] {getResources().getColor(R.color.common_blue_bg_color_0877FE)});
        set1.setCircleColor(getResources().getColor(R.color.common_blue_bg_color_0877FE));
        set1.setCircleRadius(1.2f);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setDrawFilled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawHighlightIndicators(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER_HISTORY);
        set1.setValueTypeface(FontsUtil.getInstance(getContext()).getTypeface());
        set1.setCubicIntensity(0.05f);

        LineData data = new LineData(dataSets);
        data.setDrawValues(false);

        // Labels are set the same way as for the bar chart, one per day index.
        HomeAxisValueFormatter formatter = new HomeAxisValueFormatter(labels);
        feeTrendLc.getXAxis().setValueFormatter(formatter);
        feeTrendLc.getXAxis().setLabelCount(labels.size());
        feeTrendLc.setData(data);
        feeTrendLc.animateX(300);
        feeTrendLc.invalidate();
    }

    private void refreshHomeProjectDrawer() {
        // Posts the shared projects list itself, not a copy, so later changes to it reach the same
        // object the drawer holds.
        RefreshHomeProjectDrawerEvent event = new RefreshHomeProjectDrawerEvent();
        event.projects = projects;
        EventBus.getDefault().post(event, "event_refresh_home_project_drawer");
    }

    /**
     * 切换项目
     * @param project
     */
    public void changeProject(Project project) {
        // Switches to another project: only entries with the picked id are marked selected, the
        // drawer and header are updated, then autoRefresh fires onRefresh, which sees
        // isChangeProject and goes straight to the health request.
        currentProjectId = project.getProject_id();
        currentProjectName = project.getProject_name();

        // projects is null only before onViewCreated; a project missing from the list still
        // becomes current.
        if(projects != null) {
            for(Project pro : projects) {
                if(pro.getProject_id().equals(currentProjectId)) {
                    pro.setSelected(true);
                } else {
                    pro.setSelected(false);
                }
            }
        }

        refreshHomeProjectDrawer();

        projectNameTv.setText(TextUtils.isEmpty(currentProjectName) ? "" : currentProjectName);

        // Must be set before autoRefresh, since onRefresh reads it to pick the short path.
        isChangeProject = true;

        refreshSrl.autoRefresh();
    }

    /**
     * 跳转到报警管理
     * @param alarmStatsId
     * @param alarmLevelName
     */
    private void jumpToAlarmManage(int alarmStatsId, String alarmLevelName) {
        // Level 0 comes from the alarm management entry and 1 to 3 from the level rows; the
        // project id can be empty if no project was found.
        Intent intent = new Intent(getContext(), ActAlarmManage.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_project_id", currentProjectId);
        bundle.putInt("bundle_alarm_level", alarmStatsId);
        bundle.putString("bundle_alarm_level_name", alarmLevelName);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
