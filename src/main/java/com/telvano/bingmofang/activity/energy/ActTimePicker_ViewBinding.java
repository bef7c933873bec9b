/*
 * Looks up the pager and its tab indicator for ActTimePicker and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActTimePicker_ViewBinding implements Unbinder {
  private ActTimePicker target;

  public ActTimePicker_ViewBinding(ActTimePicker target) {
    // Without an explicit root view, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActTimePicker_ViewBinding(ActTimePicker target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActTimePicker target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
