/*
 * Binds the four view fields of AddParamGroupChildAdapter.ViewHolderGroup to views found by id
 * inside a group row, and nulls them again on unbind. The constructor does every lookup at once
 * through ButterKnife's required-view helper. That helper fails when an id is absent or the view
 * has another type, so a layout change shows up when the holder is created rather than at first
 * use.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class AddParamGroupChildAdapter$ViewHolderGroup_ViewBinding implements Unbinder {
  private AddParamGroupChildAdapter.ViewHolderGroup target;

  public AddParamGroupChildAdapter$ViewHolderGroup_ViewBinding(
      AddParamGroupChildAdapter.ViewHolderGroup target, View source) {
    this.target = target;

    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.icon_param_edit, "field 'groupEdit'", ImageView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", BmfTextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddParamGroupChildAdapter.ViewHolderGroup target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupEdit = null;
    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
  }
}
