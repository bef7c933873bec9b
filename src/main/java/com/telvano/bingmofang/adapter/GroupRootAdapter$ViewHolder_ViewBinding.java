/*
 * Binds the three view fields of GroupRootAdapter.ViewHolder by looking each up by id in the
 * source view, and clears them again in unbind. Each lookup is a required one, so a missing or
 * wrongly typed view fails while the holder is being built.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GroupRootAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupRootAdapter.ViewHolder target;

  public GroupRootAdapter$ViewHolder_ViewBinding(GroupRootAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rootBar = Utils.findRequiredViewAsType(source, R.id.root_bar, "field 'rootBar'", RelativeLayout.class);
    target.rootName = Utils.findRequiredViewAsType(source, R.id.root_name, "field 'rootName'", TextView.class);
	target.iconEdit = Utils.findRequiredViewAsType(source, R.id.icon_edit, "field 'iconEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupRootAdapter.ViewHolder target = this.target;
    // Unbinding can happen only once: target is nulled before the fields are cleared, so a second
    // call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootBar = null;
    target.rootName = null;
	target.iconEdit = null;
  }
}
