/*
 * Binds a BusinessSetOwnerAdapter.ViewHolder to the avatar, name, role and selection-status views
 * of one row, and clears them when unbound.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.telvano.bingmofang.R;

public class BusinessSetOwnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessSetOwnerAdapter.ViewHolder target;

  /**
   * Each of the four ids must be in source with the stated type, or the lookup throws while the
   * row is being built.
   */
  public BusinessSetOwnerAdapter$ViewHolder_ViewBinding(BusinessSetOwnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.accountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'accountIcon'", AvatarImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.accountRole = Utils.findRequiredViewAsType(source, R.id.account_role, "field 'accountRole'", TextView.class);
    target.accountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessSetOwnerAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountIcon = null;
    target.accountName = null;
    target.accountRole = null;
    target.accountStatus = null;
  }
}
