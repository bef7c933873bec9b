/*
 * Connects MountProjectFragment's view fields and click handler to its inflated layout, and undoes
 * that in unbind. The constructor looks up each id in the source view, fails if a view is missing
 * or of the wrong type, and assigns it to the fragment. Three clickable views get debouncing
 * listeners that pass the clicked view to onViewClicked, which switches on its id.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class MountProjectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private MountProjectFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View createNewProjectTvView;

  private View projectLlView;

  private View nextBtnView;

  public MountProjectFragment_ViewBinding(final MountProjectFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.create_new_project_tv, "field 'createNewProjectTv' and method 'onViewClicked'");
    target.createNewProjectTv = Utils.castView(view, R.id.create_new_project_tv, "field 'createNewProjectTv'", BmfTextView.class);
    createNewProjectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", BmfTextView.class);
    target.receiveDeviceTriangleIv = Utils.findRequiredViewAsType(source, R.id.receive_device_triangle_iv, "field 'receiveDeviceTriangleIv'", ImageView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    view = Utils.findRequiredView(source, R.id.project_ll, "field 'projectLl' and method 'onViewClicked'");
    target.projectLl = Utils.castView(view, R.id.project_ll, "field 'projectLl'", LinearLayout.class);
    projectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mountTipsTv = Utils.findRequiredViewAsType(source, R.id.mount_tips_tv, "field 'mountTipsTv'", TextView.class);
    // next_btn gets only a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MountProjectFragment target = this.target;
    // A second unbind call throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createNewProjectTv = null;
    target.projectNameTv = null;
    target.receiveDeviceTriangleIv = null;
    target.bodyLayout = null;
    target.projectLl = null;
    target.mountTipsTv = null;

    // Removing the listeners stops them from keeping the fragment reachable through the views.
    createNewProjectTvView.setOnClickListener(null);
    createNewProjectTvView = null;
    projectLlView.setOnClickListener(null);
    projectLlView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
