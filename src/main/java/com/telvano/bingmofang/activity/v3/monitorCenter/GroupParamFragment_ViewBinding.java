/*
 * Fills a GroupParamFragment's recycler, refresh layout and body layout fields from the given view
 * hierarchy, and throws if any id is missing or has the wrong type. unbind sets those fields back
 * to null. No click handlers are attached here, and a second unbind throws.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupParamFragment_ViewBinding implements Unbinder {
  private GroupParamFragment target;

  public GroupParamFragment_ViewBinding(GroupParamFragment target, View source) {
    this.target = target;

    target.groupParamRv = Utils.findRequiredViewAsType(source, R.id.group_param_rv, "field 'groupParamRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    GroupParamFragment target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupParamRv = null;
    target.refreshSrl = null;
    target.bodyLayout = null;
  }
}
