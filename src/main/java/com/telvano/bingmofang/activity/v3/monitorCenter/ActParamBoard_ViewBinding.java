/*
 * Binds the parameter board screen's views to the activity's fields and wires three clickable
 * headers to the activity's click handler. The constructor looks up each required view by id,
 * stores it in the target, and keeps the clickable views so their listeners can be removed later.
 * unbind() clears every field and listener and may run only once per binding.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActParamBoard_ViewBinding implements Unbinder {
  private ActParamBoard target;

  /**
   * Holds the manage-group view so unbind() can detach its click listener.
   */
  private View view7f090173;

  private View view7f090193;

  private View view7f0900c1;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set or every required lookup fails.
   */
  public ActParamBoard_ViewBinding(ActParamBoard target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActParamBoard_ViewBinding(final ActParamBoard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, and the quoted field name appears in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.paramBoardVp = Utils.findRequiredViewAsType(source, R.id.param_board_vp, "field 'paramBoardVp'", ViewPager.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.statusOneVal = Utils.findRequiredViewAsType(source, R.id.status_one_val, "field 'statusOneVal'", BmfBoldTextView.class);
    target.statusOneUnit = Utils.findRequiredViewAsType(source, R.id.status_one_unit, "field 'statusOneUnit'", BmfTextView.class);
    target.statusOneText = Utils.findRequiredViewAsType(source, R.id.status_one_text, "field 'statusOneText'", BmfTextView.class);
    target.statusTwoVal = Utils.findRequiredViewAsType(source, R.id.status_two_val, "field 'statusTwoVal'", BmfBoldTextView.class);
    target.statusTwoUnit = Utils.findRequiredViewAsType(source, R.id.status_two_unit, "field 'statusTwoUnit'", BmfTextView.class);
    target.statusTwoText = Utils.findRequiredViewAsType(source, R.id.status_two_text, "field 'statusTwoText'", BmfTextView.class);
    target.statusThreeVal = Utils.findRequiredViewAsType(source, R.id.status_three_val, "field 'statusThreeVal'", BmfBoldTextView.class);
    target.statusThreeUnit = Utils.findRequiredViewAsType(source, R.id.status_three_unit, "field 'statusThreeUnit'", BmfTextView.class);
    target.statusThreeText = Utils.findRequiredViewAsType(source, R.id.status_three_text, "field 'statusThreeText'", BmfTextView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    // All three clickable views go to the same target.onViewClicked, so the activity tells them
    // apart by view id. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.manage_group_ll, "method 'onViewClicked'");
    view7f090173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_status_barone, "method 'onViewClicked'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_status_bartwo, "method 'onViewClicked'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActParamBoard target = this.target;
    // The target is read and then nulled first, so a second unbind() call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.paramBoardVp = null;
    target.bodyLayout = null;
    target.statusOneVal = null;
    target.statusOneUnit = null;
    target.statusOneText = null;
    target.statusTwoVal = null;
    target.statusTwoUnit = null;
    target.statusTwoText = null;
    target.statusThreeVal = null;
    target.statusThreeUnit = null;
    target.statusThreeText = null;
    target.refreshSrl = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view7f090173.setOnClickListener(null);
    view7f090173 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
