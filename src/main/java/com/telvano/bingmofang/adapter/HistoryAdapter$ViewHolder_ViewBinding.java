/*
 * Binds the icon and name views of a HistoryAdapter.ViewHolder to the matching children of a row
 * view. On unbind it releases them, so the holder stops keeping those views.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.systemIcon = Utils.findRequiredViewAsType(source, R.id.system_icon, "field 'systemIcon'", ImageView.class);
    target.systemName = Utils.findRequiredViewAsType(source, R.id.system_name, "field 'systemName'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes unbind usable once only, because any later call hits the
    // check above and throws.
    this.target = null;

    target.systemIcon = null;
    target.systemName = null;
  }
}
