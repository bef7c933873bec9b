/*
 * Hosts a two-page screen: onCreate builds a parameter-board fragment and a remote-control
 * fragment, both given this activity's intent extras as arguments, and puts them in a ViewPager
 * through ViewPagerFragmentPageAdapter. Tapping either tab bar runs onViewClicked, which recolours
 * the tab labels, moves the selected state to the tapped bar and turns the pager to the matching
 * page. The tab label list and the fragment list share positions, so a bar's tag picks a page by
 * finding the label with the same tag.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActRemoteControl extends Leng360Activity {

    @BindView(R.id.remote_control_vp)
    ProhibitSlideViewPager remoteControlVp;

    @BindView(R.id.tab_monitor_bar)
    LinearLayout tabMonitorBar;
    @BindView(R.id.tab_remote_control_bar)
    LinearLayout tabRemoteControlBar;


    @BindView(R.id.tab_monitor_tv)
    BmfTextView tabMonitorTv;
    @BindView(R.id.tab_remote_control_tv)
    BmfTextView tabRemoteControlTv;


    /**
     * Tab labels kept in the same order as the fragments, so the index of a label is the pager
     * page it selects.
     */
    private List<BmfTextView> tabTextViews;
    private List<Fragment> fragments;

    private ViewPagerFragmentPageAdapter viewPagerFragmentPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        ButterKnife.bind(this);

        fragments = new ArrayList<>();

        Fragment paramBoardFragment = ParamBoardFragment.instantiate(this,ParamBoardFragment.class.getName(),this.getIntent().getExtras());
        fragments.add(paramBoardFragment);

        Fragment remoteControlFragment = RemoteControlFragment.instantiate(this,RemoteControlFragment.class.getName(),this.getIntent().getExtras());
        fragments.add(remoteControlFragment);

        viewPagerFragmentPageAdapter = new ViewPagerFragmentPageAdapter(this.getSupportFragmentManager(),fragments);
        remoteControlVp.setAdapter(viewPagerFragmentPageAdapter);

        tabTextViews = new ArrayList<>();
        // The first page shows first, so its bar starts selected; the labels keep their layout
        // colours until a tab is tapped.
        tabMonitorBar.setSelected(true);

        tabTextViews.add(tabMonitorTv);
        tabTextViews.add(tabRemoteControlTv);

    }


    @OnClick({R.id.tab_monitor_bar, R.id.tab_remote_control_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_monitor_bar:
            case R.id.tab_remote_control_bar:
                //点击设备显示标签
                setupTabIconAndColor(view);
                break;
        }
    }

    /**
     * 切换按钮样式
     *
     * @param view
     */
    private void setupTabIconAndColor(View view) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView tab_tv = tabTextViews.get(i);
            // A bar and its label are matched by equal tags. For example, tapping the
            // remote-control bar gives the second label the theme colour and the first the
            // explain-text colour.
            if (view.getTag().equals(tab_tv.getTag())) {
                tab_tv.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                tab_tv.setTextColor(getResources().getColor(R.color.theme_explain_text_color));
            }
        }

        // Both bars are cleared before the tapped one is selected, so exactly one bar is selected
        // afterwards.
        tabMonitorBar.setSelected(false);
        tabRemoteControlBar.setSelected(false);

        view.setSelected(true);
        switchFragment((String) view.getTag());
    }


    /**
     * 根据点击按钮显示相应fragment
     *
     * @param fragmentTag
     */
    private void switchFragment(String fragmentTag) {

        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView tab_tv = tabTextViews.get(i);
            if (fragmentTag.equals(tab_tv.getTag())) {
                // Position i in tabTextViews is also page i in the pager; false switches pages
                // without the scroll animation.
                remoteControlVp.setCurrentItem(i, false);
            }
        }
    }

}
