/*
 * Binds ActBusinessNameEdit's title bar, name edit box and delete icon to its fields and routes
 * taps on the icon to its no-argument onViewClicked(). All three ids must exist in the layout.
 * unbind() clears the fields and detaches the listener, and it may be called only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActBusinessNameEdit_ViewBinding implements Unbinder {
  private ActBusinessNameEdit target;

  /**
   * Kept so unbind() can remove the listener from the same view it was attached to.
   */
  private View buttonDeleteClick;

  public ActBusinessNameEdit_ViewBinding(ActBusinessNameEdit target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessNameEdit_ViewBinding(final ActBusinessNameEdit target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    buttonDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced handler calls the activity's method without passing the view, because the
        // activity handles only this one click.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActBusinessNameEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userName = null;
    target.buttonDelete = null;

    buttonDeleteClick.setOnClickListener(null);
    buttonDeleteClick = null;
  }
}
