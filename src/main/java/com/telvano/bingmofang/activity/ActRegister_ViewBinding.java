/*
 * Extends the base agreement binding for ActRegister: the superclass binds first against the same
 * source, then this class fills the title bar, phone field and OK button and routes OK clicks to
 * onViewClicked through a debouncing listener. unbind clears these fields and the listener before
 * delegating to the superclass.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActRegister_ViewBinding extends BaseAgreementActivity_ViewBinding {
  private ActRegister target;

  private View view7f0900c5;

  public ActRegister_ViewBinding(ActRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRegister_ViewBinding(final ActRegister target, View source) {
    // Superclass bindings are set up before this class touches any field, the reverse of unbind,
    // which releases them last.
    super(target, source);

    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is nulled before anything else is cleared.
    ActRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userPhone = null;
    target.buttonOk = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;

    super.unbind();
  }
}
