/*
 * Binds the group dialog's name field and title to the fragment. It routes the delete, OK and
 * cancel buttons to the fragment's single click handler and removes those links again in unbind().
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CreateEditGroupFragment_ViewBinding implements Unbinder {
  private CreateEditGroupFragment target;

  private View view7f080097;

  private View view7f080092;

  private View view7f080094;

  /**
   * Called through ButterKnife.bind(this, root) in the fragment's onCreateView, with the inflated
   * root as the search scope.
   */
  public CreateEditGroupFragment_ViewBinding(final CreateEditGroupFragment target, View source) {
    this.target = target;

    View view;
    target.groupNameEt = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'groupNameEt'", MaterialEditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", BmfTextView.class);
    // All three buttons call the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateEditGroupFragment target = this.target;
    // A second unbind() throws. The fragment calls it once from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameEt = null;
    target.titleTv = null;

    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}
