/*
 * Wires ActAddComputeCharge's bound fields and its click handler to the layout for ButterKnife.
 * The constructor finds each required view under the given root, stores the three text views and
 * the button in the activity's fields, and gives the button and the three row layouts debounced
 * listeners that all forward to onViewClicked. unbind clears the fields and removes the listeners.
 */
package com.telvano.bingmofang.activity.energy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActAddComputeCharge_ViewBinding implements Unbinder {
  private ActAddComputeCharge target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View submitBtnView;

  private View projectRlView;

  private View startDateRlView;

  private View endDateRlView;

  /**
   * Uses the window's decor view as the root for all the lookups.
   */
  public ActAddComputeCharge_ViewBinding(ActAddComputeCharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAddComputeCharge_ViewBinding(final ActAddComputeCharge target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception when the id is missing from the layout or the view has
    // the wrong type.
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on submit does not
    // start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_rl, "method 'onViewClicked'");
    projectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_rl, "method 'onViewClicked'");
    startDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_rl, "method 'onViewClicked'");
    endDateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActAddComputeCharge target = this.target;
    // A second call fails because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds references to the views.
    target.projectNameTv = null;
    target.startDateTv = null;
    target.endDateTv = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    projectRlView.setOnClickListener(null);
    projectRlView = null;
    startDateRlView.setOnClickListener(null);
    startDateRlView = null;
    endDateRlView.setOnClickListener(null);
    endDateRlView = null;
  }
}
