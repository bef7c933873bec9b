/*
 * Attaches debouncing click listeners for the three buttons of ActRegisterSuccessTips, each
 * forwarding to onViewClicked, and keeps each view in a field so unbind can remove the listener.
 * No activity fields are assigned, since the activity declares none with BindView.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActRegisterSuccessTips_ViewBinding implements Unbinder {
  private ActRegisterSuccessTips target;

  private View view7f0900c0;

  private View view7f09009b;

  private View view7f0903d6;

  /**
   * Uses the decor view, so setContentView must already have run, as it does in onCreate.
   */
  public ActRegisterSuccessTips_ViewBinding(ActRegisterSuccessTips target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRegisterSuccessTips_ViewBinding(final ActRegisterSuccessTips target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks the id, so all three ids must stay in
    // activity_register_successtips_v2.
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'onViewClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_company, "method 'onViewClicked'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "method 'onViewClicked'");
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared on the first.
   */
  @Override
  public void unbind() {
    ActRegisterSuccessTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
  }
}
