/*
 * Builds a single-day calendar between a fixed first day and today or tomorrow, preselects a day,
 * and turns each in-range tap into a posted SelectTimeEvent. newInstance stores three arguments:
 * the preselected date, whether today can be selected, and the landscape flag. onViewCreated reads
 * them, initialises the calendar and installs a click interceptor that checks the bounds, posts
 * the event and finishes the host. The landscape flag picks which event tag is used.
 */
package com.telvano.bingmofang.activity.energy.fragment;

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
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

/**
 * Single-day picker. Any tapped selectable cell is posted as the choice and the host activity closes.
 */
public class DayOfElectricFragment extends Leng360Fragment {

    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Both flags default to false when they are absent from the arguments.
     */
    private boolean isCanSelCurrent;
    private boolean isLandscape;

    /**
     * The shorter form is the portrait case, with landscape set to false.
     */
    public static Fragment newInstance(String date_str, boolean isCanSelCurrent) {
        return newInstance(date_str, isCanSelCurrent, false);
    }

    public static Fragment newInstance(String date_str, boolean isCanSelCurrent, boolean isLandscape) {

        Bundle args = new Bundle();
        args.putString("bundle_select_date", date_str);
        args.putBoolean("bundle_is_can_sel_current", isCanSelCurrent);
        args.putBoolean("bundle_is_landscape", isLandscape);
        Fragment fragment = new DayOfElectricFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_of_electric, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar lastYear = Calendar.getInstance();
        // Keeps the current clock time on that fixed day; firstDay below drops the time for the
        // tap checks.
        lastYear.set(2014, Calendar.DECEMBER, 12);

        // Today (yesterday when today is not selectable) is preselected unless bundle_select_date is non-empty.
        Date currentDate = Calendar.getInstance().getTime();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String select_date_str = bundle.getString("bundle_select_date");

            isCanSelCurrent = bundle.getBoolean("bundle_is_can_sel_current");
            isLandscape = bundle.getBoolean("bundle_is_landscape");

            if (!TextUtils.isEmpty(select_date_str)) {
                // A given date string is parsed by CalendarUtil and takes precedence over the
                // today-or-yesterday default.
                currentDate = CalendarUtil.transformStringDataToCalendar(select_date_str).getTime();
            } else if (!isCanSelCurrent) {
                // Yesterday is chosen because today lies past the exclusive upper bound when it
                // cannot be selected.
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DATE, -1);
                currentDate = yesterday.getTime();
            }
        }

        Calendar currentDay = Calendar.getInstance();
        // Adding one day moves the exclusive upper bound past today, so with isCanSelCurrent true
        // the last selectable day is today, otherwise yesterday.
        currentDay.add(Calendar.DATE, isCanSelCurrent ? 1 : 0);
        Date maxDate = currentDay.getTime();
        calendarView.init(lastYear.getTime(), maxDate) //
                .inMode(CalendarPickerView.SelectionMode.SINGLE).
                withSelectedDate(currentDate);
        // Taps count by whole days: from the first day's midnight up to, not including, the max day's.
        final Date firstDay = CalendarUtil.startOfDay(lastYear).getTime();
        final Date endDay = CalendarUtil.startOfDay(currentDay).getTime();

        calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                // With isCanSelCurrent false, endDay is today's midnight, so a tap on today is
                // refused; with true, endDay is tomorrow's midnight and today passes.
                if (date.before(firstDay) || !date.before(endDay)) {
                    return false;
                }
                SelectTimeEvent event = new SelectTimeEvent();
                event.date_type = 0;
                event.date_str = CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd");
                // The display text adds a weekday name that CalendarUtil derives from the
                // yyyy-MM-dd string.
                event.show_date_str = CalendarUtil.formatStringWithDate(date, "yyyy年MM月dd日") + CalendarUtil.getWeekByDateStr(getContext(), event.date_str);
                // The cast requires the host to be ActTimePicker.
                event.prePage = ((ActTimePicker) getActivity()).getPrePage();
                // Landscape pickers report on a separate tag, so only listeners on the full-screen
                // tag receive their choice.
                EventBus.getDefault().post(event, isLandscape ? "event_select_time_fullscreen_callback" : "event_select_time_callback");
                // Both paths return false; on this one the host closes right after posting.
                getActivity().finish();
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound calendar field; unbinding twice would throw.
        unbinder.unbind();
    }
}
