/*
 * Wires ActLoginOrRegister's fields and clicks to its layout, on top of the bindings set up by
 * BaseAgreementActivity_ViewBinding. The constructor looks up each required view by id, stores it
 * in the activity, and routes clicks on the button and the root layout to onViewClicked; unbind
 * reverses this so the views drop their listeners.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActLoginOrRegister_ViewBinding extends BaseAgreementActivity_ViewBinding {
  private ActLoginOrRegister target;

  private View viewa718;

  private View viewa7ad;

  public ActLoginOrRegister_ViewBinding(ActLoginOrRegister target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ActLoginOrRegister_ViewBinding(final ActLoginOrRegister target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_login_register, "field 'buttonLoginRegister' and method 'onViewClicked'");
    target.buttonLoginRegister = Utils.castView(view, R.id.button_login_register, "field 'buttonLoginRegister'", Button.class);
    viewa718 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not start two account checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_start, "field 'activityStart' and method 'onViewClicked'");
    target.activityStart = Utils.castView(view, R.id.activity_start, "field 'activityStart'", LinearLayout.class);
    viewa7ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActLoginOrRegister target = this.target;
    // A second unbind call fails at once instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhone = null;
    target.buttonLoginRegister = null;
    target.activityStart = null;

    viewa718.setOnClickListener(null);
    viewa718 = null;
    viewa7ad.setOnClickListener(null);
    viewa7ad = null;

    super.unbind();
  }
}
