/*
 * Connects AlarmParamEditFragment to its inflated view. Eight views are stored straight into the
 * fragment's fields. The level row is both stored and made clickable, while OK and Cancel are
 * wired only as click sources. All three clicks go to the fragment's onClick, which tells them
 * apart by view id. unbind is called from the fragment's onDestroyView; it detaches the listeners
 * and nulls every field, so the fragment no longer points into a destroyed view tree.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class AlarmParamEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means unbinding has already happened.
   */
  private AlarmParamEditFragment target;

  private View selectLevelLlView;

  private View buttonOkView;

  private View buttonCancelView;

  public AlarmParamEditFragment_ViewBinding(final AlarmParamEditFragment target, View source) {
    this.target = target;

    View view;
    target.upEdit = Utils.findRequiredViewAsType(source, R.id.up_edit, "field 'upEdit'", EditText.class);
    target.upSwitchButton = Utils.findRequiredViewAsType(source, R.id.up_switch_button, "field 'upSwitchButton'", SwitchButton.class);
    target.downEdit = Utils.findRequiredViewAsType(source, R.id.down_edit, "field 'downEdit'", EditText.class);
    target.downSwitchButton = Utils.findRequiredViewAsType(source, R.id.down_switch_button, "field 'downSwitchButton'", SwitchButton.class);
    target.upEditUnit = Utils.findRequiredViewAsType(source, R.id.up_edit_unit, "field 'upEditUnit'", TextView.class);
    target.downEditUnit = Utils.findRequiredViewAsType(source, R.id.down_edit_unit, "field 'downEditUnit'", TextView.class);
    target.wheelLl = Utils.findRequiredViewAsType(source, R.id.wheel_ll, "field 'wheelLl'", LinearLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", BmfTextView.class);
    // The level row is found once as a plain View so it can carry the listener. It is then cast
    // for the fragment's LinearLayout field, and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.select_level_ll, "field 'selectLevelLl' and method 'onClick'");
    target.selectLevelLl = Utils.castView(view, R.id.select_level_ll, "field 'selectLevelLl'", LinearLayout.class);
    selectLevelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // OK and Cancel have no fragment field, so only these local references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onClick'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmParamEditFragment target = this.target;
    if (target == null) {
      // Guards against a second unbind, which would otherwise fail on the already nulled view
      // references below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.upEdit = null;
    target.upSwitchButton = null;
    target.downEdit = null;
    target.downSwitchButton = null;
    target.upEditUnit = null;
    target.downEditUnit = null;
    target.wheelLl = null;
    target.levelTv = null;
    target.selectLevelLl = null;

    selectLevelLlView.setOnClickListener(null);
    selectLevelLlView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
