/*
 * Binds the add button, the clickable icon container and the name text of
 * AddParamGroupChildAdapter.ViewHolderParam to views in a child row, and clears them on unbind.
 * Lookups use ButterKnife's required-view helper, so a missing id or a mismatched view type fails
 * when the holder is built.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class AddParamGroupChildAdapter$ViewHolderParam_ViewBinding implements Unbinder {
  private AddParamGroupChildAdapter.ViewHolderParam target;

  public AddParamGroupChildAdapter$ViewHolderParam_ViewBinding(
      AddParamGroupChildAdapter.ViewHolderParam target, View source) {
    this.target = target;

    target.addParamBtn = Utils.findRequiredViewAsType(source, R.id.add_param_btn, "field 'addParamBtn'", ImageView.class);
    target.iconGroup = Utils.findRequiredViewAsType(source, R.id.icon_group, "field 'iconGroup'", LinearLayout.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", BmfTextView.class);
  }

  @Override
  public void unbind() {
    AddParamGroupChildAdapter.ViewHolderParam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes unbind one-shot: a repeat call sees null and
    // throws.
    this.target = null;

    target.addParamBtn = null;
    target.iconGroup = null;
    target.paramName = null;
  }
}
