/*
 * Connects an ActResetPassConfirm to its layout. It finds the title bar, password field, eye icon
 * and confirm button under the root view and stores them in the activity's fields. The eye icon
 * and the confirm button each get a debounced click listener that calls onViewClicked with the
 * clicked view; the activity then tells the two apart by id. unbind clears the fields and both
 * listeners, and only works once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActResetPassConfirm_ViewBinding implements Unbinder {
  private ActResetPassConfirm target;

  private View view2131297062;

  private View view2131296453;

  public ActResetPassConfirm_ViewBinding(ActResetPassConfirm target) {
    // Defaults the root to the window's decor view, which needs setContentView to have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActResetPassConfirm_ViewBinding(final ActResetPassConfirm target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.pass_switch, "field 'passSwitch' and method 'onViewClicked'");
    target.passSwitch = Utils.castView(view, R.id.pass_switch, "field 'passSwitch'", ImageView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler in the activity serve both the eye icon and
        // the confirm button.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActResetPassConfirm target = this.target;
    // Guards against unbinding twice; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userPassword = null;
    target.passSwitch = null;
    target.buttonOk = null;

    // Both listeners are removed so that neither control keeps a reference to the activity
    // captured by its callback.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
