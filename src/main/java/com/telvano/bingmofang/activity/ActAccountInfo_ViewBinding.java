/*
 * Connects ActAccountInfo's fields to layout views and sends clicks on the password reset bar and
 * the change phone row to onViewClicked. The change phone row has no field in the activity, so it
 * is kept only here for unbind to clear its listener. unbind nulls the activity's fields, removes
 * both listeners and throws if called again.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActAccountInfo_ViewBinding implements Unbinder {
  private ActAccountInfo target;

  private View passwordResetBarView;

  private View changePhoneView;

  public ActAccountInfo_ViewBinding(ActAccountInfo target) {
    // Without an explicit source, views are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActAccountInfo_ViewBinding(final ActAccountInfo target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.password_reset_bar, "field 'passwordResetBar' and method 'onViewClicked'");
    target.passwordResetBar = Utils.castView(view, R.id.password_reset_bar, "field 'passwordResetBar'", RelativeLayout.class);
    passwordResetBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePhoneText = Utils.findRequiredViewAsType(source, R.id.change_phone_text, "field 'changePhoneText'", TextView.class);
    // This view is looked up only for its click, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActAccountInfo target = this.target;
    // target is set to null below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.passwordResetBar = null;
    target.changePhoneText = null;

    passwordResetBarView.setOnClickListener(null);
    passwordResetBarView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}
