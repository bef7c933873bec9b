/*
 * Binds ActModifyBasicInfo's name field and forwards clicks on the delete button to onViewClicked;
 * unbind clears the field and removes that listener. It implements Unbinder directly, so there is
 * no base binding to set up or release.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActModifyBasicInfo_ViewBinding implements Unbinder {
  private ActModifyBasicInfo target;

  private View view5161;

  public ActModifyBasicInfo_ViewBinding(ActModifyBasicInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActModifyBasicInfo_ViewBinding(final ActModifyBasicInfo target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", MaterialEditText.class);
    // The delete button has no field in the activity, so the view is kept only in view5161 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
    view5161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActModifyBasicInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;

    view5161.setOnClickListener(null);
    view5161 = null;
  }
}
