/*
 * Binds ActCreateCompanySuccess to its views: the bind_company text view goes into the bindCompany
 * field, and a debounced click on open_cloud calls onViewClicked. unbind clears the field and the
 * listener, and it throws if called a second time.
 */
package com.telvano.bingmofang.activity.v3.createCompany;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActCreateCompanySuccess_ViewBinding implements Unbinder {
  private ActCreateCompanySuccess target;

  /**
   * Holds the open_cloud view so unbind can detach its listener without looking the view up again.
   */
  private View view7f08021b;

  public ActCreateCompanySuccess_ViewBinding(ActCreateCompanySuccess target) {
    // The one-argument form uses the activity window's decor view as root, so it needs the content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ActCreateCompanySuccess_ViewBinding(final ActCreateCompanySuccess target,
      View source) {
    this.target = target;

    View view;
    target.bindCompany = Utils.findRequiredViewAsType(source, R.id.bind_company, "field 'bindCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_cloud, "method 'onViewClicked'");
    view7f08021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActCreateCompanySuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindCompany = null;

    view7f08021b.setOnClickListener(null);
    view7f08021b = null;
  }
}
