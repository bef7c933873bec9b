/*
 * Preconfigured WebView for in-app pages. initConfig turns on JavaScript and DOM storage, turns
 * off zoom, removes several named JavaScript bridges and overlays a 2dp horizontal progress bar
 * that the inner chrome client fills and hides. The WebViewClient routes each navigation: to
 * IntentUtil.goWap when shouldOverrideUrl is set, to a system ACTION_VIEW intent for non-http
 * schemes, and otherwise into this view. After each load it notifies pageFinishedListener, and
 * titleListener receives page titles.
 */
package com.telvano.bingmofang.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;

/**
 * description 我的webview
 */
public class Leng360WebView extends WebView {
    private boolean shouldOverrideUrl;
    private Handler mHandler;
    private ProgressBar progressbar;
    private PageFinishedListener pageFinishedListener;
    private TitleReceivedLisener titleListener;

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Leng360WebView(Context context) {
        super(context);
        initConfig();
    }

    public Leng360WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    public Leng360WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

    private void initConfig() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        requestFocus();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface takes these names out of the page's JavaScript scope if
            // the system had registered them.
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("extra");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }

        // WebView extends AbsoluteLayout, so the bar is a child placed at (0,0) with full width
        // and 2dp height, drawn over the top of the page.
        progressbar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(getContext(), 2), 0, 0));
        addView(progressbar);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient());
    }

    private class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            try {
                new AlertDialog.Builder(getContext())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
                callback.invoke(origin, false, false);
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again, so a new load after one
            // finishes brings it back: 100 then 10 shows the bar at 10%.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onReceivedTitle(view, title);
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When the flag is set, every navigation is handed to IntentUtil.goWap and this view
            // loads nothing itself.
            if (shouldOverrideUrl) {
                IntentUtil.goWap(getContext(), "", url);
                return true;
            } else {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (!url.startsWith("http") && !url.startsWith("Http")) {
                    systemFilter(url);
                    return true;
                }
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Measures again with unspecified constraints before notifying, so a listener that
            // reads the measured size sees values from after the page loaded.
            view.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
            super.onPageFinished(view, url);
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished(view,url);
            }
        }

        // Failures, such as no app handling the scheme, are printed and swallowed. The URL stays
        // blocked in this view because the caller has already returned true.
        private void systemFilter(String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    public interface PageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    public interface TitleReceivedLisener {
        void onReceivedTitle(WebView webView, String title);

        void overrideUrlLoading(String url);
    }
}
