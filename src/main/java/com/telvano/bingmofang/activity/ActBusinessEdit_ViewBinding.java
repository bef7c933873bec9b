/*
 * Connects ActBusinessEdit's annotated fields to the views in its layout and routes clicks on four
 * of those views to its onViewClicked method. The constructor looks up each view by id and stores
 * it in the activity's field. For the name bar, role bar, authorization bar and delete button it
 * also installs a debouncing listener and keeps the view so the listener can be removed later.
 * unbind reverses all of this and may be called only once.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.kit.button.BmfButton;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActBusinessEdit_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private ActBusinessEdit target;

  /**
   * Kept only so unbind can detach the click listeners from these four views.
   */
  private View userNameBarClickView;
  private View userRoleBarClickView;
  private View userAuthorBarClickView;
  private View memberDeleteClickView;

  /**
   * Uses the activity window's decor view as the root, so every id is looked up in the whole
   * content view.
   */
  public ActBusinessEdit_ViewBinding(ActBusinessEdit target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActBusinessEdit_ViewBinding(final ActBusinessEdit target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The description string names the field and method that need the view, and ButterKnife
    // includes it in the error it raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.user_name_bar, "field 'userNameBar' and method 'onViewClicked'");
    target.userNameBar = Utils.castView(view, R.id.user_name_bar, "field 'userNameBar'", RelativeLayout.class);
    userNameBarClickView = view;
    // DebouncingOnClickListener drops further taps that arrive before the current click has been
    // dispatched, so a quick double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userPhoneBar = Utils.findRequiredViewAsType(source, R.id.user_phone_bar, "field 'userPhoneBar'", RelativeLayout.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'userRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_role_bar, "field 'userRoleBar' and method 'onViewClicked'");
    target.userRoleBar = Utils.castView(view, R.id.user_role_bar, "field 'userRoleBar'", RelativeLayout.class);
    userRoleBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userAuthorMore = Utils.findRequiredViewAsType(source, R.id.user_author_more, "field 'userAuthorMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_author_bar, "field 'userAuthorBar' and method 'onViewClicked'");
    target.userAuthorBar = Utils.castView(view, R.id.user_author_bar, "field 'userAuthorBar'", RelativeLayout.class);
    userAuthorBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
    target.userNameMore = Utils.findRequiredViewAsType(source, R.id.user_name_more, "field 'userNameMore'", ImageView.class);
    target.userRoleMore = Utils.findRequiredViewAsType(source, R.id.user_role_more, "field 'userRoleMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.member_delete, "field 'memberDelete' and method 'onViewClicked'");
    target.memberDelete = Utils.castView(view, R.id.member_delete, "field 'memberDelete'", BmfButton.class);
    memberDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field and removes the four click listeners, so the views no longer point
   * back at the activity.
   */
  @Override
  public void unbind() {
    ActBusinessEdit target = this.target;
    // A second call fails here instead of silently running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.userName = null;
    target.userNameBar = null;
    target.userPhone = null;
    target.userPhoneBar = null;
    target.userRole = null;
    target.userRoleBar = null;
    target.userAuthorMore = null;
    target.userAuthorBar = null;
    target.bodyLayout = null;
    target.userNameMore = null;
    target.userRoleMore = null;
    target.memberDelete = null;

    userNameBarClickView.setOnClickListener(null);
    userNameBarClickView = null;
    userRoleBarClickView.setOnClickListener(null);
    userRoleBarClickView = null;
    userAuthorBarClickView.setOnClickListener(null);
    userAuthorBarClickView = null;
    memberDeleteClickView.setOnClickListener(null);
    memberDeleteClickView = null;
  }
}
