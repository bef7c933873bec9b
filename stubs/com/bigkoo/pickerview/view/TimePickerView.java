// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView): date/time wheels.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * One NumberPicker per enabled field of year, month, day, hours, minutes, seconds. The picked
 * date is kept inside the range given by setRangDate (whole days, inclusive) and each wheel only
 * offers the values that the range allows. With a custom layout, the app's buttons call
 * returnData() and dismiss().
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start.clear();
        start.set(1900, Calendar.JANUARY, 1);
        end.clear();
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null && options.endDate != null && !options.endDate.before(options.startDate)) {
            setDay(start, options.startDate, 0, 0, 0);
            setDay(end, options.endDate, 23, 59, 59);
        }
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        clamp();

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        boolean[] type = options.type == null ? new boolean[0] : options.type;
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                final int index = i;
                NumberPicker wheel = newWheel();
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged(index, newVal);
                    }
                });
                wheels[i] = wheel;
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            View holder = custom.findViewWithTag("timepicker");
            contentContainer.addView(custom);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheelRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentContainer.addView(wheelRow);
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            contentContainer.addView(createHeader());
            contentContainer.addView(wheelRow);
        }
        refreshWheels();
    }

    private static void setDay(Calendar target, Calendar day, int h, int m, int s) {
        target.clear();
        target.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), h, m, s);
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value = value - 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day valid in the new month, e.g. 31 March to February gives 28/29.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        long picked = current.getTimeInMillis();
        clamp();
        // The turned wheel is left alone unless the range pulled the date back.
        refreshWheels(picked == current.getTimeInMillis() ? index + 1 : 0);
    }

    private boolean sameUpTo(Calendar a, int lastFieldIndex) {
        for (int i = 0; i <= lastFieldIndex; i++) {
            if (a.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void refreshWheels() {
        refreshWheels(0);
    }

    private void refreshWheels(int from) {
        for (int i = from; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else {
                if (sameUpTo(start, i - 1)) {
                    min = start.get(field);
                }
                if (sameUpTo(end, i - 1)) {
                    max = end.get(field);
                }
            }
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            String label = mPickerOptions.labels != null && i < mPickerOptions.labels.length && mPickerOptions.labels[i] != null
                    ? mPickerOptions.labels[i] : "";
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                labels[v - min] = (field == Calendar.YEAR ? String.valueOf(v) : String.format(Locale.US, "%02d", v + shift)) + label;
            }
            fillWheel(wheel, min + shift, max + shift, current.get(field) + shift, labels);
            wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clicked);
        }
    }
}
