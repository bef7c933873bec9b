/*
 * Binds the RecyclerView, body layout and refresh layout of ActSelectSystem by id to its fields,
 * using the window's decor view or a given root, and clears them in unbind.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActSelectSystem_ViewBinding implements Unbinder {
  private ActSelectSystem target;

  public ActSelectSystem_ViewBinding(ActSelectSystem target) {
    // Only valid after setContentView, since the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectSystem_ViewBinding(ActSelectSystem target, View source) {
    this.target = target;

    // The quoted name labels the error raised if the id is missing or the view has the wrong type.
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.project_rv, "field 'projectRv'", RecyclerView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActSelectSystem target = this.target;
    // A second unbind throws, because the reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectRv = null;
    target.bodyLayout = null;
    target.refreshSrl = null;
  }
}
