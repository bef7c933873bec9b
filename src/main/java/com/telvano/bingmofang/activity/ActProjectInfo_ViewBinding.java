/*
 * Links ActProjectInfo's four annotated view fields to their layout ids by looking them up under a
 * root view, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActProjectInfo_ViewBinding implements Unbinder {
  private ActProjectInfo target;

  public ActProjectInfo_ViewBinding(ActProjectInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActProjectInfo_ViewBinding(ActProjectInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a mismatched layout fails here instead of later.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    target.statusHeaderFloating = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'statusHeaderFloating'", StatusView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActProjectInfo target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.pullListview = null;
    target.statusHeaderFloating = null;
    target.bodyLayout = null;
  }
}
