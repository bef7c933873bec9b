/*
 * Binds the three views of ActBusinessAuth by id under a root view and clears them again on
 * unbind. It writes straight into the activity's package-visible fields.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActBusinessAuth_ViewBinding implements Unbinder {
  private ActBusinessAuth target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public ActBusinessAuth_ViewBinding(ActBusinessAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessAuth_ViewBinding(ActBusinessAuth target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActBusinessAuth target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.listView = null;
    target.bodyLayout = null;
  }
}
