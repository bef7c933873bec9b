/*
 * Connects ActUpdatePass's annotated fields to views in its layout and sends clicks on the eye
 * icon and the next button to onViewClicked. unbind reverses this and may be called only once.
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

public class ActUpdatePass_ViewBinding implements Unbinder {
  private ActUpdatePass target;

  /**
   * These fields keep the two clickable views so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View view2131296451;

  private View view2131297062;

  public ActUpdatePass_ViewBinding(ActUpdatePass target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActUpdatePass_ViewBinding(final ActUpdatePass target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception naming the field instead of leaving it null.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.pass_switch, "field 'passSwitch' and method 'onViewClicked'");
    target.passSwitch = Utils.castView(view, R.id.pass_switch, "field 'passSwitch'", ImageView.class);
    view2131297062 = view;
    // The debouncing listener ignores a click that comes right after an earlier one, so a rapid
    // double tap on next sends only one check request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActUpdatePass target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userPassword = null;
    target.passSwitch = null;
    target.buttonNext = null;

    // Removing the listeners drops the references to the activity that they hold through the
    // captured target.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
