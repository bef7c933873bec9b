/*
 * Shows an energy dashboard for one project and one energy point over a chosen day, month or
 * custom range: totals, ring ratios, a peak-valley-level breakdown and a sub-item pie chart. Data
 * loads as a chain through EnergyPresenter. The project list comes first, then the selected
 * project's energy points, then the detail for the selected point. Each callback starts the next
 * request and takes the first entry when project_Id or bizobj_id is empty. loadData enters the
 * chain at the first missing link, and date steps, event-bus callbacks, pull-to-refresh and
 * visibility changes re-run it. The shared isLoading and isVisibleUserLoad flags keep the loading
 * dialog up across chained requests and decide whether the page reloads when shown again.
 */
package com.telvano.bingmofang.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActAddComputeCharge;
import com.telvano.bingmofang.activity.energy.ActChargeList;
import com.telvano.bingmofang.activity.energy.ActChargeStandard;
import com.telvano.bingmofang.activity.energy.ActElectricTrend;
import com.telvano.bingmofang.activity.energy.ActElectricTrendDetail;
import com.telvano.bingmofang.activity.energy.ActSelectEnergyPoint;
import com.telvano.bingmofang.activity.energy.ActSelectProject;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.adapter.energy.ElectricSubItemsAdapter;
import com.telvano.bingmofang.adapter.energy.EnergyProjectAdapter;
import com.telvano.bingmofang.adapter.energy.PeakValleyLevelAdapter;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPoint;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.bean.energy.PeakLowLevelRvBean;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.presenter.energy.EnergyPresenter;
import com.telvano.bingmofang.utils.BMFColorTemplate;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.EnergyView;
import com.telvano.bingmofangchart.animation.Easing;
import com.telvano.bingmofangchart.charts.PieChart;
import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.data.PieData;
import com.telvano.bingmofangchart.data.PieDataSet;
import com.telvano.bingmofangchart.data.PieEntry;
import com.telvano.bingmofangchart.formatter.PercentFormatter;
import com.telvano.bingmofangchart.highlight.Highlight;
import com.telvano.bingmofangchart.listener.OnChartValueSelectedListener;
import com.telvano.bingmofangchart.utils.MPPointF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements EnergyView to receive presenter results, OnRefreshListener for pull-to-refresh, and
 * OnChartValueSelectedListener for taps on the sub-item pie.
 */
public class EnergyFragment extends Leng360Fragment implements EnergyView, OnRefreshListener, OnChartValueSelectedListener
{
    /**
     * Request code for the project picker started by jumpToSelectProject; onActivityResult reads
     * the chosen project only under this code.
     */
    private static final int JUMP_TO_SELECT_PROJECT = 0X002;

