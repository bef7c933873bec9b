/*
 * Connects HeaderStatusView's annotated fields to the views of an inflated header and later
 * disconnects them. The constructor looks up each id in the source view and assigns it, with
 * ButterKnife's required lookups throwing if a view is missing or of the wrong type. unbind nulls
 * the target's fields and forgets the target, so it can run once per binding.
 */
package com.telvano.bingmofang.view.smoothview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class HeaderStatusView_ViewBinding implements Unbinder {
  private HeaderStatusView target;

  public HeaderStatusView_ViewBinding(HeaderStatusView target, View source) {
    this.target = target;

    target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", TextView.class);
    target.statusOneUnit = Utils.findRequiredViewAsType(source, R.id.status_one_unit, "field 'statusOneUnit'", TextView.class);
    target.statusOneText = Utils.findRequiredViewAsType(source, R.id.status_one_text, "field 'statusOneText'", TextView.class);
    // Fetched as a plain View with no type check, since the header only changes its visibility.
    target.statusOneLine = Utils.findRequiredView(source, R.id.status_one_line, "field 'statusOneLine'");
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
    HeaderStatusView target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any HeaderStatusView setter or dealWithTheView call would dereference null
    // fields.
    target.statusOneVal = null;
    target.statusOneUnit = null;
    target.statusOneText = null;
    target.statusOneLine = null;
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
