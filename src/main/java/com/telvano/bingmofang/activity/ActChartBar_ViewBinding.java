/*
 * Binds the views of an ActChartBar screen to its fields and routes clicks on three of them to its
 * onViewClicked method, then reverses all of it in unbind. The constructor looks each view up by
 * id inside a source view, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept in this object so unbind can remove their listeners. unbind may
 * run only once per binding; a second call throws.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.listview.core.PullRefreshBase;
import com.telvano.bingmofangchart.charts.BarChart;

public class ActChartBar_ViewBinding implements Unbinder {
  private ActChartBar target;

  /**
   * Kept only so unbind can detach the click listener from the timeBefore view; the other two view
   * fields do the same for timeCurrent and timeAfter.
   */
  private View view7f09042d;

  private View view7f09042e;

  private View view7f09042c;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run,
   * otherwise the required lookups below find nothing and throw.
   */
  public ActChartBar_ViewBinding(ActChartBar target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActChartBar_ViewBinding(final ActChartBar target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    // findRequiredView throws when the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.time_before, "field 'timeBefore' and method 'onViewClicked'");
    target.timeBefore = Utils.castView(view, R.id.time_before, "field 'timeBefore'", ImageView.class);
    view7f09042d = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap triggers one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which has to tell the views apart by their
        // ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_current, "field 'timeCurrent' and method 'onViewClicked'");
    target.timeCurrent = Utils.castView(view, R.id.time_current, "field 'timeCurrent'", TextView.class);
    view7f09042e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_after, "field 'timeAfter' and method 'onViewClicked'");
    target.timeAfter = Utils.castView(view, R.id.time_after, "field 'timeAfter'", ImageView.class);
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartLineTime = Utils.findRequiredViewAsType(source, R.id.chart_line_time, "field 'chartLineTime'", TextView.class);
    target.chartLineTemp = Utils.findRequiredViewAsType(source, R.id.chart_line_temp, "field 'chartLineTemp'", TextView.class);
    target.chartLineFloat = Utils.findRequiredViewAsType(source, R.id.chart_line_float, "field 'chartLineFloat'", RelativeLayout.class);
    target.chartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chartBar'", BarChart.class);
    target.chartBarCounter = Utils.findRequiredViewAsType(source, R.id.chart_bar_counter, "field 'chartBarCounter'", TextView.class);
    target.refreshScrollview = Utils.findRequiredViewAsType(source, R.id.refresh_scrollview, "field 'refreshScrollview'", PullRefreshBase.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields makes any later unbind call hit the null
    // check and throw.
    ActChartBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.timeBefore = null;
    target.timeCurrent = null;
    target.timeAfter = null;
    target.chartLineTime = null;
    target.chartLineTemp = null;
    target.chartLineFloat = null;
    target.chartBar = null;
    target.chartBarCounter = null;
    target.refreshScrollview = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f09042d.setOnClickListener(null);
    view7f09042d = null;
    view7f09042e.setOnClickListener(null);
    view7f09042e = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
  }
}
