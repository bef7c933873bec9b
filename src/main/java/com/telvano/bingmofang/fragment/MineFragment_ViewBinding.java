/*
 * Connects MineFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, then releases them again. The constructor looks up each view by id and assigns
 * it to the fragment's field. For the seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked and keeps a reference to the view.
 * unbind reverses all of this. MineFragment obtains an instance through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.telvano.bingmofang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each clickable view is held only so unbind can detach its listener later.
   */
  private View view2131296463;

  private View view2131296911;

  private View view2131296921;

  private View view2131296913;

  private View view2131296912;

  private View view2131296922;

  private View view2131296551;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.cardUserPhoto = Utils.findRequiredViewAsType(source, R.id.card_user_photo, "field 'cardUserPhoto'", AvatarImageView.class);
    target.cardUserName = Utils.findRequiredViewAsType(source, R.id.card_user_name, "field 'cardUserName'", TextView.class);
    target.cardUserSex = Utils.findRequiredViewAsType(source, R.id.card_user_sex, "field 'cardUserSex'", TextView.class);
    target.cardUserMark = Utils.findRequiredViewAsType(source, R.id.card_user_mark, "field 'cardUserMark'", TextView.class);
    target.cardUserPhone = Utils.findRequiredViewAsType(source, R.id.card_user_phone, "field 'cardUserPhone'", TextView.class);
    target.cardUserCompany = Utils.findRequiredViewAsType(source, R.id.card_user_company, "field 'cardUserCompany'", TextView.class);
    target.cardUserWebsite = Utils.findRequiredViewAsType(source, R.id.card_user_website, "field 'cardUserWebsite'", TextView.class);
    target.userRoleText = Utils.findRequiredViewAsType(source, R.id.user_role_text, "field 'userRoleText'", TextView.class);
    target.cardRightbar = Utils.findRequiredViewAsType(source, R.id.card_rightbar, "field 'cardRightbar'", FrameLayout.class);
    // card_bar is both a field and a click target, so it is found untyped, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.card_bar, "field 'cardBar' and method 'onViewClicked'");
    target.cardBar = Utils.castView(view, R.id.card_bar, "field 'cardBar'", RelativeLayout.class);
    view2131296463 = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row routes to the same method, which chooses the action by view id.
        target.onViewClicked(p0);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    // mine_company and the rows after it are click targets only, with no field, so only the
    // listener and the held view are set.
    view = Utils.findRequiredView(source, R.id.mine_company, "method 'onViewClicked'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customer, "method 'onViewClicked'");
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help, "method 'onViewClicked'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recommend, "method 'onViewClicked'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cost_center, "method 'onViewClicked'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's null checks detect a destroyed view.
    target.appTitlebar = null;
    target.cardUserPhoto = null;
    target.cardUserName = null;
    target.cardUserSex = null;
    target.cardUserMark = null;
    target.cardUserPhone = null;
    target.cardUserCompany = null;
    target.cardUserWebsite = null;
    target.userRoleText = null;
    target.cardRightbar = null;
    target.cardBar = null;
    target.bodyLayout = null;

    // Removing the listeners drops the views' references back to the fragment.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
