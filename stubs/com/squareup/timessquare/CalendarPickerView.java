// Stand-in for times-square's CalendarPickerView (com.squareup:android-times-square, in the forked API the app uses): a month-grid date picker.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A vertical list of month grids from the min date's month to the max date's. Days from minDate
 * (inclusive) to maxDate (exclusive), compared as whole days, can be tapped. SINGLE keeps the one
 * tapped day. RANGE takes a start and then an end (an earlier second tap becomes the new start),
 * reports the pair to the RangDateSelectedListener, and a further tap clears the range (reported
 * as onRangDateUnSelected) and starts a new one. Taps on days outside the range do nothing. A
 * CellClickInterceptor returning true consumes the tap before any selection happens.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE,
        RANGE
    }

    public interface CellClickInterceptor {
        /** Return true to consume the tap, so the calendar does not select the date. */
        boolean onCellClicked(Date date);
    }

    public interface RangDateSelectedListener {
        void onRangDateSelected(Date startDate, Date endDate);

        void onRangDateUnSelected();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            selected.clear();
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        /** Selects a date as a tap would, without telling the listener; dates outside the range are ignored. */
        public FluentInitializer withSelectedDate(Date selectedDate) {
            List<Date> dates = new ArrayList<>();
            dates.add(selectedDate);
            return withSelectedDates(dates);
        }

        /**
         * Dates outside minDate to maxDate are skipped silently here. times-square's
         * withSelectedDates throws IllegalArgumentException for such a date.
         */
        public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
            if (selectedDates != null) {
                for (Date date : selectedDates) {
                    if (date != null && isSelectable(dayOf(date))) {
                        select(dayOf(date), false);
                    }
                }
            }
            if (!selected.isEmpty()) {
                scrollToDate(selected.get(0).getTime());
            }
            monthAdapter.notifyDataSetChanged();
            return this;
        }
    }

    private static final int SELECTED_COLOR = 0xFF2F80ED;
    private static final int IN_RANGE_COLOR = 0xFFD6E6FB;
    private static final int DISABLED_TEXT_COLOR = 0xFFC8C8C8;
    private static final int TEXT_COLOR = 0xFF333333;

    private final MonthAdapter monthAdapter = new MonthAdapter();
    private final List<Calendar> months = new ArrayList<>();
    /** Selected days at midnight: one in SINGLE; start then end in RANGE. */
    private final List<Calendar> selected = new ArrayList<>();
    private Calendar minCal;
    private Calendar maxCal;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private CellClickInterceptor cellClickInterceptor;
    private RangDateSelectedListener rangDateSelectedListener;
    private final Locale locale = Locale.getDefault();

    private final OnClickListener cellClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Calendar) {
                onDayTapped((Calendar) tag);
            }
        }
    };

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setBackgroundColor(Color.WHITE);
        setAdapter(monthAdapter);
    }

    /** Shows the months from minDate's to maxDate's; maxDate itself is not selectable. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null");
        }
        if (!minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate");
        }
        minCal = dayOf(minDate);
        maxCal = dayOf(maxDate);
        selectionMode = SelectionMode.SINGLE;
        selected.clear();
        months.clear();
        Calendar lastDay = (Calendar) maxCal.clone();
        lastDay.add(Calendar.DATE, -1);
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (monthKey(month) <= monthKey(lastDay)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        monthAdapter.notifyDataSetChanged();
        // When today lies outside the shown months, this lands on the nearest end month.
        // times-square's init scrolls only when today's month is among those shown.
        scrollToDate(new Date());
        return new FluentInitializer();
    }

    public void setCellClickInterceptor(CellClickInterceptor interceptor) {
        this.cellClickInterceptor = interceptor;
    }

    public void setOnRangDateSelectedListener(RangDateSelectedListener listener) {
        this.rangDateSelectedListener = listener;
    }

    /** The selected days at midnight, earliest first. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        for (Calendar cal : selected) {
            dates.add(cal.getTime());
        }
        return dates;
    }

    /** Scrolls to the month holding date; outside the shown months it goes to the nearest end. */
    public void scrollToDate(Date date) {
        if (months.isEmpty() || date == null) {
            return;
        }
        int key = monthKey(dayOf(date));
        int index = months.size() - 1;
        for (int i = 0; i < months.size(); i++) {
            if (monthKey(months.get(i)) >= key) {
                index = i;
                break;
            }
        }
        setSelection(index);
    }

    private void onDayTapped(Calendar day) {
        // Out-of-range days are dropped before the interceptor is asked. times-square asks the
        // CellClickInterceptor first for any tapped cell and passes out-of-range dates to its
        // invalid-date listener, which by default shows a toast.
        if (!isSelectable(day)) {
            return;
        }
        if (cellClickInterceptor != null && cellClickInterceptor.onCellClicked(day.getTime())) {
            return;
        }
        select((Calendar) day.clone(), true);
        monthAdapter.notifyDataSetChanged();
    }

    private void select(Calendar day, boolean notify) {
        if (selectionMode == SelectionMode.SINGLE) {
            selected.clear();
            selected.add(day);
            return;
        }
        if (selected.size() >= 2) {
            selected.clear();
            selected.add(day);
            if (notify && rangDateSelectedListener != null) {
                rangDateSelectedListener.onRangDateUnSelected();
            }
        } else if (selected.size() == 1) {
            Calendar start = selected.get(0);
            if (dayKey(day) < dayKey(start)) {
                selected.clear();
                selected.add(day);
            } else {
                selected.add(day);
                if (notify && rangDateSelectedListener != null) {
                    rangDateSelectedListener.onRangDateSelected(start.getTime(), day.getTime());
                }
            }
        } else {
            selected.add(day);
        }
    }

    private boolean isSelectable(Calendar day) {
        return minCal != null && dayKey(day) >= dayKey(minCal) && dayKey(day) < dayKey(maxCal);
    }

    private static Calendar dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static int monthKey(Calendar cal) {
        return cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH);
    }

    private static int dayKey(Calendar cal) {
        return (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)) * 31 + cal.get(Calendar.DAY_OF_MONTH);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
            view.bind(months.get(position));
            return view;
        }
    }

    /** Title, weekday names and up to six weeks of day cells for one month. */
    private class MonthView extends LinearLayout {
        private final TextView title;
        private final LinearLayout[] weeks = new LinearLayout[6];
        private final TextView[] cells = new TextView[42];

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(0, dp(8), 0, dp(8));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(TEXT_COLOR);
            title.setTextSize(16);
            title.setPadding(0, dp(8), 0, dp(8));
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            LinearLayout header = new LinearLayout(context);
            String[] names = DateFormatSymbols.getInstance(locale).getShortWeekdays();
            int firstDay = Calendar.getInstance(locale).getFirstDayOfWeek();
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(DISABLED_TEXT_COLOR);
                name.setText(names[(firstDay - 1 + i) % 7 + 1]);
                header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            for (int w = 0; w < 6; w++) {
                LinearLayout week = new LinearLayout(context);
                for (int d = 0; d < 7; d++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setOnClickListener(cellClickListener);
                    cells[w * 7 + d] = cell;
                    week.addView(cell, new LayoutParams(0, dp(44), 1f));
                }
                weeks[w] = week;
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(Calendar month) {
            String pattern = android.text.format.DateFormat.getBestDateTimePattern(locale, "yyyyMMMM");
            title.setText(new SimpleDateFormat(pattern, locale).format(month.getTime()));

            int todayKey = dayKey(dayOf(new Date()));
            int startKey = selected.isEmpty() ? -1 : dayKey(selected.get(0));
            int endKey = selected.size() > 1 ? dayKey(selected.get(selected.size() - 1)) : startKey;
            boolean range = selectionMode == SelectionMode.RANGE && selected.size() > 1;

            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, 1);
            int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < cells.length; i++) {
                TextView cell = cells[i];
                int dayOfMonth = i - lead + 1;
                if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                    cell.setText("");
                    cell.setTag(null);
                    cell.setEnabled(false);
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    continue;
                }
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Calendar cellDay = (Calendar) day.clone();
                int key = dayKey(cellDay);
                boolean selectable = isSelectable(cellDay);
                boolean isSelected = key == startKey || key == endKey;
                boolean inRange = range && key > startKey && key < endKey;
                cell.setText(String.valueOf(dayOfMonth));
                cell.setTag(cellDay);
                cell.setEnabled(selectable);
                cell.setTypeface(null, key == todayKey ? Typeface.BOLD : Typeface.NORMAL);
                if (isSelected) {
                    cell.setBackgroundColor(SELECTED_COLOR);
                    cell.setTextColor(Color.WHITE);
                } else if (inRange) {
                    cell.setBackgroundColor(IN_RANGE_COLOR);
                    cell.setTextColor(TEXT_COLOR);
                } else {
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setTextColor(selectable ? TEXT_COLOR : DISABLED_TEXT_COLOR);
                }
            }
            int weeksUsed = (lead + daysInMonth + 6) / 7;
            for (int w = 0; w < weeks.length; w++) {
                weeks[w].setVisibility(w < weeksUsed ? VISIBLE : GONE);
            }
        }
    }
}
