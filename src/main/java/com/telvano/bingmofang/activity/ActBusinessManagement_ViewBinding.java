/*
 * Wires the views of ActBusinessManagement's layout into its fields and routes taps on four of
 * those views to its onViewClicked(View), which tells them apart by the view it receives. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails when an id is missing or has the wrong type. unbind() undoes this once: it clears the
 * activity's fields and detaches the listeners, and a second call throws.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActBusinessManagement_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value afterwards marks the binding as cleared.
   */
  private ActBusinessManagement target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind() can detach
   * their listeners. receive_device_tv has no activity field, so its entry here is the only
   * reference to it.
   */
  private View businessListClick;

  private View businessLossBarClick;

  private View businessNameRlClick;

  private View receiveDeviceTvClick;

  /**
   * Searches from the window's decor view, so the whole activity layout is covered.
   */
  public ActBusinessManagement_ViewBinding(ActBusinessManagement target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessManagement_ViewBinding(final ActBusinessManagement target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.businessUnusedNum = Utils.findRequiredViewAsType(source, R.id.business_unused_num, "field 'businessUnusedNum'", TextView.class);
    // One lookup serves as both the field value and the click source for this id.
    view = Utils.findRequiredView(source, R.id.business_list, "field 'businessList' and method 'onViewClicked'");
    target.businessList = Utils.castView(view, R.id.business_list, "field 'businessList'", RelativeLayout.class);
    businessListClick = view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // being dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_loss_bar, "field 'businessLossBar' and method 'onViewClicked'");
    target.businessLossBar = Utils.castView(view, R.id.business_loss_bar, "field 'businessLossBar'", LinearLayout.class);
    businessLossBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", TextView.class);
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.project_rv, "field 'projectRv'", RecyclerView.class);
    target.noProjectLl = Utils.findRequiredViewAsType(source, R.id.no_project_ll, "field 'noProjectLl'", LinearLayout.class);
    target.businessNameMore = Utils.findRequiredViewAsType(source, R.id.business_name_more, "field 'businessNameMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.business_name_rl, "field 'businessNameRl' and method 'onViewClicked'");
    target.businessNameRl = Utils.castView(view, R.id.business_name_rl, "field 'businessNameRl'", RelativeLayout.class);
    businessNameRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is attached here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.receive_device_tv, "method 'onViewClicked'");
    receiveDeviceTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActBusinessManagement target = this.target;
    // A second unbind() fails fast instead of touching listeners that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.businessUnusedNum = null;
    target.businessList = null;
    target.businessLossBar = null;
    target.bodyLayout = null;
    target.businessNameTv = null;
    target.projectRv = null;
    target.noProjectLl = null;
    target.businessNameMore = null;
    target.businessNameRl = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    businessListClick.setOnClickListener(null);
    businessListClick = null;
    businessLossBarClick.setOnClickListener(null);
    businessLossBarClick = null;
    businessNameRlClick.setOnClickListener(null);
    businessNameRlClick = null;
    receiveDeviceTvClick.setOnClickListener(null);
    receiveDeviceTvClick = null;
  }
}
