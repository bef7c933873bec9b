/*
 * Connects an ActReplacePhone to its layout. The constructor finds the title bar, phone field and
 * send button under the given root view and assigns them to the activity's fields. It also sends
 * debounced clicks on the button to onViewClicked. unbind reverses this once, clearing the fields
 * and the button's listener.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActReplacePhone_ViewBinding implements Unbinder {
  private ActReplacePhone target;

  private View view2131297186;

  public ActReplacePhone_ViewBinding(ActReplacePhone target) {
    // Without an explicit root the lookup runs over the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActReplacePhone_ViewBinding(final ActReplacePhone target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.send_captcha, "field 'sendCaptcha' and method 'onViewClicked'");
    target.sendCaptcha = Utils.castView(view, R.id.send_captcha, "field 'sendCaptcha'", Button.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActReplacePhone target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userPhone = null;
    target.sendCaptcha = null;

    // Removing the listener drops the button's reference to the activity captured by the click
    // callback.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
