/*
 * Fills ActParamEdit's six view fields from a source view and sends clicks on the delete icon and
 * the reset text to the activity's onViewClicked(View), which tells them apart by view id. The
 * views with listeners are held in their own fields so unbind can remove those listeners after
 * clearing the activity's references; unbind works only once.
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

public class ActParamEdit_ViewBinding implements Unbinder {
  private ActParamEdit target;

  private View view2131296447;

  private View view2131297046;

  public ActParamEdit_ViewBinding(ActParamEdit target) {
    // The decor view covers the whole window, so bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActParamEdit_ViewBinding(final ActParamEdit target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    // findRequiredViewAsType throws if the id is missing or the view is not a MaterialEditText,
    // naming the field in the message.
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paramOldName = Utils.findRequiredViewAsType(source, R.id.param_old_name, "field 'paramOldName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.param_reset, "field 'paramReset' and method 'onViewClicked'");
    target.paramReset = Utils.castView(view, R.id.param_reset, "field 'paramReset'", TextView.class);
    view2131297046 = view;
    // Both listeners pass the clicked view through unchanged, because one handler serves both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paramResetBar = Utils.findRequiredViewAsType(source, R.id.param_reset_bar, "field 'paramResetBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActParamEdit target = this.target;
    // Guards against a second unbind, which would otherwise act on listener fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.paramName = null;
    target.buttonDelete = null;
    target.paramOldName = null;
    target.paramReset = null;
    target.paramResetBar = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
