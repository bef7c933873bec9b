package com.telvano.bingmofang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order.
 * <p>
 * The list is kept, not copied: ActHome builds the adapter with an empty list and fills it before
 * setAdapter. Pages stay in the FragmentManager once created (they are only detached when far
 * off screen), and setUserVisibleHint is sent on page changes, which the pages' lazy loading
 * relies on.
 */
public class ViewPagerFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public ViewPagerFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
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
