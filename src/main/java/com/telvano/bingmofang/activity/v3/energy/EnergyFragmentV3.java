/*
 * Drives an energy-usage screen for one project and one energy point. It covers a date selector,
 * consumption and fee totals with period-over-period change, a peak/high/level/low breakdown list,
 * and a sub-item pie chart with its list. Loading is two calls deep: loadData or any reload calls
 * getEnergyPoints, and getEnergyPointsCallback keeps the current point or adopts the first
 * returned one before calling getEnergyDetail. getEnergyDetailCallback then fills every section
 * from one response. The fields date_type, date_str, isCustom and bizobj_id are shared by the date
 * buttons, the EventBus subscribers, the request builders and the intents sent to other screens.
 * The flags isLoading and isVisibleUserLoad decide whether onResume or a visibility change starts
 * another load. onActivityCreated must run initBaseParam before reading arguments, because it
 * creates the presenter and resets bizobj_id.
 */
package com.telvano.bingmofang.activity.v3.energy;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.adapter.energy.ElectricSubItemsAdapter;
import com.telvano.bingmofang.adapter.energy.PeakValleyLevelAdapter;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPoint;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.bean.energy.PeakLowLevelRvBean;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.presenter.v3.energy.EnergyPresenterV3;
import com.telvano.bingmofang.utils.BMFColorTemplate;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.energy.EnergyViewV3;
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
 * The fragment is the presenter's view, the pull-to-refresh listener and the pie chart's selection
 * listener, so all three callback sets arrive on this one object.
 */
