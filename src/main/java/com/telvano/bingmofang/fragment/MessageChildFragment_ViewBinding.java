/*
 * Assigns the fragment's three view fields from the inflated layout when ButterKnife.bind creates
 * this binding, and clears them in unbind. The fragment's null checks on bodyLayout and refreshSrl
 * depend on that clearing.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

/**
 * Binds MessageChildFragment's body layout, refresh layout and message list.
 */
public class MessageChildFragment_ViewBinding implements Unbinder {
  private MessageChildFragment target;

  public MessageChildFragment_ViewBinding(MessageChildFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws with the field name in the message.
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageChildFragment target = this.target;
    // Only the first call clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.refreshSrl = null;
    target.messageRv = null;
  }
}
