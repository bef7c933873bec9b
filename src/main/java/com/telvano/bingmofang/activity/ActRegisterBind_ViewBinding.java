/*
 * Connects ActRegisterBind to its layout. The title bar and code field are plain fields, while the
 * bind button and info icon are both stored on the activity and routed to onViewClicked through
 * debouncing listeners. The one-argument constructor searches the activity's decor view. unbind
 * nulls all four fields and both listeners, and throws IllegalStateException if called a second
 * time.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActRegisterBind_ViewBinding implements Unbinder {
  private ActRegisterBind target;

  private View buttonBindView;

  private View bindInfoView;

  public ActRegisterBind_ViewBinding(ActRegisterBind target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRegisterBind_ViewBinding(final ActRegisterBind target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.bindCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'bindCode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_bind, "field 'buttonBind' and method 'onViewClicked'");
    // The view is found once and then cast, so the same reference serves as both field and click
    // target; castView fails if the view is not a Button.
    target.buttonBind = Utils.castView(view, R.id.button_bind, "field 'buttonBind'", Button.class);
    buttonBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_info, "field 'bindInfo' and method 'onViewClicked'");
    target.bindInfo = Utils.castView(view, R.id.bind_info, "field 'bindInfo'", ImageView.class);
    bindInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind fail fast instead of touching
    // views that are already nulled.
    ActRegisterBind target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.bindCode = null;
    target.buttonBind = null;
    target.bindInfo = null;

    buttonBindView.setOnClickListener(null);
    buttonBindView = null;
    bindInfoView.setOnClickListener(null);
    bindInfoView = null;
  }
}
