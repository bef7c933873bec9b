/*
 * Binds the fragment's three annotated views by id from the inflated layout and clears them again
 * on unbind.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullExListView;

public class InstantantCheckFragment_ViewBinding implements Unbinder {
  private InstantantCheckFragment target;

  public InstantantCheckFragment_ViewBinding(InstantantCheckFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullExListView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.statusHeaderFloating = Utils.findRequiredViewAsType(source, R.id.real_statusView, "field 'statusHeaderFloating'", StatusView.class);
  }

  @Override
  public void unbind() {
    InstantantCheckFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.bodyLayout = null;
    target.statusHeaderFloating = null;
  }
}
