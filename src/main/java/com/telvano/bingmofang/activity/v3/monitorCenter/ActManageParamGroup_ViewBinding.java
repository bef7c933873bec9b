/*
 * Fills ActManageParamGroup's tab indicator and ViewPager fields from a view tree, and clears them
 * on unbind. With one argument, the constructor looks them up under the activity window's decor
 * view. A missing view or one of the wrong type makes findRequiredViewAsType fail at bind time. A
 * second unbind throws because target is already null.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActManageParamGroup_ViewBinding implements Unbinder {
  private ActManageParamGroup target;

  public ActManageParamGroup_ViewBinding(ActManageParamGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActManageParamGroup_ViewBinding(ActManageParamGroup target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.manageVp = Utils.findRequiredViewAsType(source, R.id.manage_vp, "field 'manageVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActManageParamGroup target = this.target;
    // A null target means the bindings were already cleared, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.manageVp = null;
  }
}
