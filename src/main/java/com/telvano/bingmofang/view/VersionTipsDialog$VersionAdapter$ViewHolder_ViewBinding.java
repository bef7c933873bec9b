/*
 * Binds and unbinds the single text view of a version-list row holder: the constructor looks up
 * the required view in the row and stores it on the holder, and unbind clears it again.
 */
package com.telvano.bingmofang.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class VersionTipsDialog$VersionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VersionTipsDialog.VersionAdapter.ViewHolder target;

  public VersionTipsDialog$VersionAdapter$ViewHolder_ViewBinding(
      VersionTipsDialog.VersionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws here if the row has no view with this id or that view is not a TextView.
    target.versionContent = Utils.findRequiredViewAsType(source, R.id.version_content, "field 'versionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionTipsDialog.VersionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionContent = null;
  }
}
