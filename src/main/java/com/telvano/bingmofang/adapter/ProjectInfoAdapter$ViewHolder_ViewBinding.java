/*
 * ButterKnife binding for ProjectInfoAdapter.ViewHolder: the constructor finds eight TextViews in
 * the row view, the project name and address plus a value and a unit view for each of three status
 * slots, and stores them on the holder. unbind nulls every one of them along with the target, so
 * the holder no longer refers to the row's views.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ProjectInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectInfoAdapter.ViewHolder target;

  public ProjectInfoAdapter$ViewHolder_ViewBinding(ProjectInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through findRequiredViewAsType, which fails with the quoted field
    // description in its message if the id is absent from the layout or the view is not a
    // TextView.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
    target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", TextView.class);
    target.statusOneUnit = Utils.findRequiredViewAsType(source, R.id.status_one_unit, "field 'statusOneUnit'", TextView.class);
    target.statusTwoVal = Utils.findRequiredViewAsType(source, R.id.status_two_val, "field 'statusTwoVal'", TextView.class);
    target.statusTwoUnit = Utils.findRequiredViewAsType(source, R.id.status_two_unit, "field 'statusTwoUnit'", TextView.class);
    target.statusThreeVal = Utils.findRequiredViewAsType(source, R.id.status_three_val, "field 'statusThreeVal'", TextView.class);
    target.statusThreeUnit = Utils.findRequiredViewAsType(source, R.id.status_three_unit, "field 'statusThreeUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectInfoAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectName = null;
    target.projectAddress = null;
    target.statusOneVal = null;
    target.statusOneUnit = null;
    target.statusTwoVal = null;
    target.statusTwoUnit = null;
    target.statusThreeVal = null;
    target.statusThreeUnit = null;
  }
}
