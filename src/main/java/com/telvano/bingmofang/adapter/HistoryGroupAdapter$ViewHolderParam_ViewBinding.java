/*
 * Connects a HistoryGroupAdapter.ViewHolderParam to the five views of one inflated
 * parameter-manager row and detaches them again on unbind. ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's binary class name plus the _ViewBinding
 * suffix. Renaming either one breaks that lookup.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.MeasureListView;

public class HistoryGroupAdapter$ViewHolderParam_ViewBinding implements Unbinder {
  private HistoryGroupAdapter.ViewHolderParam target;

  public HistoryGroupAdapter$ViewHolderParam_ViewBinding(HistoryGroupAdapter.ViewHolderParam target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view has another type,
    // so the inflated layout must contain all five ids.
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.icon_param_edit, "field 'groupEdit'", ImageView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'groupMore'", ImageView.class);
    target.listViewChild = Utils.findRequiredViewAsType(source, R.id.list_view_child, "field 'listViewChild'", MeasureListView.class);
  }

  @Override
  public void unbind() {
    HistoryGroupAdapter.ViewHolderParam target = this.target;
    // The first unbind nulls target below, so a second call always stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupEdit = null;
    target.groupIcon = null;
    target.groupName = null;
    target.groupMore = null;
    target.listViewChild = null;
  }
}
