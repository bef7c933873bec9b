/*
 * Links ActProjectManagement's four view fields to their layout ids and routes clicks on the
 * project name row to onViewClicked. The row view is kept in a field so that unbind can detach its
 * listener. unbind also nulls the target's fields, and it may run only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActProjectManagement_ViewBinding implements Unbinder {
  private ActProjectManagement target;

  private View projectNameRlView;

  public ActProjectManagement_ViewBinding(ActProjectManagement target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActProjectManagement_ViewBinding(final ActProjectManagement target, View source) {
    this.target = target;

    View view;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.systemRv = Utils.findRequiredViewAsType(source, R.id.system_rv, "field 'systemRv'", RecyclerView.class);
    target.noSystemLl = Utils.findRequiredViewAsType(source, R.id.no_system_ll, "field 'noSystemLl'", LinearLayout.class);
    // The row must exist in the layout even though no field holds it, because the click handler is
    // attached to it.
    view = Utils.findRequiredView(source, R.id.project_name_rl, "method 'onViewClicked'");
    projectNameRlView = view;
    // The debouncing listener collapses quick repeated taps into one call, so the edit screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActProjectManagement target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.projectNameTv = null;
    target.systemRv = null;
    target.noSystemLl = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    projectNameRlView.setOnClickListener(null);
    projectNameRlView = null;
  }
}
