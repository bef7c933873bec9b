/*
 * Looks up the icon, name and expand-arrow views of an alarm module header into a
 * GroupAlarmChildAdapter.ViewHolder and releases them on unbind.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAlarmChildAdapter.ViewHolder target;

  public GroupAlarmChildAdapter$ViewHolder_ViewBinding(GroupAlarmChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // a different type.
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmChildAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
  }
}
