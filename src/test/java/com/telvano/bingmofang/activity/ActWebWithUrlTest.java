/*
 * Opens the service agreement through the about screen and checks how ActWebWithUrl treats it.
 * Each test edits the first agreement's url in the fake server store before opening, because the
 * page reads it from there. A real url loads and its title follows the page, with a fallback to
 * the link text. Web links stay inside the page while other schemes go to a system ACTION_VIEW; a
 * blank url gives a toast and the screen closes.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.X5WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** An agreement page of "关于" (ActHome → Mine → 设置 → 关于) in ActWebWithUrl. */
public class ActWebWithUrlTest extends FromHomeTest {

    /** Opens "关于" and taps the first agreement once its link has arrived; returns the page's Intent. */
    private Intent tapAgreement() throws Exception {
        // The about screen is reached from a home signed in to company "101".
        ActAboutApp about = about(home("13800000002", "pass02", "101"));
        TextView service = about.findViewById(R.id.liscence_tv);
        // The link text is set only after the agreement data has loaded, so tapping before then
        // would start nothing.
        await(() -> "《服务协议》".equals(service.getText().toString()));
        service.performClick();
        return started(about, ActWebWithUrl.class);
    }

    @Test
    public void pageOpensWithItsTitleAndOtherSchemesGoToTheSystem() throws Exception {
        // The url must be changed before tapTagreement, because the link is fetched when the about
        // screen loads.
        server.store().getJSONArray("agreements").getJSONObject(0).put("url", "http://127.0.0.1/service.html");
        ActWebWithUrl page = open(tapAgreement());
        X5WebView web = page.findViewById(R.id.web_view);
        // Reads the platform WebView behind the X5WebView, so that Robolectric's ShadowWebView can
        // report the loaded url and the clients that were installed.
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        ShadowWebView shadow = shadowOf(inner);
        assertEquals("http://127.0.0.1/service.html", shadow.getLastLoadedUrl());
        TextView title = page.findViewById(R.id.title_name);

        shadow.getWebChromeClient().onReceivedTitle(inner, "服务条款全文");
        assertEquals("服务条款全文", title.getText().toString());
        // An empty page title falls back to the agreement's own name, "《服务协议》".
        shadow.getWebChromeClient().onReceivedTitle(inner, "");
        assertEquals("《服务协议》", title.getText().toString());

        // An https link returns false, so it loads in the page, while "tel:" returns true and is
        // handed to the system as ACTION_VIEW with the same data string.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(inner, "https://127.0.0.1/next.html"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(inner, "tel:4000000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void blankUrlIsRefusedAndTheScreenCloses() throws Exception {
        // A blank url is refused: a toast appears and the activity finishes.
        server.store().getJSONArray("agreements").getJSONObject(0).put("url", "");
        ActWebWithUrl page = open(tapAgreement());
        await(() -> "未获取配置数据,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
    }
}
