/*
 * Wires ActRegisterConfirm's layout views into its fields and click handler. The constructor looks
 * up each view by id, casting where a typed field exists, and for the four clickable ones installs
 * a debouncing listener that forwards to onViewClicked while keeping the view in a field. unbind
 * later nulls the activity fields and removes those listeners, and may run only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActRegisterConfirm_ViewBinding implements Unbinder {
  private ActRegisterConfirm target;

  private View view7f090326;

  private View view7f090366;

  private View view7f090364;

  private View view7f090365;

  /**
   * Binds against the activity's decor view, so the layout must already be set, as onCreate does
   * before calling ButterKnife.bind.
   */
  public ActRegisterConfirm_ViewBinding(ActRegisterConfirm target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * so a layout that drops one of these ids fails at bind time rather than later.
   */
  public ActRegisterConfirm_ViewBinding(final ActRegisterConfirm target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", MaterialEditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.pass_switch, "field 'passSwitch' and method 'onViewClicked'");
    target.passSwitch = Utils.castView(view, R.id.pass_switch, "field 'passSwitch'", ImageView.class);
    view7f090326 = view;
    // DebouncingOnClickListener ignores further bound clicks until the main loop has moved past a
    // handled one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'registerSubmit' and method 'onViewClicked'");
    target.registerSubmit = Utils.castView(view, R.id.register_submit, "field 'registerSubmit'", Button.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_mark, "field 'registerMark' and method 'onViewClicked'");
    target.registerMark = Utils.castView(view, R.id.register_mark, "field 'registerMark'", TextView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_mark_2, "field 'registerMark2' and method 'onViewClicked'");
    target.registerMark2 = Utils.castView(view, R.id.register_mark_2, "field 'registerMark2'", BmfTextView.class);
    view7f090365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The null check turns a second unbind into an IllegalStateException; clearing the listeners as
   * well as the fields releases the references they hold to the activity.
   */
  @Override
  public void unbind() {
    ActRegisterConfirm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userNick = null;
    target.userPassword = null;
    target.passSwitch = null;
    target.registerSubmit = null;
    target.registerMark = null;
    target.registerMark2 = null;

    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
  }
}
