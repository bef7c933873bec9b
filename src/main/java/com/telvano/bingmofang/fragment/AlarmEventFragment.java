/*
 * Shows a system's alarm events as tabs over a ViewPager whose AlarmEventAdapter supplies
 * AlarmChildFragment pages. Selecting a page refreshes that page's list, and the settings icon
 * opens ActAlarmSetList with the same SystemUnit. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView; between the two, counts posted under
 * event_alarm_instant relabel the first tab.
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
import com.telvano.bingmofang.activity.ActAlarmSetList;
import com.telvano.bingmofang.adapter.AlarmEventAdapter;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.view.AppTitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AlarmEventFragment extends Leng360Fragment {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    SystemUnit systemUnit;

    AlarmEventAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the two calls must stay paired if
        // either moves.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fragment_alarm_event, null);
        unbinder = ButterKnife.bind(this, v);

        // The _data SystemUnit is shared with the adapter and the settings screen.
        systemUnit = (SystemUnit) getArguments().getSerializable("_data");

        appTitlebar.setTitleName(getString(R.string.alarm_event));
        appTitlebar.setOnBackListener(v1 -> getActivity().finish());
        appTitlebar.setMoreIcon(R.drawable.button_settings, v12 -> showActivity(ActAlarmSetList.class, systemUnit));

        // TabLayout 有两种模式 MODE_FIXED 和 MODE_SCROLLABLE
        // MODE_FIXED：适用于一次性可以显示所有的内容
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setTabGravity(TabLayout.GRAVITY_FILL);

        adapter = new AlarmEventAdapter(getChildFragmentManager(), systemUnit);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pageNumber) {
                // Only page selection triggers a refresh; the page shown first loads on its own
                // when its activity is created.
                notifyRefreshData(pageNumber);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tablayout.setupWithViewPager(viewPager);

        return v;
    }

    public void notifyRefreshData(int page) {
        AlarmChildFragment fragment = adapter.getItem(page);
        // Pages not yet added are skipped; they load themselves once created.
        if (fragment != null && fragment.isAdded()) {
            fragment.onRefreshBegin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscriber(tag = "event_alarm_instant")
    private void upadteAlarmingNumber(Double alarmCount) {
        // tablayout is null once unbind has run, so a late event changes nothing.
        if (tablayout != null) {
            TabLayout.Tab tabAt = tablayout.getTabAt(0);
            // Counts above 99 show 99+; for 5.0 the label is 报警中(5), and zero or less gives plain
            // 报警中.
            if (alarmCount > 0) {
                if (alarmCount > 99) {
                    tabAt.setText("报警中(99+)");
                } else {
                    tabAt.setText("报警中(" + alarmCount.intValue() + ")");
                }
            } else {
                tabAt.setText("报警中");
            }
        }
    }
}
