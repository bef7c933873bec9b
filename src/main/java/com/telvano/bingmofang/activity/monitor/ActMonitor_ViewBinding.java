/*
 * Assigns ActMonitor's two bound fields from the given root view and clears them in unbind, which
 * may run only once.
 */
package com.telvano.bingmofang.activity.monitor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

/**
 * Binds ActMonitor's body layout and panel list.
 */
public class ActMonitor_ViewBinding implements Unbinder {
  private ActMonitor target;

  /**
   * Searches the whole window's decor view, so it must run after setContentView.
   */
  public ActMonitor_ViewBinding(ActMonitor target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActMonitor_ViewBinding(ActMonitor target, View source) {
    this.target = target;

    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.panelRv = Utils.findRequiredViewAsType(source, R.id.panel_rv, "field 'panelRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActMonitor target = this.target;
    // Repeated unbinding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.panelRv = null;
  }
}
