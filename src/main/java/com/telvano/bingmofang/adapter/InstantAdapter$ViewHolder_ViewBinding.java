/*
 * Binds the four views of an InstantAdapter.ViewHolder row (group icon, name, expand arrow and
 * child list) through ButterKnife's required-view lookups, which throw when an id is absent or
 * names a view of another type. unbind nulls those fields again.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.MeasureListView;

public class InstantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstantAdapter.ViewHolder target;

  public InstantAdapter$ViewHolder_ViewBinding(InstantAdapter.ViewHolder target, View source) {
    this.target = target;

    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
    target.listViewChild = Utils.findRequiredViewAsType(source, R.id.list_view_child, "field 'listViewChild'", MeasureListView.class);
  }

  @Override
  public void unbind() {
    InstantAdapter.ViewHolder target = this.target;
    // A cleared target marks this binding as already unbound, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
    target.listViewChild = null;
  }
}
