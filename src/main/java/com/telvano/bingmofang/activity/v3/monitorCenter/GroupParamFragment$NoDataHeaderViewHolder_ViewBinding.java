/*
 * Connects a GroupParamFragment no-data holder to its layout. The constructor finds the add-param
 * button by id and forwards its clicks, debounced, to the holder's onClick. unbind clears that
 * listener and the stored target, and throws if called a second time.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupParamFragment$NoDataHeaderViewHolder_ViewBinding implements Unbinder {
  private GroupParamFragment.NoDataHeaderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View addParamBtnView;

  public GroupParamFragment$NoDataHeaderViewHolder_ViewBinding(
      final GroupParamFragment.NoDataHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_param_btn, "method 'onClick'");
    addParamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupParamFragment.NoDataHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addParamBtnView.setOnClickListener(null);
    addParamBtnView = null;
  }
}
