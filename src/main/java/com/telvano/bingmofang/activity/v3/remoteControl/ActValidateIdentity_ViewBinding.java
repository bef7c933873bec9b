/*
 * Links an ActValidateIdentity to its layout. Three views become activity fields. The send and
 * submit views get debounced listeners that hand the tapped view to onViewClicked, which picks the
 * action by id. Both clickable views are remembered here so unbind can remove their listeners.
 * unbind runs once, and a second call throws.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

/**
 * Binds ActValidateIdentity's phone label, code input and send button; send and submit go to
 * onViewClicked.
 */
public class ActValidateIdentity_ViewBinding implements Unbinder {
  private ActValidateIdentity target;

  private View sendCaptchaView;
  private View submitBtnView;

  /**
   * Searches the window's decor view, so it must run after setContentView. onCreate calls
   * ButterKnife.bind(this) in that order.
   */
  public ActValidateIdentity_ViewBinding(ActValidateIdentity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActValidateIdentity_ViewBinding(final ActValidateIdentity target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.captchaEt = Utils.findRequiredViewAsType(source, R.id.captcha_et, "field 'captchaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_captcha, "field 'sendCaptcha' and method 'onViewClicked'");
    target.sendCaptcha = Utils.castView(view, R.id.send_captcha, "field 'sendCaptcha'", TextView.class);
    sendCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActValidateIdentity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.captchaEt = null;
    target.sendCaptcha = null;

    // Detaching the listeners means a later tap on a view that outlives this binding cannot reach
    // the activity.
    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
