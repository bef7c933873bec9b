/*
 * Connects ActSelectCompany's four view fields to views in its layout by id and clears them again.
 * The one-argument constructor searches the window's decor view, the two-argument one searches any
 * given root, and each lookup fails with the quoted field name when the id is missing or the view
 * has the wrong type.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActSelectCompany_ViewBinding implements Unbinder {
  private ActSelectCompany target;

  public ActSelectCompany_ViewBinding(ActSelectCompany target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectCompany_ViewBinding(ActSelectCompany target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.companyTips = Utils.findRequiredViewAsType(source, R.id.company_tips, "field 'companyTips'", TextView.class);
    target.companyListview = Utils.findRequiredViewAsType(source, R.id.company_listview, "field 'companyListview'", ListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActSelectCompany target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.companyTips = null;
    target.companyListview = null;
    target.bodyLayout = null;
  }
}
