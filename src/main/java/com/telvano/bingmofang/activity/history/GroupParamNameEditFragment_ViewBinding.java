/*
 * Generated ButterKnife binding for GroupParamNameEditFragment. The constructor finds three views
 * by id and writes them into the fragment's fields. It also gives four buttons a debouncing click
 * listener, each of which forwards to onViewClicked. unbind undoes both, and may be called only
 * once.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class GroupParamNameEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null, which makes a second call
   * fail.
   */
  private GroupParamNameEditFragment target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296447;
  private View view2131297046;
  private View view2131296453;
  private View view2131296444;

  public GroupParamNameEditFragment_ViewBinding(final GroupParamNameEditFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has a different type.
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", MaterialEditText.class);
    target.paramOldName = Utils.findRequiredViewAsType(source, R.id.param_old_name, "field 'paramOldName'", TextView.class);
    target.paramResetBar = Utils.findRequiredViewAsType(source, R.id.param_reset_bar, "field 'paramResetBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
    view2131296447 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across bound views, so a quick
    // double-tap on OK starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.param_reset, "method 'onViewClicked'");
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupParamNameEditFragment target = this.target;
    // unbind is one-shot: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramName = null;
    target.paramOldName = null;
    target.paramResetBar = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // anonymous classes.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
