package com.telvano.bingmofang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Guide pages of the v3 start screen, one GuideFragment per page. Unlike GuidAdapter, which
 * shows fixed intro images as plain views, the pages here are fragments, so it pages exactly like
 * ViewPagerFragmentPageAdapter.
 */
public class GuidAdapterV3 extends ViewPagerFragmentPageAdapter {

    public GuidAdapterV3(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
