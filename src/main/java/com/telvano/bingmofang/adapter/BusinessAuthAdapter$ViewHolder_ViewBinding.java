/*
 * Links a BusinessAuthAdapter.ViewHolder to the permission and project-name text views of one row,
 * and releases them on unbind.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class BusinessAuthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAuthAdapter.ViewHolder target;

  /**
   * Both ids must be present in source as TextViews, or the lookup throws.
   */
  public BusinessAuthAdapter$ViewHolder_ViewBinding(BusinessAuthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.projectPermission = Utils.findRequiredViewAsType(source, R.id.project_permission, "field 'projectPermission'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessAuthAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectPermission = null;
    target.projectName = null;
  }
}
