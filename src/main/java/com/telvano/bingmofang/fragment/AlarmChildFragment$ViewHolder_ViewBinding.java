/*
 * Binds the four views of AlarmChildFragment.ViewHolder from a row view by resource id and clears
 * them again in unbind. Each lookup is required, so a view that is missing or of the wrong type
 * throws while the binding is constructed.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class AlarmChildFragment$ViewHolder_ViewBinding implements Unbinder {
    private AlarmChildFragment.ViewHolder target;

    public AlarmChildFragment$ViewHolder_ViewBinding(AlarmChildFragment.ViewHolder target, View source) {
        this.target = target;
        target.alarmStatusIcon = Utils.findRequiredViewAsType(source, R.id.alarm_status_icon, "field 'alarmStatusIcon'", ImageView.class);
        target.alarmTitle = Utils.findRequiredViewAsType(source, R.id.alarm_title, "field 'alarmTitle'", TextView.class);
        target.alarmAlarmTick = Utils.findRequiredViewAsType(source, R.id.alarm_alarm_tick, "field 'alarmAlarmTick'", TextView.class);
        target.alarmAlarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_alarm_time, "field 'alarmAlarmTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AlarmChildFragment.ViewHolder target = this.target;
        // A second unbind throws, because target is nulled after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.alarmStatusIcon = null;
        target.alarmTitle = null;
        target.alarmAlarmTick = null;
        target.alarmAlarmTime = null;
    }
}
