/*
 * Wires the four views of a HistoryGroupAdapter.ViewHolder row into the holder's fields and clears
 * them again on unbind. ButterKnife.bind reaches this class through the holder's nested class name
 * with the _ViewBinding suffix, so renaming either one breaks the lookup.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.MeasureListView;

public class HistoryGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryGroupAdapter.ViewHolder target;

  public HistoryGroupAdapter$ViewHolder_ViewBinding(HistoryGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If any of these ids is missing from the inflated layout, or names a view of another type,
    // construction throws.
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
    target.listViewChild = Utils.findRequiredViewAsType(source, R.id.list_view_child, "field 'listViewChild'", MeasureListView.class);
  }

  @Override
  public void unbind() {
    HistoryGroupAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a repeated unbind fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
    target.listViewChild = null;
  }
}
