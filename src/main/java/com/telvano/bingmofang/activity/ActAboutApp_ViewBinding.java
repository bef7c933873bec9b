/*
 * Connects ActAboutApp's annotated fields to views in the layout and routes clicks on four of them
 * to onViewClicked. The constructor looks up each view in the source view and casts it to the
 * field's type. It keeps the clickable views in its own fields so unbind can detach their
 * listeners. unbind clears both the activity's fields and these listeners, and it can succeed only
 * once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActAboutApp_ViewBinding implements Unbinder {
  private ActAboutApp target;

  private View versionNameBarView;

  private View versionNameTipView;

  private View liscenceTvView;

  private View liscence2TvView;

  public ActAboutApp_ViewBinding(ActAboutApp target) {
    // Without an explicit source, views are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActAboutApp_ViewBinding(final ActAboutApp target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // Each clickable view is found once and kept as a plain View for unbind, then cast for the
    // activity field. The description names both the field and the method so a missing view can be
    // traced.
    view = Utils.findRequiredView(source, R.id.version_name_bar, "field 'versionNameBar' and method 'onViewClicked'");
    target.versionNameBar = Utils.castView(view, R.id.version_name_bar, "field 'versionNameBar'", RelativeLayout.class);
    versionNameBarView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_name_tip, "field 'versionNameTip' and method 'onViewClicked'");
    target.versionNameTip = Utils.castView(view, R.id.version_name_tip, "field 'versionNameTip'", TextView.class);
    versionNameTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liscence_tv, "field 'liscenceTv' and method 'onViewClicked'");
    target.liscenceTv = Utils.castView(view, R.id.liscence_tv, "field 'liscenceTv'", BmfTextView.class);
    liscenceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liscence2_tv, "field 'liscence2Tv' and method 'onViewClicked'");
    target.liscence2Tv = Utils.castView(view, R.id.liscence2_tv, "field 'liscence2Tv'", BmfTextView.class);
    liscence2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActAboutApp target = this.target;
    // target is set to null on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.versionName = null;
    target.versionNameBar = null;
    target.versionNameTip = null;
    target.liscenceTv = null;
    target.liscence2Tv = null;
    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    versionNameBarView.setOnClickListener(null);
    versionNameBarView = null;
    versionNameTipView.setOnClickListener(null);
    versionNameTipView = null;
    liscenceTvView.setOnClickListener(null);
    liscenceTvView = null;
    liscence2TvView.setOnClickListener(null);
    liscence2TvView = null;
  }
}
