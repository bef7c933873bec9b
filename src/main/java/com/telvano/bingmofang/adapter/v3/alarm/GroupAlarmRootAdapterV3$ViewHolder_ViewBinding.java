/*
 * Attaches the bar, name and more views of the root alarm list's group header to a
 * GroupAlarmRootAdapterV3.ViewHolder, and clears them on unbind; unbind may run only once per
 * binding.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmRootAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private GroupAlarmRootAdapterV3.ViewHolder target;

  public GroupAlarmRootAdapterV3$ViewHolder_ViewBinding(GroupAlarmRootAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the header layout lacks the id or the view found is of another class.
    target.rootBar = Utils.findRequiredViewAsType(source, R.id.root_bar, "field 'rootBar'", RelativeLayout.class);
    target.rootName = Utils.findRequiredViewAsType(source, R.id.root_name, "field 'rootName'", TextView.class);
    target.rootMore = Utils.findRequiredViewAsType(source, R.id.root_more, "field 'rootMore'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmRootAdapterV3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootBar = null;
    target.rootName = null;
    target.rootMore = null;
  }
}
