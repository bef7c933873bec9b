/*
 * Shows one device unit, passed in the "_data" extra, on a screen with two tabs: an
 * instant-monitoring fragment and a history fragment. A tab click goes through refreshTabBar,
 * which debounces it and then calls refreshContainer; that sets the title and menu icon and calls
 * showFragment. showFragment reuses a soft-cached fragment or one found by its class-name tag, and
 * otherwise creates a new one that receives the unit. An event-bus message tagged "can_edit"
 * decides whether the menu icon leads to the parameter manager while the instant tab is showing.
 * onCreate must bind the views and read the unit before initBar selects the first tab.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.fragment.HistoryFragment;
import com.telvano.bingmofang.fragment.InstantFragment;
import com.telvano.bingmofang.view.AppTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActInstantOrHistory extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitleBar;

    @BindView(R.id.fragment_content)
    FrameLayout mainContent;

    /**
     * 上次切换tab的时间
     */
    private long mCurrentTime;

    /**
     * tabbar布局
     */
    @BindView(R.id.home_tab_bar)
    LinearLayout homeTabBar;

    /**
     * 当前选中的tab
     */
    private View tabSelected;

    /**
     * tab名称
     */
    private String[] tabbarName = {"实时监测", "历史追踪"};

    /**
     * tab布局组件ID
     */
    private int[] tabbarView = {R.id.tab_item_cloud, R.id.tab_item_mine};

    /**
     * tab图标
     */
    private int[] tabbarIcon = {R.drawable.tab_item_instant, R.drawable.tab_item_history};

    /***
     * 当前tab签fragment
     */
    Fragment currentFragment;

    /***
     * 设备对象
     */
    SystemUnit unit;


    /**
     * 显示编辑菜单标志
     */
    private boolean showEditIcon = false;

    /**
     * fragment集合
     */
    private Map<String, SoftReference<Fragment>> fragmentMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView, because the bound views exist only once
        // the layout is inflated.
        setContentView(R.layout.activity_instant_history);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The unit must be set before initBar runs, because selecting the first tab creates a
        // fragment whose arguments carry this unit. Without the extra the screen closes.
        if (intent != null && intent.hasExtra("_data")) {
            unit = (SystemUnit) intent.getSerializableExtra("_data");
            initBar(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics event is sent only once the unit is known, and it carries the bound
        // company id and the unit's system name and id.
        if (unit != null) {
            Map<String, String> map = new HashMap<>();
            map.put("Company_Id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            map.put("Sys_Name", unit.getSystem_name());
            map.put("Sys_Id", unit.getSystem_id());
            MobclickAgent.onEvent(ActInstantOrHistory.this, "View_PARA_List", map);
        }
    }

    /**
     * 消息：实时特征编辑模块是否有编辑权限
     *
     * @param right —— 是否有权限
     */
    @Subscriber(tag = "can_edit")
    private void showOrHideEditIcon(String right) {
        // Only the exact string "2" grants the icon. Null or any other value hides it.
        if ("2".equals(right)) {
            showEditIcon = true;
        } else {
            showEditIcon = false;
        }
        initMoreIcon();
    }

    /**
     * 初始化编辑按钮菜单
     */
    private void initMoreIcon() {
        // The icon shows only when permission is granted and the title bar reads the first tab's
        // name. So on the history tab the icon stays hidden even with permission.
        if (showEditIcon && tabbarName[0].equals(appTitleBar.getTitleName())) {
            setMoreIcon(R.drawable.button_menu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ActInstantOrHistory.this, ActParamManager.class);
                    intent.putExtra("_data", unit);
                    // The request code 1001 is the one onActivityResult checks to refresh the
                    // instant fragment.
                    startActivityForResult(intent, 1001);
                }
            });
        } else {
            disableTitleMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from the parameter manager, which is launched only from the instant
        // tab's menu icon, makes the current fragment reload through onRefreshBegin.
        if (currentFragment != null && requestCode == 1001 && resultCode == RESULT_OK) {
            ((InstantFragment) currentFragment).onRefreshBegin();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the register call in onCreate, and clearing the map drops the
        // cached fragment references.
        EventBus.getDefault().unregister(this);
        fragmentMap.clear();
        super.onDestroy();
    }

    /**
     * tab切换刷新内容
     *
     * @param tabView
     */
    private void refreshContainer(View tabView) {
        // Views with any other id fall through the switch and change nothing.
        switch (tabView.getId()) {
            case R.id.tab_item_cloud:
                // The title is set before initMoreIcon because that method compares the title
                // bar's name with tabbarName[0].
                setTitle(tabbarName[0]);
                initMoreIcon();
                showFragment(InstantFragment.class, true);
                break;
            case R.id.tab_item_mine:
                setTitle(tabbarName[1]);
                disableTitleMore();
                showFragment(HistoryFragment.class, true);
                break;
        }
    }

    /**
     * 初始化标签栏
     *
     * @param tagIndex tab标签索引
     */
    private void initBar(int tagIndex) {
        // tabbarName, tabbarView and tabbarIcon are read at the same index, so all three arrays
        // must have the same length.
        for (int i = 0; i < tabbarName.length; i++) {
            View tabView = findViewById(tabbarView[i]);
            ImageView img = (ImageView) tabView.findViewById(R.id.tab_image);
            TextView text = (TextView) tabView.findViewById(R.id.tab_name);
            text.setText(tabbarName[i]);
            img.setImageResource(tabbarIcon[i]);
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshTabBar(view);
                }
            });
            if (i == tagIndex) {
                // performClick goes through the same listener as a user tap, so tagIndex 0 selects
                // and shows the instant tab at startup. mCurrentTime starts at 0, so the 300 ms
                // check lets this first click through.
                tabView.performClick();
            }
        }
    }

    /**
     * 点击tab标签
     *
     * @param tabView
     */
    private void refreshTabBar(View tabView) {
        // A tap on the tab that is already selected is ignored, and so is any tap within 300 ms of
        // the last accepted one. Example: a tap at 1000 ms is accepted, one at 1200 ms is dropped
        // because 200 < 300, and one at 1350 ms is accepted.
        if (tabSelected == tabView || (System.currentTimeMillis() - mCurrentTime < 300)) {
            return;
        }
        mCurrentTime = System.currentTimeMillis();
        if (tabView == null) {
            return;
        }
        // Content is switched before the selection state changes. The row, label and icon are each
        // set selected so their state-based drawables change together.
        refreshContainer(tabView);
        if (tabSelected != null) {
            tabSelected.setSelected(false);
            tabSelected.findViewById(R.id.tab_name).setSelected(false);
            tabSelected.findViewById(R.id.tab_image).setSelected(false);
        }
        tabView.setSelected(true);
        tabView.findViewById(R.id.tab_name).setSelected(true);
        tabView.findViewById(R.id.tab_image).setSelected(true);
        tabSelected = tabView;
    }

    /**
     * 切换显示Fragment内容
     *
     * @param fragmentClass fragment类
     * @param cache 是否缓存
     */
    private void showFragment(Class fragmentClass, boolean cache) {
        // The lookup runs in order: the soft cache first, then the fragment manager by class-name
        // tag, which still finds fragments restored after the activity is recreated, and last a
        // new instance with the unit as "_data".
        if (fragmentClass == null) {
            return;
        }
        Fragment fragmentUI = null;
        String fragmentName = fragmentClass.getName();
        if (fragmentMap.containsKey(fragmentName)) {
            // SoftReference.get returns null once the fragment has been collected, and the lookup
            // then falls through to the tag search.
            fragmentUI = fragmentMap.get(fragmentName).get();
        }
        if (fragmentUI == null) {
            fragmentUI = getSupportFragmentManager().findFragmentByTag(fragmentName);
        }
        if (fragmentUI == null) {
            fragmentUI = Fragment.instantiate(this, fragmentClass.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", unit);
            fragmentUI.setArguments(bundle);
        }
        if (cache) {
            // Both callers pass true, so every fragment shown ends up in the soft cache under its
            // class name.
            fragmentMap.put(fragmentName, new SoftReference<>(fragmentUI));
        }
        showFragment(fragmentUI);
    }

    /**
     * 切换显示Fragment内容
     *
     * @param fragmentUI fragment对象
     */
    private void showFragment(Fragment fragmentUI) {
        // Showing the fragment that is already current does nothing and commits no transaction.
        if (currentFragment == fragmentUI) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (fragmentUI.isAdded()) {
            // The history fragment reloads each time it is shown again.
            if (fragmentUI instanceof HistoryFragment) {
                ((HistoryFragment) fragmentUI).onRefreshBegin();
            }
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            } else {
                // With no current fragment but this one already added, as after a restore, every
                // other fragment the manager holds is hidden.
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f != fragmentUI) {
                        transaction.hide(f);
                    }
                }
            }
            transaction.show(fragmentUI).commit();
            currentFragment = fragmentUI;
        } else {
            // The tag is the class name, which is what the tag search in showFragment(Class) looks
            // up later.
            String tag = fragmentUI.getClass().getName();
            if (currentFragment == null) {
                transaction.add(R.id.fragment_content, fragmentUI, tag).commit();
            } else {
                transaction.hide(currentFragment).add(R.id.fragment_content, fragmentUI, tag).commit();
            }
            currentFragment = fragmentUI;
        }
    }

}
