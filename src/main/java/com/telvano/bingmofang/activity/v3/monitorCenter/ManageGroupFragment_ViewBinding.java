/*
 * Connects a ManageGroupFragment to its inflated layout. The constructor looks up the group list,
 * the delete button and the body layout by id and writes them into the fragment's fields. It also
 * wires the delete button and the create-group row to the fragment's onViewClicked. The clickable
 * views are kept in this object so that unbind can detach their listeners. unbind has to come
 * after construction.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.button.BmfButton;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ManageGroupFragment_ViewBinding implements Unbinder {
  private ManageGroupFragment target;

  private View view7f09055e;

  private View view7f09055c;

  public ManageGroupFragment_ViewBinding(final ManageGroupFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup. A layout without this id, or with a view of another type, fails
    // here instead of leaving the field null.
    target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_group_btn, "field 'deleteGroupBtn' and method 'onViewClicked'");
    target.deleteGroupBtn = Utils.castView(view, R.id.delete_group_btn, "field 'deleteGroupBtn'", BmfButton.class);
    view7f09055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    // This row only gets a click handler; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.create_group_ll, "method 'onViewClicked'");
    view7f09055c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageGroupFragment target = this.target;
    // Unbinding is allowed once. A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupRv = null;
    target.deleteGroupBtn = null;
    target.bodyLayout = null;

    view7f09055e.setOnClickListener(null);
    view7f09055e = null;
    view7f09055c.setOnClickListener(null);
    view7f09055c = null;
  }
}
