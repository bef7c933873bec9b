/*
 * Wires the full-screen accumulate view's chart and text views into fields on
 * ActAccumulateFullScreen, and sends clicks on five controls to its onViewClicked. The constructor
 * finds each view by id under one root view and stores the display views on the target. It keeps
 * the clickable views in this class's own fields so that unbind can later detach their listeners.
 * unbind may run only once, and only after the constructor has finished.
 */
package com.telvano.bingmofang.activity.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofangchart.charts.BarChart;

public class ActAccumulateFullScreen_ViewBinding implements Unbinder {
  private ActAccumulateFullScreen target;

  private View view7f090103;

  private View view7f090448;

  private View view7f09042d;

  private View view7f09042f;

  private View view7f09042c;

  /**
   * The root is the window's decor view, so the views are found only after the activity has set
   * its content view; any lookup that misses throws.
   */
  public ActAccumulateFullScreen_ViewBinding(ActAccumulateFullScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAccumulateFullScreen_ViewBinding(final ActAccumulateFullScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here instead of later with a null.
    target.accumulateBc = Utils.findRequiredViewAsType(source, R.id.accumulate_bc, "field 'accumulateBc'", BarChart.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.value1Tv = Utils.findRequiredViewAsType(source, R.id.value_1_tv, "field 'value1Tv'", BmfTextView.class);
    target.value1TitleTv = Utils.findRequiredViewAsType(source, R.id.value_1_title_tv, "field 'value1TitleTv'", BmfTextView.class);
    target.value1Ll = Utils.findRequiredViewAsType(source, R.id.value_1_ll, "field 'value1Ll'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", BmfTextView.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.chartValueTv = Utils.findRequiredViewAsType(source, R.id.chart_value_tv, "field 'chartValueTv'", TextView.class);
    // Clickable views are kept in this class's fields only so unbind can clear their listeners.
    // All five share one handler, which tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.close_ll, "method 'onViewClicked'");
    view7f090103 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll, "method 'onViewClicked'");
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_before, "method 'onViewClicked'");
    view7f09042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_current_ll, "method 'onViewClicked'");
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "method 'onViewClicked'");
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActAccumulateFullScreen target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.accumulateBc = null;
    target.timeCurrent = null;
    target.value1Tv = null;
    target.value1TitleTv = null;
    target.value1Ll = null;
    target.titleTv = null;
    target.chartLineFloat = null;
    target.chartValueTv = null;

    // Each listener is removed before its field is nulled, since the field is this class's only
    // handle on that view.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090448.setOnClickListener(null);
    view7f090448 = null;
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
  }
}
