/*
 * Connects ActWebWithUrl's title bar and web view fields to the views with matching ids, and
 * clears those fields again on unbind.
 */
package com.telvano.bingmofang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.X5WebView;

public class ActWebWithUrl_ViewBinding implements Unbinder {
    private ActWebWithUrl target;

    public ActWebWithUrl_ViewBinding(ActWebWithUrl target) {
        // Without an explicit root, views are searched from the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActWebWithUrl_ViewBinding(ActWebWithUrl target, View source) {
        this.target = target;

        target.appTitlebar = Utils.findRequiredViewAsType(source, R.id.app_titlebar, "field 'appTitlebar'", AppTitleBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        ActWebWithUrl target = this.target;
        // unbind works once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appTitlebar = null;
        target.webView = null;
    }
}
