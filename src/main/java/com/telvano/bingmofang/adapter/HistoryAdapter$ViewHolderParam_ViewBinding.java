/*
 * Fills the three view fields of a HistoryAdapter.ViewHolderParam from a row view and clears them
 * again on unbind. All lookups happen in the constructor, so the holder is complete as soon as
 * this object exists.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class HistoryAdapter$ViewHolderParam_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolderParam target;

  public HistoryAdapter$ViewHolderParam_ViewBinding(HistoryAdapter.ViewHolderParam target, View source) {
    this.target = target;

    // Each lookup finds the child by id inside source and casts it to the given class. A missing
    // view or a wrong type fails here, and the message names the field.
    target.iconParamFocus = Utils.findRequiredViewAsType(source, R.id.icon_param_focus, "field 'iconParamFocus'", ImageView.class);
    target.iconParamEdit = Utils.findRequiredViewAsType(source, R.id.icon_param_edit, "field 'iconParamEdit'", ImageView.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolderParam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind finds null and throws instead of
    // clearing twice.
    this.target = null;

    target.iconParamFocus = null;
    target.iconParamEdit = null;
    target.paramName = null;
  }
}
