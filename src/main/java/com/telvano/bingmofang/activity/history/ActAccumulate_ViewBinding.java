/*
 * Binds the accumulate history screen on top of the parent binding. After the parent has done its
 * own binding, the constructor fills fifteen view fields on ActAccumulate and attaches a debounced
 * click listener to nine controls, all routed to onViewClicked. The current-time row is the one
 * view that is both stored on the target and made clickable. unbind clears this class's fields and
 * listeners and then calls the parent's unbind, so teardown runs in the reverse order of setup.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofangchart.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActAccumulate_ViewBinding extends ActHistoryBase_ViewBinding {
  private ActAccumulate target;

  private android.view.View view7f09042f;

  private android.view.View view7f09042d;

  private android.view.View view7f09042c;

  private android.view.View view7f0902f6;

  private android.view.View view7f0903a9;

  private android.view.View view7f0903ab;

  private android.view.View view7f09015c;

  private android.view.View view7f09017a;

  private android.view.View view7f0901b7;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, or the first
   * missing lookup throws.
   */
  public ActAccumulate_ViewBinding(ActAccumulate target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAccumulate_ViewBinding(final ActAccumulate target, android.view.View source) {
    // The parent receives the same target and root and does all of its lookups before any lookup
    // in this class.
    super(target, source);

    // Kept typed as ActAccumulate so this class's unbind can reach ActAccumulate's fields and can
    // detect a repeat call itself.
    this.target = target;

    android.view.View view;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.accumulateBc = Utils.findRequiredViewAsType(source, R.id.accumulate_bc, "field 'accumulateBc'", BarChart.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    // The same view serves two uses: castView stores it as the LinearLayout field timeCurrentLl
    // and throws if it is another type, and it then gets a click listener. The description names
    // both uses, so an error from a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.time_current_ll, "field 'timeCurrentLl' and method 'onViewClicked'");
    target.timeCurrentLl = Utils.castView(view, R.id.time_current_ll, "field 'timeCurrentLl'", LinearLayout.class);
    view7f09042f = view;
    // The debounced listener lets through a single click from a rapid burst before it hands the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tips_ll, "field 'tipsLl'", LinearLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.value1Tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value1Tv'", TextView.class);
    target.value1Ll = Utils.findRequiredViewAsType(source, R.id.value_1_ll, "field 'value1Ll'", LinearLayout.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.offlineLl = Utils.findRequiredViewAsType(source, R.id.offline_ll, "field 'offlineLl'", LinearLayout.class);
    target.offlineDescTv = Utils.findRequiredViewAsType(source, R.id.offline_desc_tv, "field 'offlineDescTv'", TextView.class);
    target.updateDescriptionTv = Utils.findRequiredViewAsType(source, R.id.updateDescription_tv, "field 'updateDescriptionTv'", TextView.class);
    // The remaining eight click-only views are found without a type check, because only
    // setOnClickListener is called on them. onViewClicked must tell them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.time_before, "method 'onViewClicked'");
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "method 'onViewClicked'");
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_detail_tv, "method 'onViewClicked'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_alarm_ll, "method 'onViewClicked'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_focus_ll, "method 'onViewClicked'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_ll, "method 'onViewClicked'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enable_message_ll, "method 'onViewClicked'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "method 'onViewClicked'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActAccumulate target = this.target;
    // A second unbind call stops here because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bodyLayout = null;
    target.accumulateBc = null;
    target.timeCurrent = null;
    target.refreshSrl = null;
    target.chartValueTv = null;
    target.timeCurrentLl = null;
    target.tipsLl = null;
    target.contentRl = null;
    target.chartLineFloat = null;
    target.value1Tv = null;
    target.value1Ll = null;
    target.descriptionTv = null;
    target.offlineLl = null;
    target.offlineDescTv = null;
    target.updateDescriptionTv = null;

    // Each listener is detached before its field is nulled, since the field is this class's only
    // reference to that view.
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;

    // The parent's unbind runs last, after this class has nulled its own target. A repeated call
    // therefore throws at the check above before the parent is touched.
    super.unbind();
  }
}
