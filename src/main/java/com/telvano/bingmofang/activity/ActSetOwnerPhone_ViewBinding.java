/*
 * Binds ActSetOwnerPhone's title bar, phone text and auth button by id under the decor view or a
 * given root, failing with the quoted field name when a view is missing or mistyped, and sends
 * auth-button clicks to onViewClicked through a debouncing listener.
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

public class ActSetOwnerPhone_ViewBinding implements Unbinder {
  private ActSetOwnerPhone target;

  private View viewAuthPhone;

  public ActSetOwnerPhone_ViewBinding(ActSetOwnerPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSetOwnerPhone_ViewBinding(final ActSetOwnerPhone target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_phone, "field 'authPhone' and method 'onViewClicked'");
    target.authPhone = Utils.castView(view, R.id.auth_phone, "field 'authPhone'", Button.class);
    // Held so unbind can detach the listener it installs.
    viewAuthPhone = view;
    // Repeat taps are ignored until the listener's reset runs on the next main-thread pass, so a
    // double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActSetOwnerPhone target = this.target;
    // Clearing target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.phoneText = null;
    target.authPhone = null;

    // Removing the listener stops a later tap from calling onViewClicked on an activity whose
    // fields are now null.
    viewAuthPhone.setOnClickListener(null);
    viewAuthPhone = null;
  }
}
