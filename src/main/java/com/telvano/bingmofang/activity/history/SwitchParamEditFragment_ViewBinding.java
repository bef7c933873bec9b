/*
 * Finds SwitchParamEditFragment's views by id and assigns them to its fields. Taps on the level
 * selector, the OK button and the cancel button all go to the fragment's single onClick, which
 * receives the tapped view. Each tapped view is kept in a field so that unbind can remove its
 * listener.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;

public class SwitchParamEditFragment_ViewBinding implements Unbinder {
  private SwitchParamEditFragment target;

  /**
   * Holds the select_level_ll view; the next two fields hold button_ok and button_cancel, in that
   * order.
   */
  private View view7f09051c;

  private View view7f09041c;

  private View view7f090512;

  public SwitchParamEditFragment_ViewBinding(final SwitchParamEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the source view or has the wrong type.
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.time_edit, "field 'timeEdit'", EditText.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", BmfTextView.class);
    target.doorSwitchButton = Utils.findRequiredViewAsType(source, R.id.door_switch_button, "field 'doorSwitchButton'", SwitchButton.class);
    target.wheelLl = Utils.findRequiredViewAsType(source, R.id.wheel_ll, "field 'wheelLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_level_ll, "field 'selectLevelLl' and method 'onClick'");
    target.selectLevelLl = Utils.castView(view, R.id.select_level_ll, "field 'selectLevelLl'", LinearLayout.class);
    view7f09051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the fragment's onClick must tell the three sources
        // apart by id.
        target.onClick(p0);
      }
    });
    // These two buttons have no field in the fragment; they are looked up only to attach the
    // handler.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onClick'");
    view7f09041c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchParamEditFragment target = this.target;
    // Unbinding is allowed once. A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeEdit = null;
    target.levelTv = null;
    target.doorSwitchButton = null;
    target.wheelLl = null;
    target.selectLevelLl = null;

    // The listeners are removed so that these views no longer reach the fragment after unbinding.
    view7f09051c.setOnClickListener(null);
    view7f09051c = null;
    view7f09041c.setOnClickListener(null);
    view7f09041c = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
  }
}
