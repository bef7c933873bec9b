/*
 * Hosts the main screen: a three-page view pager driven by a bottom tab bar, a left drawer listing
 * projects, and badges for unread messages and alarms. Tab clicks and page selections both go
 * through setupTabIconAndColor, which recolors the tab labels by matching view tags and then has
 * switchFragment move the pager and tint the status bar, using the last health level received for
 * the first page. Other screens reach it through EventBus tags to open or refill the project
 * drawer, report a health level or update badge counts. Requests are built here and handed to
 * HomePresenter, and the Callback overrides handle the project list, effective list and notice
 * responses. Going to the background is tracked so the notice is fetched again when the screen
 * returns.
 */
package com.telvano.bingmofang.activity;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.costCenter.ActCostCenter;
import com.telvano.bingmofang.activity.v3.costCenter.ActivityFragment;
import com.telvano.bingmofang.activity.v3.home.HomeFragmentV3;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;
import com.telvano.bingmofang.adapter.v3.home.HomeProjectAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.NumberMode;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.bean.v3.costCenter.NoticeMode;
import com.telvano.bingmofang.event.HealthLevelEvent;
import com.telvano.bingmofang.event.RefreshHomeProjectDrawerEvent;
import com.telvano.bingmofang.event.ShowHomeProjectDrawerEvent;
import com.telvano.bingmofang.fragment.MessageFragment;
import com.telvano.bingmofang.fragment.MineFragment;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.home.HomePresenter;
import com.telvano.bingmofang.service.SocketService;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StatusBarUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.BadgeTextView;
import com.telvano.bingmofang.view.NotificationDialog;
import com.telvano.bingmofang.views.v3.home.HomeView;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Front EventBus
 * 1.需要出售的事件发送端：EventBus.getDefault().post(s, "事件订阅Tag")
 * 2.需要接受事件的一端：0）需要在当前页面注册EventBus 1）使用注解：@Subscriber(tag = "事件订阅Tag") 2）在方法中进行事件相关的处理逻辑
 * 3.需要将事件出售的方法：0）确定当前页面没有EventBus注销异常
 *                     1）@Subscriber(tag = "事件订阅Tag")
 *                     2) private void method(Bean b){//自己的处理方法}
 */

public class ActHome extends Leng360Activity implements ViewPager.OnPageChangeListener, HomeProjectAdapter.ChangeProjectListener, HomeView {
    public static int recNumber;
    NotificationManager notificationManager;
    @BindView(R.id.home_cloud_text)
    BmfTextView homeCloudText;
    @BindView(R.id.home_cloud_bar)
    LinearLayout homeCloudBar;
    @BindView(R.id.home_message_text)
    BmfTextView homeMessageText;
    @BindView(R.id.message_eventbar)
    LinearLayout messageEventBar;
    @BindView(R.id.home_mine_text)
    BmfTextView homeMineText;
    @BindView(R.id.home_mine_bar)
    LinearLayout homeMinBar;
    @BindView(R.id.main_vp)
    ProhibitSlideViewPager mainVp;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.project_drawer_ll)
    LinearLayout projectDrawerLl;
    @BindView(R.id.home_tab_bar)
    LinearLayout homeTabBar;
    @BindView(R.id.badge_message_home)
    BadgeTextView badgeMessageHome;
    @BindView(R.id.badge_alarm_home)
    BadgeTextView badgeAlarmHome;
    @BindView(R.id.project_rv)
    RecyclerView projectRv;
    /**
     * Set by the delayed check in onPause and cleared in onResume once the notice has been fetched
     * again, so a return from the background triggers exactly one extra getNotice call.
     */
    private boolean isToBackground = false;
    private List<Fragment> fragments;
    private ViewPagerFragmentPageAdapter viewPagerFragmentPageAdapter;
    private List<BmfTextView> tabTextViews;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private List<Project> projects;
    private HomeProjectAdapter homeProjectAdapter;
    /**
     * Project the drawer should mark as selected; it is set from the show-drawer event and may be
     * replaced by the first project's id when the stored id is not in the fetched list.
     */
    private String currentProjectId;
    private HomePresenter presenter;

    /**
     * Last health level received, one of "A" to "D" for a tint; any other value leaves the status
     * bar color unchanged. It is kept so switching back to the first tab restores the matching
     * color.
     */
    private String health_level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_viewpager);
        // Views must be bound before EventBus registration and initBaseParam, because subscribers
        // and the adapter setup touch the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Creates the lists and adapters that the rest of onCreate fills, so it has to run before
        // any tab or fragment is added.
        initBaseParam();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        startService(new Intent(this, SocketService.class));
        // At this point tabTextViews is still empty, so the click only updates the bars' selected
        // state. The real tab and pager switch happens through the setupTabIconAndColor call
        // further down.
        findViewById(R.id.home_cloud_bar).performClick();
        if (!DeviceUtil.isNotificationEnabled(this)) {
            if (!StringUtil.isNotBlank(CookieUtil.get("check_notify", ""))) {//第一次没有开启通知栏，弹出对话框提示
                // The flag is written before the dialog is shown, so the prompt appears at most
                // once even if the user leaves notifications disabled.
                CookieUtil.put("check_notify", "checked");
                showDisableAppNotificationDialog();
            }
        }

        IntentUtil.showIntroActivity(this, R.drawable.intro_func_0);

        Leng360Application.getAppContext().getConfigForUsage();
        // Posts an empty string under the account-init tag for whichever subscribers are
        // registered at this point.
        EventBus.getDefault().post("", "event_account_init");

        homeCloudBar.setSelected(true);
        tabTextViews.add(homeCloudText);
        tabTextViews.add(homeMessageText);
        tabTextViews.add(homeMineText);

        // The order here must match tabTextViews, because switchFragment uses a label's list index
        // as the pager position and changeProject expects HomeFragmentV3 at index 0.
        fragments.add(new HomeFragmentV3());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());


        mainVp.setAdapter(viewPagerFragmentPageAdapter);
        // The limit is higher than the three pages, so every fragment stays alive while the user
        // switches tabs.
        mainVp.setOffscreenPageLimit(4);
        setupTabIconAndColor(homeCloudBar);

        getEffectiveList();

        getNotice();

    }

    @OnClick({R.id.close_drawer_ll, R.id.home_cloud_bar, R.id.message_eventbar, R.id.home_mine_bar, R.id.home_energy_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_drawer_ll:
                drawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.home_cloud_bar:
            case R.id.message_eventbar:
            case R.id.home_mine_bar:
            case R.id.home_energy_bar:
                // Each bar is routed by its view tag. A tag that matches no tab label only changes
                // the bars' selected state and leaves the pager where it is.
                setupTabIconAndColor(view);
                break;
        }
    }

    /**
     * The clicked view must carry a non-null tag, because its getTag() is called directly. The
     * label with the same tag gets the theme color, the others get the explain color, and only the
     * three known bars are deselected before the given view is selected.
     */
    private void setupTabIconAndColor(View v) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView textView = tabTextViews.get(i);
            if ((v.getTag()).equals(textView.getTag())) {
                textView.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                textView.setTextColor(getResources().getColor(R.color.theme_explain_text_color));
            }
        }
        homeCloudBar.setSelected(false);
        messageEventBar.setSelected(false);
        homeMinBar.setSelected(false);
        v.setSelected(true);
        switchFragment((String) v.getTag());
    }

    /**
     * Finds the label whose tag equals fragmentTag and uses its index as the pager page. For
     * example, the message tag is at index 1, so page 1 is shown with the main background tint.
     * Page 0 instead takes the tint for health_level: "A" gives blue, and "B" through "D" give
     * slight, normal and serious alarm colors.
     */
    private void switchFragment(String fragmentTag) {
        int index = 0;
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView textView = tabTextViews.get(i);
            if (fragmentTag.equals(textView.getTag())) {
                index = i;
                // The false argument switches pages without the scroll animation.
                mainVp.setCurrentItem(index, false);
                StatusBarUtil.translucentStatusBar(this, false);

                if (i == 0) {
                    if ("A".equals(health_level)) {
                        setStatusBar(getResources().getColor(R.color.common_blue_bg_color_0877FE));
                    } else if ("B".equals(health_level)) {
                        setStatusBar(getResources().getColor(R.color.alarm_level_slight));
                    } else if ("C".equals(health_level)) {
                        setStatusBar(getResources().getColor(R.color.alarm_level_normal));
                    } else if ("D".equals(health_level)) {
                        setStatusBar(getResources().getColor(R.color.alarm_level_serious));
                    }
                } else {
                    setStatusBar(getResources().getColor(R.color.theme_main_bg_color));
                }
            }
        }
    }

    @Subscriber(tag = "event_refresh_home_project_drawer")
    public void refreshHomeProjectDrawer(RefreshHomeProjectDrawerEvent event) {
        // A null event or null list is ignored. Otherwise the shared list is replaced in place,
        // because the adapter holds this same list instance.
        if (event != null && event.projects != null) {
            projects.clear();
            projects.addAll(event.projects);
            homeProjectAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "event_show_home_project_drawer")
    public void showHomeProjectDrawer(ShowHomeProjectDrawerEvent event) {
        // Only records which project to highlight. The drawer is opened later by
        // getProjectListCallback, and only when the fetched list is not empty.
        currentProjectId = event.currentProjectId;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("include_system", 0);
        params.put("page_num", 0);
        // page_num 0 with the largest int as page size asks for every project in a single page.
        params.put("page_size", Integer.MAX_VALUE);
        presenter.getProjectList(params);
    }

    @Subscriber(tag = "event_health_level")
    public void healthLevel(HealthLevelEvent event) {

        // The level is stored even when another tab is showing, so switchFragment can apply it
        // when the user returns to page 0.
        health_level = event.health_level;

        // The status bar reflects health only while the first page is on screen; on other pages
        // the stored level waits for the next switch.
        if (mainVp.getCurrentItem() != 0) {
            return;
        }

        if ("A".equals(event.health_level)) {
            setStatusBar(getResources().getColor(R.color.common_blue_bg_color_0877FE));
        } else if ("B".equals(event.health_level)) {
            setStatusBar(getResources().getColor(R.color.alarm_level_slight));
        } else if ("C".equals(event.health_level)) {
            setStatusBar(getResources().getColor(R.color.alarm_level_normal));
        } else if ("D".equals(event.health_level)) {
            setStatusBar(getResources().getColor(R.color.alarm_level_serious));
        }
    }

    /**
     * Toggles the left drawer, so a second request while the drawer is open closes it.
     */
    private void showDrawerLayout() {
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.openDrawer(Gravity.LEFT);
        } else {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    private void initBaseParam() {
        currentProjectId = "";
        fragments = new ArrayList<>();
        // The adapter gets the same fragments list that onCreate fills afterwards, so the adds
        // there become the pager's pages.
        viewPagerFragmentPageAdapter = new ViewPagerFragmentPageAdapter(getSupportFragmentManager(), fragments);
        tabTextViews = new ArrayList<>();

        projects = new ArrayList<>();
        // The adapter shares the projects list, so every later clear and addAll on it must be
        // followed by notifyDataSetChanged.
        homeProjectAdapter = new HomeProjectAdapter(this, projects);
        projectRv.setLayoutManager(new LinearLayoutManager(this));
        projectRv.setAdapter(homeProjectAdapter);
        homeProjectAdapter.setChanageProjectListener(this);

        // Defaults to the blue tint until a health-level event arrives.
        health_level = "A";

        presenter = new HomePresenter();
        // Attaches this activity as the view that receives the presenter's callbacks.
        presenter.attachView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("_tag")) {
                // The extra is a notification id kept as a string. It is turned into digits and
                // used to cancel that notification; a blank value skips the cancel.
                String id = intent.getStringExtra("_tag");
                if (StringUtil.isNotBlank(id)) {
                    notificationManager.cancel(StringUtil.toDigits(id).intValue());
                }

                // Refreshes the message list only when the message page is the one currently
                // shown.
                if (fragments.get(mainVp.getCurrentItem()) instanceof MessageFragment) {
                    ((MessageFragment) fragments.get(mainVp.getCurrentItem())).notifyRefreshData(0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is re-fetched on resume only while the message page is in front.
        if (fragments.get(mainVp.getCurrentItem()) instanceof MessageFragment) {
            getUnReadCount();
        }

        if (isToBackground) {

            getNotice();

            isToBackground = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check runs 300 ms after pausing, giving the next activity time to come up. This way
        // moving to another screen of the app is not counted as going to the background.
        new Handler().postDelayed(() -> {
            if (isBackground(ActHome.this)) {
                isToBackground = true;
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, SocketService.class));
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. For example, a press at 10000 ms stores
        // 10000; a press at 11500 ms is 1500 ms later and exits, while one at 12500 ms shows the
        // toast again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.showMessage("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //清除别名
                    JPushInterface.setAlias(ActHome.this, 1, "");
                    // Exits the app by sending a broadcast whose action is the package name plus
                    // "_exit_app", after the 500 ms delay.
                    onExit(ActHome.this);
                }
            }, 500);
        }
    }

    public static void onExit(Context context) {
        try {
            Intent intent = new Intent();
            // The action string is built from the application package, so only receivers
            // registered for this exact action react.
            intent.setAction(context.getApplicationContext().getPackageName() + "_exit_app");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDisableAppNotificationDialog() {
        NotificationDialog dialog = new NotificationDialog(this);
        int dialogWidth = 800;
        // The width and height are fixed pixel values, not density-scaled, and must be set through
        // the window before show.
        dialog.getWindow().setLayout(dialogWidth, 450);
        dialog.show();
    }

    @Subscriber(tag = "event_message_del_from_list")
    private void setMessageDel(String message) {
        if (badgeMessageHome != null) {
            double number = badgeMessageHome.getBadgeCount() - 1;
            if (number < 0)
                number = 0;
            EventBus.getDefault().post(Double.valueOf(number), "event_message_unread_number");
        }
    }

    /**
     * 报警数量的角标显示
     *
     * @param b
     */
    @Subscriber(tag = "event_alarm_home")
    private void showOrHideCloudDot(ProjectMode b) {
        // A positive alarm count switches the badge to highlight mode instead of showing the
        // number; a zero or non-numeric count goes through setBadgeCount.
        if (StringUtil.toDigits(b.getAlarming_num()) > 0) {//需要打高亮
            badgeAlarmHome.setHighLightMode();
        } else {
            badgeAlarmHome.setBadgeCount(b.getAlarming_num(), true);
        }
    }

    /**
     * 接收事件传递的页面数字表现
     *
     * @param number
     */
    @Subscriber(tag = "event_message_unread_number")
    private void setMessageUnreadNumber(Double number) {
        if (number != null && badgeMessageHome != null) {
            // The Double is truncated to an int, so 2.0 shows as 2.
            int n = number.intValue();
            badgeMessageHome.setBadgeCount(n, true);
        }
    }

    /**
     * Asks for the count of messages with status 0 and type "1". A successful total is parsed to
     * digits and posted under the unread-number tag, while failures are ignored and the badge
     * keeps its value.
     */
    private void getUnReadCount() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("status", 0);
        params.put("msg_type", "1");
        httpClient.get(Domain.getUrl("/msg/get-message-count"), params, new HttpCallBack<NumberMode>() {
            @Override
            public void onSuccess(NumberMode mode) {
                if (mode != null && mode.success()) {
                    NumberMode.MessageNumber data = mode.getData();
                    if (data != null) {
                        EventBus.getDefault().post(StringUtil.toDigits(data.getTotal()), "event_message_unread_number");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable t) {
            }
        });
    }

    /**
     * Returns true only when a running process named after this package reports foreground
     * importance. A null process list counts as not in the foreground.
     */
    private boolean isOnForground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.processName.equals(packageName) &&
                    appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app counts as backgrounded when its process is no longer in the foreground, or when
        // the top task's top activity belongs to another package.
        if (!isOnForground(context)) {
            return true;
        }
        // Only the topmost task is requested; an empty result counts as not backgrounded.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Maps pages 0, 1 and 2 to their tab bars so a pager page change recolors the tabs the same
     * way a click does.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            setupTabIconAndColor(homeCloudBar);
        } else if (position == 1) {
            setupTabIconAndColor(messageEventBar);
        } else if (position == 2) {
            setupTabIconAndColor(homeMinBar);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void changeProject(int position) {
        // The position indexes into the shared projects list, so it is only valid while that list
        // matches what the adapter shows. The chosen project is handed to the first page.
        drawerLayout.closeDrawer(Gravity.LEFT);
        ((HomeFragmentV3) fragments.get(0)).changeProject(projects.get(position));
    }

    @Override
    public void getProjectListCallback(ProjectMode mode) {
        if (mode != null && mode.success() && mode.getProject_list() != null) {
            ArrayList<Project> datas = mode.getProject_list();
            // An empty or failed result leaves the drawer contents unchanged and does not toggle
            // the drawer.
            if (datas.size() > 0) {
                projects.clear();
                projects.addAll(datas);
                homeProjectAdapter.notifyDataSetChanged();
                // Marks the project whose id equals currentProjectId. If none matches, the first
                // project is marked and its id is stored; if the id is empty, the first project is
                // marked but currentProjectId stays empty.
                if (!TextUtils.isEmpty(currentProjectId)) {
                    boolean flag = false;
                    for (Project p : projects) {
                        if (p.getProject_id().equals(currentProjectId)) {
                            p.setSelected(true);
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        currentProjectId = projects.get(0).getProject_id();
                        projects.get(0).setSelected(true);
                    }
                } else {
                    projects.get(0).setSelected(true);
                }

                // Reached only when projects were loaded. It toggles rather than opens, so a
                // drawer that is already open closes.
                showDrawerLayout();
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Requests the effective list for the current token and bound company.
     * getEffectiveListCallback handles the result.
     */
    public void getEffectiveList() {

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        presenter.getEffectiveList(params);

    }

    /**
     * Requests the service notice with service_type "1". It is called from onCreate and again
     * after a return from the background.
     */
    public void getNotice() {

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("service_type", "1");
        presenter.getNotice(params);

    }

    @Override
    public void getEffectiveListCallback(EffectiveMode mode) {

        if (mode != null && mode.success() && mode.getData() != null && mode.getData().size() > 0) {

            if (mode.getData().size() > 0) {

                // Only the first entry is checked. When its status is 0, it is shown in a
                // non-cancelable dialog fragment that receives the entry under "_data".
                if (mode.getData().get(0).getStatus() == 0) {

                    ActivityFragment fragment = new ActivityFragment();
                    fragment.setCancelable(false);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("_data", mode.getData().get(0));
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = ((Leng360Activity) Objects.requireNonNull(getContext())).getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment.show(transaction, fragment.getClass().getName());
                }
            }
        } else {

            // A failed or empty response shows the server's message, if there is one, as a toast.
            if (mode != null && mode.getMessage() != null && !TextUtils.isEmpty(mode.getMessage())) {
                showToast(mode.getMessage());
            }
        }
    }

    @Override
    public void getNoticeCallback(NoticeMode mode) {

        if (mode != null && mode.success() && mode.getData() != null) {

            // A notice_status of 1 shows a non-cancelable expiry dialog with the server's memo as
            // its text; any other status shows nothing.
            if (mode.getData().getNotice_status() == 1) {

                NormalDialog normalDialog = new NormalDialog(this);

                normalDialog
                        .title("到期提醒")
                        .style(NormalDialog.STYLE_TWO)
                        .cornerRadius(9f)
                        .titleTextColor(getResources().getColor(R.color.font_black))
                        .titleTextSize(16)
                        .titleLineHeight(0.2f)
                        .content(mode.getData().getNotice_memo())
                        .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                        .contentTextSize(15)
                ;

                normalDialog.setCanceledOnTouchOutside(false);
                normalDialog.setCancelable(false);

                // The left button only dismisses. The right button dismisses and then opens the
                // cost center screen, with false passed to showActivity.
                normalDialog.btnText("取消", "查看账单");
                normalDialog.setOnBtnClickL(
                        normalDialog::dismiss,
                        () -> {

                            normalDialog.dismiss();

                            showActivity(ActCostCenter.class, false);

                        }
                );
                normalDialog.show();

            }

        } else {

            if (mode != null && mode.getMessage() != null && !TextUtils.isEmpty(mode.getMessage())) {
                showToast(mode.getMessage());
            }
        }
    }

    /**
     * Sends status 1 for the given activity id. The response goes to setActivityStatusCallback,
     * which does nothing with it.
     */
    public void setActivityStatus(String activity_id) {

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("activity_id", activity_id);
        params.put("status", 1);
        presenter.setActivityStatus(params);
    }

    @Override
    public void setActivityStatusCallback(BaseMode mode) {

    }
}
