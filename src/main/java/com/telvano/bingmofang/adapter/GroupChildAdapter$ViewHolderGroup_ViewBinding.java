/*
 * Finds the four views of a group row by id inside the given root view and stores them in the
 * matching fields of a GroupChildAdapter.ViewHolderGroup. unbind later nulls those fields and
 * drops the held holder, so each binding can be released only once.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupChildAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private GroupChildAdapter.ViewHolderGroup target;

  public GroupChildAdapter$ViewHolderGroup_ViewBinding(GroupChildAdapter.ViewHolderGroup target,
      View source) {
    this.target = target;

    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.icon_param_edit, "field 'groupEdit'", ImageView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupChildAdapter.ViewHolderGroup target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupEdit = null;
    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
  }
}
