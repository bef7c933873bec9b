/*
 * Binds the icon, name and expand-arrow views of the alarm child list's group header onto a
 * GroupAlarmChildAdapterV3.ViewHolder, and clears them again on unbind.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmChildAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private GroupAlarmChildAdapterV3.ViewHolder target;

  /**
   * Each lookup throws if the header layout lacks one of these ids or holds a view of another type
   * there.
   */
  public GroupAlarmChildAdapterV3$ViewHolder_ViewBinding(GroupAlarmChildAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmChildAdapterV3.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing the holder's three
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
  }
}
