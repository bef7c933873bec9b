/*
 * Hosts a date-picking screen whose pages are calendar fragments for one day, for months and for a
 * custom range, chosen from intent extras. onCreate reads the extras, builds the fragment list in
 * page order and hands it to a ViewPager. Unless only the day page is wanted, it also drives a tab
 * indicator from a title string array. onResume then moves the pager to the page that matches the
 * incoming selection. The day and custom fragments call getPrePage when they post their
 * SelectTimeEvent, so the caller's prePage travels back with the result.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.fragment.CustomOfElectricFragment;
import com.telvano.bingmofang.activity.energy.fragment.DayOfElectricFragment;
import com.telvano.bingmofang.activity.energy.fragment.MonthOfElectricFragment;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 日历选择界面
 */

public class ActTimePicker extends Leng360Activity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles, filled only when more than the day page is shown; the indicator adapter treats
     * null as zero tabs.
     */
    private List<String> titleDataList;
    /**
     * Pages in display order; the indices used in onResume and in the title click handler are
     * positions in this list.
     */
    private List<Fragment> fragments;
    /**
     * From bundle_is_custom: when true, the incoming selection goes to the custom page and
     * onResume opens that page.
     */
    private boolean isCustom;
    /**
     * Decides whether a day page comes first in the list, so every later page index shifts down by
     * one when it is false.
     */
    private boolean isCanSelectSingleDay;
    private ViewPagerFragmentPageAdapter viewPagerPageAdapter;
    /**
     * prePage defaults to 1 when its extra is missing but stays 0 when there are no extras at all;
     * date_type 0 and 1 select the preselection layouts in onCreate.
     */
    private int prePage, date_type;
    /**
     * The incoming selection; for date_type 1 it is split on " - " into separate entries.
     */
    private String date_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        // Binding must follow setContentView so the magic_indicator and view_pager views already
        // exist.
        ButterKnife.bind(this);

        setTitle("选择日期");
        setOnlyBackText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();

        boolean isJustDay = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Day-only mode builds a single day page and skips the whole tab indicator setup
            // below.
            isJustDay = bundle.getBoolean("bundle_is_only_day", false);
            boolean isCanSelCurrent = bundle.getBoolean("bundle_is_can_sel_current");
            date_str = bundle.getString("bundle_date_str");
            // Landscape requests full screen and locks the orientation before the pages are
            // created.
            boolean isLandscape = bundle.getBoolean("bundle_is_landscape");
            if (isLandscape) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (isJustDay) {
                // Only this branch forwards isLandscape, so only here the day page posts to its
                // full-screen callback tag.
                fragments.add(DayOfElectricFragment.newInstance(date_str, isCanSelCurrent, isLandscape));
            } else {
                isCustom = bundle.getBoolean("bundle_is_custom");
                date_type = bundle.getInt("bundle_date_type");
                // This defaults to true when the extra is missing, and also when there is no
                // bundle at all.
                isCanSelectSingleDay = bundle.getBoolean("bundle_can_select_single_day", true);
                prePage = bundle.getInt("bundle_pre_page", 1);
                // Pages keep the order day, month, custom, with the day page left out when single
                // days are off; a date_type other than 0 or 1 adds no page.
                if (date_type == 0) {
                    // Only the page matching the incoming selection gets date_str: the day page
                    // when it is not custom, the custom page when it is.
                    if (!isCustom) {
                        if (isCanSelectSingleDay) {
                            fragments.add(DayOfElectricFragment.newInstance(date_str, isCanSelCurrent));
                        }
                        // The month page receives the inverse of isCanSelectSingleDay as its
                        // second argument.
                        fragments.add(MonthOfElectricFragment.newInstance(null, !isCanSelectSingleDay, isCanSelCurrent));
                        fragments.add(CustomOfElectricFragment.newInstance(null, false));
                    } else {
                        if (isCanSelectSingleDay) {
                            fragments.add(DayOfElectricFragment.newInstance(null, isCanSelCurrent));
                        }
                        fragments.add(MonthOfElectricFragment.newInstance(null, !isCanSelectSingleDay, isCanSelCurrent));
                        // A custom selection goes to the custom page, which splits it on " - " and
                        // preselects the range.
                        fragments.add(CustomOfElectricFragment.newInstance(date_str, false));
                    }
                } else if (date_type == 1) {
                    if (isCanSelectSingleDay) {
                        fragments.add(DayOfElectricFragment.newInstance(null, isCanSelCurrent));
                    }
                    ArrayList<String> selectedDateStrArr = new ArrayList<>();
                    // Expects bundle_date_str to be present here; a value "X - Y" becomes the two
                    // entries X and Y, and a value without the separator stays one entry.
                    String[] dateArr = date_str.split(" - ");
                    selectedDateStrArr.addAll(Arrays.asList(dateArr));
                    fragments.add(MonthOfElectricFragment.newInstance(selectedDateStrArr, !isCanSelectSingleDay, isCanSelCurrent));
                    fragments.add(CustomOfElectricFragment.newInstance(null, false));
                }
            }
        } else {
            // With no extras there is no preselection and the current day cannot be picked.
            // isCanSelectSingleDay takes the same default as a missing extra.
            isCanSelectSingleDay = true;
            // The day page gets no preselection and isCanSelCurrent false, so it preselects
            // yesterday.
            fragments.add(DayOfElectricFragment.newInstance(null, false));
            fragments.add(MonthOfElectricFragment.newInstance(null, !isCanSelectSingleDay, false));
            fragments.add(CustomOfElectricFragment.newInstance(null, false));
        }


        // Page positions in the pager equal indices in the finished fragments list.
        viewPagerPageAdapter = new ViewPagerFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerPageAdapter);


        if (!isJustDay) {
            // The chosen array must hold one title per page in the same order, since tapping title
            // i switches the pager to item i; with single days off, the array without the day
            // title is used.
            titleDataList = Arrays.asList(getResources().getStringArray(isCanSelectSingleDay ? R.array.time_picker : R.array.time_picker_only_month_and_custom));
            MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
            magicIndicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the tabs across the available width instead of scrolling them.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleDataList == null ? 0 : titleDataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                    colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                    colorTransitionPagerTitleView.setText(titleDataList.get(index));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                    indicator.setColors(getResources().getColor(R.color.theme_color));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Binding keeps the indicator in step with swipes on the pager, while the title
            // listeners handle taps.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }

    /**
     * Runs on every resume, so returning to this screen resets the pager to the page for the
     * incoming selection. For example, date_type 1 with single days on has the pages day, month,
     * custom and opens index 1, the month page; without the day page the month page is index 0.
     * For date_type 0 with a custom selection and the day page present, index 2 is the custom
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (date_type == 1) {
            viewPager.setCurrentItem(isCanSelectSingleDay ? 1 : 0);
        } else {
            viewPager.setCurrentItem(isCanSelectSingleDay ? (isCustom ? 2 : 0) : 1);
        }
    }

    /**
     * Read by the day and custom fragments through a cast of their host activity.
     */
    public int getPrePage() {
        return prePage;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the superclass call has an effect; any exception it throws is printed and
        // swallowed.
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (this.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
