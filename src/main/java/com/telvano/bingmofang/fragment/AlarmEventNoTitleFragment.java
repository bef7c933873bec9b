/*
 * Shows alarm events for one SystemUnit as tabbed pages. onCreateView reads the unit from the
 * arguments, passes it to an AlarmEventAdapter behind a ViewPager, and mirrors those pages into
 * the TabLayout. Selecting a page asks that page's AlarmChildFragment to refresh. An EventBus
 * message tagged event_alarm_instant rewrites the first tab's title with a count.
 */
package com.telvano.bingmofang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.AlarmEventAdapter;
import com.telvano.bingmofang.bean.SystemUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AlarmEventNoTitleFragment extends Leng360Fragment {

    Unbinder unbinder;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    AlarmEventAdapter adapter;
    SystemUnit systemUnit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subscription is registered here and unregistered in onDestroyView, so each created
        // view holds exactly one EventBus subscription.
        EventBus.getDefault().register(this);
        View  alarmEventView = inflater.inflate(R.layout.fragment_alarm_event_no_title, null);
        unbinder = ButterKnife.bind(this, alarmEventView);
        Bundle bundle = getArguments();
        // The fragment needs arguments that carry a SystemUnit under "_data"; creating it without
        // arguments fails on the null Bundle.
        systemUnit = (SystemUnit) bundle.getSerializable("_data");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new AlarmEventAdapter(getChildFragmentManager(), systemUnit);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                notifyRefreshData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This runs after setAdapter, so the tabs are built from the adapter's pages.
        tablayout.setupWithViewPager(viewPager);
        return alarmEventView;
    }

    public void notifyRefreshData(int index) {
        AlarmChildFragment alarmChildFragment = adapter.getItem(index);
        // Only a child that has already been added is told to refresh; any other index is ignored.
        if (null != alarmChildFragment && alarmChildFragment.isAdded()) {
            alarmChildFragment.onRefreshBegin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Subscriber(tag = "event_alarm_instant")
    private void upadteAlarmingNumber(Double alarmingNumber) {
        // Events can still arrive after unbind has nulled tablayout, and they are dropped then.
        if (null == tablayout) return;
        TabLayout.Tab tab = tablayout.getTabAt(0);
        // For example, 0 or a negative value gives the plain label, 5.0 gives (5), 99.0 gives
        // (99), and 99.5 or 120 give (99+); intValue truncates any fractional count.
        if (alarmingNumber > 0) {
            if (alarmingNumber > 99) {
                tab.setText("报警中" + "(99+)");
            } else {
                tab.setText("报警中" + "(" + alarmingNumber.intValue() + ")");
            }
        } else {
            tab.setText("报警中");
        }
    }
}
