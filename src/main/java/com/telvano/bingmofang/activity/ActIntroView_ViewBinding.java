/*
 * Connects ActIntroView's image and button fields by id and routes clicks on the button to its
 * onViewClicked method. The button's view is kept so unbind can detach the listener as well as
 * null the fields. A second unbind throws IllegalStateException.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActIntroView_ViewBinding implements Unbinder {
  private ActIntroView target;

  private View introButtonView;

  public ActIntroView_ViewBinding(ActIntroView target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActIntroView_ViewBinding(final ActIntroView target, View source) {
    this.target = target;

    target.introImage = Utils.findRequiredViewAsType(source, R.id.intro_image, "field 'introImage'", ImageView.class);
    // A single required lookup serves both the button field and the click binding. The cast
    // afterwards checks that the view is a Button.
    View view = Utils.findRequiredView(source, R.id.intro_button, "field 'introButton' and method 'onViewClicked'");
    target.introButton = Utils.castView(view, R.id.intro_button, "field 'introButton'", Button.class);
    introButtonView = view;
    // DebouncingOnClickListener forwards a click to onViewClicked via doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActIntroView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introImage = null;
    target.introButton = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    introButtonView.setOnClickListener(null);
    introButtonView = null;
  }
}
