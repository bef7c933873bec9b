/*
 * ButterKnife binding for ParamFocusedChildAdapter.ViewHolder: the constructor looks up the
 * param_text TextView and the param_button ImageView in the row view and assigns them to the
 * holder, and unbind clears both fields.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ParamFocusedChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParamFocusedChildAdapter.ViewHolder target;

  public ParamFocusedChildAdapter$ViewHolder_ViewBinding(ParamFocusedChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.paramText = Utils.findRequiredViewAsType(source, R.id.param_text, "field 'paramText'", TextView.class);
    target.paramButton = Utils.findRequiredViewAsType(source, R.id.param_button, "field 'paramButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParamFocusedChildAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramText = null;
    target.paramButton = null;
  }
}
