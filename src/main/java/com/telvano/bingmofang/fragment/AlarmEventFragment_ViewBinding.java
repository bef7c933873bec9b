/*
 * Binds AlarmEventFragment's title bar, tab layout and view pager from an inflated layout, and
 * unbind clears them again. Each lookup checks both the id and the expected type, so a missing or
 * wrongly typed view fails while the binding is being built, not later.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class AlarmEventFragment_ViewBinding implements Unbinder {
  private AlarmEventFragment target;

  public AlarmEventFragment_ViewBinding(AlarmEventFragment target, View source) {
    this.target = target;

    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AlarmEventFragment target = this.target;
    // Nulling target first means a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
