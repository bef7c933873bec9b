/*
 * Binds the three views of a group header row to the fields of AddParamGroupAdapter.ViewHolder,
 * looking each one up by id. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type. unbind clears the fields and drops the target.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class AddParamGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddParamGroupAdapter.ViewHolder target;

  public AddParamGroupAdapter$ViewHolder_ViewBinding(AddParamGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rootBar = Utils.findRequiredViewAsType(source, R.id.root_bar, "field 'rootBar'", RelativeLayout.class);
    target.rootName = Utils.findRequiredViewAsType(source, R.id.root_name, "field 'rootName'", BmfTextView.class);
    target.iconEdit = Utils.findRequiredViewAsType(source, R.id.icon_edit, "field 'iconEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddParamGroupAdapter.ViewHolder target = this.target;
    // A second call to unbind fails because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootBar = null;
    target.rootName = null;
    target.iconEdit = null;
  }
}
