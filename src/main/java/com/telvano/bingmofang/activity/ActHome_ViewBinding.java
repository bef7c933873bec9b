/*
 * Finds ActHome's tab bars, pager, drawer, badges and project list under a root view and stores
 * them in the activity's fields; a missing id or a view of the wrong class throws at once. Five
 * clickable views share the target's onViewClicked(View), so the activity must tell them apart by
 * the view passed in. Each of them is also kept in a field of this binding, so unbind can detach
 * its listener before nulling everything.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.view.BadgeTextView;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

public class ActHome_ViewBinding implements Unbinder {
  private ActHome target;

  /**
   * Holds home_cloud_bar; view7f09047e, view7f090481, view7f090484 and view7f09047d hold
   * message_eventbar, home_mine_bar, close_drawer_ll and home_energy_bar, in that order.
   */
  private View view7f09047a;

  private View view7f09047e;

  private View view7f090481;

  private View view7f090484;

  private View view7f09047d;

  public ActHome_ViewBinding(ActHome target) {
    // Roots the lookup at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActHome_ViewBinding(final ActHome target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the raw View for its listener and a typed
    // field.
    View view;
    target.homeCloudText = Utils.findRequiredViewAsType(source, R.id.home_cloud_text, "field 'homeCloudText'", BmfTextView.class);
    // The description names both the field and the method, so a failure message says which binding
    // broke; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.home_cloud_bar, "field 'homeCloudBar' and method 'onViewClicked'");
    target.homeCloudBar = Utils.castView(view, R.id.home_cloud_bar, "field 'homeCloudBar'", LinearLayout.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only way onViewClicked learns which of the five was hit.
        target.onViewClicked(p0);
      }
    });
    target.homeMessageText = Utils.findRequiredViewAsType(source, R.id.home_message_text, "field 'homeMessageText'", BmfTextView.class);
    view = Utils.findRequiredView(source, R.id.message_eventbar, "field 'messageEventBar' and method 'onViewClicked'");
    target.messageEventBar = Utils.castView(view, R.id.message_eventbar, "field 'messageEventBar'", LinearLayout.class);
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeMineText = Utils.findRequiredViewAsType(source, R.id.home_mine_text, "field 'homeMineText'", BmfTextView.class);
    // The field name homeMinBar differs from the id home_mine_bar; the activity must declare it
    // under that name.
    view = Utils.findRequiredView(source, R.id.home_mine_bar, "field 'homeMinBar' and method 'onViewClicked'");
    target.homeMinBar = Utils.castView(view, R.id.home_mine_bar, "field 'homeMinBar'", LinearLayout.class);
    view7f090481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainVp'", ProhibitSlideViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.projectDrawerLl = Utils.findRequiredViewAsType(source, R.id.project_drawer_ll, "field 'projectDrawerLl'", LinearLayout.class);
    target.homeTabBar = Utils.findRequiredViewAsType(source, R.id.home_tab_bar, "field 'homeTabBar'", LinearLayout.class);
    target.badgeMessageHome = Utils.findRequiredViewAsType(source, R.id.badge_message_home, "field 'badgeMessageHome'", BadgeTextView.class);
    target.badgeAlarmHome = Utils.findRequiredViewAsType(source, R.id.badge_alarm_home, "field 'badgeAlarmHome'", BadgeTextView.class);
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.project_rv, "field 'projectRv'", RecyclerView.class);
    // Click-only view: the activity gets no field for it, and only this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.close_drawer_ll, "method 'onViewClicked'");
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click-only, with the same shared handler.
    view = Utils.findRequiredView(source, R.id.home_energy_bar, "method 'onViewClicked'");
    view7f09047d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActHome target = this.target;
    // Unbinding is allowed once. A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds views once it is unbound.
    target.homeCloudText = null;
    target.homeCloudBar = null;
    target.homeMessageText = null;
    target.messageEventBar = null;
    target.homeMineText = null;
    target.homeMinBar = null;
    target.mainVp = null;
    target.drawerLayout = null;
    target.projectDrawerLl = null;
    target.homeTabBar = null;
    target.badgeMessageHome = null;
    target.badgeAlarmHome = null;
    target.projectRv = null;

    // Listeners are removed first, so none of the five views can call back into the released
    // activity.
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f09047d.setOnClickListener(null);
    view7f09047d = null;
  }
}
