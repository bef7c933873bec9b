/*
 * Binds ActCreateCompany to its views: the name input goes into companyNameEt, and
 * create_company_btn gets a debounced click whose handler receives the tapped view. unbind clears
 * the field and the listener, and it throws on a second call.
 */
package com.telvano.bingmofang.activity.v3.createCompany;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActCreateCompany_ViewBinding implements Unbinder {
  private ActCreateCompany target;

  private View view7f08024c;

  public ActCreateCompany_ViewBinding(ActCreateCompany target) {
    // Uses the window's decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActCreateCompany_ViewBinding(final ActCreateCompany target,
      View source) {
    this.target = target;

    View view;
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.create_company_btn, "method 'onViewClicked'");
    view7f08024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because onViewClicked chooses its action by comparing the
        // view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActCreateCompany target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameEt = null;

    view7f08024c.setOnClickListener(null);
    view7f08024c = null;
  }
}
