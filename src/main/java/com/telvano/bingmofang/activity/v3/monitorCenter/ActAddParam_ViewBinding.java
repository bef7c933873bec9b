/*
 * Fills ActAddParam's two @BindView fields by looking up their ids in a view tree, and clears them
 * on unbind. The one-argument constructor uses the activity window's decor view as the source.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind works once; a
 * second call throws because target has already been set to null.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullExListView;

public class ActAddParam_ViewBinding implements Unbinder {
  private ActAddParam target;

  public ActAddParam_ViewBinding(ActAddParam target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAddParam_ViewBinding(ActAddParam target, View source) {
    this.target = target;

    target.groupExpandablelist = Utils.findRequiredViewAsType(source, R.id.group_expandablelist, "field 'groupExpandablelist'", PullExListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActAddParam target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupExpandablelist = null;
    target.bodyLayout = null;
  }
}
