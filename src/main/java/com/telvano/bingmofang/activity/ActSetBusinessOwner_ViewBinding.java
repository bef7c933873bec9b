/*
 * Binds ActSetBusinessOwner's title bar, pull list, set-owner button and body layout by id,
 * looking under the window's decor view unless another root is given, and routes button clicks to
 * onViewClicked. Each lookup fails with the quoted field name when a view is missing or has the
 * wrong type.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;

public class ActSetBusinessOwner_ViewBinding implements Unbinder {
  private ActSetBusinessOwner target;

  private View viewButtonSetOwner;

  public ActSetBusinessOwner_ViewBinding(ActSetBusinessOwner target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSetBusinessOwner_ViewBinding(final ActSetBusinessOwner target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.pull_listview, "field 'pullListview'", PullListView.class);
    view = Utils.findRequiredView(source, R.id.button_set_owner, "field 'buttonSetOwner' and method 'onViewClicked'");
    target.buttonSetOwner = Utils.castView(view, R.id.button_set_owner, "field 'buttonSetOwner'", Button.class);
    // Kept so unbind can remove the click listener installed below.
    viewButtonSetOwner = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActSetBusinessOwner target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.pullListview = null;
    target.buttonSetOwner = null;
    target.bodyLayout = null;

    // Removing the listener stops a later tap from calling onViewClicked on an activity whose view
    // fields are now null.
    viewButtonSetOwner.setOnClickListener(null);
    viewButtonSetOwner = null;
  }
}
