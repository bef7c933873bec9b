/*
 * Connects ActChargeStandardDetail's view fields to views found under a given root and sends
 * clicks on the start and end date rows to target.onViewClicked. The one-argument constructor uses
 * the activity window's decor view as the root. unbind nulls the fields, removes both click
 * listeners, and may be called only once.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActChargeStandardDetail_ViewBinding implements Unbinder {
  private ActChargeStandardDetail target;

  /**
   * Keeps the start date row so that unbind can remove its listener; view7f090180 does the same
   * for the end date row.
   */
  private View view7f0903d8;

  private View view7f090180;

  public ActChargeStandardDetail_ViewBinding(ActChargeStandardDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActChargeStandardDetail_ViewBinding(final ActChargeStandardDetail target, View source) {
    this.target = target;

    View view;
    target.chargeStandardDetailRv = Utils.findRequiredViewAsType(source, R.id.charge_standard_detail_rv, "field 'chargeStandardDetailRv'", RecyclerView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    target.startArrowIv = Utils.findRequiredViewAsType(source, R.id.start_arrow_iv, "field 'startArrowIv'", ImageView.class);
    target.endArrowIv = Utils.findRequiredViewAsType(source, R.id.end_arrow_iv, "field 'endArrowIv'", ImageView.class);
    // A missing id makes the lookup throw, and the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.start_date_rl, "field 'startDateRl' and method 'onViewClicked'");
    target.startDateRl = Utils.castView(view, R.id.start_date_rl, "field 'startDateRl'", RelativeLayout.class);
    view7f0903d8 = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked,
    // which receives the clicked row as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_rl, "field 'endDateRl' and method 'onViewClicked'");
    target.endDateRl = Utils.castView(view, R.id.end_date_rl, "field 'endDateRl'", RelativeLayout.class);
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActChargeStandardDetail target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeStandardDetailRv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.startArrowIv = null;
    target.endArrowIv = null;
    target.startDateRl = null;
    target.endDateRl = null;
    target.refreshSrl = null;
    target.bodyLayout = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // target activity.
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
  }
}
