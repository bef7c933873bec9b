/*
 * Looks up the captcha screen's views under a root view and stores them in the activity's fields,
 * failing on any view that is missing or of the wrong type. The submit button and the re-obtain
 * text both send clicks to the activity's onViewClicked through debouncing listeners. Those two
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * fields are nulled. unbind works once per binding and throws on a second call.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.GridPassWord;

public class ActCaptchaCheck_ViewBinding implements Unbinder {
  private ActCaptchaCheck target;

  private View view7f0900f6;

  private View view7f09036b;

  public ActCaptchaCheck_ViewBinding(ActCaptchaCheck target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActCaptchaCheck_ViewBinding(final ActCaptchaCheck target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.checkPhone = Utils.findRequiredViewAsType(source, R.id.check_phone, "field 'checkPhone'", TextView.class);
    target.checkCode = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'checkCode'", GridPassWord.class);
    view = Utils.findRequiredView(source, R.id.check_submit, "field 'checkSubmit' and method 'onViewClicked'");
    target.checkSubmit = Utils.castView(view, R.id.check_submit, "field 'checkSubmit'", Button.class);
    // Keeps the submit view here as well as in the activity, because unbind clears the activity's
    // field before it removes the listener.
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reobtain_code, "field 'reobtainCode' and method 'onViewClicked'");
    target.reobtainCode = Utils.castView(view, R.id.reobtain_code, "field 'reobtainCode'", TextView.class);
    view7f09036b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.obtainCodeBar = Utils.findRequiredViewAsType(source, R.id.obtain_code_bar, "field 'obtainCodeBar'", LinearLayout.class);
    target.checkTimer = Utils.findRequiredViewAsType(source, R.id.check_timer, "field 'checkTimer'", TextView.class);
  }

  @Override
  public void unbind() {
    ActCaptchaCheck target = this.target;
    // A null target means unbind already ran; calling it twice is reported as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.checkPhone = null;
    target.checkCode = null;
    target.checkSubmit = null;
    target.reobtainCode = null;
    target.obtainCodeBar = null;
    target.checkTimer = null;

    // Listeners are removed through the views held here, since the activity fields pointing at
    // them were nulled just above.
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f09036b.setOnClickListener(null);
    view7f09036b = null;
  }
}
