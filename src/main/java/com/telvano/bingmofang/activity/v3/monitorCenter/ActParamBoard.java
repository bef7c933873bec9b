/*
 * Shows a live parameter board for one system passed in the launching intent: a three-slot header
 * (working state, alarm count, daily energy), a scrollable tab strip of parameter groups, and one
 * fragment page per group. Data loads as a strict chain: loadData asks the presenter for project
 * permission, a successful permission callback requests the system's current info, and that
 * callback always goes on to request the group list, whose callback rebuilds tabs and pages.
 * paramGroupModels is shared by the navigator adapter, the page builder and the click handlers,
 * and currentSelectedId keeps the selected group across reloads. Pull-to-refresh, the retry views
 * and a bus event tagged event_refresh_param_board all restart the chain. A settings popup offers
 * alarm setup or group editing, and systems that are not custom also get a tip popup.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActParamGroup;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmManage;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmSetListV3;
import com.telvano.bingmofang.adapter.ParamBoardPageAdapter;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.OutSideTemp;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.event.RefreshParamBoardEvent;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.monitorCenter.ParamBoardPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.monitorCenter.ParamBoardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the presenter's ParamBoardView and as the ViewPager's page listener, so that page
 * selection updates currentSelectedId.
 */
public class ActParamBoard extends Leng360Activity implements ParamBoardView, ViewPager.OnPageChangeListener {
    /**
     * Header slot one shows the working state; initHeaderData hides its unit view.
     */
    @BindView(R.id.status_one_val)
    BmfBoldTextView statusOneVal;
    @BindView(R.id.status_one_unit)
    BmfTextView statusOneUnit;
    @BindView(R.id.status_one_text)
    BmfTextView statusOneText;

    /**
     * Header slot two shows the system's alarm count, colored by whether any alarms are present.
     */
    @BindView(R.id.status_two_val)
    BmfBoldTextView statusTwoVal;
    @BindView(R.id.status_two_unit)
    BmfTextView statusTwoUnit;
    @BindView(R.id.status_two_text)
    BmfTextView statusTwoText;

