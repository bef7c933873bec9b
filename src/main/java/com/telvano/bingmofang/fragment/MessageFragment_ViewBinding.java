package com.telvano.bingmofang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View messageTipsRlView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.message_tips_rl, "field 'messageTipsRl' and method 'onViewClicked'");
    target.messageTipsRl = Utils.castView(view, R.id.message_tips_rl, "field 'messageTipsRl'", LinearLayout.class);
    messageTipsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.tablayout = null;
    target.viewPager = null;
    target.messageTipsRl = null;

    messageTipsRlView.setOnClickListener(null);
    messageTipsRlView = null;
  }
}
