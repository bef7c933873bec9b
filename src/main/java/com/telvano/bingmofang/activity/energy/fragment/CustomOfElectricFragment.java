/*
 * Shows a range calendar and, once a start and an end are picked, posts the range as a custom
 * SelectTimeEvent and closes the host. onViewCreated works out the lower bound, the exclusive
 * upper bound and any preselected range from the arguments that newInstance stores. It then
 * installs a listener that checks the range length before posting. The host must be ActTimePicker,
 * whose getPrePage value is copied into the event.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CustomOfElectricFragment extends Leng360Fragment {


    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Stays false when missing from the arguments, which ends the selectable range before today;
     * ActTimePicker passes false in each of its calls.
     */
    private boolean isCanSelCurrent;

    /**
     * A null or empty date_str means no preselected range; otherwise it is expected as two dates
     * joined by " - ", the same form this fragment posts.
     */
    public static Fragment newInstance(String date_str, boolean isCanSelCurrent) {

        Bundle args = new Bundle();
        args.putString("bundle_select_date", date_str);
        args.putBoolean("bundle_is_can_sel_current", isCanSelCurrent);
        Fragment fragment = new CustomOfElectricFragment();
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

        Calendar lastYear = Calendar.getInstance();//获取当前日期

        int year = lastYear.get(Calendar.YEAR);
        int month = lastYear.get(Calendar.MONTH);
        int date = lastYear.get(Calendar.DATE);
        // First adds the year difference to reach the literal year, then the month difference to
        // reach index 11 (December), then moves to day 1, at the current clock time. December has
        // 31 days, so the month step does not clamp the day.
        lastYear.add(Calendar.YEAR, 2014 - year);
        lastYear.add(Calendar.MONTH, 11 - month);
        lastYear.add(Calendar.DATE, 1 - lastYear.get(Calendar.DATE));

        // Serves as the scroll target; a list that stays at one element selects nothing.
        Date currentDate = Calendar.getInstance().getTime();
        List<Date> dates = new ArrayList<>();
        dates.add(currentDate);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCanSelCurrent = bundle.getBoolean("bundle_is_can_sel_current", false);

            String select_date_str = bundle.getString("bundle_select_date");

            if (!TextUtils.isEmpty(select_date_str)) {
                // Parsing uses CalendarUtil; a string without " - " yields one date, which is too
                // few to preselect and falls through to the scroll-only branch.
                String[] selectedDateArr = select_date_str.split(" - ");
                dates.clear();
                for (String str : selectedDateArr) {
                    dates.add(CalendarUtil.transformStringDataToCalendar(str).getTime());
                }
            }
        }
        Calendar currentDay = Calendar.getInstance();
        // The upper bound excludes the day it names, so adding one day makes today selectable.
        currentDay.add(Calendar.DATE, isCanSelCurrent ? 1 : 0);
        Date maxDate = currentDay.getTime();
        // Two or more dates preselect a range; otherwise no range is selected and the view scrolls
        // to today.
        if (dates.size() > 1) {
            calendarView.init(lastYear.getTime(), maxDate) //
                    .inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
        } else {
            calendarView.init(lastYear.getTime(), maxDate).inMode(CalendarPickerView.SelectionMode.RANGE);
            calendarView.scrollToDate(currentDate);
        }
        calendarView.setOnRangDateSelectedListener(new CalendarPickerView.RangDateSelectedListener() {
            @Override
            public void onRangDateSelected(Date startDate, Date endDate) {
                // The end is moved to 23:59:59 so that the check counts whole days. A start at
                // midnight on day 1 with an end on day 31 differs by 30 days plus 86,399 seconds
                // and passes, while an end on day 32 exceeds 31 days and shows the toast.
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(startDate);
                long startTimeInMillis = tempCal.getTimeInMillis();
                tempCal.setTime(endDate);
                tempCal.set(Calendar.HOUR_OF_DAY, 23);
                tempCal.set(Calendar.MINUTE, 59);
                tempCal.set(Calendar.SECOND, 59);
                // at most 31 days may be selected
                if (tempCal.getTimeInMillis() - startTimeInMillis > 31L * 24 * 60 * 60 * 1000) {
                    // The picker stays open after the toast so that a new range can be chosen.
                    Toast.makeText(getContext(), "最多可选31天", Toast.LENGTH_LONG).show();
                } else {
                    SelectTimeEvent event = new SelectTimeEvent();
                    event.date_type = 0;
                    // Joined with " - ", the same form that newInstance parses for preselection.
                    event.date_str = CalendarUtil.formatStringWithDate(startDate, "yyyy-MM-dd") + " - "
                            + CalendarUtil.formatStringWithDate(endDate, "yyyy-MM-dd");
                    event.show_date_str = CalendarUtil.formatStringWithDate(startDate, "yyyy年MM月dd日") + " - "
                            + CalendarUtil.formatStringWithDate(endDate, "yyyy年MM月dd日");
                    // isCustom true with date_type 0 matches the combination under which
                    // ActTimePicker puts a range into this page.
                    event.isCustom = true;
                    event.prePage = ((ActTimePicker) getActivity()).getPrePage();
                    EventBus.getDefault().post(event, "event_select_time_callback");
                    // Finishing right after posting closes the whole picker, not just this page.
                    getActivity().finish();
                }
            }

            @Override
            public void onRangDateUnSelected() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field bound in onCreateView; a second unbind on the same binder would
        // throw.
        unbinder.unbind();
    }
}
