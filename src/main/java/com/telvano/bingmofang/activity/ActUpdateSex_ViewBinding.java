/*
 * Connects ActUpdateSex's fields to its layout views and sends clicks on both sex rows to
 * onViewClicked. unbind clears the fields and the listeners, and can run only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActUpdateSex_ViewBinding implements Unbinder {
  private ActUpdateSex target;

  /**
   * Kept so that unbind can remove the click listeners from the two rows.
   */
  private View view2131297200;

  private View view2131297199;

  public ActUpdateSex_ViewBinding(ActUpdateSex target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActUpdateSex_ViewBinding(final ActUpdateSex target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    // If the row id is absent, findRequiredView throws an exception naming the field and method.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.sex_male, "field 'sexMale' and method 'onViewClicked'");
    target.sexMale = Utils.castView(view, R.id.sex_male, "field 'sexMale'", TextView.class);
    view2131297200 = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_fremale, "field 'sexFremale' and method 'onViewClicked'");
    target.sexFremale = Utils.castView(view, R.id.sex_fremale, "field 'sexFremale'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActUpdateSex target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.sexMale = null;
    target.sexFremale = null;

    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
