/*
 * Connects ActLogin to its layout: the title bar, phone and password fields are looked up by id,
 * and the password toggle, login button, register link and find link each get a click listener
 * that forwards to onViewClicked. The base binding runs first through super, and unbind clears the
 * seven fields and four listeners before releasing the base bindings.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActLogin_ViewBinding extends BaseAgreementActivity_ViewBinding {
  private ActLogin target;

  /**
   * Views that carry a click listener are kept here so unbind can remove the listener later.
   */
  private View view9a83;

  private View viewd903;

  private View view1976;

  private View view6022;

  public ActLogin_ViewBinding(ActLogin target) {
    // Binds against the window's decor view, searching the whole activity window for each id.
    this(target, target.getWindow().getDecorView());
  }

  public ActLogin_ViewBinding(final ActLogin target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", MaterialEditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", MaterialEditText.class);
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a removed or renamed view is reported by field name instead of surfacing later as a null.
    view = Utils.findRequiredView(source, R.id.pass_switch, "field 'passSwitch' and method 'onViewClicked'");
    target.passSwitch = Utils.castView(view, R.id.pass_switch, "field 'passSwitch'", ImageView.class);
    view9a83 = view;
    // Each listener calls back into the activity through the captured target; debouncing stops a
    // quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    viewd903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register, "field 'goRegister' and method 'onViewClicked'");
    target.goRegister = Utils.castView(view, R.id.go_register, "field 'goRegister'", TextView.class);
    view1976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_find, "field 'goFind' and method 'onViewClicked'");
    target.goFind = Utils.castView(view, R.id.go_find, "field 'goFind'", TextView.class);
    view6022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActLogin target = this.target;
    // Guards against a second unbind, which would otherwise hit view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userPhone = null;
    target.userPassword = null;
    target.passSwitch = null;
    target.buttonLogin = null;
    target.goRegister = null;
    target.goFind = null;

    // Listeners are detached so the views stop holding references back to the activity.
    view9a83.setOnClickListener(null);
    view9a83 = null;
    viewd903.setOnClickListener(null);
    viewd903 = null;
    view1976.setOnClickListener(null);
    view1976 = null;
    view6022.setOnClickListener(null);
    view6022 = null;

    super.unbind();
  }
}
