/*
 * Fills ActReceiveDevice's step pager field from a view tree and clears it again on unbind. The
 * one-argument constructor searches the activity's window decor view.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

/**
 * Binds ActReceiveDevice's step pager.
 */
public class ActReceiveDevice_ViewBinding implements Unbinder {
  private ActReceiveDevice target;

  public ActReceiveDevice_ViewBinding(ActReceiveDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActReceiveDevice_ViewBinding(ActReceiveDevice target, View source) {
    this.target = target;

    target.receiveDeviceVp = Utils.findRequiredViewAsType(source, R.id.receive_device_vp, "field 'receiveDeviceVp'", ProhibitSlideViewPager.class);
  }

  @Override
  public void unbind() {
    ActReceiveDevice target = this.target;
    // A second unbind throws, so the owner must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared, because no listener was set on the pager here.
    target.receiveDeviceVp = null;
  }
}
