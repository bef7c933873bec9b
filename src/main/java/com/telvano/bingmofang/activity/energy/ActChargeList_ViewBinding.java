/*
 * Looks up the list, refresh layout and body layout fields of ActChargeList by resource id, fails
 * if any view is missing or of the wrong type, and sets the fields back to null on unbind.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActChargeList_ViewBinding implements Unbinder {
  private ActChargeList target;

  public ActChargeList_ViewBinding(ActChargeList target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActChargeList_ViewBinding(ActChargeList target, View source) {
    this.target = target;

    // Each lookup is given the field name used in the error raised when the view is missing or
    // mistyped.
    target.chargeListRv = Utils.findRequiredViewAsType(source, R.id.charge_list_rv, "field 'chargeListRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActChargeList target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeListRv = null;
    target.refreshSrl = null;
    target.bodyLayout = null;
  }
}
