/*
 * Connects ActCompanyInfo's annotated fields to views found under a root view and routes clicks on
 * the three clickable views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup throws, naming the field, when the view is missing
 * or has the wrong type. unbind clears the fields and detaches the listeners, and it may run only
 * once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActCompanyInfo_ViewBinding implements Unbinder {
  private ActCompanyInfo target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View mineMarkView;
  private View buttonSwitchView;
  private View userRoleTextView;

  public ActCompanyInfo_ViewBinding(ActCompanyInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActCompanyInfo_ViewBinding(final ActCompanyInfo target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'companyAddress'", TextView.class);
    target.companyStreet = Utils.findRequiredViewAsType(source, R.id.company_street, "field 'companyStreet'", TextView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    // One lookup serves both the field and the click handler. The debouncing wrapper ignores taps
    // that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.mine_mark, "field 'mineMark' and method 'onViewClicked'");
    target.mineMark = Utils.castView(view, R.id.mine_mark, "field 'mineMark'", TextView.class);
    mineMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_switch, "field 'buttonSwitch' and method 'onViewClicked'");
    target.buttonSwitch = Utils.castView(view, R.id.button_switch, "field 'buttonSwitch'", Button.class);
    buttonSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_role_text, "field 'userRoleText' and method 'onViewClicked'");
    target.userRoleText = Utils.castView(view, R.id.user_role_text, "field 'userRoleText'", TextView.class);
    userRoleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActCompanyInfo target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.companyName = null;
    target.companyAddress = null;
    target.companyStreet = null;
    target.mineName = null;
    target.mineMark = null;
    target.buttonSwitch = null;
    target.userRoleText = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    mineMarkView.setOnClickListener(null);
    mineMarkView = null;
    buttonSwitchView.setOnClickListener(null);
    buttonSwitchView = null;
    userRoleTextView.setOnClickListener(null);
    userRoleTextView = null;
  }
}
