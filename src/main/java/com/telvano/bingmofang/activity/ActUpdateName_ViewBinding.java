/*
 * Looks up ActUpdateName's views by id in a root view, stores them in the activity's fields, and
 * routes the delete button's tap to the activity's onViewClicked. unbind reverses this once. The
 * delete button is also kept in buttonDeleteClick so that unbind can detach its listener.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;

/**
 * Binds ActUpdateName's three views; button_delete clears the field through onViewClicked().
 */
public class ActUpdateName_ViewBinding implements Unbinder {
  private ActUpdateName target;

  private View buttonDeleteClick;

  public ActUpdateName_ViewBinding(ActUpdateName target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActUpdateName_ViewBinding(final ActUpdateName target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", MaterialEditText.class);
    // The description names both the field and the handler, and ButterKnife puts it in the
    // exception it throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    buttonDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActUpdateName target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userName = null;
    target.buttonDelete = null;

    buttonDeleteClick.setOnClickListener(null);
    buttonDeleteClick = null;
  }
}
