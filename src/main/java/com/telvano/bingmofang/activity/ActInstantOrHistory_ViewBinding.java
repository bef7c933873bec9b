/*
 * Connects ActInstantOrHistory's title bar, tab bar and content frame fields to their views by id,
 * using the window's decor view when no source view is given. The lookups are required, so a
 * missing id or a wrong view type fails during construction. unbind nulls the three fields and
 * throws if called a second time.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActInstantOrHistory_ViewBinding implements Unbinder {
  private ActInstantOrHistory target;

  public ActInstantOrHistory_ViewBinding(ActInstantOrHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActInstantOrHistory_ViewBinding(ActInstantOrHistory target, View source) {
    this.target = target;

    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitleBar'", AppTitleBar.class);
    target.homeTabBar = Utils.findRequiredViewAsType(source, R.id.home_tab_bar, "field 'homeTabBar'", LinearLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'mainContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActInstantOrHistory target = this.target;
    // A null target marks bindings already released, which keeps unbind from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.homeTabBar = null;
    target.mainContent = null;
  }
}
