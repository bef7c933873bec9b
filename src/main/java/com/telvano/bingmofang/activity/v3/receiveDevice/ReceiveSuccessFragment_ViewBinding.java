/*
 * Finds sure_btn in ReceiveSuccessFragment's layout and attaches a debouncing listener that calls
 * onViewClicked, and removes that listener in unbind.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ReceiveSuccessFragment_ViewBinding implements Unbinder {
  private ReceiveSuccessFragment target;

  private View sureBtnView;

  public ReceiveSuccessFragment_ViewBinding(final ReceiveSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Fails if sure_btn is missing from the layout; the button is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveSuccessFragment target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