    /**
     * Header slot three shows the day's energy total, with a unit derived from the same reading.
     */
    @BindView(R.id.status_three_val)
    BmfBoldTextView statusThreeVal;
    @BindView(R.id.status_three_unit)
    BmfTextView statusThreeUnit;
    @BindView(R.id.status_three_text)
    BmfTextView statusThreeText;


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.param_board_vp)
    ViewPager paramBoardVp;

    /**
     * The system this board shows, read from the '_data' intent extra. Its id goes into the info
     * and group-list requests and into every page fragment.
     */
    private SystemUnit systemUnit;

    private ParamBoardPresenter presenter;
    /**
     * Parameter groups from the last successful list request, in tab order, so index i is both the
     * tab index and the page index. The list object is kept and refilled in place because the
     * navigator adapter reads it for its count and titles.
     */
    private List<ParamGroupListMode.DataBean> paramGroupModels;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;


    /**
     * Built lazily on the first tap of the settings icon and reused after that.
     */
    private PopupWindow opPopupWindow;
    /**
     * Non-null only while a tip popup exists. It is cleared on dismiss, so the next tap builds a
     * fresh popup.
     */
    private PopupWindow tipsPopupWindow;

    /**
     * Group id of the last selected page. initParamGroup uses it to reopen the same group after a
     * reload. It stays 0 until a page is selected.
     */
    private int currentSelectedId;

    /**
     * Permission code from the permission response. onViewClicked blocks group management while it
     * equals 2.
     */
    private int project_permission;

    /**
     * Latest system info from a successful current-info request, stamped with the system id from
     * systemUnit.
     */
    private InstantMode.Instant info;

    /**
     * Project id from the 'bundle_project_id' extra. It is sent with the permission request and
     * passed on to pages and child screens.
     */
    private String project_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_board);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refreshParamBoard receives bus events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        // The title stays blank until the system name from the intent, and later the name from the
        // info response, is applied.
        setTitle("");
        setMoreIcon(R.drawable.button_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHideOpPopupWindow(view);
            }
        });

        // 2 表示无权限，等待权限接口返回
        project_permission = 2;
        currentSelectedId = 0;
        presenter = new ParamBoardPresenter();
        presenter.attachView(this);
        paramGroupModels = new ArrayList<>();

        // Must run before any load result arrives, because the navigator adapter reads
        // paramGroupModels, which is created just above.
        initMagicNavigator();

        // Only pull-down refresh is used.
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads without the full-screen loading view, since the refresh
                // header already shows progress.
                loadData(false);
            }
        });

        Intent intent = getIntent();
        // Without a '_data' extra, nothing is titled or loaded.
        if (intent != null && intent.hasExtra("_data")) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
            project_id = intent.getStringExtra("bundle_project_id");
            setTitle(systemUnit.getSystem_name());
            // The tip icon is added only for systems whose type differs from the custom code.
            if(!StringUtil.compare(systemUnit.getSystem_type(), SystemType.CUSTOM.code())){
                setTitleIcon(R.drawable.ic_history_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first tap builds and shows the popup. A tap while it is showing
                        // dismisses it and clears the field. Otherwise the kept window is shown
                        // again.
                        if (tipsPopupWindow == null) {
                            tipsPopupWindow = showTipPopupWindow(view);
                            return;
                        }
                        if (tipsPopupWindow.isShowing() == true) {
                            tipsPopupWindow.dismiss();
                            tipsPopupWindow = null;
                        } else {
                            tipsPopupWindow.showAsDropDown(view);
                        }
                    }
                });
            }


            // The first load shows the full loading view.
            loadData(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "event_refresh_param_board")
    public void refreshParamBoard(RefreshParamBoardEvent event) {
        // autoRefresh plays the refresh header and fires the onRefresh listener set in onCreate,
        // which reloads without the loading view.
        refreshSrl.autoRefresh();
    }

    /**
     * Group management opens the group on the current page; the first header slot opens alarm
     * management for this system.
     */
    @OnClick({R.id.manage_group_ll, R.id.header_status_barone,R.id.header_status_bartwo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.manage_group_ll) {

            //权限
            if (project_permission == 2) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }

            // Guards the get below: with no groups, there is no current page to index.
            if (paramGroupModels.isEmpty()) {
                return;
            }

            Intent intent = new Intent(ActParamBoard.this, ActManageParamGroup.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            // The pager index maps straight into paramGroupModels; for example, page 2 sends the
            // third group's id.
            bundle.putInt("bundle_group_id", paramGroupModels.get(paramBoardVp.getCurrentItem()).getGroup_id());
            bundle.putString("bundle_project_id", project_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(view.getId() == R.id.header_status_barone){
            Intent intent = new Intent(ActParamBoard.this, ActAlarmManage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            bundle.putString("bundle_project_id", project_id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void getParamGroupListCallback(ParamGroupListMode groupListMode) {
        // Clears the loading view or an earlier error view before either outcome is shown.
        bodyLayout.hideEmptyContentView();
        // Ends a pull-to-refresh in both branches.
        refreshSrl.finishRefresh();
        // A null or unsuccessful response replaces the board with a retry view, which restarts the
        // whole chain with the loading view.
        if (groupListMode == null || !groupListMode.success()) {
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project,
                    getString(R.string.load_failed),
                    getString(R.string.network_error_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData(true);
                        }
                    });
            return;
        }

        // Refilled in place rather than replaced, so the navigator adapter keeps reading the same
        // list.
        paramGroupModels.clear();
        paramGroupModels.addAll(groupListMode.getData());
        initParamGroup();
    }

    @Override
    public void getSystemCurrentInfoCallback(InstantMode instantMode) {
        // Header data is applied only for a successful response that carries system info. The
        // group list is requested in every case below, so pages still load when the header fails.
        if (instantMode != null && instantMode.success()) {
            info = instantMode.getSystem_info();
            if (info != null) {
                info.setSystemId(systemUnit.getSystem_id());
                //自定义系统：工作状态取整机状态
                if(StringUtil.compare(info.getSystem_type(), SystemType.CUSTOM.code())){
                    // Both the value and the expiry are copied, so initHeaderData's expiry check
                    // applies to the whole-machine status. Nothing is copied unless both entries
                    // exist.
                    OutSideTemp working= info.getWorking();
                    OutSideTemp status=info.getS_status_allmachine();
                    if(working != null && status !=null){
                        working.setV(status.getV());
                        working.setExpire(status.getExpire());
                    }
                }
                initHeaderData(instantMode);
            }
        }
        // Next step of the chain, reached whether or not the info was usable.
        getParamGroupList();
    }

    @Override
    public void getProjectPermCallback(ProjectPermMode projectPermMode) {
        // Anything but success with data ends the refresh and shows the retry view.
        if (projectPermMode != null && projectPermMode.success() && projectPermMode.getData() != null) {
            // Stored before moving on, so group management checks the permission returned here.
            project_permission = projectPermMode.getData().getPerm();
            // Success continues the chain with the current-info request. Failure stops it in the
            // else branch, so neither the header nor the groups are requested.
            getSystemCurrentInfo();
            return;
        } else {
            refreshSrl.finishRefresh();
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project,
                    getString(R.string.load_failed),
                    getString(R.string.network_error_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData(true);
                        }
                    });
        }
    }


    /**
     * Rebuilds tabs and pages from paramGroupModels and selects the page whose group id equals
     * currentSelectedId, falling back to the first page. Example: with ids 7, 9, 12 and
     * currentSelectedId 9, selectPos is 1; if group 9 is gone after a reload, page 0 is shown.
     */
    private void initParamGroup() {
        // Makes the navigator recreate its titles from the refilled list before the pages are
        // rebuilt.
        magicIndicator.getNavigator().notifyDataSetChanged();
        List<Fragment> fragmentList = new ArrayList<>();
        int selectPos = 0;
        for (int i = 0; i < paramGroupModels.size(); i++) {
            ParamGroupListMode.DataBean dataBean = paramGroupModels.get(i);
            if (currentSelectedId == dataBean.getGroup_id()) {
                selectPos = i;
            }
            // Each page receives its group id plus the system and the project, giving one fragment
            // per group.
            fragmentList.add(GroupParamFragment.newInstance(dataBean.getGroup_id(), systemUnit,project_id));
        }
        // A new adapter on each reload replaces all previous pages.
        ParamBoardPageAdapter adapter = new ParamBoardPageAdapter(getSupportFragmentManager(), fragmentList);
        paramBoardVp.setAdapter(adapter);
        paramBoardVp.addOnPageChangeListener(this);
        paramBoardVp.setCurrentItem(selectPos);
        // Keeps every page alive off screen. With 4 groups the limit is 4, so swiping back never
        // recreates a fragment.
        paramBoardVp.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Sets up the tab strip. Its count and titles come from paramGroupModels whenever the
     * navigator is notified, so it stays empty until groups load.
     */
    private void initMagicNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths and scroll instead of sharing the strip
        // width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return paramGroupModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a plain text title wrapped in a badge container, so a red dot can be
                // attached.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.theme_explain_text_color));
                titleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                titleView.setTextSize(14);
                ParamGroupListMode.DataBean dataBean = paramGroupModels.get(index);
                titleView.setText(dataBean.getGroup_name());
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                // A nonzero alarm status on the group adds the red dot; zero leaves the tab
                // without a badge.
                if (dataBean.getAlarm_status() != 0) {
                    ImageView normalBadgeView = (ImageView) LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgePagerTitleView.setBadgeView(normalBadgeView);
                }

                // 设置角标位置
                BadgeRule badgeRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2));
                // The dot sits 2dp to the right of the title text and level with its top.
                badgePagerTitleView.setXBadgeRule(badgeRule);

                BadgeRule yBadgeRule = new BadgeRule(BadgeAnchor.CONTENT_TOP, 0);
                badgePagerTitleView.setYBadgeRule(yBadgeRule);

                // Tapping a title moves the pager; ViewPagerHelper.bind below also keeps the
                // indicator in step with swipes.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        paramBoardVp.setCurrentItem(index);
                    }
                });
                // Keeps the dot when its tab is selected, so the dot reflects alarm status rather
                // than whether the tab was viewed.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at a fixed length rather than across the whole
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme_color));
                return indicator;
            }
        });
        commonNavigator.setRightPadding(40);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, paramBoardVp);
    }

    /**
     * Entry point of the load chain. Passing true shows the full-screen loading view and is used
     * for the first load and for retry; pull-to-refresh passes false.
     */
    private void loadData(boolean isNeedShowLoading) {
        if (isNeedShowLoading) {
            bodyLayout.showLoadingView();
        }
        getProjectPerm();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Remembers the group id rather than the index, so the same group is reselected after a
        // reload even if the groups are reordered.
        currentSelectedId = paramGroupModels.get(i).getGroup_id();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Left empty; loading is shown through bodyLayout and refreshSrl instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Each of the three requests sends the login token and the currently bound company id. The
     * permission request is scoped by project, and the other two by systemUnit's id.
     */
    private void getProjectPerm() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("project_id", project_id);
        presenter.getProjectPerm(httpParams);
    }

    private void getSystemCurrentInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemUnit.getSystem_id());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        presenter.getSystemCurrentInfo(httpParams);
    }

    private void getParamGroupList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id", systemUnit.getSystem_id());
        presenter.getParamGroupList(httpParams);
    }

    /**
     * Fills the three header slots. Working state and energy show the unavailable text in the
     * secondary color when their entry is missing or its expiry fails StringUtil.checkTimeOK.
     */
    private void initHeaderData(InstantMode instantMode) {
        if (instantMode != null) {
            // Replaces the title taken from the intent with the name in the info response.
            setTitle(instantMode.getSystem_info().getName());
            statusOneUnit.setVisibility(View.GONE);
            //工作状态

            OutSideTemp working=instantMode.getSystem_info().getWorking();
            String run_state=working==null?null:working.getV();
            // Working value codes: 1 shows the run label in the accent color, 0 shows the stop
            // label in red, and -1 shows the unavailable text.
            if(working!=null&&StringUtil.checkTimeOK(working.getExpire())){
                if(StringUtil.compare(run_state,1)){
                    statusOneVal.setText("运行");
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                }else if(StringUtil.compare(run_state,0)){
                    statusOneVal.setText("停机");
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.font_red));
                }
                else if(StringUtil.compare(run_state,-1)){
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                    statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
                }
            }else{
                statusOneVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            }

            // Example: an alarm count of 3 shows '3' in red, while 0 shows '0' in the theme color,
            // as blank text also does.
            String alarm = String.valueOf(instantMode.getSystem_info().getAlarm_num());
            statusTwoVal.setText(StringUtil.isNotBlank(alarm) ? alarm : "0");
            if (!StringUtil.isNotBlank(alarm) || "0".equals(alarm)) {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            } else {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
            }
            // The value and its unit are both derived from the same reading, through
            // StringUtil.getEnergy and getEnergyUnit.
            if (instantMode.getSystem_info().getKwh_sys_sum_day() != null && StringUtil.checkTimeOK(instantMode.getSystem_info().getKwh_sys_sum_day().getExpire())) {
                String power=StringUtil.getEnergy(instantMode.getSystem_info().getKwh_sys_sum_day().getV());
                statusThreeVal.setText(power);

                // When formatting yields the unavailable text, it is grayed as in the missing
                // case.
                if(getContext().getString(R.string.unavaliable_val).equals(power)){
                    statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                }else{
                    statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                }
                statusThreeUnit.setText(StringUtil.getEnergyUnit(instantMode.getSystem_info().getKwh_sys_sum_day().getV()));
            } else {
                statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
                // The unit is cleared so that no unit from an earlier load stays beside the
                // unavailable text.
                statusThreeUnit.setText("");
            }
        }
    }

    /**
     * The first tap builds and shows the menu; later taps reshow it only if it is hidden. Closing
     * is left to taps on the popup or outside it.
     */
    private void showOrHideOpPopupWindow(View anchorView) {
        if (opPopupWindow == null) {
            opPopupWindow = initOpPopupWindow(anchorView);
        } else {
            if (opPopupWindow.isShowing() == false) {
                opPopupWindow.showAsDropDown(anchorView);
            }
        }
    }

    private PopupWindow initOpPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popuw_param_board_layout, null);
        // Measuring with UNSPECIFIED gives the content's natural height, which becomes the popup
        // height; the width is MATCH_PARENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight(), false);
        // A tap on the popup's own background closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout alarmSetupLl = contentView.findViewById(R.id.set_alarm_ll);
        alarmSetupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Alarm setup opens with this system passed to showActivity.
                showActivity(ActAlarmSetListV3.class, systemUnit);
            }
        });

        LinearLayout paramGroupLl = contentView.findViewById(R.id.edit_param_name_ll);
        paramGroupLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //编辑参数组
                popupWindow.dismiss();
                Intent intent = new Intent(getContext(),ActParamGroup.class);
                intent.putExtra("_data", systemUnit);
                intent.putExtra("_src", "can_edit");
                // Group editing opens in editable mode under request code 1001.
                startActivityForResult(intent, 1001);
            }
        });

        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置可触
        popupWindow.setTouchable(true);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        //触摸弹窗外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            // ACTION_OUTSIDE closes the menu and consumes the touch; other touches pass through to
            // the content.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The dismiss listener does nothing because the menu window is kept and reused.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.showAsDropDown(anchorView);
        return popupWindow;
    }

    /**
     * Builds and shows the tip popup with the refrigerant name and evaporation temperature taken
     * from systemUnit.
     */
    private PopupWindow showTipPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popuw_param_board_tips_layout, null);
        TextView tip_text = (TextView) contentView.findViewById(R.id.tip_text);
        // The text is built once, so the tip shows systemUnit as it was when this popup was
        // created.
        String tip_message = "冷媒" + systemUnit.getType_rf_name() + "| 蒸发温度" + systemUnit.getT_evap();

        tip_text.setText(tip_message + "");

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Sized like the settings menu: full width and the measured content height.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight(), false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        //设置可触
        popupWindow.setTouchable(true);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        //触摸弹窗外部时关闭
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    // The field is cleared here as well as in onDismiss, so the next title-icon
                    // tap creates a new popup.
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any other dismissal, including a tap on the content, also clears the field, for
                // the same reason.
                tipsPopupWindow = null;
            }
        });

        popupWindow.showAsDropDown(anchorView);
        return popupWindow;
    }
}
