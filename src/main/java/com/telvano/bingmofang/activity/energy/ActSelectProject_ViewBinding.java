/*
 * Binds the project list, body layout and refresh layout of ActSelectProject from a source view
 * and clears them in unbind. A missing or wrongly typed view throws during binding, and unbind may
 * run only once.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActSelectProject_ViewBinding implements Unbinder {
  private ActSelectProject target;

  public ActSelectProject_ViewBinding(ActSelectProject target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectProject_ViewBinding(ActSelectProject target, View source) {
    this.target = target;

    target.projectRv = Utils.findRequiredViewAsType(source, R.id.project_rv, "field 'projectRv'", RecyclerView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActSelectProject target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectRv = null;
    target.bodyLayout = null;
    target.refreshSrl = null;
  }
}
