/*
 * Connects ActParamGroupEdit's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each required view by id and assigns it to the activity. It gives the
 * delete and reset views debouncing click listeners that both call onViewClicked, which switches
 * on the view id. unbind reverses all of this and may be called only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActParamGroupEdit_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released, which makes a second unbind
   * throw.
   */
  private ActParamGroupEdit target;

  /**
   * Delete-button view, kept only so that unbind can remove its click listener.
   */
  private View view7f0900bf;

  /**
   * Reset-text view, kept only so that unbind can remove its click listener.
   */
  private View view7f090316;

  public ActParamGroupEdit_ViewBinding(ActParamGroupEdit target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActParamGroupEdit_ViewBinding(final ActParamGroupEdit target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", MaterialEditText.class);
    // Looked up untyped first because the same view is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paramOldName = Utils.findRequiredViewAsType(source, R.id.param_old_name, "field 'paramOldName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.param_reset, "field 'paramReset' and method 'onViewClicked'");
    target.paramReset = Utils.castView(view, R.id.param_reset, "field 'paramReset'", TextView.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paramResetBar = Utils.findRequiredViewAsType(source, R.id.param_reset_bar, "field 'paramResetBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActParamGroupEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.paramName = null;
    target.buttonDelete = null;
    target.paramOldName = null;
    target.paramReset = null;
    target.paramResetBar = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
