/*
 * Binds the four views of an expandable-list group row into an
 * InstantCheckAdapter.ViewHolderGroup, then clears them again. The constructor finds each required
 * view in the inflated row by id and casts it. unbind nulls the same fields and can succeed only
 * once per binding.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.MeasureListView;

public class InstantCheckAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private InstantCheckAdapter.ViewHolderGroup target;

  public InstantCheckAdapter$ViewHolderGroup_ViewBinding(InstantCheckAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    // Each lookup fails when the row is bound if the layout lacks the id or the view has a
    // different type.
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
    target.listViewChild = Utils.findRequiredViewAsType(source, R.id.list_view_child, "field 'listViewChild'", MeasureListView.class);
  }

  @Override
  public void unbind() {
    InstantCheckAdapter.ViewHolderGroup target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
    target.listViewChild = null;
  }
}
