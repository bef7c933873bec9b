/*
 * Pager adapter with two fixed pages of AlarmChildFragment for one SystemUnit, titled as ongoing
 * alarms (page 0) and ended alarms (page 1). getItem builds each fragment with the unit under
 * _data and a _src flag, then caches it in a map of weak references keyed by the position string.
 */
package com.telvano.bingmofang.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.fragment.AlarmChildFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AlarmEventAdapter extends FragmentPagerAdapter {
    /**
     * Weak references do not keep fragments alive; once one is collected, getItem builds a fresh
     * one for that position.
     */
    HashMap<String, WeakReference<AlarmChildFragment>> fragmentHashMap = new HashMap<>();
    private SystemUnit systemUnit;

    public AlarmEventAdapter(FragmentManager fm, SystemUnit systemUnit) {
        super(fm);
        this.systemUnit = systemUnit;
    }

    @Override
    public AlarmChildFragment getItem(int position) {
        WeakReference<AlarmChildFragment> eventChildFragmentWeakReference = fragmentHashMap.get(String.valueOf(position));
        // Both a missing entry and a cleared reference lead to a new fragment, so getItem never
        // returns null from this cache.
        if (eventChildFragmentWeakReference == null || eventChildFragmentWeakReference.get() == null) {
            AlarmChildFragment eventChildFragment = new AlarmChildFragment();
            eventChildFragmentWeakReference = new WeakReference<>(eventChildFragment);
            fragmentHashMap.put(String.valueOf(position), eventChildFragmentWeakReference);
            Bundle bundle = new Bundle();
            bundle.putSerializable("_data", systemUnit);
            // _src is true for position 0 and false for any other position.
            if (position == 0) {
                bundle.putBoolean("_src", true);
            } else
                bundle.putBoolean("_src", false);
            eventChildFragment.setArguments(bundle);
        }
        return eventChildFragmentWeakReference.get();
    }

    @Override
    public int getCount() {
        // Fixed at two, matching getPageTitle, where any position other than 0 gets the second
        // title.
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return "报警中";
        else {
            return "已结束";
        }
    }
}
