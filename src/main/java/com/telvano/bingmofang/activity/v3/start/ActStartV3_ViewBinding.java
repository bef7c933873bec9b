/*
 * Connects the launch screen's views and clicks to ActStartV3: the constructor looks up each view
 * by id, casts it to the field's type and stores it on the target, and wires skip and start to
 * onViewClicked. unbind reverses this by clearing the five fields and both click listeners, and it
 * may run only once per binding.
 */
package com.telvano.bingmofang.activity.v3.start;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.RevealLayout;

public class ActStartV3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActStartV3 target;

  /**
   * Kept so unbind can remove the listeners set on these two views.
   */
  private View skipGuidView;
  private View buttonStartView;

  @UiThread
  public ActStartV3_ViewBinding(ActStartV3 target) {
    // Uses the window's decor view as the search root, so all five ids must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActStartV3_ViewBinding(final ActStartV3 target, View source) {
    this.target = target;

    View view;
    target.appGuid = Utils.findRequiredViewAsType(source, R.id.app_guid, "field 'appGuid'", ViewPager.class);
    // The description strings are used in the error raised when a required id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.skip_guid, "field 'skipGuid' and method 'onViewClicked'");
    target.skipGuid = Utils.castView(view, R.id.skip_guid, "field 'skipGuid'", TextView.class);
    skipGuidView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked, so one
    // tap cannot start routing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onViewClicked'");
    target.buttonStart = Utils.castView(view, R.id.button_start, "field 'buttonStart'", Button.class);
    buttonStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appStart = Utils.findRequiredViewAsType(source, R.id.app_start, "field 'appStart'", ImageView.class);
    target.activityStart = Utils.findRequiredViewAsType(source, R.id.activity_start, "field 'activityStart'", RevealLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActStartV3 target = this.target;
    // A second unbind fails here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appGuid = null;
    target.skipGuid = null;
    target.buttonStart = null;
    target.appStart = null;
    target.activityStart = null;

    skipGuidView.setOnClickListener(null);
    skipGuidView = null;
    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
  }
}
