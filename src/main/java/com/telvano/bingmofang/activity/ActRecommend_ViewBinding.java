/*
 * Connects ActRecommend to its layout by filling appTitlebar and routing clicks on the WeChat, QQ
 * and link views to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the activity's decor view. unbind clears the field and the listeners and may run only
 * once; a second call throws IllegalStateException.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActRecommend_ViewBinding implements Unbinder {
  private ActRecommend target;

  /**
   * Each clickable view is kept so unbind can detach its listener without looking it up again.
   */
  private View shareWechatView;

  private View shareQqView;

  private View shareLinkView;

  public ActRecommend_ViewBinding(ActRecommend target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRecommend_ViewBinding(final ActRecommend target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing from the layout, and the quoted text
    // names the target in the error.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link, "method 'onViewClicked'");
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.appTitlebar = null;

    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
