/*
 * Binds the breadcrumb view, list and body layout of ActSelectEnergyPoint from a source view, and
 * unbind nulls them again. Each lookup throws if its view is missing or of another type, and a
 * second unbind throws because target is cleared on the first.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import moe.feng.common.view.breadcrumbs.BreadcrumbsView;

public class ActSelectEnergyPoint_ViewBinding implements Unbinder {
  private ActSelectEnergyPoint target;

  public ActSelectEnergyPoint_ViewBinding(ActSelectEnergyPoint target) {
    // When only the activity is given, its decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectEnergyPoint_ViewBinding(ActSelectEnergyPoint target, View source) {
    this.target = target;

    target.breadcrumbsView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'breadcrumbsView'", BreadcrumbsView.class);
    target.energyPointRv = Utils.findRequiredViewAsType(source, R.id.energy_point_rv, "field 'energyPointRv'", RecyclerView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActSelectEnergyPoint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breadcrumbsView = null;
    target.energyPointRv = null;
    target.bodyLayout = null;
  }
}
