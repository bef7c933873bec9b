/*
 * Binds the root-name text and the nested group list of a HistoryRootAdapter.ViewHolder, and
 * clears both fields on unbind. Construction fails immediately if either id is missing from the
 * inflated row.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.MeasureListView;

public class HistoryRootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRootAdapter.ViewHolder target;

  public HistoryRootAdapter$ViewHolder_ViewBinding(HistoryRootAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rootName = Utils.findRequiredViewAsType(source, R.id.root_name, "field 'rootName'", TextView.class);
    target.listViewGroup = Utils.findRequiredViewAsType(source, R.id.list_view_group, "field 'listViewGroup'", MeasureListView.class);
  }

  @Override
  public void unbind() {
    HistoryRootAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootName = null;
    target.listViewGroup = null;
  }
}
