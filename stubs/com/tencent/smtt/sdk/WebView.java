// Stand-in for the Tencent X5 SDK's WebView: like the real one a FrameLayout, here wrapping a system android.webkit.WebView (no X5 core).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Calls are passed to the inner system WebView; its client callbacks are forwarded to the
 * com.tencent.smtt.sdk WebViewClient / WebChromeClient set here, with this wrapper as the view.
 * With no WebViewClient set, links load inside the view.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new android.webkit.WebView(context);
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (webViewClient != null) webViewClient.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (webViewClient != null) webViewClient.onPageFinished(WebView.this, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                if (webViewClient != null) webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (webChromeClient != null) webChromeClient.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (webChromeClient != null) webChromeClient.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public WebSettings getSettings() { return settings; }
    public void setWebViewClient(WebViewClient client) { webViewClient = client; }
    public void setWebChromeClient(WebChromeClient client) { webChromeClient = client; }
    /** The inner system WebView. */
    public View getView() { return webView; }
    /**
     * Always false in this stub, since it wraps the system WebView; the X5 SDK's WebView returns
     * true when it is running on the X5 core.
     */
    public boolean getIsX5Core() { return false; }

    public void loadUrl(String url) { webView.loadUrl(url); }
    public void loadUrl(String url, Map<String, String> headers) { webView.loadUrl(url, headers); }
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
    public void reload() { webView.reload(); }
    public void stopLoading() { webView.stopLoading(); }
    public boolean canGoBack() { return webView.canGoBack(); }
    public void goBack() { webView.goBack(); }
    public boolean canGoForward() { return webView.canGoForward(); }
    public void goForward() { webView.goForward(); }
    public String getUrl() { return webView.getUrl(); }
    public String getTitle() { return webView.getTitle(); }
    public int getProgress() { return webView.getProgress(); }
    public void addJavascriptInterface(Object object, String name) { webView.addJavascriptInterface(object, name); }
    public void removeJavascriptInterface(String name) { webView.removeJavascriptInterface(name); }
    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }
    public void clearCache(boolean includeDiskFiles) { webView.clearCache(includeDiskFiles); }
    public void clearHistory() { webView.clearHistory(); }
    public void onResume() { webView.onResume(); }
    public void onPause() { webView.onPause(); }
    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