public class EnergyFragmentV3 extends Leng360Fragment implements EnergyViewV3, OnRefreshListener, OnChartValueSelectedListener {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.pre_date_iv)
    ImageView preDateIv;
    @BindView(R.id.select_time_tv)
    TextView selectTimeTv;
    @BindView(R.id.next_date_iv)
    ImageView nextDateIv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.peak_valley_level_rv)
    RecyclerView peakValleyLevelRv;
    @BindView(R.id.peak_valley_level_no_data_ll)
    LinearLayout peakValleyLevelNoDataLl;
    @BindView(R.id.electric_trend_tv)
    TextView electricTrendTv;
    @BindView(R.id.electric_trend_ll)
    LinearLayout electricTrendLl;
    @BindView(R.id.electric_tv)
    TextView electricTv;
    @BindView(R.id.electric_ring_ratio_title_tv)
    TextView electricRingRatioTitleTv;
    @BindView(R.id.electric_ring_ratio_tv)
    TextView electricRingRatioTv;
    @BindView(R.id.electric_unit_tv)
    TextView electricUnitTv;
    @BindView(R.id.fees_tv)
    TextView feesTv;
    @BindView(R.id.fees_ring_ratio_title_tv)
    TextView feesRingRatioTitleTv;
    @BindView(R.id.fees_ring_ratio_tv)
    TextView feesRingRatioTv;
    @BindView(R.id.fees_unit_tv)
    TextView feesUnitTv;
    @BindView(R.id.energy_point_name_tv)
    TextView energyPointNameTv;
    @BindView(R.id.electric_sub_items_pc)
    PieChart electricSubItemsPc;
    @BindView(R.id.electric_sub_items_rv)
    RecyclerView electricSubItemsRv;
    @BindView(R.id.electric_sub_items_no_data_ll)
    LinearLayout electricSubItemsNoDataLl;
    @BindView(R.id.electric_sub_items_rv_ll)
    LinearLayout electricSubItemsRvLl;
    @BindView(R.id.electric_sub_items_example_ll)
    LinearLayout electricSubItemsExampleLl;
    @BindView(R.id.charge_standard_tips_rl)
    RelativeLayout chargeStandardTipsRl;
    @BindView(R.id.compute_charge_tips_rl)
    RelativeLayout computeChargeTipsRl;
    @BindView(R.id.no_energy_point_tips_rl)
    RelativeLayout noEnergyPointTipsRl;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * must not be touched after that.
     */
    Unbinder unbinder;
    /**
     * Stays false until setUserVisibleHint runs after onCreate. While false, onResume never
     * reloads and the empty-point toast is suppressed.
     */
    private boolean isVisibleToUser;


    private PeakValleyLevelAdapter peakValleyLevelAdapter;
    /**
     * This is the same list object handed to PeakValleyLevelAdapter. getEnergyDetailCallback
     * refills it in place with clear/add and then calls notifyDataSetChanged.
     */
    private List<PeakLowLevelRvBean> peakValleyLevelList;

    private ElectricSubItemsAdapter electricSubItemsAdapter;
    /**
     * Shared with ElectricSubItemsAdapter in the same way: it is refilled in place, never
     * reassigned.
     */
    private List<EnergyDetailMode.DataBean.SubitemsBean> electricSubItems;

    private String project_name;//主页面的项目名称
    private String project_Id;//主页面的项目ID

    /**
     * True only after a load that ended empty or failed, or after a detail with notice_status 2.
     * Each request start sets it back to false. While true, becoming visible or resuming refetches
     * the energy points.
     */
    private boolean isVisibleUserLoad;
    /**
     * True from the start of a request until a callback or showEmptyView clears it. onResume
     * checks it so it does not start a second load while one is running.
     */
    private boolean isLoading;

    private String bizobj_name;//能耗点名称

    /**
     * Zero means no point is chosen. loadData then goes through the point list, and
     * getEnergyPointsCallback adopts the first entry.
     */
    private int bizobj_id;//能耗点ID

    /**
     * Set true only when the launch arguments carry a non-empty point name.
     * jumpToSelectEnergyPoint uses it to pick the root label of the path.
     */
    private boolean isMonitor;//是否包含能耗点

    /**
     * Reset to 2 at init and after any empty or failed load, and replaced by data.getPerm() on a
     * successful detail. It is forwarded to the charge screens.
     */
    private int project_permission;//当前项目的权限

    /**
     * 0 is daily and 1 is monthly; both the request and the labels branch on it.
     */
    private int date_type;//时间类型 日 或 月

    private boolean isCustom;//是否自定义时间

    /**
     * Uses the pattern yyyy-MM-dd for a day and yyyy-MM for a month. When isCustom is set, it
     * holds two days joined by " - ", which the daily branches split apart.
     */
    private String date_str;//时间字符串

    private EnergyPresenterV3 presenter;

    /**
     * setUserVisibleHint can be called before onCreate. Until this flag is set, those calls are
     * ignored, so isVisibleToUser is not recorded and no request is made.
     */
    private boolean isCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_energy_content_v3, null );
        // Must run before any @BindView field is used; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind( this, view );
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        // The subscribers write to bound views, so registration follows binding here and is undone
        // in onDestroyView. A recreated view registers again.
        EventBus.getDefault().register( this );
        // Must precede the argument reads below: it zeroes bizobj_id and creates the presenter
        // that loadData needs. In the other order, the energy point passed in the arguments would
        // be overwritten with 0.
        initBaseParam();
        initPeakValleyLevel();
        initElectricSubItems();
        initElectricSubItemsChart();

        // Without arguments, the title bar gets no title or listeners and no initial load starts.
        // Data then comes only from a refresh or an event.
        Bundle bundle = getArguments();
        if (bundle != null) {
            project_Id = bundle.getString( "bundle_project_id" );
            project_name = bundle.getString( "bundle_project_name" );

            // getInt yields 0 when the key is absent, which loadData treats as no point and
            // answers by fetching the point list.
            bizobj_id = bundle.getInt( "bundle_energy_point_id" );
            bizobj_name = bundle.getString( "bundle_energy_point_name" );
            // A point name counts only when non-empty; an id alone leaves the label text and
            // isMonitor unchanged.
            if (!TextUtils.isEmpty( bizobj_name )) {
                energyPointNameTv.setText( bizobj_name );
                isMonitor = true;
            }

            appTitlebar.setTitleName( project_name );
            appTitlebar.setOnBackListener( v -> {
                getActivity().finish();
            } );

            appTitlebar.setMoreIcon( R.drawable.ic_charge, v -> {
                jumpToChargeList();
            } );
            //加载数据
            loadData( true );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the bind and register calls in onCreateView and onActivityCreated, so no
        // subscriber can reach an unbound view.
        unbinder.unbind();
        EventBus.getDefault().unregister( this );

    }

    @OnClick({R.id.time_picker_ll, R.id.pre_date_iv, R.id.compute_charge_tv, R.id.charge_standard_tv, R.id.energy_point_ll, R.id.next_date_iv, R.id.electric_trend_v, R.id.electric_trend_ll, R.id.electric_sub_items_example_ll, R.id.electric_sub_items_tips_ll, R.id.sub_items_empty_reload, R.id.charge_standard_ll, R.id.no_energy_point_tv})
    public void onViewClicked(View view) {
        // Several ids share a handler: both charge-standard views open the same screen, and both
        // empty-state buttons open the hotline dialog.
        switch (view.getId()) {
            case R.id.time_picker_ll:
                jumpToTimePicker();
                break;

            case R.id.charge_standard_ll:
            case R.id.charge_standard_tv:
                jumpToChargeStandard();
                break;
            case R.id.compute_charge_tv:
                jumpToComputeCharge();
                break;
            case R.id.energy_point_ll:
                jumpToSelectEnergyPoint();
                break;
            case R.id.pre_date_iv:
                preDate();
                break;
            case R.id.next_date_iv:
                nextDate();
                break;
            case R.id.electric_trend_v:
                // A single non-custom day opens that day's detail page. A month or a custom range
                // opens the trend page with isDateShop true, which turns a month into a day range.
                if (date_type == 0 && !isCustom) {
                    jumpToElectricTrendDetail();
                } else {
                    jumpToElectricTrend( true );
                }
                break;
            case R.id.electric_trend_ll:
                // The trend link passes the current selection through unchanged.
                jumpToElectricTrend( false );
                break;
            case R.id.electric_sub_items_example_ll:
                // The shared config may not be loaded yet. In that case the tap starts a config
                // fetch and asks the user to retry instead of opening the page.
                if (null == Leng360Application.getAppContext().config) {
                    Leng360Application.getAppContext().getConfigForUsage();
                    ToastUtil.showMessage( "未获取配置数据,请稍后再试" );
                    break;
                }
                IntentUtil.goWap( getContext(), "用电占比示例", Leng360Application.getAppContext().config.getEeitem_proportion_eg() );
                break;
            case R.id.electric_sub_items_tips_ll:
                // Tapping the tip row toggles the popup. Tapping the popup itself also closes it
                // through the listener passed in.
                if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
                    mCurPopupWindow.dismiss();
                } else {
                    mCurPopupWindow = showTipPopupWindow( view, (View v) -> {
                        if (mCurPopupWindow != null && mCurPopupWindow.isShowing()) {
                            mCurPopupWindow.dismiss();
                        }
                    } );
                }
                break;
            case R.id.sub_items_empty_reload:
                showHotLineDialog();
                break;
            case R.id.no_energy_point_tv:
                showHotLineDialog();
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions must hold: a prior load asked for a reload, no request is running,
        // and the fragment is visible. Because isVisibleToUser only changes in setUserVisibleHint,
        // a host that never calls it never triggers this reload.
        if (isVisibleUserLoad && !isLoading && isVisibleToUser) {
            getEnergyPoints();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint( isVisibleToUser );
        // Returns before recording visibility, so a hint that arrives before creation is lost
        // rather than replayed.
        if (!isCreated)
            return;
        this.isVisibleToUser = isVisibleToUser;
        // Only a true hint with a pending reload flag fetches; a hint going false does not cancel
        // a running request.
        if (isVisibleToUser && isVisibleUserLoad) {
            getEnergyPoints();
        }
    }

    /**
     * 切换项目Event
     *
     * @param event 项目
     */
    @Subscriber(tag = "switch_company")
    private void switchCompanyWithTag(Company event) {
        // Clearing both the project and the point sends loadData through getEnergyPoints, which
        // then picks the first point of the newly bound company.
        if (event != null) {
            project_Id = "";
            bizobj_id = 0;
            loadData( true );
        }
    }

    /**
     * 能耗点改变
     *
     * @param event 能耗点
     */
    @Subscriber(tag = "event_select_energy_point_callback")
    public void onNavigateBack(EnergyPoint event) {
        // The event is used without a null check. Because bizobj_id is now non-zero,
        // getEnergyPointsCallback keeps it and goes straight on to the detail request.
        bizobj_id = event.getBizobj_id();
        bizobj_name = event.getName();

        energyPointNameTv.setText( event.getName() );
        getEnergyPoints();
    }

    @Subscriber(tag = "event_select_time_callback")
    public void onSelectTimeCallback(SelectTimeEvent event) {
        // The time picker is shared with other screens; only results tagged with the pre_page
        // value 1, which jumpToTimePicker sends, belong here.
        if (event.prePage != 1) {
            return;
        }

        isCustom = event.isCustom;

        date_type = event.date_type;
        date_str = event.date_str;
        // A custom range has no single previous or next unit and no fixed trend window, so the
        // arrows and the trend link are hidden, not removed from layout.
        preDateIv.setVisibility( event.isCustom ? View.INVISIBLE : View.VISIBLE );
        nextDateIv.setVisibility( event.isCustom ? View.INVISIBLE : View.VISIBLE );
        electricTrendLl.setVisibility( event.isCustom ? View.INVISIBLE : View.VISIBLE );

        // A month swaps the arrow icons and uses a half-year trend label. A day uses the day
        // arrows and a label that depends on whether the range is custom.
        if (date_type == 1) { //月
            preDateIv.setImageResource( R.drawable.btn_pre_month );
            nextDateIv.setImageResource( R.drawable.btn_next_month );
            electricTrendTv.setText( "过去半年趋势" );
        } else {
            preDateIv.setImageResource( R.drawable.btn_pre_day );
            nextDateIv.setImageResource( R.drawable.btn_next_day );
            if (isCustom) {
                electricTrendTv.setText( "查看趋势" );
            } else {
                electricTrendTv.setText( getString( R.string.before_7_day ) );
            }
        }
        selectTimeTv.setText( event.show_date_str );
        // Reloads through the point list rather than the detail, so a point that disappeared is
        // replaced by the first available one.
        getEnergyPoints();//重新获取能耗点
    }

    /**
     * 基础数据的初始化
     */
    private void initBaseParam() {
        appTitlebar.setVisibility( View.VISIBLE );
        bizobj_id = 0;
        project_permission = 2;
        isVisibleUserLoad = false;
        isLoading = false;
        isMonitor = false;
        refreshSrl.setOnRefreshListener( this );
        refreshSrl.setEnableLoadMore( false );  //禁用上拉加载
        //默认为日
        date_type = 0;
        isCustom = false;
        Calendar calendar = Calendar.getInstance();
        // Formats the end of today as yyyy-MM-dd, which makes today the initial selected day.
        calendar.setTimeInMillis( CalendarUtil.getTodayEndTime() );
        date_str = CalendarUtil.formatStringWithDate( calendar.getTime(), "yyyy-MM-dd" );
        //默认日期的处理
        String showDate = CalendarUtil.formatStringWithDate( calendar.getTime(), "yyyy年MM月dd日" );
        //星期的处理
        String week = CalendarUtil.getWeekByDateStr( getContext(), date_str );
        // Only the shown text carries the weekday; date_str keeps the bare pattern that the
        // requests parse.
        showDate = showDate + week;
        selectTimeTv.setText( showDate );

        // The presenter is created and attached here, so any request before initBaseParam would
        // fail on a null presenter.
        presenter = new EnergyPresenterV3();
        presenter.attachView( this );
    }

    /**
     * 前一天
     */
    private void preDate() {
        // cal becomes the earliest allowed unit. For a day it is a fixed day set with a zero-based
        // month index, and for a month it is that month reparsed with the yyyy-MM pattern.
        Calendar cal = Calendar.getInstance();
        //最小值的处理 2014-12-12
        if (date_type == 0) {  //日 2014-12-12
            cal.set( 2014, 11, 12 );
        } else {   //月  2014-12
            cal.set( 2014, 11, 1 );
            cal = CalendarUtil.transformStringToCalendar( CalendarUtil.formatDateTimeWithDate( cal.getTime() ), "yyyy-MM" );
        }

        Calendar return_cal;
        if (date_type == 0) {
            // Steps back one unit. For a month, the day is forced to 1 so the result stays a month
            // start; for example, a month string for March becomes February 1 and is stored as the
            // February yyyy-MM string.
            return_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM-dd" );
            return_cal.add( Calendar.DATE, -1 );
        } else {
            return_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
            return_cal.add( Calendar.MONTH, -1 );
            return_cal.set( Calendar.DAY_OF_MONTH, 1 );
        }

        // Together these two tests mean return_cal is strictly before the bound. Only then is the
        // step refused with a toast, and date_str stays unchanged.
        if (!return_cal.after( cal ) && !return_cal.equals( cal )) {
            showToast( getString( date_type == 0 ? R.string.energy_no_pre_day : R.string.energy_no_pre_month ) );
        } else {
            // The new value is stored with the pattern of the current date_type; the shown text
            // gets a weekday only for days.
            date_str = CalendarUtil.formatStringWithDate( return_cal.getTime(), date_type == 0 ? "yyyy-MM-dd" : "yyyy-MM" );
            String showDate = CalendarUtil.formatStringWithDate( return_cal.getTime(), date_type == 0 ? "yyyy年MM月dd日" : "yyyy年MM月" );
            if (date_type == 0) {
                String week = CalendarUtil.getWeekByDateStr( getContext(), date_str );
                showDate = showDate + week;
            }
            selectTimeTv.setText( showDate );
            // Reloads through the point list, which keeps the current point and then fetches the
            // detail for the new date.
            getEnergyPoints();
        }
    }

    /**
     * 后一天
     */
    private void nextDate() {
        // For a day the bound is the current moment. For a month, it is next month reparsed with
        // yyyy-MM, so the current month can be reached but the following one cannot.
        Calendar cal = Calendar.getInstance();
        if (date_type != 0) {  //月  2014-12
            cal.add( Calendar.MONTH, 1 );
            cal = CalendarUtil.transformStringToCalendar( CalendarUtil.formatDateTimeWithDate( cal.getTime() ), "yyyy-MM" );
        }

        //当前显示的时间
        Calendar show_cal;
        if (date_type == 0) {
            show_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM-dd" );
            show_cal.add( Calendar.DATE, 1 );
        } else {
            show_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
            show_cal.add( Calendar.MONTH, 1 );
        }

        // A step is allowed only when the next unit starts strictly before the bound. For example,
        // if today is shown, tomorrow is not before now, so a toast is shown instead.
        if (show_cal.before( cal )) {
            date_str = CalendarUtil.formatStringWithDate( show_cal.getTime(), date_type == 0 ? "yyyy-MM-dd" : "yyyy-MM" );
            String showDate = CalendarUtil.formatStringWithDate( show_cal.getTime(), date_type == 0 ? "yyyy年MM月dd日" : "yyyy年MM月" );
            if (date_type == 0) {
                String week = CalendarUtil.getWeekByDateStr( getContext(), date_str );
                showDate = showDate + week;
            }
            selectTimeTv.setText( showDate );
            getEnergyPoints();
        } else {
            showToast( getString( date_type == 0 ? R.string.energy_no_next_day : R.string.energy_no_next_month ) );
        }
    }

    /**
     * 跳转到时间选择
     */
    private void jumpToTimePicker() {
        // Sends the current selection so the picker opens on it. The pre_page value 1 marks the
        // result that comes back in onSelectTimeCallback.
        Intent intent = new Intent( getContext(), ActTimePicker.class );
        Bundle bundle = new Bundle();
        bundle.putBoolean( "bundle_is_can_sel_current", true );
        bundle.putInt( "bundle_date_type", date_type );
        bundle.putString( "bundle_date_str", date_str );
        bundle.putBoolean( "bundle_is_custom", isCustom );
        bundle.putInt( "bundle_pre_page", 1 );
        intent.putExtras( bundle );
        startActivity( intent );
    }


    /**
     * 跳转到收费标准
     */
    private void jumpToChargeStandard() {
        Intent intent = new Intent( getContext(), ActChargeStandard.class );
        Bundle bundle = new Bundle();
        bundle.putString( "bundle_project_id", project_Id );
        bundle.putSerializable( "bundle_project_permission", project_permission );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    /**
     * 跳转到功率趋势页面  电表趋势
     */
    private void jumpToElectricTrend(boolean isDateShop) {
        // Copies are used so a month-to-days conversion affects only this intent and never the
        // fragment's own selection.
        int date_type_temp = this.date_type;
        String date_str_temp = this.date_str;
        //月趋势 - 点击某天 -> 跳转到日趋势
        if (date_type == 1 && isDateShop) {
            Calendar current_monitor_cal = Calendar.getInstance();
            current_monitor_cal.setTimeInMillis( CalendarUtil.getTodayBeginTime() );

            // On the 1st of the current month there is no completed day to chart, so the detail
            // page for today opens instead of a range.
            if (CalendarUtil.isCurrentMonth( date_str ) && current_monitor_cal.get( Calendar.DAY_OF_MONTH ) == 1) {
                //如果当前日期为1号
                date_str_temp = CalendarUtil.formatStringWithDate( current_monitor_cal.getTime(), "yyyy-MM-dd" );
                jumpToElectricTrendDetail( date_str_temp );
                return;
            }

            date_type_temp = 0;

            // The range starts on the 1st of the selected month. It ends yesterday for the current
            // month, or on the last day for a past month, found by adding one month and
            // subtracting one day; a 30-day month ends on day 30.
            Calendar start_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
            String start_str = CalendarUtil.formatStringWithDate( start_cal.getTime(), "yyyy-MM-dd" );

            String end_str;
            if (CalendarUtil.isCurrentMonth( date_str )) {
                Calendar current_cal = Calendar.getInstance();
                current_cal.setTimeInMillis( CalendarUtil.getYesterdayEndTime() );
                end_str = CalendarUtil.formatStringWithDate( current_cal.getTime(), "yyyy-MM-dd" );
            } else {
                start_cal.add( Calendar.MONTH, 1 );
                start_cal.add( Calendar.DATE, -1 );
                end_str = CalendarUtil.formatStringWithDate( start_cal.getTime(), "yyyy-MM-dd" );
            }

            // The range uses the same " - " separator that custom daily strings use, so the trend
            // page receives it as a daily custom-style value.
            date_str_temp = start_str + " - " + end_str;
        }

        Intent intent = new Intent( getContext(), ActElectricTrend.class );
        Bundle bundle = new Bundle();
        bundle.putInt( "bundle_energy_point_id", bizobj_id );
        bundle.putString( "bundle_energy_point_name", bizobj_name );
        bundle.putInt( "bundle_date_type", date_type_temp );
        bundle.putString( "bundle_date_str", date_str_temp );
        bundle.putBoolean( "bundle_is_custom", isCustom );
        bundle.putString( "bundle_project_id", project_Id );
        bundle.putString( "bundle_project_name", project_name );
        bundle.putSerializable( "bundle_project_permission", project_permission );
        // The trend page title depends on isDateShop: the detail title for taps on the value area,
        // and the plain title for the trend link.
        bundle.putSerializable( "bundle_electric_trend_title", getString( isDateShop ? R.string.electric_trend_title_detail : R.string.electric_trend_title ) );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    private void jumpToElectricTrendDetail() {
        jumpToElectricTrendDetail( date_str );
    }

    private void jumpToElectricTrendDetail(String date_str) {
        Intent intent = new Intent( getContext(), ActElectricTrendDetail.class );
        Bundle bundle = new Bundle();
        // This screen receives the point id as a String, while the trend and selection screens
        // receive it with putInt.
        bundle.putString( "bundle_energy_point_id", String.valueOf( bizobj_id ) );
        bundle.putString( "bundle_energy_point_name", bizobj_name );
        bundle.putString( "bundle_project_name", project_name );
        bundle.putString( "bundle_date_str", date_str );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    /**
     * 跳转到收费列表
     */
    private void jumpToChargeList() {
        Intent intent = new Intent( getContext(), ActChargeList.class );
        Bundle bundle = new Bundle();
        bundle.putInt( "bundle_project_permission", project_permission );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    /**
     * 跳转到用户算费收费
     */
    private void jumpToComputeCharge() {
        Intent intent = new Intent( getContext(), ActAddComputeCharge.class );
        Bundle bundle = new Bundle();
        bundle.putBoolean( "bundle_is_compute_charge", true );
        bundle.putInt( "bundle_project_permission", project_permission );
        bundle.putString( "bundle_project_id", project_Id );
        bundle.putString( "bundle_project_name", project_name );

        //算费开始时间和算费结束时间
        String compute_start_date;
        String compute_end_date;
        // A non-custom day sends that day as both start and end. A custom range is split on " - ",
        // so date_str must contain that separator here, or dates[1] is out of range.
        if (date_type == 0) {
            if (isCustom) {
                String[] dates = date_str.split( " - " );
                compute_start_date = dates[0];
                compute_end_date = dates[1];
            } else {
                compute_start_date = date_str;
                compute_end_date = date_str;
            }
        } else {
            // The current month runs from its 1st to yesterday, because today is not complete yet.
            if (CalendarUtil.isCurrentMonth( date_str )) {
                Calendar current_cal = Calendar.getInstance();
                current_cal.setTimeInMillis( CalendarUtil.getYesterdayEndTime() );
                compute_end_date = CalendarUtil.formatStringWithDate( current_cal.getTime(), "yyyy-MM-dd" );

                Calendar temp_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
                compute_start_date = CalendarUtil.formatStringWithDate( temp_cal.getTime(), "yyyy-MM-dd" );
            } else {
                // A past month runs from its 1st to its last day. If that last day falls in the
                // current month, the end is clamped to yesterday instead.
                Calendar temp_cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
                compute_start_date = CalendarUtil.formatStringWithDate( temp_cal.getTime(), "yyyy-MM-dd" );
                temp_cal.add( Calendar.MONTH, 1 );
                temp_cal.add( Calendar.DATE, -1 );
                String temp_end_date = CalendarUtil.formatStringWithDate( temp_cal.getTime(), "yyyy-MM" );
                if (CalendarUtil.isCurrentMonth( temp_end_date )) {
                    Calendar current_cal = Calendar.getInstance();
                    current_cal.setTimeInMillis( CalendarUtil.getYesterdayEndTime() );
                    compute_end_date = CalendarUtil.formatStringWithDate( current_cal.getTime(), "yyyy-MM-dd" );
                } else {
                    compute_end_date = CalendarUtil.formatStringWithDate( temp_cal.getTime(), "yyyy-MM-dd" );
                }
            }
        }
        bundle.putString( "bundle_start_date", compute_start_date );
        bundle.putString( "bundle_end_date", compute_end_date );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    /**
     * 选择能耗点
     */
    private void jumpToSelectEnergyPoint() {
        Intent intent = new Intent( getContext(), ActSelectEnergyPoint.class );
        Bundle bundle = new Bundle();

        // The selection screen gets a one-element path used as its root label. It is a fixed label
        // when the point came from launch arguments, and the current point name otherwise.
        ArrayList<String> path = new ArrayList<>();
        if (isMonitor) {
            path.add( "设备总用电" );
        } else {
            path.add( bizobj_name );
        }

        bundle.putStringArrayList( "bundle_path", path );
        bundle.putInt( "bundle_energy_point_id", bizobj_id );
        // The same id is sent as both the starting and the selected point; the result comes back
        // through onNavigateBack.
        bundle.putInt( "bundle_selected_energy_point_id", bizobj_id );
        bundle.putString( "bundle_project_id", project_Id );
        bundle.putBoolean( "bundle_is_root", true );
        intent.putExtras( bundle );
        startActivity( intent );
    }

    /**
     * 峰谷平 列表的初始化
     */
    private void initPeakValleyLevel() {
        peakValleyLevelList = new ArrayList<>();


        // The adapter gets the list object that the detail callback later refills in place.
        peakValleyLevelAdapter = new PeakValleyLevelAdapter( getContext(), peakValleyLevelList );
        peakValleyLevelRv.setLayoutManager( new LinearLayoutManager( getContext() ) );
        peakValleyLevelRv.setAdapter( peakValleyLevelAdapter );
    }

    /**
     * 用电子项
     */
    private void initElectricSubItems() {
        electricSubItems = new ArrayList<>();
        electricSubItemsAdapter = new ElectricSubItemsAdapter( getContext(), electricSubItems );
        // Turning off vertical scrolling on this list means it does not take scroll gestures
        // itself.
        electricSubItemsRv.setLayoutManager( new LinearLayoutManager( getContext() ) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        } );
        electricSubItemsRv.setAdapter( electricSubItemsAdapter );
    }

    /**
     * 用电子项 - 图表
     */
    private void initElectricSubItemsChart() {
        // Values are plain rates, not chart-computed percentages. Slice labels are hidden because
        // the selected slice's text is shown in the center instead.
        electricSubItemsPc.setUsePercentValues( false );//是否使用百分比
        electricSubItemsPc.setDrawEntryLabels( false );
        electricSubItemsPc.getDescription().setEnabled( false );
        electricSubItemsPc.setDragDecelerationFrictionCoef( 0.95f );

        //空心圆
        electricSubItemsPc.setDrawHoleEnabled( true );
        electricSubItemsPc.setHoleColor( Color.WHITE );

        electricSubItemsPc.setTransparentCircleColor( Color.WHITE );
        electricSubItemsPc.setTransparentCircleAlpha( 110 );

        electricSubItemsPc.setHoleRadius( 68f );
        electricSubItemsPc.setTransparentCircleRadius( 61f );

        electricSubItemsPc.setDrawCenterText( true );

        electricSubItemsPc.setRotationAngle( 0 );
        electricSubItemsPc.setRotationEnabled( false );
        // Taps highlight a slice and reach onValueSelected through the listener set below, which
        // rewrites the center text.
        electricSubItemsPc.setHighlightPerTapEnabled( true );

        electricSubItemsPc.setOnChartValueSelectedListener( this );

        // Plays the chart's Y-axis animation over 1400 ms with an ease-in-out curve.
        electricSubItemsPc.animateY( 1400, Easing.EasingOption.EaseInOutQuad );

        //不显示图例 即左下角示例说明
        electricSubItemsPc.getLegend().setEnabled( false );
        electricSubItemsPc.setEntryLabelColor( Color.WHITE );
        electricSubItemsPc.setEntryLabelTextSize( 12f );

        // Shown by the chart when it has no data, for example after clear() is called when every
        // sub-item rate is zero or below.
        electricSubItemsPc.setNoDataText( "暂无数据" );
        electricSubItemsPc.setNoDataTextColor( getResources().getColor( R.color.common_gray_color_A6A6A6 ) );
    }

    /**
     * 设置用电子项 - 数据
     */
    private void setElectricSubItemsChartData(ArrayList<PieEntry> values) {
        PieDataSet dataSet = new PieDataSet( values, "Election Results" );
        dataSet.setDrawIcons( false );
        dataSet.setIconsOffset( new MPPointF( 0, 40 ) );
        dataSet.setSelectionShift( 5f );
        //各项 颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // Slice colors come from the same array that the center text reads by index, so a slice
        // and its center text match in color.
        for (int color : BMFColorTemplate.ELECTRIC_SUB_ITEMS) {
            colors.add( color );
        }
        dataSet.setColors( colors );

        PieData data = new PieData( dataSet );
        data.setValueFormatter( new PercentFormatter() );
        data.setValueTextSize( 11f );
        data.setValueTextColor( Color.WHITE );
        // Values are formatted as percentages but not drawn on the slices; only the center text
        // shows a number.
        data.setDrawValues( false );
        electricSubItemsPc.setData( data );
        // Clears any earlier highlight, then highlights the first slice, matching the center text
        // that the detail callback built from entry 0 and color 0.
        electricSubItemsPc.highlightValues( null );
        electricSubItemsPc.highlightValue( 0f, 0 );

        electricSubItemsPc.invalidate();
    }

    private SpannableString generateCenterSpannableText(String percent, String title, int titleColor) {
        // The percent is colored and enlarged. The newline and title get the secondary text color;
        // for "42.5%" the first span covers indexes 0 to 5 and the second runs from 5 to the end.
        SpannableString spannableString = new SpannableString( percent + "\n" + title );
        //百分比样式
        spannableString.setSpan( new ForegroundColorSpan( titleColor ), 0, percent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        spannableString.setSpan( new RelativeSizeSpan( 1.8f ), 0, percent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        //标题样式
        spannableString.setSpan( new ForegroundColorSpan( getResources().getColor( R.color.theme_secondary_text_color ) ), percent.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE );

        return spannableString;
    }

    /**
     * 获取能耗点列表
     */
    private void getEnergyPoints() {
        //启动加载
        isLoading = true;
        //重置用户可见加载
        isVisibleUserLoad = false;
        //参数
        HttpParams httpParams = new HttpParams();
        // The project id may be an empty string after a company switch; the request still goes out
        // with it.
        httpParams.put( "token", CookieUtil.getToken() );
        httpParams.put( "company_id", Leng360Application.getAppContext().getCurrentBindCompanyId() );
        httpParams.put( "project_id", project_Id );
        presenter.getEnergyPoints( httpParams );
    }


    /**
     * 获取能耗点详情
     */
    private void getEnergyDetail() {
        //启动加载
        isLoading = true;
        //重置用户可见加载
        isVisibleUserLoad = false;
        //参数
        HttpParams httpParams = new HttpParams();
        httpParams.put( "token", CookieUtil.getToken() );
        httpParams.put( "company_id", Leng360Application.getAppContext().getCurrentBindCompanyId() );
        // The detail request identifies its target only by the point id and the company id.
        httpParams.put( "bizobj_id", bizobj_id );

        //查询类型
        if (date_type == 0) {
            httpParams.put( "date_type", "daily" );

            if (!isCustom) {
                Calendar cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM-dd" );
                httpParams.put( "date_str", String.valueOf( cal.getTimeInMillis() / 1000 ) );
            } else {
                // Splits on " - " with spaces, but rejoins with a bare "-" for the server.
                String[] strings = date_str.split( " - " );
                String start_date_str = String.valueOf( CalendarUtil.transformStringToCalendar( strings[0], "yyyy-MM-dd" ).getTimeInMillis() / 1000 );
                String end_date_str = String.valueOf( CalendarUtil.transformStringToCalendar( strings[1], "yyyy-MM-dd" ).getTimeInMillis() / 1000 );
                httpParams.put( "date_str", start_date_str + "-" + end_date_str );
            }
        } else {
            httpParams.put( "date_type", "monthly" );
            Calendar cal = CalendarUtil.transformStringToCalendar( date_str, "yyyy-MM" );
            httpParams.put( "date_str", String.valueOf( cal.getTimeInMillis() / 1000 ) );
        }

        presenter.getEnergyDetail( httpParams );
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getEnergyPointsCallback(final EnergyPointMode mode) {
        // The response is asynchronous and may arrive after the fragment is detached, when
        // getString and the bound views are no longer usable.
        if (!isAdded()) {
            return;
        }

        if (mode != null && mode.success()) {
            if (mode.getData() != null && mode.getData().size() > 0) {
                // A point that is already chosen is kept without checking that it is in the
                // returned list; only a zero id adopts the first entry.
                if (bizobj_id == 0) {
                    EnergyPoint energyPoint = mode.getData().get( 0 );
                    bizobj_id = energyPoint.getBizobj_id();
                    bizobj_name = energyPoint.getName();

                    energyPointNameTv.setText( energyPoint.getName() );
                }
                //获取能耗点详情
                getEnergyDetail();
            } else {
                // With no points, the state is reset so a later resume or visibility change
                // retries. The empty view offers the hotline dialog and, through the final true,
                // the example link.
                bizobj_id = 0;
                isLoading = false;
                isVisibleUserLoad = true;

                refreshSrl.finishRefresh();
                project_permission = 2;
                if (isVisibleToUser) {
                    showToast( getString( R.string.no_energy_points_title ) );
                }
                showEmptyView( getString( R.string.no_energy_points_title ), getString( R.string.no_energy_points_tips ), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHotLineDialog();
                    }
                }, false, "拨打客服电话", true );
            }
        } else {
            // The state is reset the same way on failure, with the server message shown when there
            // is one and the network-error text otherwise.
            bizobj_id = 0;
            isLoading = false;
            isVisibleUserLoad = true;

            refreshSrl.finishRefresh();
            project_permission = 2;
            showEmptyView( getString( R.string.load_failed ), (mode != null && !TextUtils.isEmpty( mode.getMessage() )) ? mode.getMessage() : getString( R.string.network_error_tip ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the two status codes checked here, retry clears the project and point
                    // and reloads from scratch; any other failure just refetches the point list.
                    if (mode != null && ("10012".equals( mode.getStatus() ) || "11002".equals( mode.getStatus() ))) {
                        project_Id = "";
                        project_name = "";
                        bizobj_id = 0;
                        //重新加载
                        loadData( true );
                    } else {
                        getEnergyPoints();
                    }
                }
            }, false );
        }

    }

    @Override
    public void getEnergyDetailCallback(final EnergyDetailMode mode) {
        if (!isAdded()) {
            return;
        }
        // Refresh and loading state end before the branch, so both success and failure release the
        // pull-to-refresh spinner.
        refreshSrl.finishRefresh();
        isLoading = false;

        if (mode != null && mode.success() && mode.getData() != null) {
            EnergyDetailMode.DataBean data = mode.getData();

            bodyLayout.hideEmptyContentView();

            //项目权限
            project_permission = data.getPerm();

            //环比
            feesRingRatioTv.setVisibility( isCustom ? View.INVISIBLE : View.VISIBLE );
            electricRingRatioTv.setVisibility( isCustom ? View.INVISIBLE : View.VISIBLE );
            electricRingRatioTitleTv.setVisibility( isCustom ? View.INVISIBLE : View.VISIBLE );
            feesRingRatioTitleTv.setVisibility( isCustom ? View.INVISIBLE : View.VISIBLE );

            //总用电
            electricTv.setText( TextUtils.isEmpty( data.getSum_energy() ) ? "--" : data.getSum_energy() );
            electricTv.setTextColor( getResources().getColor( TextUtils.isEmpty( data.getSum_energy() ) || !(Double.parseDouble( data.getSum_energy() ) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.theme_color ) );
            electricUnitTv.setText( TextUtils.isEmpty( data.getSum_energy() ) ? "" : data.getSum_energy_unit() );

            //总费用
            feesTv.setText( TextUtils.isEmpty( data.getSum_fee() ) ? "--" : data.getSum_fee() );
            feesTv.setTextColor( getResources().getColor( TextUtils.isEmpty( data.getSum_fee() ) || !(Double.parseDouble( data.getSum_fee() ) >= 0) ? R.color.common_gray_color_A6A6A6 : R.color.theme_color ) );
            feesUnitTv.setText( TextUtils.isEmpty( data.getSum_fee() ) ? "" : data.getSum_fee_unit() );

            if (this.date_type == 0) {
                electricRingRatioTitleTv.setText( "日环比" );
                feesRingRatioTitleTv.setText( "日环比" );
            } else if (this.date_type == 1) {
                electricRingRatioTitleTv.setText( "月环比" );
                feesRingRatioTitleTv.setText( "月环比" );
            }

            //环比
            if (!TextUtils.isEmpty( data.getSum_energy_ringratio() )) {
                electricRingRatioTv.setText( Double.parseDouble( data.getSum_energy_ringratio() ) >= 0 ? "+" + String.valueOf( data.getSum_energy_ringratio() ) + "%" : "" + String.valueOf( data.getSum_energy_ringratio() ) + "%" );
                electricRingRatioTv.setTextColor( getResources().getColor( Double.parseDouble( data.getSum_energy_ringratio() ) < 0 ? R.color.common_green_color :
                        R.color.common_red_color ) );
            } else {
                electricRingRatioTv.setText( "--" );
                electricRingRatioTv.setTextColor( getResources().getColor( R.color.common_gray_color_A6A6A6 ) );
            }

            if (!TextUtils.isEmpty( data.getSum_fee_ringratio() )) {
                feesRingRatioTv.setText( Double.parseDouble( data.getSum_fee_ringratio() ) >= 0 ? "+" + String.valueOf( data.getSum_fee_ringratio() ) + "%" : "" + String.valueOf( data.getSum_fee_ringratio() ) + "%" );
                feesRingRatioTv.setTextColor( getResources().getColor( Double.parseDouble( data.getSum_fee_ringratio() ) < 0 ? R.color.common_green_color :
                        R.color.common_red_color ) );
            } else {
                feesRingRatioTv.setText( "--" );
                feesRingRatioTv.setTextColor( getResources().getColor( R.color.common_gray_color_A6A6A6 ) );
            }

            //隐藏提示框
            chargeStandardTipsRl.setVisibility( View.GONE );
            computeChargeTipsRl.setVisibility( View.GONE );
            noEnergyPointTipsRl.setVisibility( View.GONE );

            //通知状态
            if (data.getNotice_status() == 1) { //1 收费标准
                chargeStandardTipsRl.setVisibility( View.VISIBLE );
            } else if (data.getNotice_status() == 2) { //2 用户算费
                // Status 2 also sets the reload flag, so the next resume or visibility change
                // reloads this screen.
                isVisibleUserLoad = true;
                computeChargeTipsRl.setVisibility( View.VISIBLE );
            } else if (data.getNotice_status() == 3) { //3 无能耗点
                noEnergyPointTipsRl.setVisibility( View.VISIBLE );
            }

            descriptionTv.setText( data.getEnd_str() );

            //峰谷平
            if (data.getPeak_low_level() != null) {
                //列表赋值
                peakValleyLevelList.clear();
                EnergyDetailMode.DataBean.PeakLowLevelBean peakLowLevelBean = data.getPeak_low_level();

                //尖峰
                if (!TextUtils.isEmpty( peakLowLevelBean.getPeak_energy() ) && Double.parseDouble( peakLowLevelBean.getPeak_energy().replace( ",", "" ) ) > 0) {
                    PeakLowLevelRvBean peakLowLevelRvBean = new PeakLowLevelRvBean();
                    peakLowLevelRvBean.setValue( peakLowLevelBean.getPeak_energy() );
                    peakLowLevelRvBean.setRate( peakLowLevelBean.getPeak_energy_rate() );
                    peakLowLevelRvBean.setType( 1 );
                    peakValleyLevelList.add( peakLowLevelRvBean );
                }

                //高峰
                if (!TextUtils.isEmpty( peakLowLevelBean.getHigh_energy() ) && Double.parseDouble( peakLowLevelBean.getHigh_energy().replace( ",", "" ) ) > 0) {
                    PeakLowLevelRvBean peakLowLevelRvBean = new PeakLowLevelRvBean();
                    peakLowLevelRvBean.setValue( peakLowLevelBean.getHigh_energy() );
                    peakLowLevelRvBean.setRate( peakLowLevelBean.getHigh_energy_rate() );
                    peakLowLevelRvBean.setType( 2 );
                    peakValleyLevelList.add( peakLowLevelRvBean );
                }

                //平段
                if (!TextUtils.isEmpty( peakLowLevelBean.getLevel_energy() ) && Double.parseDouble( peakLowLevelBean.getLevel_energy().replace( ",", "" ) ) > 0) {
                    PeakLowLevelRvBean peakLowLevelRvBean = new PeakLowLevelRvBean();
                    peakLowLevelRvBean.setValue( peakLowLevelBean.getLevel_energy() );
                    peakLowLevelRvBean.setRate( peakLowLevelBean.getLevel_energy_rate() );
                    peakLowLevelRvBean.setType( 3 );
                    peakValleyLevelList.add( peakLowLevelRvBean );
                }

                //谷段
                if (!TextUtils.isEmpty( peakLowLevelBean.getLow_energy() ) && Double.parseDouble( peakLowLevelBean.getLow_energy().replace( ",", "" ) ) > 0) {
                    PeakLowLevelRvBean peakLowLevelRvBean = new PeakLowLevelRvBean();
                    peakLowLevelRvBean.setValue( peakLowLevelBean.getLow_energy() );
                    peakLowLevelRvBean.setRate( peakLowLevelBean.getLow_energy_rate() );
                    peakLowLevelRvBean.setType( 4 );
                    peakValleyLevelList.add( peakLowLevelRvBean );
                }

                // If every segment was skipped, the no-data layout replaces the list.
                if (peakValleyLevelList.size() > 0) {
                    peakValleyLevelNoDataLl.setVisibility( View.GONE );
                    peakValleyLevelRv.setVisibility( View.VISIBLE );
                    //刷新列表
                    peakValleyLevelAdapter.notifyDataSetChanged();
                } else {
                    peakValleyLevelNoDataLl.setVisibility( View.VISIBLE );
                    peakValleyLevelRv.setVisibility( View.GONE );
                }
            } else {
                peakValleyLevelNoDataLl.setVisibility( View.VISIBLE );
                peakValleyLevelRv.setVisibility( View.GONE );
            }

            if (data.getSubitems() != null && data.getSubitems().size() > 0) {
                electricSubItemsPc.setVisibility( View.VISIBLE );
                electricSubItemsNoDataLl.setVisibility( View.GONE );


                electricSubItemsExampleLl.setVisibility( View.GONE );
                electricSubItemsRvLl.setVisibility( View.VISIBLE );

                electricSubItems.clear();
                // The list shows every sub-item, but the pie chart below takes only those whose
                // rate parses above 0.
                electricSubItems.addAll( data.getSubitems() );
                electricSubItemsAdapter.notifyDataSetChanged();
                //初始化数据 饼图
                ArrayList<PieEntry> entries = new ArrayList<>();
                for (EnergyDetailMode.DataBean.SubitemsBean item : electricSubItems) {
                    if (!TextUtils.isEmpty( item.getRate() ) && !(Float.parseFloat( item.getRate() ) <= 0)) {
                        entries.add( new PieEntry( Float.parseFloat( item.getRate() ), item.getName() ) );
                    }
                }

                //设置数据
                if (entries.size() > 0) {
                    // The center text starts on entry 0 with color 0, matching the slice that
                    // setElectricSubItemsChartData highlights.
                    electricSubItemsPc.setCenterText( generateCenterSpannableText( String.valueOf( entries.get( 0 ).getY() + "%" ), entries.get( 0 ).getLabel(), BMFColorTemplate.ELECTRIC_SUB_ITEMS[0] ) );
                    setElectricSubItemsChartData( entries );
                } else {
                    // When sub-items exist but none has a positive rate, the chart is cleared but
                    // stays visible with the list, so its no-data text shows.
                    electricSubItemsPc.clear();
                }
            } else {
                electricSubItemsPc.clear();
                electricSubItemsPc.setVisibility( View.GONE );
                electricSubItemsNoDataLl.setVisibility( View.VISIBLE );

                electricSubItemsExampleLl.setVisibility( View.VISIBLE );
                electricSubItemsRvLl.setVisibility( View.GONE );
            }

        } else {
            // Failure sets the reload flag and resets permission, then shows an error view whose
            // retry depends on the status code.
            isVisibleUserLoad = true;

            project_permission = 2;

            showEmptyView( getString( R.string.load_failed ), (mode != null && !TextUtils.isEmpty( mode.getMessage() )) ? mode.getMessage() : getString( R.string.network_error_tip ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode != null && ("10012".equals( mode.getStatus() ) || "11002".equals( mode.getStatus() ))) {
                        project_Id = "";
                        project_name = "";
                        bizobj_id = 0;
                        //重新加载
                        loadData( true );
                    } else {
                        // Status 15005 clears the point before refetching, so the first available
                        // point is adopted. Any other code refetches while keeping the current
                        // point.
                        if (mode != null && "15005".equals( mode.getStatus() )) {
                            //重置能耗点
                            bizobj_id = 0;
                            getEnergyPoints();
                        } else {
                            getEnergyPoints();
                        }
                    }
                }
            }, false );
        }
    }

    private void showEmptyView(String title, String description, View.OnClickListener onClickListener, boolean isLogin) {
        // Defaults the button text to "重新加载" (reload) and leaves the example link off.
        showEmptyView( title, description, onClickListener, isLogin, "重新加载" );
    }

    private void showEmptyView(String title, String description, View.OnClickListener onClickListener, boolean isLogin, String buttonText) {
        showEmptyView( title, description, onClickListener, isLogin, buttonText, false );
    }

    private void showEmptyView(String title, String description, View.OnClickListener onClickListener, boolean isLogin, String buttonText, boolean isShow) {
        // Every error or empty path ends here, so this is where isLoading is cleared for those
        // cases.
        isLoading = false;
        bodyLayout.showEmptyContentView( R.drawable.ic_energy_no_project, title, description, onClickListener, buttonText );
        // The example link needs the shared config; if it is not loaded, a tap starts a fetch and
        // shows a retry toast.
        if (isShow) {
            bodyLayout.showExampleView( "查看能耗示例图", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == Leng360Application.getAppContext().config) {
                        Leng360Application.getAppContext().getConfigForUsage();
                        ToastUtil.showMessage( "未获取配置数据,请稍后再试" );
                        return;
                    }
                    IntentUtil.goWap( getContext(), "用电结构示例", Leng360Application.getAppContext().config.getEeitem_struct_eg() );
                }
            } );
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Marks loading before the request even though getEnergyPoints sets it too, so onResume
        // cannot start a load in between.
        isLoading = true;
        getEnergyPoints();
    }

    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            bodyLayout.showLoadingView();
        }
        // A positive point id skips the list and requests the detail directly; zero or below
        // fetches the point list first.
        if (bizobj_id <= 0) {
            getEnergyPoints();
        } else {
            getEnergyDetail();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int x = 0;
        // The highlight's x is used as the color index and clamped at 0 when negative. The center
        // text then takes the tapped slice's rate, label and matching color.
        if (h.getX() >= 0) {
            x = (int) h.getX();
        }

        PieEntry pieEntry = (PieEntry) e;
        electricSubItemsPc.setCenterText( generateCenterSpannableText( String.valueOf( pieEntry.getY() + "%" ), pieEntry.getLabel(), BMFColorTemplate.ELECTRIC_SUB_ITEMS[x] ) );
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Holds the tip popup that is currently shown, so a second tap on the tip row can dismiss it.
     */
    private PopupWindow mCurPopupWindow;

    public PopupWindow showTipPopupWindow(View anchorView, View.OnClickListener onClickListener) {
        // Measuring with 0,0 is an unspecified measure in both directions, so the popup is sized
        // to its content's natural width and height.
        final View contentView = LayoutInflater.from( anchorView.getContext() ).inflate( R.layout.popuw_content_top_arrow_layout, null );
        //处理popWindow 显示内容
        contentView.measure( 0, 0 );
        //创建并显示popWindow
        final PopupWindow mPopWindow = new PopupWindow( contentView,
                contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight(), false );

        contentView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this popup before passing the click on, so the listener sees it
                // already closed.
                mPopWindow.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick( v );
                }
            }

        } );

        // The popup is not focusable but reacts to outside touches. The interceptor returns false,
        // leaving touch handling to the popup's defaults.
        mPopWindow.setBackgroundDrawable( new ColorDrawable() );
        mPopWindow.setOutsideTouchable( true );
        mPopWindow.setTouchable( true );
        mPopWindow.setFocusable( false );
        mPopWindow.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        } );

        int[] location = new int[2];
        anchorView.getLocationOnScreen( location );
        // x is fixed at 20 px. y puts the popup one anchor height plus 35 px above the anchor's
        // top: an anchor at screen y 800 with height 60 gives y 705.
        mPopWindow.showAtLocation( anchorView, Gravity.NO_GRAVITY, 20, location[1] - anchorView.getMeasuredHeight() - 35 );
        return mPopWindow;
    }


    private void showHotLineDialog() {
        // Without the config there is no phone number, so this only starts a config fetch and
        // shows nothing.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
        } else {
            final NormalDialog dialog = new NormalDialog( getContext() );
            dialog.title( "客服热线" ).style( 1 ).cornerRadius( 9 ).titleTextColor( getResources().getColor( R.color.font_black ) ).titleTextSize( 16f ).titleLineHeight( 0.2f );

            dialog.content( getString( R.string.no_energy_points_tips ) ).contentTextColor( getResources().getColor( R.color.theme_secondary_text_color ) ).contentTextSize( 15 );
            // The dialog cannot be cancelled by a back press or an outside tap; only the two
            // buttons close it.
            dialog.setCanceledOnTouchOutside( false );
            dialog.setCancelable( false );
            dialog.btnText( "暂不需要", "立刻拨打" );

            dialog.setOnBtnClickL( () -> {
                dialog.dismiss();
            }, () -> {
                //拨打电话
                dialog.dismiss();
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Any exception while starting it, such as having no dialer, shows a
                    // failure toast.
                    Intent dialIntent1 = new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + Leng360Application.getAppContext().config.getService_phone() ) );
                    dialIntent1.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity( dialIntent1 );
                } catch (Exception e) {
                    ToastUtil.showMessage( "拨打电话失败" );
                }
            } );

            dialog.show();
        }
    }
}
