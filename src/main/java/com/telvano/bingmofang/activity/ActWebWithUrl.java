/*
 * Shows one web page in an X5WebView beneath an AppTitleBar. onCreate reads the address from the
 * "_data" extra and a fallback title from "_src". Without a usable address it shows a toast and
 * closes. Otherwise initView sets up the back button, page-title handling and zoom, then loads the
 * page. The title bar starts empty and is filled once the page reports its title.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ActWebWithUrl extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.web_view)
    X5WebView webView;

    /**
     * rootUrl 为要加载的地址，rootName 为网页没有标题时显示的名称
     */
    private String rootName, rootUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_weburl);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // "_src" is read only when "_data" is present; without "_data" both fields stay null,
            // and the check below closes the screen.
            if (intent.hasExtra("_data")) {
                rootUrl = intent.getStringExtra("_data");
                rootName = intent.getStringExtra("_src");
            }
        }
        // Only an address that passes isNotBlank is loaded; anything else ends with a toast and
        // finish(), before initView wires up any views.
        if (StringUtil.isNotBlank(rootUrl)) {
            initView();
        } else {
            ToastUtil.showMessage("未获取配置数据,请稍后再试");
            finish();
        }

    }

    private void initView() {
        appTitlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appTitlebar.setTitleName("");
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // The title follows whatever page the view reports; a blank page title falls back to
        // rootName, so a page without its own title shows the "_src" text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                if (StringUtil.isNotBlank(title)) {
                    appTitlebar.setTitleName(title);
                } else {
                    appTitlebar.setTitleName(rootName);
                }
            }
        });
        // Loading starts only after the chrome client is set, so the first page's title is not
        // missed.
        webView.loadUrl(rootUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the super call does work here; any exception it throws is printed instead of ending
        // the activity.
        try {
            super.onConfigurationChanged(newConfig);
            //检测屏幕的方向：纵向或横向
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //当前为横屏， 在此处添加额外的处理代码
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //当前为竖屏， 在此处添加额外的处理代码
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
