/*
 * Assigns the fourteen view fields of a StatusView by looking up each id under a source view, and
 * sets them all back to null on unbind. ButterKnife.bind(target, source) in StatusView reaches the
 * two-argument constructor.
 */
package com.telvano.bingmofang.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  /**
   * Uses the target itself as the search root, which fits a view whose layout was inflated into
   * itself.
   */
  public StatusView_ViewBinding(StatusView target) {
    this(target, target);
  }

  /**
   * The Utils lookups throw IllegalStateException, naming the field, when an id is absent or has
   * the wrong type, so a layout lacking any of these views fails during construction.
   */
  public StatusView_ViewBinding(StatusView target, View source) {
    this.target = target;

    target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", TextView.class);
    target.statusOneUnit = Utils.findRequiredViewAsType(source, R.id.status_one_unit, "field 'statusOneUnit'", TextView.class);
    target.statusOneText = Utils.findRequiredViewAsType(source, R.id.status_one_text, "field 'statusOneText'", TextView.class);
    target.statusOneLine = Utils.findRequiredView(source, R.id.status_one_line, "field 'statusOneLine'");
    target.statusTwoLine = Utils.findRequiredView(source, R.id.status_two_line, "field 'statusTwoLine'");
    target.statusTwoVal = Utils.findRequiredViewAsType(source, R.id.status_two_val, "field 'statusTwoVal'", TextView.class);
    target.statusTwoUnit = Utils.findRequiredViewAsType(source, R.id.status_two_unit, "field 'statusTwoUnit'", TextView.class);
    target.statusTwoText = Utils.findRequiredViewAsType(source, R.id.status_two_text, "field 'statusTwoText'", TextView.class);
    target.statusThreeVal = Utils.findRequiredViewAsType(source, R.id.status_three_val, "field 'statusThreeVal'", TextView.class);
    target.statusThreeUnit = Utils.findRequiredViewAsType(source, R.id.status_three_unit, "field 'statusThreeUnit'", TextView.class);
    target.statusThreeText = Utils.findRequiredViewAsType(source, R.id.status_three_text, "field 'statusThreeText'", TextView.class);
    target.floatProjectHeader = Utils.findRequiredViewAsType(source, R.id.float_project_header, "field 'floatProjectHeader'", LinearLayout.class);
    target.headerStatusBarone = Utils.findRequiredViewAsType(source, R.id.header_status_barone, "field 'headerStatusBarone'", LinearLayout.class);
    target.headerStatusBartwo = Utils.findRequiredViewAsType(source, R.id.header_status_bartwo, "field 'headerStatusBartwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatusView target = this.target;
    // A second unbind throws because target is already null. After unbind the StatusView fields
    // are null, so its setters would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusOneVal = null;
    target.statusOneUnit = null;
    target.statusOneText = null;
    target.statusOneLine = null;
    target.statusTwoLine = null;
    target.statusTwoVal = null;
    target.statusTwoUnit = null;
    target.statusTwoText = null;
    target.statusThreeVal = null;
    target.statusThreeUnit = null;
    target.statusThreeText = null;
    target.floatProjectHeader = null;
    target.headerStatusBarone = null;
    target.headerStatusBartwo = null;
  }
}
