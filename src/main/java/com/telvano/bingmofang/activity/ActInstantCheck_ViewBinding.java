/*
 * Binds the title views and fragment container of ActInstantCheck from the given root and routes
 * clicks on the back, menu and search icons to onViewClicked through debouncing listeners. Each
 * clickable view is looked up once, cast to ImageView for its field and kept so its listener can
 * be removed later. The one-argument constructor uses the window's decor view; a missing or
 * mistyped view fails at bind time.
 */
package com.telvano.bingmofang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;

public class ActInstantCheck_ViewBinding implements Unbinder {
  private ActInstantCheck target;

  private View view2131297347;

  private View view2131297353;

  private View view2131297360;

  public ActInstantCheck_ViewBinding(ActInstantCheck target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActInstantCheck_ViewBinding(final ActInstantCheck target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and container get no listeners and are stored only in the target.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_menu, "field 'titleMenu' and method 'onViewClicked'");
    target.titleMenu = Utils.castView(view, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'onViewClicked'");
    target.titleSearch = Utils.castView(view, R.id.title_search, "field 'titleSearch'", ImageView.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first so a repeated unbind throws; then every bound field is nulled
    // and the three click listeners are removed.
    ActInstantCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleMenu = null;
    target.titleSearch = null;
    target.fragmentContent = null;

    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
