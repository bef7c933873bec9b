/*
 * Shows a month picker for energy data: a year list beside a month list that runs from the newest
 * selectable month back to December 2014, grouped under sticky year headers. onViewCreated reads
 * the arguments written by newInstance, builds both lists, wires their click handlers, then marks
 * any preselected months. Clicking a year scrolls the month list to that year's newest month.
 * Clicking a month either reports it at once or, in multi mode, collects the two ends of a range
 * of at most twelve months. The result is posted on EventBus with the host ActTimePicker's
 * prePage, and the activity finishes.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.adapter.energy.MonthOfElectricAdapter;
import com.telvano.bingmofang.adapter.energy.YearOfElectricAdapter;
import com.telvano.bingmofang.bean.energy.MonthBean;
import com.telvano.bingmofang.bean.energy.YearBean;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.DensityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MonthOfElectricFragment extends Leng360Fragment {

    /**
     * When true, month clicks pick the two ends of a range instead of returning a single month on
     * the first click.
     */
    private boolean isMulti;
    /**
     * When true, the current month is the newest list entry; when false, the list ends at the
     * previous month. The value is also handed to the month adapter.
     */
    private boolean isCanSelCurrent;

    @BindView(R.id.year_rv)
    RecyclerView yearRv;
    @BindView(R.id.month_rv)
    RecyclerView monthRv;

    private List<YearBean> years;
    /**
     * Months are stored newest first. Each MonthBean's index is its 1-based position in this list,
     * so a larger index means an earlier month, and the difference between two indexes counts
     * months.
     */
    private List<MonthBean> monthBeans;
    private YearOfElectricAdapter yearOfElectricAdapter;
    private MonthOfElectricAdapter monthOfElectricAdapter;
    Unbinder unbinder;

    /**
     * 创建实例对象，并且携带参数
     */
    public static Fragment newInstance(ArrayList<String> selectDates, boolean isMulti, boolean isCanSelCurrent) {
        // onViewCreated reads these keys back. selectDates holds "year-month" strings: the first
        // entry and the last matched later entry become the two ends of the preselected range.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bundle_select_date", selectDates);
        bundle.putBoolean("bundle_is_multi", isMulti);
        bundle.putBoolean("bundle_is_can_sel_current", isCanSelCurrent);
        Fragment fragment = new MonthOfElectricFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_of_electric, container, false);
        // Binding here fills yearRv and monthRv before onViewCreated uses them; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ArrayList<String> selectDates = null;
        if (args != null) {
            selectDates = args.getStringArrayList("bundle_select_date");
            isMulti = args.getBoolean("bundle_is_multi");
            isCanSelCurrent = args.getBoolean("bundle_is_can_sel_current");
        }
        // Sticky headers for the month list only. The group-name callback reads monthBeans, which
        // is filled below before the decoration is attached.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Names a row's header by its year, so the consecutive months of one year
                        // share one header; positions outside the list get null.
                        if (monthBeans.size() > position && position > -1) {
                            return monthBeans.get(position).getYear();
                        }
                        return null;
                    }
                })
                //背景颜色
                .setGroupBackground(getResources().getColor(R.color.theme_explain_text_color))
                .setGroupHeight(DensityUtil.dip2px(getContext(), 35f))
                .setDivideColor(getResources().getColor(R.color.theme_divider_color))//分割线颜色
                .setDivideHeight(DensityUtil.dip2px(getContext(), 0f))//分割线高度
                //字体颜色
                .setGroupTextColor(Color.WHITE)
                //字体大小
                .setGroupTextSize(DensityUtil.sp2px(getContext(), 15f))
                //靠左边距
                .setTextSideMargin(DensityUtil.dip2px(getContext(), 10f))
                .build();

        monthBeans = new ArrayList<>();
        Calendar current = Calendar.getInstance();
        int currentYear = current.get(Calendar.YEAR);
        int currentMonth = current.get(Calendar.MONTH);

        // Moves the calendar to December 2014 (Calendar.MONTH 11). The year offset is applied
        // first, and the month offset then lands exactly on 11, so the month add never crosses
        // into another year.
        current.add(Calendar.YEAR, 2014 - currentYear);
        current.add(Calendar.MONTH, 11 - currentMonth);
        int start_first_year = current.get(Calendar.YEAR);
        int start_first_month = current.get(Calendar.MONTH);

        Calendar end_first = Calendar.getInstance();
        // Newest selectable month: today, or one month back when the current month is excluded. In
        // January, that step back also moves to December of the previous year.
        end_first.add(Calendar.MONTH, isCanSelCurrent ? 0 : -1);
        end_first.add(Calendar.DAY_OF_MONTH, 0);
        int end_first_year = end_first.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 gives the 1-12 value stored in MonthBean; for example,
        // March becomes 3.
        int end_first_month = end_first.get(Calendar.MONTH) + 1;

        // The list is built in three descending runs: the newest year from end_first_month down to
        // 1, each full year strictly between the end and start years, then the start year's months
        // above start_first_month. Example with March 2024 as newest: 2024-3, 2024-2, 2024-1, then
        // 2023 through 2015 with 12 months each, then 2014-12 alone, for 112 entries.
        for (int my = end_first_month; my > 0; my--) {
            MonthBean monthBean = new MonthBean();
            monthBean.setIndex(monthBeans.size() + 1);
            monthBean.setYear(String.valueOf(end_first_year));
            monthBean.setMonth(String.valueOf(my));
            monthBeans.add(monthBean);
        }
        int sub_year = end_first_year - start_first_year;
        for (int ps = 1; ps < sub_year; ps++) {
            for (int jp = 12; jp > 0; jp--) {
                MonthBean monthBean = new MonthBean();
                monthBean.setIndex(monthBeans.size() + 1);
                monthBean.setYear(String.valueOf(end_first_year - ps));
                monthBean.setMonth(String.valueOf(jp));
                monthBeans.add(monthBean);
            }
        }
        // start_first_month is the 0-based 11 while jz is 1-based, so only jz = 12 passes, and
        // just December of the start year is added.
        for (int jz = 12; jz > start_first_month; jz--) {
            MonthBean monthBean = new MonthBean();
            monthBean.setIndex(monthBeans.size() + 1);
            monthBean.setYear(String.valueOf(start_first_year));
            monthBean.setMonth(String.valueOf(jz));
            monthBeans.add(monthBean);
        }

        years = new ArrayList<>();
        // Years run from the end year down to the start year, matching the order of the month
        // list.
        int startIndex = end_first_year;
        while (startIndex >= start_first_year) {
            YearBean yearBean = new YearBean();
            yearBean.setName(String.valueOf(startIndex));
            yearBean.setSelected(false);
            years.add(yearBean);
            startIndex--;
        }
        yearOfElectricAdapter = new YearOfElectricAdapter(getContext(), years);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        yearRv.setLayoutManager(layoutManager);
        yearRv.setAdapter(yearOfElectricAdapter);
        yearOfElectricAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Because months are stored newest first, the first match is that year's latest
                // month. The month list scrolls it to the top, and the year list then shows only
                // this year as selected. If no month carries the year, nothing changes.
                YearBean yearBean = years.get(position);
                LinearLayoutManager layoutManager;
                for (int i = 0; i < monthBeans.size(); i++) {
                    if (yearBean.getName().equals(monthBeans.get(i).getYear())) {
                        layoutManager = (LinearLayoutManager) monthRv.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        for (YearBean year : years) {
                            year.setSelected(false);
                        }
                        yearBean.setSelected(true);
                        yearOfElectricAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        monthOfElectricAdapter = new MonthOfElectricAdapter(getContext(), monthBeans, isCanSelCurrent);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        monthRv.setLayoutManager(layoutManager1);
        monthRv.addItemDecoration(decoration);
        monthRv.setAdapter(monthOfElectricAdapter);
        monthOfElectricAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single mode: month strings are not zero-padded, e.g. "2024-3". date_str keeps
                // that raw form, while show_date_str is reformatted through CalendarUtil with the
                // yyyy年MM月 pattern.
                if (!isMulti) {
                    SelectTimeEvent event = new SelectTimeEvent();
                    event.date_type = 1;
                    MonthBean monthBean = monthBeans.get(position);
                    String date = monthBean.getYear() + "-" + monthBean.getMonth();
                    event.date_str = date;
                    Date date1 = CalendarUtil.transformStringToCalendar(date, "yyyy-MM").getTime();
                    String mt = CalendarUtil.formatStringWithDate(date1, "yyyy年MM月");
                    event.show_date_str = mt;
                    // The cast requires the host activity to be an ActTimePicker. The event is
                    // posted under the event_select_time_callback tag before the picker activity
                    // finishes.
                    event.prePage = ((ActTimePicker) getActivity()).getPrePage();
                    EventBus.getDefault().post(event, "event_select_time_callback");
                    getActivity().finish();
                } else {
                    // Multi mode: find the selected month, if any, that marks the first end of a
                    // range.
                    int selCount = 0;
                    MonthBean dateOld = null;
                    for (MonthBean monthBean : monthBeans) {
                        if (monthBean.isSelected()) {
                            selCount++;
                            dateOld = monthBean;
                        }
                    }
                    // A range preselected from the arguments leaves several months selected. That
                    // range is cleared, and this click becomes the first end of a new one.
                    if (selCount > 1) {
                        for (MonthBean monthBean : monthBeans) {
                            monthBean.setSelected(false);
                        }
                        dateOld = null;
                    }
                    MonthBean dateNew = monthBeans.get(position);
                    //如果存在已选中的日期
                    if (dateOld != null) {
                        //如果选中的是已经选中的日期，则取消该日期的选中
                        if (dateNew.getIndex() == dateOld.getIndex()) {
                            // Clicking the already selected month again unselects it and waits for
                            // a new first end.
                            dateOld.setSelected(false);
                            monthOfElectricAdapter.notifyDataSetChanged();
                            return;
                        }
                        Calendar endC = Calendar.getInstance();
                        endC.set(Calendar.YEAR, Integer.parseInt(dateOld.getYear()));
                        endC.set(Calendar.MONTH, Integer.parseInt(dateOld.getMonth()) - 1);

                        Calendar startC = Calendar.getInstance();
                        startC.set(Calendar.YEAR, Integer.parseInt(dateNew.getYear()));
                        startC.set(Calendar.MONTH, Integer.parseInt(dateNew.getMonth()) - 1);
                        // The index difference counts months between the two ends. A difference of
                        // 11 (indexes 1 and 12) spans 12 months inclusive and is allowed; 12 or
                        // more is refused with a toast, and the first end stays selected.
                        if (Math.abs(dateNew.getIndex() - dateOld.getIndex()) > 11) {
                            showToast("最多可选12个月");
                            return;
                        } else {
                            SelectTimeEvent event = new SelectTimeEvent();
                            event.date_type = 1;
                            String date;
                            // The larger index is the earlier month, so it goes first. For
                            // example, a first end at index 2 (2024-2) and a click at index 5
                            // (2023-11) give "2023-11 - 2024-2".
                            if (dateNew.getIndex() > dateOld.getIndex()) {
                                date = dateNew.getYear() + "-" + dateNew.getMonth() + " - " + dateOld.getYear() + "-" + dateOld.getMonth();
                            } else {
                                date = dateOld.getYear() + "-" + dateOld.getMonth() + " - " + dateNew.getYear() + "-" + dateNew.getMonth();
                            }
                            // The start is parsed from the combined string, which begins with the
                            // earlier month. The end is the text after the three-character " - "
                            // separator; the spaced separator cannot be confused with the bare '-'
                            // inside each month.
                            Date startDate = CalendarUtil.transformStringToCalendar(date, "yyyy-MM").getTime();
                            String startTime = CalendarUtil.formatStringWithDate(startDate, "yyyy年MM月");
                            Date endDate = CalendarUtil.transformStringToCalendar(date.substring(date.indexOf(" - ") + 3), "yyyy-MM").getTime();
                            String endTime = CalendarUtil.formatStringWithDate(endDate, "yyyy年MM月");
                            String show_date_str = startTime + " - " + endTime;
                            event.date_str = date;
                            event.show_date_str = show_date_str;
                            event.prePage = ((ActTimePicker) getActivity()).getPrePage();
                            EventBus.getDefault().post(event, "event_select_time_callback");
                            getActivity().finish();
                        }
                    } else {
                        // No first end exists yet, so this month becomes it, and the redraw below
                        // shows the selection.
                        dateNew.setSelected(true);
                    }
                    monthOfElectricAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Preselection: each entry is expected as "year-month". The first entry's match gives
        // sIndex, and the last matched later entry gives eIndex. Comparing as integers lets
        // "2024-03" match the stored "3".
        if (selectDates != null) {
            int sIndex = 0;
            int eIndex = 0;
            for (int k = 0; k < selectDates.size(); k++) {
                String[] ds = selectDates.get(k).split("-");
                String sy = ds[0];
                String sm = ds[1];
                for (int j = 0; j < monthBeans.size(); j++) {
                    MonthBean d = monthBeans.get(j);
                    if (Integer.parseInt(sm) == Integer.parseInt(d.getMonth()) && Integer.parseInt(sy) == Integer.parseInt(d.getYear())) {
                        if (k == 0) {
                            sIndex = d.getIndex();
                        } else {
                            eIndex = d.getIndex();
                        }
                        break;
                    }
                }
            }
            // When only one end was found, the range collapses to that single month.
            if (eIndex == 0) {
                eIndex = sIndex;
            } else if (sIndex == 0) {
                sIndex = eIndex;
            }
            // Marks every month between the two indexes inclusive. When nothing matched, both stay
            // 0, the i > 0 test fails at once, and nothing is marked.
            for (int i = Math.min(sIndex, eIndex); i > 0 && i <= Math.max(sIndex, eIndex); i++) {
                monthBeans.get(i - 1).setSelected(true);
                monthOfElectricAdapter.notifyDataSetChanged();
            }
            // List positions are index - 1, so this scrolls the eIndex month to the top.
            LinearLayoutManager monthLayoutManager = (LinearLayoutManager) monthRv.getLayoutManager();
            monthLayoutManager.scrollToPositionWithOffset(eIndex - 1, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings of yearRv and monthRv. This must run once per view,
        // because a second unbind throws.
        unbinder.unbind();
    }
}
