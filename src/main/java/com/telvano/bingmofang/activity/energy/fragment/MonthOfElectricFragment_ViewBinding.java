/*
 * Finds the two RecyclerViews of MonthOfElectricFragment by id and stores them in its fields;
 * unbind nulls both fields.
 */
package com.telvano.bingmofang.activity.energy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class MonthOfElectricFragment_ViewBinding implements Unbinder {
  private MonthOfElectricFragment target;

  public MonthOfElectricFragment_ViewBinding(MonthOfElectricFragment target, View source) {
    this.target = target;

    target.yearRv = Utils.findRequiredViewAsType(source, R.id.year_rv, "field 'yearRv'", RecyclerView.class);
    target.monthRv = Utils.findRequiredViewAsType(source, R.id.month_rv, "field 'monthRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthOfElectricFragment target = this.target;
    // unbind works only once: it drops the target first, so a second call hits this null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearRv = null;
    target.monthRv = null;
  }
}
