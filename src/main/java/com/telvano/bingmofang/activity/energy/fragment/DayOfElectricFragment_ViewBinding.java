/*
 * Assigns the calendar view of DayOfElectricFragment from a root view and nulls it again on
 * unbind.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.squareup.timessquare.CalendarPickerView;

public class DayOfElectricFragment_ViewBinding implements Unbinder {
  private DayOfElectricFragment target;

  public DayOfElectricFragment_ViewBinding(DayOfElectricFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks a CalendarPickerView with this id.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
    DayOfElectricFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
