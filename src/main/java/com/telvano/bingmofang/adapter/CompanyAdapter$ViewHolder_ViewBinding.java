/*
 * Binds the check icon, role label and company name views of a company row into a
 * CompanyAdapter.ViewHolder, then clears them again; construct it once per row view and call
 * unbind at most once.
 */
package com.telvano.bingmofang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ViewHolder target;

  public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.idChecked = Utils.findRequiredViewAsType(source, R.id.id_checked, "field 'idChecked'", ImageView.class);
    target.idMark = Utils.findRequiredViewAsType(source, R.id.id_mark, "field 'idMark'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null, so one binder
    // cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idChecked = null;
    target.idMark = null;
    target.companyName = null;
  }
}
