/*
 * Assigns the calendar view of CustomOfElectricFragment from a given root view and nulls it again
 * on unbind.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.squareup.timessquare.CalendarPickerView;

public class CustomOfElectricFragment_ViewBinding implements Unbinder {
  private CustomOfElectricFragment target;

  public CustomOfElectricFragment_ViewBinding(CustomOfElectricFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw, naming the field in the message.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarPickerView.class);
  }

  @Override
  public void unbind() {
    CustomOfElectricFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
  }
}
