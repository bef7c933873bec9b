/*
 * Fills the activity's view fields from a root view, throwing when a required id is missing, and
 * unbind clears them again, which it may do only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

/**
 * Binds ActBusinessAdd's inputs; the role row opens the role sheet through onViewClicked().
 */
public class ActBusinessAdd_ViewBinding implements Unbinder {
  private ActBusinessAdd target;

  private View userRoleBar;

  public ActBusinessAdd_ViewBinding(ActBusinessAdd target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessAdd_ViewBinding(final ActBusinessAdd target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'userRole'", TextView.class);
    // The row has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    userRoleBar = Utils.findRequiredView(source, R.id.user_role_bar, "method 'onViewClicked'");
    // The debouncing listener ignores a second tap that comes in too soon after the first.
    userRoleBar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActBusinessAdd target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.nameEt = null;
    target.userPhone = null;
    target.userRole = null;

    userRoleBar.setOnClickListener(null);
    userRoleBar = null;
  }
}
