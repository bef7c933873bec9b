/*
 * Binds the title bar, the company label and the button from a root view that defaults to the
 * decor view. The button gets a debounced click listener that calls onViewClicked. unbind clears
 * the three fields, detaches that listener, and throws if called twice.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActBindSuccess_ViewBinding implements Unbinder {
  private ActBindSuccess target;

  private View openCloudView;

  public ActBindSuccess_ViewBinding(ActBindSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActBindSuccess_ViewBinding(final ActBindSuccess target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.bindCompany = Utils.findRequiredViewAsType(source, R.id.bind_company, "field 'bindCompany'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.open_cloud, "field 'openCloud' and method 'onViewClicked'");
    target.openCloud = Utils.castView(view, R.id.open_cloud, "field 'openCloud'", Button.class);
    openCloudView = view;
    // The debouncing listener drops a second click that comes right after the first, so one quick
    // double tap does not save and launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActBindSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.bindCompany = null;
    target.openCloud = null;

    // The listener is detached so the button no longer refers to the activity after unbind.
    openCloudView.setOnClickListener(null);
    openCloudView = null;
  }
}
