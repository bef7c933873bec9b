/*
 * Binds a parameter row by finding the two icons, their two wrapping LinearLayouts and the name
 * text by id within the row view, then assigning them to a GroupChildAdapter.ViewHolderParam.
 * unbind nulls the same five fields and the stored target, so a second call throws.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupChildAdapter$ViewHolderParam_ViewBinding implements Unbinder {
  private GroupChildAdapter.ViewHolderParam target;

  public GroupChildAdapter$ViewHolderParam_ViewBinding(GroupChildAdapter.ViewHolderParam target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field. icon_param_edit is the same id the group holder binds as groupEdit.
    target.iconParamFocus = Utils.findRequiredViewAsType(source, R.id.icon_param_focus, "field 'iconParamFocus'", ImageView.class);
    target.iconParamEdit = Utils.findRequiredViewAsType(source, R.id.icon_param_edit, "field 'iconParamEdit'", ImageView.class);
    target.iconParamFocusLl = Utils.findRequiredViewAsType(source, R.id.icon_param_focus_ll, "field 'iconParamFocusLl'", LinearLayout.class);
    target.iconParamEditLl = Utils.findRequiredViewAsType(source, R.id.icon_param_edit_ll, "field 'iconParamEditLl'", LinearLayout.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChildAdapter.ViewHolderParam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconParamFocus = null;
    target.iconParamEdit = null;
    target.iconParamFocusLl = null;
    target.iconParamEditLl = null;
    target.paramName = null;
  }
}
