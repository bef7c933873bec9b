/*
 * Wires an EditGroupParamFragment to its inflated layout. The constructor looks up the recycler,
 * the remove button and the body layout by id and stores them in the fragment's fields. It also
 * sends clicks on the remove button and on the add-param row to the fragment's single
 * onViewClicked. unbind undoes all of this and may run only once.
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

public class EditGroupParamFragment_ViewBinding implements Unbinder {
  private EditGroupParamFragment target;

  private View removeParamBtnView;

  /**
   * The add-param row has no fragment field, so this reference is the only way unbind can reach it
   * to drop its listener.
   */
  private View addParamLlView;

  public EditGroupParamFragment_ViewBinding(final EditGroupParamFragment target, View source) {
    this.target = target;

    target.groupParamRv = Utils.findRequiredViewAsType(source, R.id.group_param_rv, "field 'groupParamRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.remove_param_btn, "field 'removeParamBtn' and method 'onViewClicked'");
    target.removeParamBtn = Utils.castView(view, R.id.remove_param_btn, "field 'removeParamBtn'", BmfButton.class);
    removeParamBtnView = view;
    // The debouncing listener lets one click through and ignores further clicks until that one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    view = Utils.findRequiredView(source, R.id.add_param_ll, "method 'onViewClicked'");
    addParamLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupParamFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupParamRv = null;
    target.removeParamBtn = null;
    target.bodyLayout = null;

    removeParamBtnView.setOnClickListener(null);
    removeParamBtnView = null;
    addParamLlView.setOnClickListener(null);
    addParamLlView = null;
  }
}
