/*
 * Fills the eight view fields of a GroupAlarmChildAdapter.ViewHolderChild from an inflated
 * parameter row and sets them back to null on unbind; each lookup is labelled with its field name,
 * so a failed lookup points to that field.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupAlarmChildAdapter$ViewHolderChild_ViewBinding implements Unbinder {
  private GroupAlarmChildAdapter.ViewHolderChild target;

  public GroupAlarmChildAdapter$ViewHolderChild_ViewBinding(GroupAlarmChildAdapter.ViewHolderChild target,
      View source) {
    this.target = target;

    // Every id listed here must exist in the row layout with the stated view type, or
    // findRequiredViewAsType throws and the row cannot be bound.
    target.paramUpValue = Utils.findRequiredViewAsType(source, R.id.param_up_value, "field 'paramUpValue'", TextView.class);
    target.paramUpUnit = Utils.findRequiredViewAsType(source, R.id.param_up_unit, "field 'paramUpUnit'", TextView.class);
    target.paramDownBar = Utils.findRequiredViewAsType(source, R.id.param_down_bar, "field 'paramDownBar'", LinearLayout.class);
    target.paramDownValue = Utils.findRequiredViewAsType(source, R.id.param_down_value, "field 'paramDownValue'", TextView.class);
    target.paramDownUnit = Utils.findRequiredViewAsType(source, R.id.param_down_unit, "field 'paramDownUnit'", TextView.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", TextView.class);
    target.paramValue = Utils.findRequiredViewAsType(source, R.id.param_value, "field 'paramValue'", TextView.class);
    target.paramUnit = Utils.findRequiredViewAsType(source, R.id.param_unit, "field 'paramUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupAlarmChildAdapter.ViewHolderChild target = this.target;
    // Unbind works only once: the first call sets target to null, so a second call throws instead
    // of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views.
    target.paramUpValue = null;
    target.paramUpUnit = null;
    target.paramDownBar = null;
    target.paramDownValue = null;
    target.paramDownUnit = null;
    target.paramName = null;
    target.paramValue = null;
    target.paramUnit = null;
  }
}
