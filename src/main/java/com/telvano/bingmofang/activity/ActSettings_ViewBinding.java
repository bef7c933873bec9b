/*
 * Fills ActSettings' two view fields from a root view and points four rows at one shared
 * debouncing listener, which hands the tapped view to onViewClicked so it can switch on the id;
 * each row is kept here so unbind can take the listener off again.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

/**
 * Binds ActSettings' title bar and about label, and routes the four rows to onViewClicked.
 */
public class ActSettings_ViewBinding implements Unbinder {
  private ActSettings target;

  private View accountBar;
  private View notificationBar;
  private View aboutBar;
  private View buttonExit;

  public ActSettings_ViewBinding(ActSettings target) {
    // The decor view is the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActSettings_ViewBinding(final ActSettings target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.settingsAboutTv = Utils.findRequiredViewAsType(source, R.id.settings_about_tv, "field 'settingsAboutTv'", TextView.class);
    // One listener instance serves all four rows; the view argument is the only thing telling them
    // apart.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    accountBar = Utils.findRequiredView(source, R.id.settings_account_bar, "method 'onViewClicked'");
    accountBar.setOnClickListener(listener);
    notificationBar = Utils.findRequiredView(source, R.id.settings_notification_bar, "method 'onViewClicked'");
    notificationBar.setOnClickListener(listener);
    aboutBar = Utils.findRequiredView(source, R.id.settings_about_bar, "method 'onViewClicked'");
    aboutBar.setOnClickListener(listener);
    buttonExit = Utils.findRequiredView(source, R.id.button_exit, "method 'onViewClicked'");
    buttonExit.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    ActSettings target = this.target;
    // Unbinding twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.settingsAboutTv = null;

    // Row listeners are removed before the references are dropped, so a late tap cannot reach the
    // released activity.
    accountBar.setOnClickListener(null);
    accountBar = null;
    notificationBar.setOnClickListener(null);
    notificationBar = null;
    aboutBar.setOnClickListener(null);
    aboutBar = null;
    buttonExit.setOnClickListener(null);
    buttonExit = null;
  }
}
