/*
 * Binds the badge, tab bar and content views of ActInstantAlarmEvent from the given root and wires
 * the instant bar to its onClick method through a debouncing listener. The one-argument
 * constructor uses the window's decor view as root; each lookup is required, so a missing view
 * fails at bind time.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.BadgeTextView;

public class ActInstantAlarmEvent_ViewBinding implements Unbinder {
  private ActInstantAlarmEvent target;

  private View view2131296751;

  public ActInstantAlarmEvent_ViewBinding(ActInstantAlarmEvent target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActInstantAlarmEvent_ViewBinding(final ActInstantAlarmEvent target, View source) {
    this.target = target;

    View view;
    target.homeTabBar = Utils.findRequiredViewAsType(source, R.id.home_tab_bar, "field 'homeTabBar'", LinearLayout.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
    target.badgeAlarmInstant = Utils.findRequiredViewAsType(source, R.id.badge_alarm_instant, "field 'badgeAlarmInstant'", BadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.id_instant_bar, "method 'onClick'");
    // Kept so unbind can remove the listener.
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActInstantAlarmEvent target = this.target;
    // A second unbind throws, since the target is cleared on the first; fields and the bar's
    // listener are nulled so the activity is no longer reachable from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabBar = null;
    target.fragmentContent = null;
    target.badgeAlarmInstant = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
