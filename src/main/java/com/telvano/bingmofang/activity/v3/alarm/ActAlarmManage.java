/*
 * Hosts an alarm screen with two pages of AlarmListFragment behind a MagicIndicator tab strip,
 * plus two drop-down filters: one for alarm levels and one for parts. Each filter opens lazily.
 * The first tap finds its list empty and asks the presenter for data, and the presenter's callback
 * fills the list and re-enters the same show method, which then builds the PopupWindow. The
 * confirm button turns the checked rows into a comma-joined id string kept in alarm_levels or
 * part_ids, then hands both strings to every fragment's refreshData. An event-bus subscriber
 * rewrites the first tab title with the current alarm count.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;
import com.telvano.bingmofang.adapter.v3.alarm.AlarmListPopupAdapter;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.bean.v3.alarm.PopupBean;
import com.telvano.bingmofang.event.AlarmCountEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.alarm.AlarmManagePresenterV3;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.views.v3.alarm.AlarmManageViewV3;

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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements AlarmManageViewV3 so the presenter can deliver the level and part lists through
 * getAlarmLevelCallback and getAlarmWidgetCallback.
 */
public class ActAlarmManage extends Leng360Activity implements AlarmManageViewV3 {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.alarm_manage_vp)
    ViewPager alarmManageVp;

    @BindView(R.id.top_header_v)
    View topHeaderV;

    @BindView(R.id.level_tv)
    BmfTextView levelTv;

    @BindView(R.id.widget_tv)
    BmfTextView widgetTv;


    /**
     * Filled only by the presenter callbacks; an empty list means not loaded yet, which makes the
     * show methods request data instead of opening a popup.
     */
    private List<PopupBean> levelBeans;
    private List<PopupBean> widgetBeans;
    /**
     * Each is created on its first show and reused afterwards; null means that popup has never
     * been built.
     */
    private PopupWindow levelPopupWindow;
    private PopupWindow widgetPopupWindow;

    private List<Fragment> fragments = new ArrayList<>();
    private AlarmManagePresenterV3 presenter;

    /**
     * Read from the extras; sent with the part request, to both fragments and to the system
     * picker.
     */
    private String project_id;

    //告警等级id，逗号分隔
    private String alarm_levels;
    //部件id
    private String part_ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_manage);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it alarmCountCallback never receives
        // events.
        EventBus.getDefault().register(this);
        setTitle("报警管理");
        presenter = new AlarmManagePresenterV3();
        presenter.attachView(this);

        // Created before any tap so the size checks in the show methods always have a list to
        // test.
        levelBeans = new ArrayList<>();
        widgetBeans = new ArrayList<>();

        // Built before the extras are read, while alarmCount is still 0, so the first title starts
        // without a count.
        initMagicIndicator();

        Bundle bundle = getIntent().getExtras();
        // Without extras no pages, adapter or settings button are set up, though the tab strip
        // still shows its titles.
        if (bundle != null) {

            SystemUnit systemUnit = (SystemUnit) bundle.getSerializable("_data");
            project_id = bundle.getString("bundle_project_id");

            // 0 is the default when absent and means no level filter: alarm_levels then stays
            // null, so the level popup later preselects every row.
            int level = bundle.getInt("bundle_alarm_level", 0);
            String name = bundle.getString("bundle_alarm_level_name");

            // For example, level 2 gives alarm_levels "2", and when the level list arrives only
            // the row with id "2" starts checked.
            if (level != 0) {
                alarm_levels = String.valueOf(level);
            }
            if (!TextUtils.isEmpty(name)) {
                levelTv.setText(name);
            }

            // Page order must match the titles from R.array.alarm_manage. Index 0 gets the
            // argument 1 and is the tab whose title carries the alarm count; index 1 gets 0. A
            // missing SystemUnit passes an empty system id.
            fragments.add(AlarmListFragment.newInstance(1, systemUnit == null ? "" : systemUnit.getSystem_id(), project_id, level));
            fragments.add(AlarmListFragment.newInstance(0, systemUnit == null ? "" : systemUnit.getSystem_id(), project_id, level));

            ViewPagerFragmentPageAdapter viewpageradapter = new ViewPagerFragmentPageAdapter(getSupportFragmentManager(), fragments);
            alarmManageVp.setAdapter(viewpageradapter);

            // The settings button opens ActSelectSystem, passing the project id along.
            setMoreIcon(R.drawable.button_settings, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //转到选择系统
                    Intent intent = new Intent(getContext(), ActSelectSystem.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_project_id", project_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            });

        }
    }

    private List<String> titles;

    /**
     * Adjust mode spreads the titles across the full width, and ViewPagerHelper.bind keeps the
     * strip and the ViewPager scrolling together.
     */
    private void initMagicIndicator() {
        titles = Arrays.asList(getResources().getStringArray(R.array.alarm_manage));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.theme_explain_text_color));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                colorTransitionPagerTitleView.setTextSize(14);
                // Only the first title shows a count, as "title(n)". alarmCount is read here only
                // when the navigator builds its title views; later changes go through
                // alarmCountCallback.
                if (index == 0) {
                    if (alarmCount > 0) {
                        colorTransitionPagerTitleView.setText(titles.get(index) + "(" + alarmCount + ")");
                    } else {
                        colorTransitionPagerTitleView.setText(titles.get(index));
                    }
                } else {
                    colorTransitionPagerTitleView.setText(titles.get(index));
                }


                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title gets its own final index, so a tap jumps to the matching
                        // page.
                        alarmManageVp.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the title cell.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setColors(getResources().getColor(R.color.theme_color));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, alarmManageVp);
    }


    @OnClick({R.id.level_ll, R.id.widget_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_ll:
                // Both filters drop down below the header view, whose tags also hold the popup
                // adapters.
                showOrHideLevelPopupWindow(topHeaderV);
                break;
            case R.id.widget_ll:
                showOrHideWidgetPopupWindow(topHeaderV);
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private int alarmCount = 0;

    /**
     * Only posts tagged "event_alarm_count" reach this method. Any nonzero count is stored and
     * zero clears it, but a count is shown in the title only when it is positive.
     */
    @Subscriber(tag = "event_alarm_count")
    public void alarmCountCallback(AlarmCountEvent event) {
        if (event.alarmCount != 0) {
            alarmCount = event.alarmCount;
        } else {
            alarmCount = 0;
        }

        // Fetches the existing title view at index 0 from the navigator and changes its text in
        // place rather than rebuilding the strip. The text here is fixed and is not taken from the
        // titles array.
        final ColorTransitionPagerTitleView colorTransitionPagerTitleView= (ColorTransitionPagerTitleView) ((CommonNavigator) magicIndicator.getNavigator()).getPagerTitleView(0);
        if (alarmCount > 0) {
            colorTransitionPagerTitleView.setText("报警中"+"(" + alarmCount + ")");
        } else {
            colorTransitionPagerTitleView.setText("报警中");
        }



    }


    /**
     * Turns the level list into popup rows; levels 1, 2 and 3 get their own icons and other levels
     * get none. A null result or null data leaves levelBeans untouched and opens nothing.
     */
    @Override
    public void getAlarmLevelCallback(AlarmLevelMode result) {
        if (result != null && result.getData() != null) {
            levelBeans.clear();
            for (AlarmLevelMode.DataBean dataBean : result.getData()) {
                PopupBean popupBean = new PopupBean();
                popupBean.setId(String.valueOf(dataBean.getAlarm_level()));
                popupBean.setTitle(dataBean.getAlarm_level_name());
                if (dataBean.getAlarm_level() == 1) {
                    popupBean.setResId(R.drawable.ic_level_serious);
                } else if (dataBean.getAlarm_level() == 2) {
                    popupBean.setResId(R.drawable.ic_level_normal);
                } else if (dataBean.getAlarm_level() == 3) {
                    popupBean.setResId(R.drawable.ic_level_slight);
                }
                levelBeans.add(popupBean);
            }
            // The "全选" row with id "0" goes in at index 0; the confirm handler stops at this row
            // when it is checked and treats it as no filter.
            PopupBean popupBean = new PopupBean();
            popupBean.setId(String.valueOf(0));
            popupBean.setTitle("全选");
            popupBean.setResId(R.drawable.ic_level_all);
            levelBeans.add(0, popupBean);

            // Preselection follows the current filter. With alarm_levels "1,3", only rows "1" and
            // "3" are checked and "全选" is not; with no filter, every row including "全选" is
            // checked.
            if (!TextUtils.isEmpty(alarm_levels)) {
                //全局搜索条件不为空，则默认回显选中
                String[] arr = alarm_levels.split(",");
                for (String id : arr) {
                    for (PopupBean bean : levelBeans) {
                        if (id.equals(bean.getId())) {
                            bean.setSelected(true);
                        }
                    }
                }
            } else {
                //全局搜索条件为空，则默认全选，刷新所有的
                for (PopupBean bean : levelBeans) {
                    bean.setSelected(true);
                }
            }


            // Re-enters the show method now that the list is non-empty; on this first pass
            // levelPopupWindow is null, so the window is built and shown.
            showOrHideLevelPopupWindow(topHeaderV);


        }
    }

    /**
     * Works like the level callback but adds no icons, and checks every row regardless of
     * part_ids.
     */
    @Override
    public void getAlarmWidgetCallback(AlarmWidgetMode result) {
        if (result != null && result.getData() != null) {
            widgetBeans.clear();
            for (AlarmWidgetMode.DataBean dataBean : result.getData()) {
                PopupBean popupBean = new PopupBean();
                popupBean.setId(String.valueOf(dataBean.getPart_id()));
                popupBean.setTitle(dataBean.getPart_name());
                widgetBeans.add(popupBean);
            }
            PopupBean popupBean = new PopupBean();
            popupBean.setId(String.valueOf(0));
            popupBean.setTitle("全选");
            widgetBeans.add(0, popupBean);
            for (PopupBean bean : widgetBeans) {
                bean.setSelected(true);
            }

            showOrHideWidgetPopupWindow(topHeaderV);


        }
    }


    /**
     * Three paths lead out of here. An empty list requests data, and the callback calls back into
     * this method. With no window yet, the window is built and shown. With a hidden window, its
     * checks are reset from alarm_levels and it is shown again. If the window is already showing,
     * nothing happens.
     */
    private void showOrHideLevelPopupWindow(View view) {
        if (levelBeans != null && levelBeans.size() > 0) {

            if (levelPopupWindow == null) {
                levelPopupWindow = initOpPopupWindow(view, "全选等级", levelBeans, 1);
            } else if (!levelPopupWindow.isShowing()) {
                //popuwindow激活
                AlarmListPopupAdapter adapterdd = (AlarmListPopupAdapter) view.getTag(R.id.tag_first);

                //条件回显到弹窗列表
                List<PopupBean> beans = adapterdd.getDatas();
                // Beans absent from alarm_levels are cleared first, so only the active filter is
                // shown as selected.
                if (!TextUtils.isEmpty(alarm_levels)) {
                    //全局搜索条件不为空，则默认回显选中
                    String[] arr = alarm_levels.split(",");
                    for (PopupBean bean : beans) {
                        bean.setSelected(false);
                    }
                    for (String id : arr) {
                        for (PopupBean bean : beans) {
                            if (id.equals(bean.getId())) {
                                bean.setSelected(true);
                            }
                        }
                    }
                } else {
                    //全局搜索条件为空，则默认全选，刷新所有的
                    for (PopupBean bean : beans) {
                        bean.setSelected(true);
                    }
                }
                // The checked states were changed directly on the adapter's beans, so the list
                // must be notified before the popup opens again.
                adapterdd.notifyDataSetChanged();
                levelPopupWindow.showAsDropDown(view);

            }
        } else {
            // The request carries the bound company id and the session token; its result arrives
            // in getAlarmLevelCallback.
            HttpParams params = new HttpParams();
            params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            params.put("token", CookieUtil.getToken());
            presenter.getAlarmLevel(params);
        }
    }

    private void showOrHideWidgetPopupWindow(View view) {
        if (widgetBeans != null && widgetBeans.size() > 0) {

            if (widgetPopupWindow == null) {
                widgetPopupWindow = initOpPopupWindow(view, "全部部件", widgetBeans, 2);
            } else if (!widgetPopupWindow.isShowing()) {
                // On the header, tag_second holds the part adapter; on the OK button, the same id
                // holds the popup flag instead.
                AlarmListPopupAdapter adapterdd = (AlarmListPopupAdapter) view.getTag(R.id.tag_second);

                //条件回显到弹窗列表
                List<PopupBean> beans = adapterdd.getDatas();
                // For example, part_ids "5" unchecks every row and then checks only row "5"; an
                // empty string, left after choosing "全选", checks all rows again.
                if (!TextUtils.isEmpty(part_ids)) {
                    //全局搜索条件不为空，则默认回显选中
                    String[] arr = part_ids.split(",");
                    for (PopupBean bean : beans) {
                        bean.setSelected(false);
                    }
                    for (String id : arr) {
                        for (PopupBean bean : beans) {
                            if (id.equals(bean.getId())) {
                                bean.setSelected(true);
                            }
                        }
                    }
                } else {
                    //全局搜索条件为空，则默认全选，刷新所有的
                    for (PopupBean bean : beans) {
                        bean.setSelected(true);
                    }
                }
                adapterdd.notifyDataSetChanged();
                widgetPopupWindow.showAsDropDown(view);

            }
        } else {
            // The part request also carries project_id, which is null when no extras were passed.
            HttpParams params = new HttpParams();
            params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            params.put("token", CookieUtil.getToken());
            params.put("project_id", project_id);
            presenter.getAlarmWidget(params);
        }

    }

    /**
     * Builds a full-screen popup with a title, a checkable list over beans, and cancel and OK
     * buttons. popup_flag 1 means the level filter and 2 the part filter, and it decides which
     * field, label and header tag the popup feeds. The popup is shown at once and then returned
     * for reuse.
     */
    private PopupWindow initOpPopupWindow(View view, String title, List<PopupBean> beans, final int popup_flag) {

        final View popupView = LayoutInflater.from(view.getContext()).inflate(R.layout.popuw_alarm_list, null);
        popupView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);


        // A tap that reaches the popup's root view closes it without applying anything.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        BmfTextView titleTv = popupView.findViewById(R.id.title_tv);
        titleTv.setText(title);
        RecyclerView itemRv = popupView.findViewById(R.id.item_rv);

        final AlarmListPopupAdapter adapter = new AlarmListPopupAdapter(getContext(), beans);


        itemRv.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRv.setAdapter(adapter);
        BmfTextView btn_cancel = popupView.findViewById(R.id.button_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        BmfTextView btn_ok = popupView.findViewById(R.id.button_ok);

        btn_ok.setTag(adapter);
        // The OK handler reads the adapter and the flag back from its own tags under these two
        // ids.
        btn_ok.setTag(R.id.tag_first, adapter);
        btn_ok.setTag(R.id.tag_second, popup_flag);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmListPopupAdapter adapterSel = (AlarmListPopupAdapter) v.getTag(R.id.tag_first);
                int temp_flag = (int) v.getTag(R.id.tag_second);

                List<PopupBean> beans = adapterSel.getDatas();
                StringBuilder sb = new StringBuilder();

                StringBuilder titleSb = new StringBuilder();
                boolean has_select = false;

                // Builds the id string and the label together. A checked "0" row ends the loop and
                // leaves the id string empty, meaning all. Otherwise each checked row adds "id,"
                // and "title、"; with rows 1 and 3 checked, sb becomes "1,3," and titleSb
                // "name1、name3、".
                for (PopupBean bean : beans) {
                    //id为0并且选中，则默认全选，刷新所有的
                    if (bean.isSelected() && "0".equals(bean.getId())) {

                        if (temp_flag == 1) {
                            titleSb.append("全部等级");
                        } else if (temp_flag == 2) {
                            titleSb.append("全部部件");
                        }
                        has_select = true;
                        break;
                    } else if (bean.isSelected()) {
                        has_select = true;
                        sb.append(bean.getId());
                        sb.append(",");
                        //告警级别名
                        titleSb.append(bean.getTitle());
                        titleSb.append("、");
                    }

                }

                // With nothing checked, the popup stays open and a toast asks for at least one
                // choice.
                if (has_select) {
                    popupWindow.dismiss();
                    if (sb.length() > 0) {
                        // Drops the trailing comma, so "1,3," becomes "1,3".
                        sb.replace(sb.lastIndexOf(","), sb.length(), "");
                    }
                    // Drops the trailing "、". Without any "、", the label is either the "全部" text
                    // from the loop or, if still empty, gets that text here.
                    if (titleSb.length() > 0 && titleSb.toString().contains("、")) {
                        titleSb.replace(titleSb.lastIndexOf("、"), titleSb.length(), "");
                    } else {
                        //如果为空，并且选中为全部，则赋值
                        if (titleSb.length() <= 0) {
                            if (temp_flag == 1) {
                                titleSb.append("全部等级");
                            } else if (temp_flag == 2) {
                                titleSb.append("全部部件");
                            }
                        }
                    }
                    // The field and label change only when the new id string differs from the
                    // stored one. An unchanged pick still refreshes every fragment below with both
                    // current filters.
                    if (temp_flag == 1 && (alarm_levels == null || !alarm_levels.equals(sb.toString()))) {
                        alarm_levels = sb.toString();
                        levelTv.setText(titleSb.toString());
                    } else if (temp_flag == 2 && (part_ids == null || !part_ids.equals(sb.toString()))) {
                        part_ids = sb.toString();
                        widgetTv.setText(titleSb.toString());
                    }
                    //刷新所有列表数据
                    for (int i = 0; i < fragments.size(); i++) {
                        ((AlarmListFragment) fragments.get(i)).refreshData(alarm_levels, part_ids);
                    }

                } else {
                    showToast("至少选一项");
                }

            }
        });


        // A background drawable combined with outside-touchable and focusable lets taps outside
        // the window and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // ACTION_OUTSIDE only arrives because outside touches are enabled above; the event is
        // consumed after dismissing.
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
        popupWindow.showAsDropDown(view);
        // Storing the adapter on the anchor lets later show calls find it and resync the checks;
        // the level popup uses tag_first and the part popup tag_second.
        if (popup_flag == 1) {
            view.setTag(R.id.tag_first, adapter);
        } else if (popup_flag == 2) {
            view.setTag(R.id.tag_second, adapter);
        }

        return popupWindow;
    }
}
