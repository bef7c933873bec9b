/*
 * Binds a BusinessAdapter.ViewHolder to the avatar, name, role and invite views of one member row,
 * and clears those references again when unbound.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.telvano.bingmofang.R;

public class BusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessAdapter.ViewHolder target;

  /**
   * Every id must exist in source with the stated type; otherwise the lookup throws while the row
   * is being built.
   */
  public BusinessAdapter$ViewHolder_ViewBinding(BusinessAdapter.ViewHolder target, View source) {
    this.target = target;

    target.accountIcon = Utils.findRequiredViewAsType(source, R.id.account_icon, "field 'accountIcon'", AvatarImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.accountRole = Utils.findRequiredViewAsType(source, R.id.account_role, "field 'accountRole'", TextView.class);
    target.accountInvote = Utils.findRequiredViewAsType(source, R.id.account_invote, "field 'accountInvote'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusinessAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null before the holder fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountIcon = null;
    target.accountName = null;
    target.accountRole = null;
    target.accountInvote = null;
  }
}
