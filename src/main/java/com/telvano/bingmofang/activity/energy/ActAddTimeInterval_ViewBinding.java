/*
 * Looks up the three view fields of ActAddTimeInterval by resource id, fails if any is missing or
 * of the wrong type, and clears them again on unbind.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActAddTimeInterval_ViewBinding implements Unbinder {
  private ActAddTimeInterval target;

  public ActAddTimeInterval_ViewBinding(ActAddTimeInterval target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ActAddTimeInterval_ViewBinding(ActAddTimeInterval target, View source) {
    this.target = target;

    target.timeIntervalRv = Utils.findRequiredViewAsType(source, R.id.time_interval_rv, "field 'timeIntervalRv'", RecyclerView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ActAddTimeInterval target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeIntervalRv = null;
    target.typeTv = null;
    target.priceEt = null;
  }
}
