package com.telvano.bingmofang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web page view on the Tencent X5 WebView, set up for the app's own pages: script and DOM storage
 * on, pages fitted to the screen width.
 * <p>
 * Web links open inside this view. Other schemes (tel:, mailto:, app links) are handed to the
 * system, and are ignored when no app takes them. Screens add their own WebChromeClient for titles.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initConfig();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    private void initConfig() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(webViewClient);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String lower = url.toLowerCase();
            if (lower.startsWith("http:") || lower.startsWith("https:")) {
                // The view loads it itself.
                return false;
            }
            openBySystem(url);
            return true;
        }
    };

    private void openBySystem(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            // No app handles this scheme: the link does nothing.
            e.printStackTrace();
        }
    }
}
