/*
 * Wires the fragment's agree and disagree buttons to one listener in the constructor, and takes
 * that wiring down in unbind. unbind clears target, both views and their listeners, so afterwards
 * the binding holds no reference to the fragment or its views.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

/**
 * Routes DisagreePrivacyStatusFragment's two buttons to onViewClicked.
 */
public class DisagreePrivacyStatusFragment_ViewBinding implements Unbinder {
  private DisagreePrivacyStatusFragment target;

  private View agreeBtnView;
  private View disagreeBtnView;

  public DisagreePrivacyStatusFragment_ViewBinding(final DisagreePrivacyStatusFragment target, View source) {
    this.target = target;

    // Both buttons share this listener, so onViewClicked has to tell them apart by the view it is
    // handed.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    agreeBtnView = Utils.findRequiredView(source, R.id.agree_btn, "method 'onViewClicked'");
    agreeBtnView.setOnClickListener(listener);
    disagreeBtnView = Utils.findRequiredView(source, R.id.disagree_btn, "method 'onViewClicked'");
    disagreeBtnView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
    disagreeBtnView.setOnClickListener(null);
    disagreeBtnView = null;
  }
}
