/*
 * Shows a calendar range picker running from 1 December 2014 up to about today, preselects a range
 * passed in as text, and reports the chosen range through EventBus before finishing its activity.
 * newInstance packs the range text and the flag into the arguments, and onViewCreated reads them
 * and sets up the calendar. It also registers the listener whose callback posts a SelectTimeEvent
 * tagged "event_select_time_callback".
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TimePickerRangeFragment extends Leng360Fragment {

    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;
    Unbinder unbinder;
    private boolean isCanSelCurrent;

    /**
     * currentDate is expected as "start - end", with each half in a form
     * CalendarUtil.transformStringDataToCalendar accepts; an empty or null value leaves no
     * preselection.
     */
    public static Fragment newInstance(String currentDate, boolean isCanSelCurrent) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_select_date", currentDate);
        bundle.putBoolean("bundle_is_can_sel_current", isCanSelCurrent);
        TimePickerRangeFragment fragment = new TimePickerRangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_picker_range, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // lastYear always ends at 1 December 2014, keeping the current time of day. For example,
        // on 15 March 2024 the year step gives 15 March 2014, adding 9 months gives 15 December
        // 2014, and subtracting 14 days reaches the 1st; December has 31 days, so the month step
        // never clips the day.
        final Calendar lastYear = Calendar.getInstance();
        final int year = lastYear.get(Calendar.YEAR);
        final int month = lastYear.get(Calendar.MONTH);
        final int day = lastYear.get(Calendar.DATE);

        lastYear.add(Calendar.YEAR, 2014 - year); // 2014年
        lastYear.add(Calendar.MONTH, 11 - month); // 12月份
        lastYear.add(Calendar.DATE, -(lastYear.get(Calendar.DATE) - 1));  // 1号

        // Today is the default selection and is replaced only when a non-empty date text is
        // passed.
        Date dateCurrent = Calendar.getInstance().getTime();
        List<Date> sel = new ArrayList<>();
        sel.add(dateCurrent);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isCanSelCurrent = bundle.getBoolean("bundle_is_can_sel_current", false);
            String date = bundle.getString("bundle_select_date");
            if (!TextUtils.isEmpty(date)) {
                // Splitting "2024-03-01 - 2024-03-15" gives two dates and so a preselected range;
                // a text holding a single date yields one entry, which falls into the branch
                // without preselection below.
                String[] dateArr = date.split(" - ");
                sel.clear();
                for (String dateTime : dateArr) {
                    Calendar calendar = CalendarUtil.transformStringDataToCalendar(dateTime);
                    Date date1 = calendar.getTime();
                    sel.add(date1);
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        // The upper bound is today, moved one day later when isCanSelCurrent is set; without
        // arguments the flag stays false.
        calendar.add(Calendar.DAY_OF_MONTH, isCanSelCurrent ? 1 : 0);
        Date endDate = calendar.getTime();
        // Only a selection of at least two dates is passed to withSelectedDates; otherwise the
        // calendar just scrolls to today.
        if (sel.size() > 1) {
            calendarView
                    .init(lastYear.getTime(), endDate)
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(sel);
        } else {
            calendarView
                    .init(lastYear.getTime(), endDate)
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
            calendarView.scrollToDate(dateCurrent);
        }
        calendarView.setOnRangDateSelectedListener(new CalendarPickerView.RangDateSelectedListener() {
            @Override
            public void onRangDateSelected(Date startDate, Date endDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                calendar.setTime(endDate);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);

                SelectTimeEvent selectTimeEvent = new SelectTimeEvent();
                selectTimeEvent.date_type = 0;
                // date_str joins both ends, written as yyyy-MM-dd, with " - ", the same separator
                // onViewCreated splits on, so the text can be passed back in through newInstance;
                // show_date_str uses the Chinese year-month-day form for display.
                selectTimeEvent.date_str = CalendarUtil.formatStringWithDate(startDate, "yyyy-MM-dd") + " - " + CalendarUtil.formatStringWithDate(endDate, "yyyy-MM-dd");
                selectTimeEvent.show_date_str = CalendarUtil.formatStringWithDate(startDate, "yyyy年MM月dd日") + " - " + CalendarUtil.formatStringWithDate(endDate, "yyyy年MM月dd日");
                selectTimeEvent.isCustom = true;

                // The event is posted under this tag before the hosting activity is finished, so
                // subscribers to the tag receive it.
                EventBus.getDefault().post(selectTimeEvent, "event_select_time_callback");
                TimePickerRangeFragment.this.getActivity().finish();
            }

            @Override
            public void onRangDateUnSelected() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the calendar view reference that ButterKnife.bind set in onCreateView.
        unbinder.unbind();
    }
}
