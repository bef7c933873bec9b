/*
 * Connects an ActMyCustomer instance to its layout: the constructor looks up the title bar, the
 * body layout and two clickable rows, stores them in the activity's fields and sends both rows'
 * clicks to the activity's onViewClicked(View). unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActMyCustomer_ViewBinding implements Unbinder {
  private ActMyCustomer target;

  private View view2131296380;

  private View view2131296379;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ActMyCustomer_ViewBinding(ActMyCustomer target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActMyCustomer_ViewBinding(final ActMyCustomer target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // source; the view is kept in its own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.customer_online, "field 'customerOnline' and method 'onViewClicked'");
    target.customerOnline = Utils.castView(view, R.id.customer_online, "field 'customerOnline'", LinearLayout.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_hotline, "field 'customerHotline' and method 'onViewClicked'");
    target.customerHotline = Utils.castView(view, R.id.customer_hotline, "field 'customerHotline'", LinearLayout.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActMyCustomer target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.customerOnline = null;
    target.customerHotline = null;
    target.bodyLayout = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