    /**
     * Hosts the page content and the empty-state overlay that showEmptyView shows and a successful
     * detail load hides.
     */
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView; the bound
     * view fields must not be used after that release.
     */
    Unbinder unbinder;
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.pre_date_iv)
    ImageView preDateIv;
    @BindView(R.id.next_date_iv)
    ImageView nextDateIv;
    @BindView(R.id.electric_tv)
    TextView electricTv;
    @BindView(R.id.electric_unit_tv)
    TextView electricUnitTv;
    @BindView(R.id.fees_tv)
    TextView feesTv;
    @BindView(R.id.fees_unit_tv)
    TextView feesUnitTv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.electric_ring_ratio_title_tv)
    TextView electricRingRatioTitleTv;
    @BindView(R.id.electric_ring_ratio_tv)
    TextView electricRingRatioTv;
    @BindView(R.id.fees_ring_ratio_title_tv)
    TextView feesRingRatioTitleTv;
    @BindView(R.id.fees_ring_ratio_tv)
    TextView feesRingRatioTv;
    @BindView(R.id.electric_trend_ll)
    LinearLayout electricTrendLl;
    @BindView(R.id.select_time_tv)
    TextView selectTimeTv;
    @BindView(R.id.energy_title_ll)
    LinearLayout energyTitleLl;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.peak_valley_level_rv)
    RecyclerView peakValleyLevelRv;
    @BindView(R.id.peak_valley_level_no_data_ll)
    LinearLayout peakValleyLevelNoDataLl;
    @BindView(R.id.electric_sub_items_no_data_ll)
    LinearLayout electricSubItemsNoDataLl;
    @BindView(R.id.electric_sub_items_example_ll)
    LinearLayout electricSubItemsExampleLl;
    @BindView(R.id.electric_sub_items_pc)
    PieChart electricSubItemsPc;
    @BindView(R.id.electric_sub_items_rv)
    RecyclerView electricSubItemsRv;
    @BindView(R.id.electric_sub_items_rv_ll)
    LinearLayout electricSubItemsRvLl;
    @BindView(R.id.electric_trend_tv)
    TextView electricTrendTv;
    @BindView(R.id.energy_point_name_tv)
    TextView energyPointNameTv;
    @BindView(R.id.project_select_ll)
    LinearLayout projectSelectLl;
    @BindView(R.id.project_select_rv)
    RecyclerView projectSelectRv;
    @BindView(R.id.charge_standard_tips_rl)
    RelativeLayout chargeStandardTipsRl;
    @BindView(R.id.compute_charge_tips_rl)
    RelativeLayout computeChargeTipsRl;
    @BindView(R.id.no_energy_point_tips_rl)
    RelativeLayout noEnergyPointTipsRl;

    /**
     * Created and attached in initBaseParam; the three request methods send through it, and
     * results come back through the EnergyView callbacks below.
     */
    private EnergyPresenter presenter;

    private EnergyProjectAdapter energyProjectAdapter;
    private PeakValleyLevelAdapter peakValleyLevelAdapter;
    private ElectricSubItemsAdapter electricSubItemsAdapter;

    /**
     * Each backing list is created once in its init method and then cleared and refilled in place,
     * because the adapters hold these same list instances and only see new data through
     * notifyDataSetChanged.
     */
    private List<Project> projects;
    private List<PeakLowLevelRvBean> peakValleyLevelList;
    private List<EnergyDetailMode.DataBean.SubitemsBean> electricSubItems;

    /**
     * 0 selects daily data and 1 monthly; with isCustom true in day mode, select_time holds a
     * range instead of a single day.
     */
    private int date_type;
    private boolean isCustom;
    /**
     * Written as yyyy-MM-dd for a day, yyyy-MM for a month, or two yyyy-MM-dd dates joined by " -
     * " for a custom range; every date step and request parses it with the pattern that matches
     * date_type.
     */
    private String select_time;
    /**
     * Empty or null means no project is chosen, which makes loadData start from the project list
     * and lets getProjectListCallback pick the first project.
     */
    private String project_Id;
    private String project_name;
    /**
     * Permission level passed to the charge screens; it starts at 2, falls back to 2 on failed or
     * empty point and detail loads, and takes the server's value after a successful detail load.
     */
    private int project_permission;
    /**
     * 0 or below means no energy point is chosen; loadData then fetches points first, and
     * getEnergyPointsCallback takes the first point returned.
     */
    private int bizobj_id;
    private String bizobj_name;

    /**
     * True while a request chain is in flight; hideLoading keeps the dialog open while it is set,
     * and onResume skips reloading.
     */
    private boolean isLoading;
    /**
     * Set false whenever a request starts, and true when a load ends empty, fails, or reports
     * notice status 2; only while it is true do onResume and setUserVisibleHint reload the project
     * list.
     */
    private boolean isVisibleUserLoad;
    /**
     * Last visibility hint, kept so that onResume reloads only a visible page and the
     * no-energy-point toast appears only then.
     */
    private boolean isVisibleToUser;

    /**
     * Tip popup from showTipPopupWindow, kept so that a second tap on the tip row dismisses it
     * instead of opening another.
     */
    private PopupWindow mCurPopupWindow;

    /**
     * Guards the project selector's height animation so that a tap during an animation is ignored;
     * each animator's end listener resets it.
     */
    private boolean isAnimating = false;

    /**
     * setUserVisibleHint can run before onCreate, so hints are ignored until this is set.
     */
    private boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the container does not supply layout parameters for the
        // root; the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_energy, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, so the subscriber methods
        // that write to bound views only receive events while those views exist.
        EventBus.getDefault().register(this);
        // Order matters: initBaseParam creates the presenter and the default date that loadData
        // uses, and the adapters and chart must exist before any callback fills them.
        initBaseParam();
        initProjectPicker();
        initPeakValleyLevel();
        initElectricSubItems();
        initElectricSubItemsChart();
        // On first show project_Id is unset, so this runs the full project, point and detail
        // chain.
        loadData();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bound views; the event-bus unregistration that follows stops the
        // subscribers that write to them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.charge_list_ll,
              R.id.charge_standard_ll,
              R.id.charge_standard_tv,
              R.id.compute_charge_tv,
              R.id.electric_sub_items_example_ll,
              R.id.electric_sub_items_tips_ll,
              R.id.electric_trend_ll,
              R.id.electric_trend_v,
              R.id.energy_point_ll,
              R.id.next_date_iv,
              R.id.no_energy_point_tv,
              R.id.pre_date_iv,
              R.id.project_name_ll,
              R.id.project_select_ll,
              R.id.sub_items_empty_reload,
              R.id.time_picker_ll})
    public void onViewClicked(View view)
    {
        // A single handler serves every listed id, and some ids share a target, such as both
        // charge-standard ids.
        switch (view.getId()) {
        case R.id.charge_list_ll: // 计费列表
            jumpToChargeList();
            break;
        case R.id.charge_standard_ll: // 设置计费标准
        case R.id.charge_standard_tv: // 设置计费标准
            jumpToChargeStandard();
            break;
        case R.id.compute_charge_tv: // 录入计费
            jumpToComputeCharge();
            break;
        case R.id.electric_sub_items_example_ll: // 查看示例图
            IntentUtil.goWap(getContext(), "用电占比示例", Leng360Application.getAppContext().config.getEeitem_proportion_eg());
            break;
        case R.id.electric_sub_items_tips_ll: // 用电占比提示
            // A tap while the tip is open only closes it, so the tip row works as a toggle.
            if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
                mCurPopupWindow.dismiss();
                return;
            }
            // showTipPopupWindow dismisses the popup before calling this listener, so a tap on the
            // tip body just closes it.
            mCurPopupWindow = showTipPopupWindow(view, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
                        mCurPopupWindow.dismiss();
                    }
                }
            });
            break;
        case R.id.electric_trend_ll: // 电能趋势
            jumpToElectricTrend(false);
            break;
        case R.id.electric_trend_v: // 耗能趋势
            // A single non-custom day opens the day detail for select_time; months and custom
            // ranges open the trend screen in energy-trend mode, where jumpToElectricTrend turns a
            // month into a day range.
            if (date_type == 0 && !isCustom) {
                jumpToElectricTrendDetail();
            }
            else {
                jumpToElectricTrend(true);
            }
            break;
        case R.id.energy_point_ll: // 选择能耗点
            jumpToSelectEnergyPoint();
            break;
        case R.id.next_date_iv: // 下一日期
            nextDate();
            break;
        case R.id.no_energy_point_tv: // 配置能耗点
            showHotLineDialog();
            break;
        case R.id.pre_date_iv: // 上一日期
            preDate();
            break;
        case R.id.project_name_ll: // 项目切换
            // Toggles the inline project list and also opens the project picker activity, whose
            // result arrives in onActivityResult.
            showOrHideProjectSelectView();
            jumpToSelectProject();
            break;
        case R.id.project_select_ll: // 项目列表
            jumpToSelectProject();
            break;
        case R.id.sub_items_empty_reload: // 能耗点配置
            showHotLineDialog();
            break;
        case R.id.time_picker_ll: // 选择时间
            jumpToTimePicker();
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and leaves the current project untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case JUMP_TO_SELECT_PROJECT:
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                Project project = (Project) bundle.getSerializable("bundle_project");
                project_Id = project.getProject_id();
                project_name = project.getProject_name();
                projectNameTv.setText(project.getProject_name());
                // Clearing the point makes getEnergyPointsCallback adopt the new project's first
                // energy point, and the chain then continues to the detail request.
                bizobj_id = 0;
                getEnergyPoints();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on return only when the page is visible, no chain is running, and the last load
        // ended in a state that asked for a reload.
        if (isVisibleUserLoad && !isLoading && isVisibleToUser) {
            getProjectList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreate are dropped, so isVisibleToUser stays false until a
        // later hint arrives.
        if (!isCreated) {
            return;
        }
        this.isVisibleToUser = isVisibleToUser;
        // Becoming visible reloads only when the previous load left isVisibleUserLoad set; after a
        // plain successful load the flag stays false and showing the tab again sends nothing.
        if (isVisibleToUser && isVisibleUserLoad) {
            getProjectList();
        }
    }

    /********************* 事件监听 *********************/

    // 切换公司
    @Subscriber(tag = "switch_company") private void switchCompanyWithTag(Company company)
    {
        // Clearing the project and the point makes loadData restart at the project list for the
        // new company.
        if (null != company) {
            project_Id = "";
            project_name = "";
            bizobj_id = 0;
            loadData();
        }
    }

    @Subscriber(tag = "event_select_energy_point_callback") public void onNavigateBack(EnergyPoint data)
    {
        // The reload below keeps project_Id and this non-zero bizobj_id, so the chain ends in a
        // detail request for the newly chosen point.
        bizobj_id = data.getBizobj_id();
        bizobj_name = data.getName();
        energyPointNameTv.setText(data.getName());
        getProjectList();
    }

    @Subscriber(tag = "event_select_time_callback") public void onSelectTimeCallback(SelectTimeEvent event)
    {
        // Only events with pre-page 1 are handled; jumpToTimePicker sends that same value, so
        // selections made for other screens are skipped.
        if (event.prePage != 1) {
            return;
        }
        isCustom = event.isCustom;
        date_type = event.date_type;
        select_time = event.date_str;
        // A custom range has no previous or next step and no trend link, so those controls become
        // invisible but keep their layout space.
        preDateIv.setVisibility(event.isCustom ? View.INVISIBLE : View.VISIBLE);
        nextDateIv.setVisibility(event.isCustom ? View.INVISIBLE : View.VISIBLE);
        electricTrendLl.setVisibility(event.isCustom ? View.INVISIBLE : View.VISIBLE);
        // Month mode switches the arrows to month-step icons and labels the trend link as the past
        // half year; day mode uses day arrows and the seven-day label, or a plain trend label for
        // a custom range.
        if (date_type == 1) {
            preDateIv.setImageResource(R.drawable.btn_pre_month);
            nextDateIv.setImageResource(R.drawable.btn_next_month);
            electricTrendTv.setText("过去半年趋势");
        }
        else {
            preDateIv.setImageResource(R.drawable.btn_pre_day);
            nextDateIv.setImageResource(R.drawable.btn_next_day);
            if (isCustom) {
                electricTrendTv.setText("查看趋势");
            }
            else {
                electricTrendTv.setText(getString(R.string.before_7_day));
            }
        }
        selectTimeTv.setText(event.show_date_str);
        getProjectList();
    }

    // 项目名称修改
    @Subscriber(tag = "event_modify_basic_info") private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent event)
    {
        // Modify types 1 and 3 are ignored; any other type renames the header only when both the
        // bound company and the current project match the event.
        if (event.modifyType == 1 || event.modifyType == 3) {
            return;
        }
        if (Leng360Application.getAppContext()
            .getCurrentBindCompanyId()
            .equals(event.company_id) && project_Id.equals(event.project_id)) {
            project_name = event.name;
            projectNameTv.setText(project_name);
        }
    }

    /********************* 变量初始化 *********************/

    private void initBaseParam()
    {
        // Resets to defaults: no energy point, permission 2, daily mode on yesterday, and
        // load-more disabled because the page only uses pull-to-refresh.
        bizobj_id = 0;
        project_permission = 2;
        isVisibleUserLoad = false;
        isLoading = false;
        refreshSrl.setOnRefreshListener(this);
        refreshSrl.setEnableLoadMore(false);
        date_type = 0;
        isCustom = false;
        Calendar calendar = Calendar.getInstance();
        // The default day comes from the end of yesterday; select_time keeps the request format,
        // while the label uses a Chinese-format date followed by the weekday.
        calendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
        select_time = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd");
        String show_time = CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy年MM月dd日") + CalendarUtil.getWeekByDateStr(getContext(), select_time);
        selectTimeTv.setText(show_time);
        // Attaches this fragment as the view that the presenter reports back to.
        presenter = new EnergyPresenter();
        presenter.attachView(EnergyFragment.this);
    }

    /********************* 业务处理 *********************/

    // 前一天/前一月
    private void preDate()
    {
        // Steps select_time back one day or one month, refuses to go below a fixed floor, and then
        // reloads the chain from the project list.
        Calendar minCalendar = Calendar.getInstance();
        Calendar selectedCalendar;
        if (date_type == 0) {
            /**
             * 2014、11、12为最小时间
             */
            minCalendar.set(2014, 11, 12);
            // Calendar months are zero-based, so the floor set above is 12 December 2014 and keeps
            // the current time of day from getInstance.
            selectedCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM-dd");
            selectedCalendar.add(Calendar.DATE, -1);
        }
        else {
            // In month mode the floor is 1 December 2014 (month index 11); formatting it and
            // parsing it back with yyyy-MM reduces it to a month value comparable with the parsed
            // select_time.
            minCalendar.set(2014, 11, 1);
            minCalendar = CalendarUtil.transformStringToCalendar(CalendarUtil.formatDateTimeWithDate(minCalendar.getTime()), "yyyy-MM");
            selectedCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM");
            selectedCalendar.add(Calendar.MONTH, -1);
            // Pinning the day to 1 keeps the stepped month comparable with the month floor. For
            // example, 2015-01 steps to 2014-12, which equals the floor and is allowed, while
            // 2014-12 steps to 2014-11, which is before it and shows a toast.
            selectedCalendar.set(Calendar.DATE, 1);
        }
        // Passes when the new date is after the floor or exactly equal to it; otherwise a toast
        // names the missing previous day or month and nothing changes.
        if (!selectedCalendar.after(minCalendar) && !selectedCalendar.equals(minCalendar)) {
            showToast(getString(date_type == 0 ? R.string.energy_no_pre_day : R.string.energy_no_pre_month));
            return;
        }
        // select_time keeps the request format, and only day mode adds the weekday to the label.
        select_time = CalendarUtil.formatStringWithDate(selectedCalendar.getTime(), date_type == 0 ? "yyyy-MM-dd" : "yyyy-MM");
        String show_time = CalendarUtil.formatStringWithDate(selectedCalendar.getTime(), date_type == 0 ? "yyyy年MM月dd日" : "yyyy年MM月");
        if (date_type == 0) show_time += CalendarUtil.getWeekByDateStr(getContext(), select_time);
        selectTimeTv.setText(show_time);
        getProjectList();
    }

    // 下一天/下一月
    private void nextDate()
    {
        // The ceiling is now in day mode and the start of next month in month mode; a step is
        // accepted only when the new value is strictly before it.
        Calendar maxCalendar = Calendar.getInstance();
        Calendar selectedCalendar;
        if (date_type == 0) {
            selectedCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM-dd");
            selectedCalendar.add(Calendar.DATE, 1);
        }
        else {
            // Adding a month and parsing back with yyyy-MM gives the start of next month, so the
            // current month can be reached but one more step from it lands on the ceiling and is
            // refused.
            maxCalendar.add(Calendar.MONTH, 1);
            maxCalendar = CalendarUtil.transformStringToCalendar(CalendarUtil.formatDateTimeWithDate(maxCalendar.getTime()), "yyyy-MM");
            selectedCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM");
            selectedCalendar.add(Calendar.MONTH, 1);
        }
        // In day mode, stepping from the day before today gives today's midnight, which is before
        // now and allowed; stepping from today gives tomorrow's midnight and shows the no-next-day
        // toast.
        if (selectedCalendar.before(maxCalendar)) {
            select_time = CalendarUtil.formatStringWithDate(selectedCalendar.getTime(), date_type == 0 ? "yyyy-MM-dd" : "yyyy-MM");
            String show_time = CalendarUtil.formatStringWithDate(selectedCalendar.getTime(), date_type == 0 ? "yyyy年MM月dd日" : "yyyy年MM月");
            if (date_type == 0) show_time += CalendarUtil.getWeekByDateStr(getContext(), select_time);
            selectTimeTv.setText(show_time);
            getProjectList();
        }
        else {
            showToast(getString(date_type == 0 ? R.string.energy_no_next_day : R.string.energy_no_next_month));
        }
    }

    // 选择时间
    private void jumpToTimePicker()
    {
        Intent intent = new Intent(getContext(), ActTimePicker.class);
        Bundle bundle = new Bundle();
        // Passes the current mode, selection and custom flag; pre-page 1 matches the value that
        // onSelectTimeCallback requires on incoming SelectTimeEvents.
        bundle.putBoolean("bundle_is_can_sel_current", true);
        bundle.putInt("bundle_date_type", date_type);
        bundle.putString("bundle_date_str", select_time);
        bundle.putBoolean("bundle_is_custom", isCustom);
        bundle.putInt("bundle_pre_page", 1);
        intent.putExtras(bundle);
        // Started without a request code; this fragment takes time selections only through its
        // event-bus subscriber.
        startActivity(intent);
    }

    // 计费标准
    private void jumpToChargeStandard()
    {
        Intent intent = new Intent(getContext(), ActChargeStandard.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_project_id", project_Id);
        // The int permission is autoboxed to Integer for putSerializable.
        bundle.putSerializable("bundle_project_permission", project_permission);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 电能/耗能趋势
    private void jumpToElectricTrend(boolean isEnergyTrend)
    {
        // Copies into locals so a month can be rewritten as a day range for this launch without
        // changing the fragment's own date_type or select_time.
        String date_str = select_time;
        int date_type = this.date_type;
        if(date_type == 1 && isEnergyTrend){
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTimeInMillis(CalendarUtil.getTodayBeginTime());
            // On the 1st of the current month, a range from the 1st to yesterday would end before
            // it starts, so this opens today's day detail instead.
            if (CalendarUtil.isCurrentMonth(select_time) && todayCalendar.get(Calendar.DATE) == 1){
                jumpToElectricTrendDetail(CalendarUtil.formatStringWithDate(todayCalendar.getTime(),"yyyy-MM-dd"));
                return;
            }
            // 月份转换为按天的起止区间
            date_type = 0;
            Calendar startCal = CalendarUtil.transformStringToCalendar(select_time,"yyyy-MM");
            String start_time = CalendarUtil.formatStringWithDate(startCal.getTime(),"yyyy-MM-dd");
            String end_time;
            // The current month ends yesterday; a past month ends on its last day, found by adding
            // a month to the 1st and stepping back one day, so a March start gives April 1 and
            // then March 31.
            if (CalendarUtil.isCurrentMonth(select_time)) {
                Calendar yesterdayCal = Calendar.getInstance();
                yesterdayCal.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                end_time = CalendarUtil.formatStringWithDate(yesterdayCal.getTime(), "yyyy-MM-dd");
            }
            else {
                startCal.add(Calendar.MONTH, 1);
                startCal.add(Calendar.DATE, -1);
                end_time = CalendarUtil.formatStringWithDate(startCal.getTime(),"yyyy-MM-dd");
            }
            // Sent in the same "start - end" shape that custom ranges use, with the local
            // date_type set to daily.
            date_str = start_time+" - "+end_time;
        }

        Intent intent = new Intent(getContext(), ActElectricTrend.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_energy_point_id", bizobj_id);
        bundle.putString("bundle_energy_point_name", bizobj_name);
        bundle.putInt("bundle_date_type", date_type);
        bundle.putString("bundle_date_str", date_str);
        bundle.putBoolean("bundle_is_custom", isCustom);
        bundle.putString("bundle_project_id", project_Id);
        bundle.putString("bundle_project_name", project_name);
        bundle.putSerializable("bundle_project_permission", project_permission);
        // The title picks the detail or the plain trend caption according to isEnergyTrend.
        bundle.putSerializable("bundle_electric_trend_title", getString(isEnergyTrend ? R.string.electric_trend_title_detail : R.string.electric_trend_title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 用能趋势详情
    private void jumpToElectricTrendDetail(){
        // Uses select_time as is, so callers must be in non-custom day mode, where it is a single
        // yyyy-MM-dd date.
        jumpToElectricTrendDetail(select_time);
    }

    private void jumpToElectricTrendDetail(String date_time)
    {
        Intent intent = new Intent(getContext(), ActElectricTrendDetail.class);
        Bundle bundle = new Bundle();
        // This screen takes the point id as a string, while the trend screen takes it as an int.
        bundle.putString("bundle_energy_point_id", String.valueOf(bizobj_id));
        bundle.putString("bundle_energy_point_name", bizobj_name);
        bundle.putString("bundle_project_name", project_name);
        bundle.putString("bundle_date_str", date_time);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 选择项目
    private void jumpToSelectProject()
    {
        Intent intent = new Intent(getContext(), ActSelectProject.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // The chosen project comes back to onActivityResult under JUMP_TO_SELECT_PROJECT.
        startActivityForResult(intent, JUMP_TO_SELECT_PROJECT);
    }

    // 计费列表
    private void jumpToChargeList()
    {
        Intent intent = new Intent(getContext(), ActChargeList.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_project_permission", project_permission);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 录入计费
    private void jumpToComputeCharge()
    {
        Intent intent = new Intent(getContext(), ActAddComputeCharge.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_compute_charge", true);
        bundle.putInt("bundle_project_permission", project_permission);
        bundle.putString("bundle_project_id", project_Id);
        bundle.putString("bundle_project_name", project_name);
        // Builds the start and end days of the current selection for the charge entry screen.
        String start_date = "";
        String end_date = "";
        if (date_type == 0) {
            if (isCustom) {
                // A custom range is split on " - " into its two yyyy-MM-dd ends; a single day is
                // used as both start and end.
                start_date = select_time.split(" - ")[0];
                end_date = select_time.split(" - ")[1];
            } else {
                start_date = select_time;
                end_date = select_time;
            }
        }
        else {
            // The current month runs from its 1st to yesterday; a past month runs from its 1st to
            // its last day, and the end is capped at yesterday if that last day falls in the
            // current month.
            if (CalendarUtil.isCurrentMonth(select_time)) {
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                end_date = CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM-dd");
                currentCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM");
                start_date = CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM-dd");
            }
            else {
                Calendar currentCalendar = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM");
                start_date = CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM-dd");
                currentCalendar.add(Calendar.MONTH, 1);
                currentCalendar.add(Calendar.DATE, -1);
                if (CalendarUtil.isCurrentMonth(CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM"))) {
                    currentCalendar = Calendar.getInstance();
                    currentCalendar.setTimeInMillis(CalendarUtil.getYesterdayEndTime());
                    end_date = CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM-dd");
                }
                else {
                    end_date = CalendarUtil.formatStringWithDate(currentCalendar.getTime(), "yyyy-MM-dd");
                }
            }
        }
        bundle.putString("bundle_start_date", start_date);
        bundle.putString("bundle_end_date", end_date);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 跳转能耗结构
    private void jumpToSelectEnergyPoint()
    {
        Intent intent = new Intent(getContext(), ActSelectEnergyPoint.class);
        Bundle bundle = new Bundle();
        // The path holds only the current point's name, and the picker opens at the root with this
        // point as both the starting and the selected id; chosen points reach this fragment
        // through its event_select_energy_point_callback subscriber.
        ArrayList<String> path = new ArrayList<>();
        path.add(bizobj_name);
        bundle.putStringArrayList("bundle_path", path);
        bundle.putInt("bundle_energy_point_id", bizobj_id);
        bundle.putInt("bundle_selected_energy_point_id", bizobj_id);
        bundle.putString("bundle_project_id", project_Id);
        bundle.putBoolean("bundle_is_root", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /********************* 初始化 *********************/

    private void initProjectPicker()
    {
        // The adapter and the click handler share this list, so onItemClick positions index the
        // latest project list.
        projects = new ArrayList<>();
        energyProjectAdapter = new EnergyProjectAdapter(getContext(), projects);
        projectSelectRv.setLayoutManager(new LinearLayoutManager(getContext()));
        projectSelectRv.setAdapter(energyProjectAdapter);
        energyProjectAdapter.setOnItemClickListener(new EnergyProjectAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // Choosing from the inline list updates the header and the project and clears the
                // point, but sends no request; the next reload then takes the new project's first
                // point.
                Project project = projects.get(position);
                projectNameTv.setText(project.getProject_name());
                project_Id = project.getProject_id();
                project_name = project.getProject_name();
                bizobj_id = 0;
                showOrHideProjectSelectView();
            }
        });
    }

    private void initPeakValleyLevel()
    {
        peakValleyLevelList = new ArrayList<>();
        peakValleyLevelAdapter = new PeakValleyLevelAdapter(getContext(), peakValleyLevelList);
        peakValleyLevelRv.setLayoutManager(new LinearLayoutManager(getContext()));
        peakValleyLevelRv.setAdapter(peakValleyLevelAdapter);
    }

    private void initElectricSubItems()
    {
        electricSubItems = new ArrayList<>();
        electricSubItemsAdapter = new ElectricSubItemsAdapter(getContext(), electricSubItems);
        // Vertical scrolling is turned off so the list does not scroll on its own and its rows
        // show within the surrounding page.
        electricSubItemsRv.setLayoutManager(new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        electricSubItemsRv.setAdapter(electricSubItemsAdapter);
    }

    private void initElectricSubItemsChart()
    {
        // Sets up the sub-item pie once as a white-holed donut without legend, entry labels or
        // rotation; tapping a slice reports to onValueSelected, which updates the center text.
        electricSubItemsPc.setUsePercentValues(false);
        electricSubItemsPc.setDrawEntryLabels(false);
        electricSubItemsPc.getDescription().setEnabled(false);
        electricSubItemsPc.setDragDecelerationFrictionCoef(0.95f);
        electricSubItemsPc.setDrawHoleEnabled(true);
        electricSubItemsPc.setHoleColor(Color.WHITE);
        electricSubItemsPc.setTransparentCircleColor(Color.WHITE);
        electricSubItemsPc.setTransparentCircleAlpha(110);
        electricSubItemsPc.setHoleRadius(68f);
        electricSubItemsPc.setTransparentCircleRadius(61f);
        electricSubItemsPc.setDrawCenterText(true);
        electricSubItemsPc.setRotationAngle(0);
        electricSubItemsPc.setRotationEnabled(false);
        electricSubItemsPc.setHighlightPerTapEnabled(true);
        electricSubItemsPc.setOnChartValueSelectedListener(this);
        electricSubItemsPc.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        electricSubItemsPc.getLegend().setEnabled(false);
        electricSubItemsPc.setEntryLabelColor(Color.WHITE);
        electricSubItemsPc.setEntryLabelTextSize(12f);
        electricSubItemsPc.setNoDataText("暂无数据");
        electricSubItemsPc.setNoDataTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
    }

    private void setElectricSubItemsChartData(ArrayList<PieEntry> entries)
    {
        // Builds the dataset from the positive-rate entries with the fixed sub-item palette; slice
        // values are not drawn, because the rate appears in the center text and in the list.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors go to slices in order, matching the palette index that onValueSelected and the
        // first center text use.
        for (int color : BMFColorTemplate.ELECTRIC_SUB_ITEMS)
            colors.add(color);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(false);
        electricSubItemsPc.setData(data);
        // undo all highlights
        electricSubItemsPc.highlightValues(null);
        // Then highlights the first slice of dataset 0, matching the center text that
        // getEnergyDetailCallback set for the first entry.
        electricSubItemsPc.highlightValue(0, 0);
        electricSubItemsPc.invalidate();
    }

    private SpannableString generateCenterSpannableText(String lightText, String text, int lightTextColor)
    {
        // Builds two lines: the value, enlarged 1.8 times in the given color, then the label in
        // the secondary text color. For example, "42.0%" and a label give a large colored 42.0%
        // above the label.
        SpannableString spannableString = new SpannableString(lightText + "\n" + text);
        spannableString.setSpan(new ForegroundColorSpan(lightTextColor), 0, lightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, lightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_secondary_text_color)), lightText.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /********************* 接口请求 *********************/

    private void getProjectList()
    {
        // Marks a chain as running and clears the reload-on-visible flag before sending, so a
        // visibility change during the request does not start another one.
        isLoading = true;
        isVisibleUserLoad = false;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("include_system", 0);
        // Page 0 with size Integer.MAX_VALUE asks for every project in one page, with
        // include_system sent as 0.
        params.put("page_num", 0);
        params.put("page_size", Integer.MAX_VALUE);
        presenter.getProjectList(params);
    }

    private void getEnergyPoints()
    {
        isLoading = true;
        isVisibleUserLoad = false;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // Uses the project_Id current at call time, so callers set it before calling.
        params.put("project_id", project_Id);
        presenter.getEnergyPoints(params);
    }

    private void getEnergyDetail()
    {
        isLoading = true;
        isVisibleUserLoad = false;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // bizobj_id must already be chosen; getEnergyPointsCallback sets it before calling this.
        params.put("bizobj_id", bizobj_id);
        if (date_type == 0) {
            params.put("date_type", "daily");
            if (!isCustom) {
                Calendar selCal = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM-dd");
                // Dates are sent as Unix seconds, the parsed millisecond time divided by 1000, so
                // 1,700,000,000,000 ms becomes "1700000000". A custom range sends both ends joined
                // by a hyphen, and a month sends the time of its parsed yyyy-MM value.
                params.put("date_str", String.valueOf(selCal.getTimeInMillis()/1000));
            } else {
                Calendar beginCal = CalendarUtil.transformStringToCalendar(select_time.split(" - ")[0], "yyyy-MM-dd");
                Calendar endCal = CalendarUtil.transformStringToCalendar(select_time.split(" - ")[1], "yyyy-MM-dd");
                params.put("date_str", (beginCal.getTimeInMillis()/1000)+"-"+(endCal.getTimeInMillis()/1000));
            }
        }
        else {
            params.put("date_type", "monthly");
            Calendar selCal = CalendarUtil.transformStringToCalendar(select_time, "yyyy-MM");
            params.put("date_str", String.valueOf(selCal.getTimeInMillis()/1000));
        }
        presenter.getEnergyDetail(params);
    }

    @Override
    public void getProjectListCallback(ProjectMode response)
    {
        // Success needs a response, a success flag and a non-null list. An empty list shows the
        // no-project view with the plain title bar, and a failure also clears the project so the
        // retry starts over.
        if (response != null && response.success() && response.getProject_list() != null) {
            ArrayList<Project> list = response.getProject_list();
            if (list.size() > 0) {
                projects.clear();
                projects.addAll(list);
                energyProjectAdapter.notifyDataSetChanged();
                appTitlebar.setVisibility(View.GONE);
                energyTitleLl.setVisibility(View.VISIBLE);
                // A project that is already chosen is kept, even if it is not in the new list;
                // only an empty project_Id falls back to the first entry.
                if (TextUtils.isEmpty(project_Id)) {
                    Project newProject = list.get(0);
                    project_Id = newProject.getProject_id();
                    project_name = newProject.getProject_name();
                    projectNameTv.setText(newProject.getProject_name());
                }
                // The chain continues here, so isLoading stays true and the loading dialog stays
                // up.
                getEnergyPoints();
            }
            else  {
                isLoading = false;
                isVisibleUserLoad = true;
                refreshSrl.finishRefresh();
                showEmptyView("暂无项目", "您未加入到任何项目哟", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        loadData();
                    }
                }, true);
            }
        }
        else {
            project_Id = "";
            project_name = "";
            isLoading = false;
            isVisibleUserLoad = true;
            refreshSrl.finishRefresh();
            showEmptyView("暂无项目", "您未加入到任何项目哟", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    loadData();
                }
            }, true);
        }
    }

    @Override
    public void getEnergyPointsCallback(final EnergyPointMode response)
    {
        if (response != null && response.success()) {
            // With no points, this resets the point and permission, marks the page for reload on
            // visibility, shows a toast only when visible, and shows an empty view whose button
            // opens the hotline dialog and which also shows the example link.
            if (response.getData() == null || response.getData().size() <= 0) {
                bizobj_id = 0;
                isLoading = false;
                isVisibleUserLoad = true;
                refreshSrl.finishRefresh();
                project_permission = 2;
                if (isVisibleToUser) showToast(getString(R.string.no_energy_points_title));
                showEmptyView(getString(R.string.no_energy_points_title), getString(R.string.no_energy_points_tips), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showHotLineDialog();
                    }
                }, false, "拨打客服电话", true);
                return;
            }
            // A point chosen earlier, such as from the point picker, is kept; only an unset point
            // falls back to the first one returned.
            if (bizobj_id == 0) {
                EnergyPoint energyPoint = response.getData().get(0);
                bizobj_id = energyPoint.getBizobj_id();
                bizobj_name = energyPoint.getName();
                energyPointNameTv.setText(energyPoint.getName());
            }
            getEnergyDetail();
        }
        else {
            bizobj_id = 0;
            isLoading = false;
            isVisibleUserLoad = true;
            refreshSrl.finishRefresh();
            project_permission = 2;
            // The message falls back to the network error text when the response is null or has no
            // message.
            showEmptyView(getString(R.string.load_failed), response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(R.string.network_error_tip), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Retrying after status 10012 or 11002 clears the project and the point and
                    // restarts from the project list; other failures retry only the points
                    // request.
                    if (response != null && ("10012".equals(response.getStatus()) || "11002".equals(response.getStatus()))) {
                        project_Id = "";
                        project_name = "";
                        bizobj_id = 0;
                        loadData();
                    }
                    else {
                        getEnergyPoints();
                    }
                }
            }, false);
        }
    }

    @Override
    public void getEnergyDetailCallback(final EnergyDetailMode response)
    {
        // The refresh spinner and the loading chain end first, on success and on failure alike,
        // because this is the last request in the chain.
        refreshSrl.finishRefresh();
        isLoading = false;
        if (response != null && response.success() && response.getData() != null) {
            EnergyDetailMode.DataBean data = response.getData();
            bodyLayout.hideEmptyContentView();
            project_permission = data.getPerm();
            // Ring-ratio views are hidden for custom ranges and shown otherwise.
            feesRingRatioTv.setVisibility(isCustom ? View.INVISIBLE : View.VISIBLE);
            electricRingRatioTv.setVisibility(isCustom ? View.INVISIBLE : View.VISIBLE);
            electricRingRatioTitleTv.setVisibility(isCustom ? View.INVISIBLE : View.VISIBLE);
            feesRingRatioTitleTv.setVisibility(isCustom ? View.INVISIBLE : View.VISIBLE);
            appTitlebar.setVisibility(View.GONE);
            energyTitleLl.setVisibility(View.VISIBLE);
            electricTv.setText(TextUtils.isEmpty(data.getSum_energy()) ? "--" : data.getSum_energy());
            // Gray when the total is empty, negative or NaN (the negated >= test is also true for
            // NaN), and theme color otherwise, zero included.
            electricTv.setTextColor(getResources().getColor(TextUtils.isEmpty(data.getSum_energy()) || !(Double.parseDouble(data.getSum_energy()) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.theme_color));
            // The unit is cleared when the total is empty, so only "--" shows.
            electricUnitTv.setText(TextUtils.isEmpty(data.getSum_energy()) ? "" : data.getSum_energy_unit());
            feesTv.setText(TextUtils.isEmpty(data.getSum_fee()) ? "--" : data.getSum_fee());
            feesTv.setTextColor(getResources().getColor(TextUtils.isEmpty(data.getSum_fee()) || !(Double.parseDouble(data.getSum_fee()) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.theme_color));
            feesUnitTv.setText(TextUtils.isEmpty(data.getSum_fee()) ? "" : data.getSum_fee_unit());
            if (date_type == 0) {
                electricRingRatioTitleTv.setText("日环比");
                feesRingRatioTitleTv.setText("日环比");
            }
            else if (date_type == 1) {
                electricRingRatioTitleTv.setText("月环比");
                feesRingRatioTitleTv.setText("月环比");
            }
            if (!TextUtils.isEmpty(data.getSum_energy_ringratio())) {
                // Non-negative ratios get a leading plus: "3.2" shows as +3.2% in red and "-1.5"
                // as -1.5% in green, while an empty ratio shows a gray "--".
                electricRingRatioTv.setText(Double.parseDouble(data.getSum_energy_ringratio()) >= 0 ? "+"+data.getSum_energy_ringratio()+ "%" : data.getSum_energy_ringratio()+"%");
                electricRingRatioTv.setTextColor(getResources().getColor(Double.parseDouble(data.getSum_energy_ringratio()) < 0 ? R.color.common_green_color : R.color.common_red_color));
            }
            else {
                electricRingRatioTv.setText("--");
                electricRingRatioTv.setTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
            }
            if (!TextUtils.isEmpty(data.getSum_fee_ringratio())) {
                feesRingRatioTv.setText(Double.parseDouble(data.getSum_fee_ringratio()) >= 0 ? "+" + String.valueOf(data.getSum_fee_ringratio())+"%" : String.valueOf(data.getSum_fee_ringratio())+"%");
                feesRingRatioTv.setTextColor(getResources().getColor(Double.parseDouble(data.getSum_fee_ringratio()) < 0 ? R.color.common_green_color : R.color.common_red_color));

            }
            else{
                feesRingRatioTv.setText("--");
                feesRingRatioTv.setTextColor(getResources().getColor(R.color.common_gray_color_A6A6A6));
            }
            /**
             *  1为未设置计费标准，
             *  2为未录入计费，
             *  3为无能耗点
             ***/
            chargeStandardTipsRl.setVisibility(View.GONE);
            computeChargeTipsRl.setVisibility(View.GONE);
            noEnergyPointTipsRl.setVisibility(View.GONE);
            // All three tips were hidden just above, so at most the one matching notice_status
            // shows; status 2 also marks the page to reload when it becomes visible again.
            if (data.getNotice_status() == 1) {
                chargeStandardTipsRl.setVisibility(View.VISIBLE);
            }
            else if (data.getNotice_status() == 2) {
                isVisibleUserLoad = true;
                computeChargeTipsRl.setVisibility(View.VISIBLE);
            }
            else if (data.getNotice_status() == 3) {
                noEnergyPointTipsRl.setVisibility(View.VISIBLE);
            }

            descriptionTv.setText(data.getEnd_str());
            // 峰谷值等级
            if (data.getPeak_low_level() != null) {
                peakValleyLevelList.clear();
                EnergyDetailMode.DataBean.PeakLowLevelBean peakLowLeveBean = data.getPeak_low_level();
                // A band is added only when its value is positive after thousands separators are
                // removed, so "1,250.5" is read as 1250.5. Bands keep the order peak, high, level,
                // low with types 1 to 4, and an empty result shows the no-data view.
                if (!TextUtils.isEmpty(peakLowLeveBean.getPeak_energy()) && Double.parseDouble(peakLowLeveBean.getPeak_energy().replace(",", "")) > 0) {
                    PeakLowLevelRvBean peak = new PeakLowLevelRvBean();
                    peak.setValue(peakLowLeveBean.getPeak_energy());
                    peak.setRate(peakLowLeveBean.getPeak_energy_rate());
                    peak.setType(1);
                    peakValleyLevelList.add(peak);
                }
                if (!TextUtils.isEmpty(peakLowLeveBean.getHigh_energy()) && Double.parseDouble(peakLowLeveBean.getHigh_energy().replace(",", "")) > 0) {
                    PeakLowLevelRvBean high = new PeakLowLevelRvBean();
                    high.setValue(peakLowLeveBean.getHigh_energy());
                    high.setRate(peakLowLeveBean.getHigh_energy_rate());
                    high.setType(2);
                    peakValleyLevelList.add(high);
                }
                if (!TextUtils.isEmpty(peakLowLeveBean.getLevel_energy()) && Double.parseDouble(peakLowLeveBean.getLevel_energy().replace(",", "")) > 0) {
                    PeakLowLevelRvBean peace = new PeakLowLevelRvBean();
                    peace.setValue(peakLowLeveBean.getLevel_energy());
                    peace.setRate(peakLowLeveBean.getLevel_energy_rate());
                    peace.setType(3);
                    peakValleyLevelList.add(peace);
                }
                if (!TextUtils.isEmpty(peakLowLeveBean.getLow_energy()) && Double.parseDouble(peakLowLeveBean.getLow_energy().replace(",", "")) > 0) {
                    PeakLowLevelRvBean low = new PeakLowLevelRvBean();
                    low.setValue(peakLowLeveBean.getLow_energy());
                    low.setRate(peakLowLeveBean.getLow_energy_rate());
                    low.setType(4);
                    peakValleyLevelList.add(low);
                }
                if (peakValleyLevelList.size() > 0) {
                    peakValleyLevelNoDataLl.setVisibility(View.GONE);
                    peakValleyLevelRv.setVisibility(View.VISIBLE);
                    peakValleyLevelAdapter.notifyDataSetChanged();
                }
                else {
                    peakValleyLevelNoDataLl.setVisibility(View.VISIBLE);
                    peakValleyLevelRv.setVisibility(View.GONE);
                }
            }
            else {
                peakValleyLevelNoDataLl.setVisibility(View.VISIBLE);
                peakValleyLevelRv.setVisibility(View.GONE);
            }
            // 用电占比
            if (data.getSubitems() != null && data.getSubitems().size() > 0) {
                electricSubItemsPc.setVisibility(View.VISIBLE);
                electricSubItemsNoDataLl.setVisibility(View.GONE);
                electricSubItemsExampleLl.setVisibility(View.GONE);
                electricSubItemsRvLl.setVisibility(View.VISIBLE);
                electricSubItems.clear();
                electricSubItems.addAll(data.getSubitems());
                electricSubItemsAdapter.notifyDataSetChanged();
                ArrayList<PieEntry> entries = new ArrayList<>();
                for (EnergyDetailMode.DataBean.SubitemsBean subitemsBean: electricSubItems) {
                    if (TextUtils.isEmpty(subitemsBean.getRate()) || Float.parseFloat(subitemsBean.getRate()) <= 0) continue;
                    entries.add(new PieEntry(Float.parseFloat(subitemsBean.getRate()), subitemsBean.getName()));
                }
                if (entries.size() > 0) {
                    // The center text starts on the first slice with palette color 0, matching the
                    // highlight that setElectricSubItemsChartData puts on index 0; rates are
                    // already percentages, so 25.5 shows as "25.5%".
                    electricSubItemsPc.setCenterText(generateCenterSpannableText(String.valueOf(entries.get(0).getY() + "%"), entries.get(0).getLabel(), BMFColorTemplate.ELECTRIC_SUB_ITEMS[0]));
                    setElectricSubItemsChartData(entries);
                }
                else {
                    electricSubItemsPc.clear();
                }
            }
            else {
                electricSubItemsPc.clear();
                electricSubItemsPc.setVisibility(View.GONE);
                electricSubItemsNoDataLl.setVisibility(View.VISIBLE);
                electricSubItemsExampleLl.setVisibility(View.VISIBLE);
                electricSubItemsRvLl.setVisibility(View.GONE);
            }
        }
        else {
            // On failure the refresh has already finished above; the page is marked for reload on
            // visibility and permission falls back to 2.
            isVisibleUserLoad = true;
            project_permission = 2;
            showEmptyView(getString(R.string.load_failed), response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(R.string.network_error_tip), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Retrying after status 10012 or 11002 restarts from the project list with
                    // project and point cleared; 15005 clears only the point, so the same
                    // project's first point is taken; any other failure reloads with the current
                    // project and point.
                    if (response != null && ("10012".equals(response.getStatus()) || "11002".equals(response.getStatus()))) {
                        project_Id = "";
                        project_name = "";
                        bizobj_id = 0;
                        loadData();
                    }
                    else if(response != null && "15005".equals(response.getStatus())){
                        bizobj_id = 0;
                        getProjectList();
                    }
                    else {
                        getProjectList();
                    }
                }
            }, false);
        }
    }

    private void showEmptyView(String title, String message, final View.OnClickListener clickListener, boolean isShowTitle)
    {
        // Uses the default button text "重新加载" (reload) and no example link.
        showEmptyView(title, message, clickListener, isShowTitle, "重新加载");
    }

    private void showEmptyView(String title, String message, final View.OnClickListener clickListener, boolean isShowTitle, String buttonHint)
    {
        showEmptyView(title, message, clickListener, isShowTitle, buttonHint, false);
    }

    private void showEmptyView(String title, String message, final View.OnClickListener clickListener, boolean isShowTitle, String buttonHint, boolean isShowExampleView)
    {
        // Clears isLoading so that hideLoading can close the dialog, because an empty view ends
        // the chain.
        isLoading = false;
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, title, message, clickListener, buttonHint);
        if (isShowExampleView) {
            bodyLayout.showExampleView("查看能耗示例图", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    IntentUtil.goWap(getContext(), "用电结构示例", Leng360Application.getAppContext().config.getEeitem_struct_eg());
                }
            });
        }
        // isShowTitle shows the plain app title bar with back disabled when there is no project to
        // name; otherwise the project and point header stays visible.
        if (isShowTitle) {
            appTitlebar.setVisibility(View.VISIBLE);
            appTitlebar.disableBack();
            appTitlebar.setTitleName(getString(R.string.bmf_home_energy_title));
            energyTitleLl.setVisibility(View.GONE);
        }
        else {
            appTitlebar.setVisibility(View.GONE);
            energyTitleLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    @Override
    public void hideLoading()
    {
        // Chained requests keep isLoading true, so the dialog stays open between them and closes
        // only after the final callback or an empty view clears the flag.
        if (!isLoading) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // Project and point are kept, so a refresh re-runs the chain and ends on the same point's
        // detail unless the project or point load comes back empty or fails.
        isLoading = true;
        getProjectList();
    }

    /**
     * 加载数据
     */
    private void loadData()
    {
        // Enters the chain at the first missing link: with no project it fetches projects, with no
        // point it fetches points, and otherwise it fetches the detail directly.
        if (TextUtils.isEmpty(project_Id)) {
            getProjectList();
        }
        else  if (bizobj_id <= 0) {
            getEnergyPoints();
        }
        else {
            getEnergyDetail();
        }
    }

    /**
     * 显示或隐藏项目选择栏
     */
    private void showOrHideProjectSelectView()
    {
        // Taps during an animation are dropped; the animators' end listeners clear the flag.
        if (isAnimating) return;
        isAnimating = true;
        if (projectSelectLl.getVisibility() == View.VISIBLE) {
            animateClose(projectSelectLl);
        }
        else {
            animateOpen(projectSelectLl);
        }
    }

    private void animateOpen(LinearLayout linearLayout)
    {
        float density = getResources().getDisplayMetrics().density;
        // Measuring with UNSPECIFIED specs gives the list's natural height as the animation
        // target; the view is made visible before the animator starts, so its growth from 0 can be
        // seen.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int linearLayoutHeight = linearLayout.getMeasuredHeight();
        linearLayout.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(linearLayout, 0, linearLayoutHeight);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(final LinearLayout linearLayout)
    {
        // Starts from the current laid-out height, and the view is hidden only when the height
        // reaches 0, so it keeps its space until the end.
        int origHeight = linearLayout.getHeight();
        ValueAnimator animator = createDropAnimator(linearLayout, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                linearLayout.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        animator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int start, int end)
    {
        // Each animated integer is written into the layout height and the params are applied
        // again, so the parent lays out again every frame; the last value stays as a fixed height
        // afterward.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    // 点击饼图显示百分比
    @Override
    public void onValueSelected(Entry e, Highlight h)
    {
        // A pie highlight carries the slice index as x, which picks the same palette color the
        // slice was drawn with; the index is clamped to at least 0.
        int pos = (int) h.getX();
        pos = pos < 0 ? 0 : pos;
        PieEntry pe = (PieEntry) e;
        electricSubItemsPc.setCenterText(generateCenterSpannableText(String.valueOf(pe.getY() + "%"), pe.getLabel(), BMFColorTemplate.ELECTRIC_SUB_ITEMS[pos]));
    }

    /**
     * When nothing is selected, the last center text stays in place.
     */
    @Override
    public void onNothingSelected()
    {

    }

    /********************* 辅助方法 *********************/

    /**
     * 显示电能百分比提示TIP
     */
    public PopupWindow showTipPopupWindow(View v, final View.OnClickListener onClickListener)
    {
        //设置contentView
        View contentView = LayoutInflater.from(v.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);
        // measure(0, 0) passes UNSPECIFIED specs with zero size, which gives the content's natural
        // size; that size becomes the popup's width and height.
        contentView.measure(0, 0);
        final PopupWindow mPopupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // A tap on the popup body dismisses it first and then runs the caller's listener.
        contentView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPopupWindow.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        // The background drawable together with outside-touchable lets a touch outside dismiss the
        // popup; because it is not focusable and the interceptor passes touches through, the rest
        // of the screen still reacts to the same touch.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false; // 不拦截，可以同时识别按屏幕其他地方
            }
        });

        int[] location = new int[2]; //获取控件在屏幕上的位置
        v.getLocationOnScreen(location);
        // Placed 20 px from the left and above the anchor, at the anchor's screen top minus its
        // height minus 15 px; an anchor at y 800 with height 60 puts the popup's top at 725.
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 20, location[1] - v.getMeasuredHeight() - 15);
        return mPopupWindow;
    }

    private void showHotLineDialog()
    {
        // Without loaded config there is no phone number, so this only requests the config and
        // returns, and the user has to tap again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("客服热线")
              .style(1)
              .cornerRadius(9)
              .titleTextColor(getResources().getColor(R.color.font_black))
              .titleTextSize(16)
              .titleLineHeight(0.2f);
        dialog.content(getString(R.string.no_energy_points_tips))
              .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
              .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("暂不需要", "立刻拨打");
        // The first button only closes the dialog; the second opens the dialer with the configured
        // number filled in, which does not place the call.
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            Intent phoneIntent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + Leng360Application.getAppContext().config.getService_phone()));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(phoneIntent);
        });
        dialog.show();
    }
}
