/*
 * Connects ActUserInfo's ten bound fields to views in its layout and sends clicks on the name and
 * sex rows to onViewClicked. Every lookup runs in the constructor, so a missing or mistyped view
 * fails as soon as binding happens. unbind sets the fields to null, removes both listeners, and
 * throws if it is called again.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

public class ActUserInfo_ViewBinding implements Unbinder {
  private ActUserInfo target;

  /**
   * Only the two clickable rows are kept, because they are the only views here whose listeners
   * unbind must detach.
   */
  private View view2131296916;

  private View view2131296924;

  public ActUserInfo_ViewBinding(ActUserInfo target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActUserInfo_ViewBinding(final ActUserInfo target, View source) {
    this.target = target;

    View view;
    target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
    // minePhoto and minePhotoBar are only looked up; neither gets a click listener here.
    target.minePhoto = Utils.findRequiredViewAsType(source, R.id.mine_photo, "field 'minePhoto'", AvatarImageView.class);
    target.minePhotoBar = Utils.findRequiredViewAsType(source, R.id.mine_photo_bar, "field 'minePhotoBar'", RelativeLayout.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    // If the id is absent, findRequiredView throws with this description; castView then requires
    // the view to be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mine_name_bar, "field 'mineNameBar' and method 'onViewClicked'");
    target.mineNameBar = Utils.castView(view, R.id.mine_name_bar, "field 'mineNameBar'", RelativeLayout.class);
    view2131296916 = view;
    // The debouncing listener drops a tap that comes right after another, so a double tap opens
    // the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineSex = Utils.findRequiredViewAsType(source, R.id.mine_sex, "field 'mineSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_sex_bar, "field 'mineSexBar' and method 'onViewClicked'");
    target.mineSexBar = Utils.castView(view, R.id.mine_sex_bar, "field 'mineSexBar'", RelativeLayout.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    target.companyListview = Utils.findRequiredViewAsType(source, R.id.company_listview, "field 'companyListview'", ListView.class);
    // Must be a Leng360BodyLayout, because ActUserInfo calls its empty-view and error-view
    // methods.
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", Leng360BodyLayout.class);
  }

  @Override
  public void unbind() {
    ActUserInfo target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitlebar = null;
    target.minePhoto = null;
    target.minePhotoBar = null;
    target.mineName = null;
    target.mineNameBar = null;
    target.mineSex = null;
    target.mineSexBar = null;
    target.minePhone = null;
    target.companyListview = null;
    target.bodyLayout = null;

    // Detaching the listeners drops the references to the activity that they captured.
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
