/*
 * Ties CreateProjectFragment's views to one lifetime of its layout. The name field is written into
 * the fragment. The three buttons share a single debounced listener that forwards the tapped view,
 * so onViewClicked tells them apart by id. unbind clears the field and each listener, and it may
 * run only once.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

/**
 * Binds CreateProjectFragment's name input and routes its three buttons to onViewClicked.
 */
public class CreateProjectFragment_ViewBinding implements Unbinder {
  private CreateProjectFragment target;

  private View buttonCancel;
  private View buttonOk;
  private View buttonDelete;

  public CreateProjectFragment_ViewBinding(final CreateProjectFragment target, View source) {
    this.target = target;

    target.projectNameEt = Utils.findRequiredViewAsType(source, R.id.project_name_et, "field 'projectNameEt'", EditText.class);
    // Shared by all three buttons. It passes the tapped view on, and the fragment switches on that
    // view's id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    buttonCancel = Utils.findRequiredView(source, R.id.button_cancel, "method 'onViewClicked'");
    buttonCancel.setOnClickListener(listener);
    buttonOk = Utils.findRequiredView(source, R.id.button_ok, "method 'onViewClicked'");
    buttonOk.setOnClickListener(listener);
    buttonDelete = Utils.findRequiredView(source, R.id.button_delete, "method 'onViewClicked'");
    buttonDelete.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    CreateProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectNameEt = null;

    // Listeners are removed along with the references, so a view that outlives this binding no
    // longer calls into the fragment.
    buttonCancel.setOnClickListener(null);
    buttonCancel = null;
    buttonOk.setOnClickListener(null);
    buttonOk = null;
    buttonDelete.setOnClickListener(null);
    buttonDelete = null;
  }
}
