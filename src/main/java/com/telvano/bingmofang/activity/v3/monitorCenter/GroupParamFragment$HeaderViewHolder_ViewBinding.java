/*
 * Connects a GroupParamFragment header holder to its header layout. The constructor finds the
 * edit-group row by id and forwards its clicks, debounced, to the holder's onClick. unbind clears
 * that listener and the stored target, and throws if called a second time.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupParamFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private GroupParamFragment.HeaderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the row.
   */
  private View editGroupParamLlView;

  public GroupParamFragment$HeaderViewHolder_ViewBinding(final GroupParamFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_group_param_ll, "method 'onClick'");
    editGroupParamLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupParamFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    editGroupParamLlView.setOnClickListener(null);
    editGroupParamLlView = null;
  }
}
