/*
 * Binds the label and value views of a flat parameter row into InstantChildAdapter.ViewHolder by
 * id; unbind releases both fields.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class InstantChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstantChildAdapter.ViewHolder target;

  public InstantChildAdapter$ViewHolder_ViewBinding(InstantChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails if the layout lacks the id or the view is not a TextView.
    target.instantParamText = Utils.findRequiredViewAsType(source, R.id.instant_param_text, "field 'instantParamText'", TextView.class);
    target.instantParamButton = Utils.findRequiredViewAsType(source, R.id.instant_param_button, "field 'instantParamButton'", TextView.class);
  }

  @Override
  public void unbind() {
    InstantChildAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.instantParamText = null;
    target.instantParamButton = null;
  }
}
