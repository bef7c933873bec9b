/*
 * Binds the bar, name and more views of a root module header into a
 * GroupAlarmRootAdapter.ViewHolder and clears them on unbind.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmRootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAlarmRootAdapter.ViewHolder target;

  public GroupAlarmRootAdapter$ViewHolder_ViewBinding(GroupAlarmRootAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes each lookup throw with the quoted field name.
    target.rootBar = Utils.findRequiredViewAsType(source, R.id.root_bar, "field 'rootBar'", RelativeLayout.class);
    target.rootName = Utils.findRequiredViewAsType(source, R.id.root_name, "field 'rootName'", TextView.class);
    target.rootMore = Utils.findRequiredViewAsType(source, R.id.root_more, "field 'rootMore'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmRootAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the holder's references to the header views.
    target.rootBar = null;
    target.rootName = null;
    target.rootMore = null;
  }
}
