/*
 * Connects an EditParamNameFragment to its inflated layout. The constructor looks up each required
 * view by id, stores the typed views in the fragment's fields, and gives the four clickable views
 * listeners that forward to onViewClicked. unbind reverses all of this: it clears the fragment's
 * fields and the listeners, and it can run only once.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class EditParamNameFragment_ViewBinding implements Unbinder {
  private EditParamNameFragment target;

  /**
   * References are kept so unbind can detach the listeners; the OK and cancel buttons have no
   * field in the fragment, so these are their only references.
   */
  private View buttonDeleteView;
  private View paramResetView;
  private View buttonOkView;
  private View buttonCancelView;

  public EditParamNameFragment_ViewBinding(final EditParamNameFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing from
    // the layout or has the wrong type.
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    buttonDeleteView = view;
    // The debouncing listener ignores clicks that follow a handled click too closely, so a quick
    // double tap on OK does not send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paramOldName = Utils.findRequiredViewAsType(source, R.id.param_old_name, "field 'paramOldName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.param_reset, "field 'paramReset' and method 'onViewClicked'");
    target.paramReset = Utils.castView(view, R.id.param_reset, "field 'paramReset'", TextView.class);
    paramResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paramResetBar = Utils.findRequiredViewAsType(source, R.id.param_reset_bar, "field 'paramResetBar'", RelativeLayout.class);
    // OK is bound only to the click method and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditParamNameFragment target = this.target;
    // A second call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramName = null;
    target.buttonDelete = null;
    target.paramOldName = null;
    target.paramReset = null;
    target.paramResetBar = null;

    // Removing the listeners drops the views' references to the fragment, whose views are being
    // destroyed.
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;
    paramResetView.setOnClickListener(null);
    paramResetView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
