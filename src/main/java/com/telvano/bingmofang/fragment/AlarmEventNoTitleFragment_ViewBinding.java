/*
 * Binds the tab layout and view pager of AlarmEventNoTitleFragment from its inflated view and
 * nulls both in unbind. Because unbind clears its target reference first, a second call throws.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.R;

public class AlarmEventNoTitleFragment_ViewBinding implements Unbinder {
  private AlarmEventNoTitleFragment target;

  public AlarmEventNoTitleFragment_ViewBinding(AlarmEventNoTitleFragment target, View source) {
    this.target = target;

    // Each view must exist with this id and type, or the constructor throws.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AlarmEventNoTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
