/*
 * Offers a recommendation of the app that the user can share to WeChat or QQ through the
 * OnekeyShare sheet, or copy to the clipboard. onCreate keeps the optional account name passed as
 * the "_data" extra, and every click goes through onViewClicked. Both the share and copy paths
 * depend on the application-wide config for the share URL. When config is null they ask
 * Leng360Application to load it, show a retry message and stop, so getShareContent is only reached
 * once config exists.
 */
package com.telvano.bingmofang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActRecommend extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    /**
     * Null when the "_data" extra is absent; getShareContent treats null and empty alike.
     */
    String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.bind(this);

        setTitle(getString(R.string.recommend_bmf));

        accountName = getIntent().getStringExtra("_data");
    }

    /**
     * 分享到指定平台
     */
    private void showShare(String platform) {
        // The share URL comes from config, so without it there is nothing to share; the user must
        // tap again after it has loaded.
        if (null == Leng360Application.getAppContext().config) {
            Leng360Application.getAppContext().getConfigForUsage();
            ToastUtil.showMessage("未获取配置数据,请稍后再试");
            return;
        }

        final OnekeyShare oks = new OnekeyShare();
        // A blank platform leaves the OnekeyShare target unset.
        if (StringUtil.isNotBlank(platform)) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.recommend_bmf_title));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(Leng360Application.getAppContext().config.getShare_url());
        // text是分享文本
        oks.setText(getShareContent());
        oks.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));

        oks.setUrl(Leng360Application.getAppContext().config.getShare_url());
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Builds the text as the optional account name, then the share_bmf string, then the share URL;
     * for example, account name "A" gives "A" + share_bmf + URL, and an empty name gives share_bmf
     * + URL. Config must be non-null here.
     */
    private String getShareContent() {
        if (TextUtils.isEmpty(accountName)) {
            return getString(R.string.share_bmf) + Leng360Application.getAppContext().config.getShare_url();
        } else {
            return accountName + getString(R.string.share_bmf) + Leng360Application.getAppContext().config.getShare_url();
        }
    }

    @OnClick({R.id.share_wechat, R.id.share_qq, R.id.share_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:
                showShare(Wechat.NAME);
                break;
            case R.id.share_qq:
                showShare(QQ.NAME);
                break;
            case R.id.share_link:
                // Same config guard as showShare, because getShareContent reads config; break
                // rather than return skips the copy.
                if (null == Leng360Application.getAppContext().config) {
                    Leng360Application.getAppContext().getConfigForUsage();
                    ToastUtil.showMessage("未获取配置数据,请稍后再试");
                    break;
                }
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(getString(R.string.app_name_release), getShareContent());
                clip.setPrimaryClip(data);
                ToastUtil.showMessage("内容已复制到粘贴板");
                break;
        }
    }
}
