/*
 * Shows the live board of one system unit: a header with running state, alarm count and daily
 * energy, and a tab strip with one GroupParamFragment page per parameter group. Loading is a chain
 * of three presenter requests, each started by the previous callback: project permission, then
 * current system info, then the group list. loadData starts the chain on first view, on
 * pull-to-refresh, on the refresh event and on retry. The list in paramGroupModels feeds both the
 * tab navigator and the pager, and currentSelectedId carries the chosen group across reloads.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActParamGroup;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmManage;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmSetListV3;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.activity.v3.monitorCenter.ActManageParamGroup;
import com.telvano.bingmofang.activity.v3.monitorCenter.GroupParamFragment;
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
import com.telvano.bingmofang.view.AppTitleBar;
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
 * Serves as the presenter's view for the three load callbacks, and as the pager's listener so that
 * the selected group id follows both swipes and tab taps.
 */
public class ParamBoardFragment extends Leng360Fragment implements ParamBoardView, ViewPager.OnPageChangeListener {

    Unbinder unbinder;
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitleBar;
    @BindView(R.id.status_one_val)
    BmfBoldTextView statusOneVal;
    @BindView(R.id.status_one_unit)
    BmfTextView statusOneUnit;
    @BindView(R.id.status_one_text)
    BmfTextView statusOneText;
    @BindView(R.id.status_two_val)
    BmfBoldTextView statusTwoVal;
    @BindView(R.id.status_two_unit)
    BmfTextView statusTwoUnit;
    @BindView(R.id.status_two_text)
    BmfTextView statusTwoText;
    @BindView(R.id.status_three_val)
    BmfBoldTextView statusThreeVal;
    @BindView(R.id.status_three_unit)
    BmfTextView statusThreeUnit;
    @BindView(R.id.status_three_text)
    BmfTextView statusThreeText;
    @BindView(R.id.header_status_barone)
    LinearLayout headerStatusBarone;
    @BindView(R.id.status_two_line)
    View statusTwoLine;
    @BindView(R.id.header_status_bartwo)
    LinearLayout headerStatusBartwo;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.param_board_vp)
    ViewPager paramBoardVp;
    @BindView(R.id.manage_group_ll)
    LinearLayout manageGroupLl;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    /**
     * Created and attached in onViewCreated; every request in the load chain goes through it.
     */
    private ParamBoardPresenter presenter;
    /**
     * Shared by the navigator adapter, which reads its size and items each time titles are
     * rebuilt, and by the pager pages built in initParamGroup; it is cleared and refilled only
     * when a group-list reply succeeds.
     */
    private List<ParamGroupListMode.DataBean> paramGroupModels;

    //系统单元
    private SystemUnit systemUnit;
    /**
     * Starts at 2, which onViewClicked treats as no right to manage groups, and is overwritten
     * with the server value once the permission reply succeeds.
     */
    private int project_permission;
    private String project_id;
    private String project_name;
    //当前选中的分组
    private int currentSelectedId;
    /**
     * Latest system info from a successful reply; the energy header tap reads its daily energy
     * point, so before the first reply that tap only shows a toast.
     */
    private InstantMode.Instant info;
    /**
     * Built lazily on the first settings tap and reused afterwards.
     */
    private PopupWindow opPopupWindow;
    /**
     * Null whenever no tips popup exists; the tips popup's dismiss handlers reset it so the next
     * tap on the title icon builds a fresh one.
     */
    private PopupWindow tipsPopupWindow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_param_board, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; any use of a bound
        // field after that point fails.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Popups are dismissed here so none stays attached to a window whose fragment view is
        // gone.
        if (opPopupWindow != null) {
            opPopupWindow.dismiss();
        }
        if (tipsPopupWindow != null) {
            tipsPopupWindow.dismiss();
        }
        unbinder.unbind();
        // Pairs with the register call in onViewCreated, so refresh events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //使用EventBus 监听事件
        EventBus.getDefault().register(this);
        // The title stays blank until the arguments give the system name, and is later replaced by
        // the name in the system info reply.
        appTitleBar.setTitleName("");
        appTitleBar.setTitleTextSize(16);
        appTitleBar.setOnBackListener(view2 -> getActivity().finish());
        appTitleBar.setMoreIcon(R.drawable.button_settings, view1 -> showOrHideOpPopupWindow(view1));
        // Until the permission reply arrives, the manage-group entry is blocked by this default.
        project_permission = 2;
        // A group id of 0 selects nothing, so the first load opens the first tab unless some group
        // really has id 0.
        currentSelectedId = 0;
        presenter = new ParamBoardPresenter();
        presenter.attachView(this);
        paramGroupModels = new ArrayList<>();
        // The navigator is set up before any data exists; its adapter reads paramGroupModels
        // lazily, so it shows no tabs until initParamGroup notifies it.
        initMagicNavigator();
        refreshSrl.setEnableLoadMore(false);
        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false skips the full-screen loading view, because the pull header
                // already shows progress.
                loadData(false);
            }
        });
        Bundle data = getArguments();
        // Without arguments no request is made and the board stays empty; with arguments, "_data"
        // must hold a SystemUnit, since its name and id are used right away.
        if (data != null) {
            //获取系统单元数据
            systemUnit = (SystemUnit) data.getSerializable("_data");
            project_id = data.getString("bundle_project_id");
            project_name = data.getString("bundle_project_name");
            appTitleBar.setTitleName(systemUnit.getSystem_name());
            //非用户自定义单元时显示提示图标
            if (!StringUtil.compare(systemUnit.getSystem_type(), SystemType.CUSTOM.code())) {
                // Three-way toggle: build and show when none exists, dismiss and forget when
                // showing, or show the kept instance again.
                appTitleBar.setTitleIcon(R.drawable.ic_history_more, view1 -> {
                    if (tipsPopupWindow == null) {
                        tipsPopupWindow = showTipPopupWindow(view1);
                    } else if (tipsPopupWindow.isShowing()) {
                        tipsPopupWindow.dismiss();
                        tipsPopupWindow = null;
                    } else {
                        tipsPopupWindow.showAsDropDown(view1);
                    }
                });
            }
            loadData(true);
        }
    }

    @Subscriber(tag = "event_refresh_param_board")
    public void refreshParamBoard(RefreshParamBoardEvent event) {
        // autoRefresh plays the pull animation and fires the refresh listener above, so this runs
        // the same loadData(false) path as a manual pull.
        refreshSrl.autoRefresh();
    }

    @OnClick({R.id.manage_group_ll, R.id.header_status_barone, R.id.header_status_bartwo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.manage_group_ll) {
            // Permission value 2 blocks group management; any other value is allowed through.
            if (project_permission == 2) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }
            // With no groups loaded there is no current page to read a group id from.
            if (paramGroupModels.isEmpty()) {
                return;
            }
            Intent intent = new Intent(getContext(), ActManageParamGroup.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            // The pager's current index matches the position in paramGroupModels, because
            // initParamGroup built one page per list item in order.
            bundle.putInt("bundle_group_id", paramGroupModels.get(paramBoardVp.getCurrentItem()).getGroup_id());
            bundle.putString("bundle_group_name", paramGroupModels.get(paramBoardVp.getCurrentItem()).getGroup_name());
            bundle.putString("bundle_project_id", project_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.header_status_barone) {
            Intent intent = new Intent(getContext(), ActAlarmManage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            bundle.putString("bundle_project_id", project_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.header_status_bartwo) {
            // Energy details need an energy point; with no system info yet, or a point with no
            // name or id, only a toast is shown.
            OutSideTemp kwh_sys_sum_day = info == null ? null : info.getKwh_sys_sum_day();
            if (kwh_sys_sum_day == null || TextUtils.isEmpty(kwh_sys_sum_day.getItem_name()) ||
                    TextUtils.isEmpty(kwh_sys_sum_day.getBizobj_id())) {
                showToast("无设备用电分项");

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("bundle_project_id", project_id);
                bundle.putString("bundle_project_name", project_name);
                // The point id arrives as a string and must be a decimal integer for parseInt to
                // accept it.
                bundle.putInt("bundle_energy_point_id", Integer.parseInt(kwh_sys_sum_day.getBizobj_id()));
                bundle.putString("bundle_energy_point_name", kwh_sys_sum_day.getItem_name());
                Intent intent = new Intent(getContext(), ActEnergy.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void getParamGroupListCallback(ParamGroupListMode mode) {
        // A reply that comes after the view is gone has nothing to show.
        if (getView() == null) return;
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        if (mode != null && mode.success() && mode.getData() != null) {
            // The list is replaced, not appended to, so a refresh never duplicates tabs.
            paramGroupModels.clear();
            paramGroupModels.addAll(mode.getData());
            initParamGroup();

            // The first-entry hint is shown once, anchored under the manage-group button, and the
            // stored flag is cleared so later loads skip it.
            if (CookieUtil.isFirstEntryMonitor()) {
                showFirstEntryPopupWindow(manageGroupLl);
                CookieUtil.setIsFirstEntryMonitor(false);
            }
        } else {
            // On failure the previous tabs stay in the list, but the empty view covers the body
            // and its retry button runs the whole chain again with the loading view.
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed),
                    getString(R.string.network_error_tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(true);
                        }
                    });
        }
    }

    @Override
    public void getSystemCurrentInfoCallback(InstantMode instantMode) {
        if (getView() == null) return;
        // The group list is requested after this reply whether it succeeded or not, so the tabs
        // can load even when the header data does not.
        if (null != instantMode && instantMode.success()) {
            info = instantMode.getSystem_info();
            if (null != info) {
                // The system id is copied from the unit passed in the arguments onto the reply's
                // info object.
                info.setSystemId(systemUnit.getSystem_id());
                // For custom units the running state shown in the header comes from the
                // all-machine status: its value and expiry overwrite the working entry, but only
                // when both entries are present.
                if (StringUtil.compare(info.getSystem_type(), SystemType.CUSTOM.code())) {
                    OutSideTemp working = info.getWorking();
                    OutSideTemp allMachineState = info.getS_status_allmachine();
                    if (working != null && allMachineState != null) {
                        working.setV(allMachineState.getV());
                        working.setExpire(allMachineState.getExpire());
                    }

                }
                // Only reached with a non-null info, which initHeaderData reads through
                // getSystem_info without further checks.
                initHeaderData(instantMode);
            }
        }
        //获取参数分组
        getParamGroupList();

    }

    @Override
    public void getProjectPermCallback(ProjectPermMode projectPermMode) {
        if (getView() == null) return;
        if (projectPermMode != null && projectPermMode.success() && projectPermMode.getData() != null) {
            // Only a successful permission reply moves the chain on to the system info request.
            project_permission = projectPermMode.getData().getPerm();
            //获取当前信息
            getSystemCurrentInfo();
        } else {
            // A failed permission reply ends the chain: the pull refresh stops and the retry view
            // is shown.
            refreshSrl.finishRefresh();
            if (projectPermMode == null || !projectPermMode.success() || projectPermMode.getData() == null) {
                bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed),
                        getString(R.string.network_error_tip), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(true);
                            }
                        });
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 初始化分组数据
     */
    private void initParamGroup() {
        // Rebuilds every page from scratch and finds the tab to reopen: with group ids [5, 8, 12]
        // and currentSelectedId 8, the loop sets tab to 1; if no id matches, tab stays 0.
        List<Fragment> fragments = new ArrayList<>();
        int tab = 0;
        for (int i = 0; i < paramGroupModels.size(); i++) {
            ParamGroupListMode.DataBean dataBean = paramGroupModels.get(i);
            if (currentSelectedId == dataBean.getGroup_id()) {
                tab = i;
            }
            fragments.add(GroupParamFragment.newInstance(dataBean.getGroup_id(), systemUnit, project_id));
        }
        ParamBoardPageAdapter pageAdapter = new ParamBoardPageAdapter(getChildFragmentManager(), fragments);
        // A new adapter replaces the old one, so pages for groups that have since disappeared are
        // dropped.
        paramBoardVp.setAdapter(pageAdapter);
        paramBoardVp.addOnPageChangeListener(this);
        paramBoardVp.setCurrentItem(tab);
        // The limit equals the page count, so every group page stays alive offscreen instead of
        // being rebuilt on swipe.
        paramBoardVp.setOffscreenPageLimit(fragments.size());
        // The navigator rereads getCount and the titles from the refilled list, then its highlight
        // is moved to the same tab the pager now shows.
        magicIndicator.getNavigator().notifyDataSetChanged();
        magicIndicator.onPageSelected(tab);
    }

    /**
     * 初始化tab布局
     */
    private void initMagicNavigator() {
        // Adjust mode off lets the tabs keep their natural width and scroll sideways instead of
        // being squeezed to fill the strip.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        //关闭自适应模式
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on every rebuild, so the tab count always matches the current list.
                return paramGroupModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.theme_explain_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.setTextSize(14);
                ParamGroupListMode.DataBean dataBean = paramGroupModels.get(index);
                simplePagerTitleView.setText(dataBean.getGroup_name());

                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Any non-zero alarm status puts a red dot on the tab; status 0 leaves it plain.
                if (dataBean.getAlarm_status() != 0) {
                    ImageView badgeImageView = (ImageView) LayoutInflater.from(context)
                            .inflate(R.layout.simple_red_dot_badge_layout, null);
                    badgeTitleView.setBadgeView(badgeImageView);
                }
                // The dot sits 2 dp right of the title text and level with its top edge.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 2)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Tapping a title moves the pager, and the pager's change then reaches
                // onPageSelected and the indicator through the bindings.
                simplePagerTitleView.setOnClickListener(view -> paramBoardVp.setCurrentItem(index));
                // The dot stays when its tab is selected; it only changes when titles are rebuilt
                // with new alarm status.
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                //线宽度的模式
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //线的颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.theme_color));
                return linePagerIndicator;
            }
        });

        // Right padding keeps the last tab clear of the strip's right edge.
        commonNavigator.setRightPadding(40);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection to the indicator, so the line tracks
        // swipes.
        ViewPagerHelper.bind(magicIndicator, paramBoardVp);
    }


    /**
     * Starts the load chain; true also shows the full-screen loading view, used on first load and
     * retry.
     */
    private void loadData(boolean state) {
        if (state) {
            bodyLayout.showLoadingView();
        }
        getProjectPerm();
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Recording the group id, not the index, lets initParamGroup reopen the same group after a
        // reload even if groups were added or reordered.
        currentSelectedId = paramGroupModels.get(i).getGroup_id();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * 获取工程权限
     */
    private void getProjectPerm() {
        // First request of the chain; the reply arrives in getProjectPermCallback.
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id", project_id);
        presenter.getProjectPerm(params);
    }

    /**
     * 获取当前系统信息
     */
    private void getSystemCurrentInfo() {
        // Second request; the reply arrives in getSystemCurrentInfoCallback.
        HttpParams params = new HttpParams();
        params.put("system_id", systemUnit.getSystem_id());
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        presenter.getSystemCurrentInfo(params);
    }

    /**
     * 获取参数分组列表
     */
    private void getParamGroupList() {
        // Last request; the reply arrives in getParamGroupListCallback.
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id", systemUnit.getSystem_id());
        presenter.getParamGroupList(params);
    }


    /**
     * Fills the three header cells from the system info: running state, alarm count and daily
     * energy.
     */
    private void initHeaderData(InstantMode model) {
        if (model != null) {
            // Replaces the system name taken from the arguments with the name in the reply.
            appTitleBar.setTitleName(model.getSystem_info().getName());
            //隐藏状态单位
            statusOneUnit.setVisibility(View.GONE);
            //单元运行状态
            OutSideTemp working = model.getSystem_info().getWorking();
            String running_state = working == null ? null : working.getV();
            // A missing working entry, or one whose expiry fails StringUtil.checkTimeOK, counts as
            // expired and shows the unavailable value.
            boolean isExpired = working == null || !StringUtil.checkTimeOK(working.getExpire());
            // Only values matching 1, 0 or -1 change the first cell; any other fresh value leaves
            // its previous text and color as they were.
            if (!isExpired) {
                //运行
                if (StringUtil.compare(running_state, 1)) {
                    statusOneVal.setText("运行");
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                } else if (StringUtil.compare(running_state, 0)) {
                    //停机
                    statusOneVal.setText("停机");
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.font_red));
                } else if (StringUtil.compare(running_state, -1)) {
                    statusOneVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                    statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
                }
            } else {
                statusOneVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            }

            // The count is turned into a string before the blank check, and "0" gets the theme
            // color while any other count is shown in red.
            String alarm_num = String.valueOf(model.getSystem_info().getAlarm_num());
            statusTwoVal.setText(StringUtil.isNotBlank(alarm_num) ? alarm_num : "0");

            if (!StringUtil.isNotBlank(alarm_num) || "0".equals(alarm_num)) {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));

            } else {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
            }
            OutSideTemp kwhSysSumDay = model.getSystem_info().getKwh_sys_sum_day();
            // As with the running state, a missing or expired energy entry shows the unavailable
            // value and clears the unit.
            boolean isEnergyExpired = kwhSysSumDay == null || !StringUtil.checkTimeOK(kwhSysSumDay.getExpire());
            //系统总用电量
            if (!isEnergyExpired) {
                // StringUtil formats the value, and its unit is taken from the same raw value on
                // the line below.
                String energy = StringUtil.getEnergy(model.getSystem_info().getKwh_sys_sum_day().getV());
                statusThreeVal.setText(energy);
                // When the formatter returns the unavailable text itself, it is grayed just like
                // an expired reading.
                if (getContext().getString(R.string.unavaliable_val).equals(energy)) {
                    statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                } else {
                    statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                }
                statusThreeUnit.setText(StringUtil.getEnergyUnit(model.getSystem_info().getKwh_sys_sum_day().getV()));
            } else {
                statusThreeVal.setTextColor(getContext().getResources().getColor(R.color.theme_secondary_text_color));
                statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
                statusThreeUnit.setText("");
            }
        }
    }

    /**
     * 显示操作菜单
     */
    private void showOrHideOpPopupWindow(View anchor) {
        // The first tap builds and shows the menu; later taps show it again only if it is not
        // already showing, since closing is left to the popup's own tap and outside-touch
        // handlers.
        if (opPopupWindow == null) {
            opPopupWindow = initOpPopupWindow(anchor);
        } else if (!opPopupWindow.isShowing()) {
            opPopupWindow.showAsDropDown(anchor);
        }

    }

    /**
     * 操作菜单
     */
    private PopupWindow initOpPopupWindow(View anchor) {
        View view = LayoutInflater.from(anchor.getContext())
                .inflate(R.layout.popuw_param_board_layout, null);
        // Measuring with zero specs, which is MeasureSpec.UNSPECIFIED, gives the layout's natural
        // height, used as the popup height while its width matches the parent.
        view.measure(0, 0);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                view.getMeasuredHeight(), false);
        view.setOnClickListener(view1 -> popupWindow.dismiss());
        LinearLayout setAlarmLl = view.findViewById(R.id.set_alarm_ll);
        setAlarmLl.setOnClickListener(view2 -> {
            popupWindow.dismiss();
            // Each menu item dismisses the popup before leaving, so it is not showing when the
            // user comes back.
            showActivity(ActAlarmSetListV3.class, systemUnit);
        });
        LinearLayout editParamNameLl = view.findViewById(R.id.edit_param_name_ll);
        editParamNameLl.setOnClickListener(view3 -> {
            popupWindow.dismiss();
            Intent intent = new Intent(getContext(), ActParamGroup.class);
            intent.putExtra("_data", systemUnit);
            intent.putExtra("_src", "can_edit");
            // Opens group name editing in edit mode with request code 1001.
            startActivityForResult(intent, 1001);
        });

        // A background drawable, together with outside-touchable, lets the popup receive outside
        // touches; the interceptor below then dismisses it on ACTION_OUTSIDE.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor((view12, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        popupWindow.setOnDismissListener(() -> {
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Builds and shows the tips popup for non-custom units, with the unit's refrigerant name and
     * evaporation temperature as its text.
     */
    private PopupWindow showTipPopupWindow(View anchor) {
        View view = LayoutInflater.from(anchor.getContext())
                .inflate(R.layout.popuw_param_board_tips_layout, null);
        TextView warmingTextView = (TextView) view.findViewById(R.id.tip_text);
        // Built from the SystemUnit fields as they stand when the popup is first created; a kept
        // popup shown again reuses that text.
        final String evap = "冷媒" + systemUnit.getType_rf_name() + "| 蒸发温度" + systemUnit.getT_evap();
        warmingTextView.setText("" + evap);
        // Sized the same way as the menu: natural measured height, full parent width.
        view.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                view.getMeasuredHeight(), false);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Clearing the field on an outside touch means the next tap on the title icon builds a new
        // popup rather than reusing a dismissed one.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
        // Any other way of closing, such as tapping the popup body, also clears the field, keeping
        // the toggle in onViewCreated consistent.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsPopupWindow = null;
            }
        });
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    /**
     * Builds the one-time hint shown after the first successful group load, dropped under the
     * anchor at its natural height and closed by a tap on it or outside it.
     */
    private PopupWindow showFirstEntryPopupWindow(View anchor) {
        final View view = LayoutInflater.from(anchor.getContext())
                .inflate(R.layout.popuw_first_entry_monitor_tips_layout, null);
        view.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                view.getMeasuredHeight(), false);

        view.setOnClickListener(view1 -> popupWindow.dismiss());
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        popupWindow.setOnDismissListener(() -> tipsPopupWindow = null);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    private void autoAdjustArrowPos(PopupWindow popupWindow, View contentView, View anchorView) {
        View upArrowView = contentView.findViewById(R.id.up_arrow);
        View downArrowView = contentView.findViewById(R.id.down_arrow);
        //使指示箭头总是指向anchor的中心位置
        int[] outLocation = new int[2];
        contentView.getLocationOnScreen(outLocation);
        int x = outLocation[0];
        anchorView.getLocationOnScreen(outLocation);
        int anchorCenterX = outLocation[0] + anchorView.getWidth() / 2;
        //计算margin
        int arrowMargin = anchorCenterX - x - upArrowView.getWidth() / 2;
        //判断弹窗位置
        if (popupWindow.isAboveAnchor()) {
            upArrowView.setVisibility(View.INVISIBLE);
            downArrowView.setVisibility(View.VISIBLE);
        } else {
            upArrowView.setVisibility(View.VISIBLE);
            downArrowView.setVisibility(View.INVISIBLE);
        }

        LinearLayout.LayoutParams upArrowParam = (LinearLayout.LayoutParams) upArrowView.getLayoutParams();
        upArrowParam.rightMargin = arrowMargin;
        upArrowView.setLayoutParams(upArrowParam);

        LinearLayout.LayoutParams downArrowParam = (LinearLayout.LayoutParams) downArrowView.getLayoutParams();
        downArrowParam.rightMargin = arrowMargin;
        downArrowView.setLayoutParams(downArrowParam);

    }
}
