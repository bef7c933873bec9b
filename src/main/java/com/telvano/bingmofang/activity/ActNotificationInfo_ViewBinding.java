/*
 * Attaches ActNotificationInfo's title bar and notification row fields to views found in a source
 * view and wires the row's click to the activity's no-argument onViewClicked. unbind detaches them
 * and may be called once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActNotificationInfo_ViewBinding implements Unbinder {
  private ActNotificationInfo target;

  private View view2131296452;

  public ActNotificationInfo_ViewBinding(ActNotificationInfo target) {
    // Uses the window decor view as the search root, so it works only after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActNotificationInfo_ViewBinding(final ActNotificationInfo target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.button_notification, "field 'buttonNotification' and method 'onViewClicked'");
    target.buttonNotification = Utils.castView(view, R.id.button_notification, "field 'buttonNotification'", RelativeLayout.class);
    view2131296452 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back on the main thread, which filters out rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActNotificationInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.buttonNotification = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
