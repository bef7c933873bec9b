/*
 * Binds the nine views of a parameter row in the alarm child list onto a
 * GroupAlarmChildAdapterV3.ViewHolderChild, and releases them again. The constructor fills each
 * holder field by looking up its id in the row view. unbind later clears the same fields, so it
 * must run only once after construction.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmChildAdapterV3$ViewHolderChild_ViewBinding implements Unbinder {
  private GroupAlarmChildAdapterV3.ViewHolderChild target;

  /**
   * Each lookup throws if the row layout lacks the id or the view found is not of the requested
   * class, so the row layout must contain all nine ids with matching view types.
   */
  public GroupAlarmChildAdapterV3$ViewHolderChild_ViewBinding(
      GroupAlarmChildAdapterV3.ViewHolderChild target, View source) {
    this.target = target;

    target.paramUpValue = Utils.findRequiredViewAsType(source, R.id.param_up_value, "field 'paramUpValue'", TextView.class);
    target.paramUpUnit = Utils.findRequiredViewAsType(source, R.id.param_up_unit, "field 'paramUpUnit'", TextView.class);
    target.paramDownBar = Utils.findRequiredViewAsType(source, R.id.param_down_bar, "field 'paramDownBar'", LinearLayout.class);
    target.paramDownValue = Utils.findRequiredViewAsType(source, R.id.param_down_value, "field 'paramDownValue'", TextView.class);
    target.paramDownUnit = Utils.findRequiredViewAsType(source, R.id.param_down_unit, "field 'paramDownUnit'", TextView.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", TextView.class);
    target.paramValue = Utils.findRequiredViewAsType(source, R.id.param_value, "field 'paramValue'", TextView.class);
    target.paramUnit = Utils.findRequiredViewAsType(source, R.id.param_unit, "field 'paramUnit'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmChildAdapterV3.ViewHolderChild target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramUpValue = null;
    target.paramUpUnit = null;
    target.paramDownBar = null;
    target.paramDownValue = null;
    target.paramDownUnit = null;
    target.paramName = null;
    target.paramValue = null;
    target.paramUnit = null;
    target.levelIv = null;
  }
}
