package com.telvano.bingmofang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the parameter board, one GroupParamFragment per parameter group.
 * <p>
 * The board builds a new adapter with new fragments every time the group list is reloaded, on
 * the same FragmentManager. A state adapter removes the old pages when the pager drops them and
 * never looks fragments up by position, so a reload cannot bring back the previous group's page
 * at the same index.
 */
public class ParamBoardPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public ParamBoardPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // setUserVisibleHint drives the lazy loading of each group page.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
