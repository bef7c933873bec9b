/*
 * Binds the three views of an instant-parameter row into InstantCheckAdapter.ViewHolder by finding
 * each one by id in the inflated row and casting it. unbind later nulls those fields so the holder
 * stops referencing them.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class InstantCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstantCheckAdapter.ViewHolder target;

  public InstantCheckAdapter$ViewHolder_ViewBinding(InstantCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.instantParamText = Utils.findRequiredViewAsType(source, R.id.instant_param_text, "field 'instantParamText'", TextView.class);
    target.instantParamButton = Utils.findRequiredViewAsType(source, R.id.instant_param_button, "field 'instantParamButton'", TextView.class);
    target.settingDescTv = Utils.findRequiredViewAsType(source, R.id.setting_desc_tv, "field 'settingDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InstantCheckAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instantParamText = null;
    target.instantParamButton = null;
    target.settingDescTv = null;
  }
}
