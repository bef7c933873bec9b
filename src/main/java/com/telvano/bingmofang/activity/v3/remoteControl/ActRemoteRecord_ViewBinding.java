/*
 * Attaches an ActRemoteRecord to its layout. The body layout, record list, refresh layout and time
 * label are found by id and stored in the activity's fields. Taps on the time label call the
 * activity's no-argument onViewClicked. The one-argument constructor searches the activity's
 * window decor view, so setContentView must have run first.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActRemoteRecord_ViewBinding implements Unbinder {
  private ActRemoteRecord target;

  private View view7f0904d5;

  public ActRemoteRecord_ViewBinding(ActRemoteRecord target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActRemoteRecord_ViewBinding(final ActRemoteRecord target, View source) {
    this.target = target;

    View view;
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.record_rv, "field 'recordRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    // The time label is both a field and a click target. The view is also kept here so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActRemoteRecord target = this.target;
    // Unbinding is allowed once. A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyLayout = null;
    target.recordRv = null;
    target.refreshSrl = null;
    target.timeTv = null;

    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
  }
}
