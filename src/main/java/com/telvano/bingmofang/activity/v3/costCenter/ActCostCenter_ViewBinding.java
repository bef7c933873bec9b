/*
 * Looks up ActCostCenter's three bound views in the given root and stores them in the activity's
 * fields; unbind clears them once and then refuses further calls. None of these views gets a
 * listener here, so nothing else needs to be detached.
 */
package com.telvano.bingmofang.activity.v3.costCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

/**
 * Binds ActCostCenter's body layout, refresh layout and expense list.
 */
public class ActCostCenter_ViewBinding implements Unbinder {
  private ActCostCenter target;

  public ActCostCenter_ViewBinding(ActCostCenter target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ActCostCenter_ViewBinding(ActCostCenter target, View source) {
    this.target = target;

    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.dcuExpenseRv = Utils.findRequiredViewAsType(source, R.id.dcu_expense_rv, "field 'dcuExpenseRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActCostCenter target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.refreshSrl = null;
    target.dcuExpenseRv = null;
  }
}
