/*
 * Hosts two tabs for one system, passed in the launching intent under "_data": an instant-check
 * fragment and an alarm-event fragment, swapped inside fragment_content. onCreate reads the
 * system, clicks the instant bar in code so the bound handler selects the first tab, and requests
 * the total of open alarms to set the badge. The badge also follows EventBus events tagged
 * "event_alarm_instant". Tab handlers mark their icons and texts selected and call showFragment,
 * which reuses fragments through a soft-reference cache and the fragment manager's tags. A
 * settings icon opens a popup whose entries launch other screens, and returns with request code
 * 1001 refresh the instant-check fragment.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.AlarmModuleMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.fragment.AlarmEventNoTitleFragment;
import com.telvano.bingmofang.fragment.InstantantCheckFragment;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.BadgeTextView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActInstantAlarmEvent extends Leng360Activity {
    @BindView(R.id.badge_alarm_instant)
    BadgeTextView badgeAlarmInstant;
    @BindView(R.id.home_tab_bar)
    LinearLayout homeTabBar;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    /**
     * Set once in onCreate from the intent and handed to every fragment and launched screen; it
     * must be assigned before the first tab click, since showFragment copies it into the arguments
     * of new fragments.
     */
    SystemUnit systemUnit;
    /**
     * Fragment now shown in fragment_content; null until the first showFragment call, and that
     * null is what makes the first call hide leftovers and add without hiding.
     */
    Fragment currentFragment;
    /**
     * Keyed by fragment class name. Soft references let the system reclaim a cached fragment under
     * memory pressure; showFragment then falls back to the fragment manager's tag lookup.
     */
    private Map<String, SoftReference<Fragment>> fragmentMap = new HashMap<>();
    /**
     * Tab view selected last; a second click on it is ignored by both tab handlers.
     */
    private View tabSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_alarmevent);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setMoreIcon(R.drawable.ic_nav_setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHideOpPopupWindow(view);
            }
        });
        // Without "_data" there is no system to show, so the screen closes at once.
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("_data")) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
            // performClick goes through the listener bound above, which calls
            // onClickInstantAction, so the instant-check tab is shown first; ButterKnife.bind must
            // run before this line.
            findViewById(R.id.id_instant_bar).performClick();
            getAlarmNumber();
            IntentUtil.showIntroActivity(ActInstantAlarmEvent.this, R.drawable.intro_func_1);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics event is sent on every resume, but only once a system has been read; an
        // activity finishing for lack of extras sends nothing.
        if (systemUnit != null) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("Company_Id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            maps.put("Sys_Name", systemUnit.getSystem_name());
            maps.put("Sys_Id", systemUnit.getSystem_id());
            MobclickAgent.onEvent(this, "View_PARA_List", maps);
        }
    }

    @Override
    protected void onDestroy() {
        fragmentMap.clear();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "event_alarm_instant")
    private void upadteAlarmingNumber(Double alarmCount) {
        // For example 3.0 highlights the badge, while 0.0 or a negative count clears it.
        if (alarmCount > 0) {
            showOrHideAlarmNum(true);
        } else {
            showOrHideAlarmNum(false);
        }
    }

    private void getAlarmNumber() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id", systemUnit.getSystem_id());
        params.put("status", "1");
        params.put("isonlytotal", "1");
        params.put("token", CookieUtil.getToken());
        // The callback reads only the total from the response, so a positive total highlights the
        // badge and anything else clears it.
        httpClient.get(Domain.getUrl("/alarm/get-system-alarm-list"), params, new HttpCallBack<AlarmModuleMode>() {
            @Override
            public void onSuccess(AlarmModuleMode result) {
                // A failed result, missing data or a total that does not convert to a number above
                // zero all fall through to clearing the badge, as does a request failure below.
                if (result != null && result.success()) {
                    AlarmModuleMode.AlarmEvent alarmEvent = result.getData();
                    if (alarmEvent != null && StringUtil.toDigits(alarmEvent.getTotal()) > 0) {
                        showOrHideAlarmNum(true);
                        return;
                    }
                }
                showOrHideAlarmNum(false);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable throwable) {
                showOrHideAlarmNum(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both popup entries that open ActParamGroup use request code 1001; the result code is not
        // checked here, so any return from there refreshes the instant-check fragment when it is
        // the one showing.
        if (currentFragment != null && requestCode == 1001) {
            if (currentFragment instanceof InstantantCheckFragment) {
                ((InstantantCheckFragment) currentFragment).onRefreshBegin();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param show if true highlight the alarm badge, otherwise clear it
     */
    private void showOrHideAlarmNum(boolean show) {
        // A positive result only switches the badge to highlight mode and passes it no count;
        // hiding sets the count to zero.
        if (badgeAlarmInstant != null) {
            if (show) {
                badgeAlarmInstant.setHighLightMode();
            } else {
                badgeAlarmInstant.setBadgeCount(0);
            }
        }
    }

    public void onClickInstantAction(View v) {
        if (v == null)
            return;
        // Clicking the current tab again does nothing, so the fragment is not reshown and the
        // title is not reset.
        if (tabSelected == v)
            return;

        setTitle(getString(R.string.instant_check));

        // Selection is set on the clicked bar and on the icon and text ids of both tabs, so the
        // pair for the other tab must be cleared here by hand.
        v.setSelected(true);
        findViewById(R.id.tab_instant_icon).setSelected(true);
        findViewById(R.id.tab_instant_text).setSelected(true);

        findViewById(R.id.tab_alarm_icon).setSelected(false);
        findViewById(R.id.tab_alarm_text).setSelected(false);

        if (tabSelected != null) {
            tabSelected.setSelected(false);
        }
        tabSelected = v;
        showFragment(InstantantCheckFragment.class, true);
    }

    public void onClickAlarmEventAction(View v) {
        // The intro call comes before the null and repeat checks, so it runs on every click of
        // this tab, a repeat click included.
        IntentUtil.showIntroActivity(ActInstantAlarmEvent.this, R.drawable.intro_func_3);
        if (v == null)
            return;
        if (tabSelected == v) return;

        setTitle(getString(R.string.alarm_event));

        v.setSelected(true);
        findViewById(R.id.tab_alarm_icon).setSelected(true);
        findViewById(R.id.tab_alarm_text).setSelected(true);

        findViewById(R.id.tab_instant_icon).setSelected(false);
        findViewById(R.id.tab_instant_text).setSelected(false);

        if (tabSelected != null) {
            tabSelected.setSelected(false);
        }
        tabSelected = v;
        showFragment(AlarmEventNoTitleFragment.class, true);
    }

    /**
     * 显示指定的Fragment
     *
     * @param clazz       触发显示的Fragment的类
     * @param addToBackup 是否添加至缓存
     */
    private void showFragment(Class clazz, boolean addToBackup) {
        // Reuses the cached instance while its soft reference is still alive. Otherwise it takes
        // the one the fragment manager holds under the class name, or builds a new one with
        // systemUnit under "_data".
        if (clazz == null)
            return;
        Fragment fragment = null;
        String fragmentName = clazz.getName();
        // containsKey can be true while the referent has been collected; get() then yields null
        // and the next lookup takes over.
        if (fragmentMap.containsKey(fragmentName)) {
            fragment = fragmentMap.get(fragmentName).get();
        }
        if (fragment == null) {
            // The tag matches the class name used when showFragment(Fragment) adds a fragment, so
            // a fragment the fragment manager restored after recreation is found here.
            fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(this, clazz.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            fragment.setArguments(bundle);
        }
        // Both callers pass true, so every fragment shown lands in the cache; a reclaimed entry is
        // replaced by a fresh reference.
        if (addToBackup) {
            fragmentMap.put(fragmentName, new SoftReference<>(fragment));
        }

        // The listener is set again on each show, cached fragments included, so title changes from
        // the fragment reach this activity's title; an empty text falls back to the instant-check
        // string.
        if (fragment instanceof InstantantCheckFragment) {
            ((InstantantCheckFragment) fragment).setTitleChangeListener(new InstantantCheckFragment.TitleChangeListener() {
                @Override
                public void titleChanged(CharSequence text) {
                    setTitle(TextUtils.isEmpty(text) ? getText(R.string.instant_check) : text);
                }
            });
        }
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // Same instance as on screen: no transaction is started.
        if (currentFragment == fragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // On the first show after a recreation, fragment_content may already hold fragments
        // restored by the manager that currentFragment does not know about; they are hidden so
        // only the requested one is visible.
        if (currentFragment == null) {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f != null && f != fragment && f.getId() == R.id.fragment_content) {
                    transaction.hide(f);
                }
            }
        }
        // An added fragment is only hidden or shown, keeping its views and state; otherwise it is
        // added with its class name as tag, which the findFragmentByTag lookup relies on.
        if (fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commit();
            currentFragment = fragment;
        } else {
            // The first fragment is added without hiding a current fragment. Later ones hide the
            // current fragment in the same transaction.
            if (currentFragment == null) {
                transaction.add(R.id.fragment_content, fragment, fragment.getClass().getName()).commit();
            } else {
                transaction.hide(currentFragment).add(R.id.fragment_content, fragment, fragment.getClass().getName()).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Only the instant bar is bound here; the alarm tab handler is public and has no binding in
     * this class.
     */
    @OnClick(R.id.id_instant_bar)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_instant_bar:
                onClickInstantAction(view);
                break;

        }
    }

    /**
     * The first call builds the popup, which shows itself; later calls show it below the anchor
     * again only when it is not already showing.
     */
    private void showOrHideOpPopupWindow(View v) {
        if (opPopupWindow == null) {
            opPopupWindow = initOpPopupWindow(v);
        } else {
            if (!opPopupWindow.isShowing()) {
                opPopupWindow.showAsDropDown(v);
            }
        }
    }

    /**
     * Created on the first settings click and reused after that.
     */
    private PopupWindow opPopupWindow;

    private PopupWindow initOpPopupWindow(View parentView) {
        View contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.popuw_instant_alarm_event_layout, null);
        // measure(0, 0) measures with unspecified specs, giving the content's natural height,
        // which becomes the popup height while the width fills the parent.
        contentView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight(), false);
        // A tap on the popup's own background dismisses it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout setAlarmSetLayout = (LinearLayout) contentView
                .findViewById(R.id.set_alarm_ll);
        setAlarmSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Each entry dismisses the popup before leaving, so it is not left showing when
                // this screen comes back.
                showActivity(ActAlarmSetList.class, systemUnit);
            }
        });
        LinearLayout focusParamLayout = (LinearLayout) contentView
                .findViewById(R.id.focus_param_ll);
        focusParamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // "_src" differs between this entry and the next; both use request code 1001 so
                // onActivityResult refreshes the instant-check fragment afterwards.
                Intent intent = new Intent(getContext(), ActParamGroup.class);
                intent.putExtra("_data", systemUnit);
                intent.putExtra("_src", "event_update_param");
                startActivityForResult(intent, 1001);
            }
        });
        LinearLayout editParamNameLayout = (LinearLayout) contentView
                .findViewById(R.id.edit_param_name_ll);
        editParamNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getContext(), ActParamGroup.class);
                intent.putExtra("_data", systemUnit);
                intent.putExtra("_src", "can_edit");
                startActivityForResult(intent, 1001);
            }
        });
        // A background drawable together with outside touchable lets touches outside the window
        // reach it; the interceptor below turns ACTION_OUTSIDE into a dismiss and consumes the
        // event.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Shown here on creation, so showOrHideOpPopupWindow does not need to call showAsDropDown
        // after the first build.
        popupWindow.showAsDropDown(parentView);

        return popupWindow;
    }
}
