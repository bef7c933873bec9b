/*
 * ButterKnife binding for GridPassWord. The constructor looks up the EditText and the four
 * TextViews by id and stores them in the target's package-private fields, and unbind sets them
 * back to null. ButterKnife.bind(this, rootView) reaches the two-argument form, while the
 * one-argument form searches the widget itself.
 */
package com.telvano.bingmofang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class GridPassWord_ViewBinding implements Unbinder {
  private GridPassWord target;

  public GridPassWord_ViewBinding(GridPassWord target) {
    this(target, target);
  }

  public GridPassWord_ViewBinding(GridPassWord target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has the wrong type, so a layout that lacks any of these five ids fails at bind time.
    target.passEdittext = Utils.findRequiredViewAsType(source, R.id.pass_edittext, "field 'passEdittext'", EditText.class);
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.pass_1, "field 'pass1'", TextView.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.pass_2, "field 'pass2'", TextView.class);
    target.pass3 = Utils.findRequiredViewAsType(source, R.id.pass_3, "field 'pass3'", TextView.class);
    target.pass4 = Utils.findRequiredViewAsType(source, R.id.pass_4, "field 'pass4'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. A second unbind finds
    // null and throws.
    GridPassWord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passEdittext = null;
    target.pass1 = null;
    target.pass2 = null;
    target.pass3 = null;
    target.pass4 = null;
  }
}
