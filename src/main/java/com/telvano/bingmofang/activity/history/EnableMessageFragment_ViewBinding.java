/*
 * Connects an EnableMessageFragment to its inflated layout. The two check icons are stored in the
 * fragment's fields. OK, cancel and the two selectable rows get debouncing listeners that forward
 * to onViewClicked, which tells them apart by view id. unbind clears the fields and listeners and
 * can run only once.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class EnableMessageFragment_ViewBinding implements Unbinder {
  private EnableMessageFragment target;

  /**
   * The fragment has no fields for these four clickable views; they are kept here only so unbind
   * can remove their listeners.
   */
  private View buttonOkView;
  private View buttonCancelView;
  private View disableMessageRlView;
  private View enableMessageRlView;

  public EnableMessageFragment_ViewBinding(final EnableMessageFragment target, View source) {
    this.target = target;

    View view;
    // Both icons are required; if either is missing from the layout, an exception names the field.
    target.disableMessageIv = Utils.findRequiredViewAsType(source, R.id.disable_message_iv, "field 'disableMessageIv'", ImageView.class);
    target.enableMessageIv = Utils.findRequiredViewAsType(source, R.id.enable_message_iv, "field 'enableMessageIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both rows share the same handler. Debouncing also stops a fast tap on a row followed by OK
    // from being handled in the same instant.
    view = Utils.findRequiredView(source, R.id.disable_message_rl, "method 'onViewClicked'");
    disableMessageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enable_message_rl, "method 'onViewClicked'");
    enableMessageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnableMessageFragment target = this.target;
    // Repeated calls are rejected because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disableMessageIv = null;
    target.enableMessageIv = null;

    // Clearing each listener drops the views' references to the fragment whose views are being
    // destroyed.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    disableMessageRlView.setOnClickListener(null);
    disableMessageRlView = null;
    enableMessageRlView.setOnClickListener(null);
    enableMessageRlView = null;
  }
}
