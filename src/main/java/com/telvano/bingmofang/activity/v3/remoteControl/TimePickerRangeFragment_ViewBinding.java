/*
 * Looks up the calendar_view that TimePickerRangeFragment requires when ButterKnife.bind runs,
 * failing with the field's name if the layout lacks it; unbind nulls it again.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.squareup.timessquare.CalendarPickerView;

public class TimePickerRangeFragment_ViewBinding implements Unbinder {
    private TimePickerRangeFragment target;

    public TimePickerRangeFragment_ViewBinding(TimePickerRangeFragment target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
    }

    @Override
    public void unbind() {
        TimePickerRangeFragment target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
    }
}
