/*
 * ButterKnife binding for NotificationDialog's two @OnClick views. Each view is looked up as
 * required, cast into its field and given a debouncing listener that forwards to onViewClicked.
 * The view references are kept apart from the fields so unbind can detach the listeners after
 * clearing the fields.
 */
package com.telvano.bingmofang.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View dialogCloseView;
  private View buttonOpenView;

  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // A Dialog has no root view of its own, so the window's decor view is where the search starts.
    // The window must already hold its content, which means this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports which binding needs
    // it.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    dialogCloseView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled on
    // the main thread, so one quick double tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_open, "field 'buttonOpen' and method 'onViewClicked'");
    target.buttonOpen = Utils.castView(view, R.id.button_open, "field 'buttonOpen'", Button.class);
    buttonOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDialog target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.buttonOpen = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    buttonOpenView.setOnClickListener(null);
    buttonOpenView = null;
  }
}
