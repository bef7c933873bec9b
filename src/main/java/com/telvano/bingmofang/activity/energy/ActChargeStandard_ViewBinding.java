/*
 * Connects ActChargeStandard's four view fields to views found under a root, which is the window's
 * decor view when no root is given, and nulls them again in unbind.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActChargeStandard_ViewBinding implements Unbinder {
  private ActChargeStandard target;

  public ActChargeStandard_ViewBinding(ActChargeStandard target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActChargeStandard_ViewBinding(ActChargeStandard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout mismatch fails at bind time.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.chargeStandardRv = Utils.findRequiredViewAsType(source, R.id.charge_standard_rv, "field 'chargeStandardRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActChargeStandard target = this.target;
    // Binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.chargeStandardRv = null;
    target.refreshSrl = null;
    target.bodyLayout = null;
  }
}
