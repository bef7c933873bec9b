/*
 * Account and security screen that shows the stored account and offers entries to reset the
 * password and to change the phone. Changing the phone first requests a verification code for the
 * current account through ApiService.sendAuthCode. It then opens the captcha screen for the same
 * phone and code type.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.kind.Captcha;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActAccountInfo extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.password_reset_bar)
    RelativeLayout passwordResetBar;
    @BindView(R.id.change_phone_text)
    TextView changePhoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);
        setTitle("账号与安全");
        // The account stored in CookieUtil is shown as the current phone.
        changePhoneText.setText(CookieUtil.getAccount());
    }

    /**
     * Returns without a request when no account is stored. A successful reply or error code 1002
     * leads to the captcha screen, and any other failure shows a toast.
     */
    private void sendCaptchaAction() {
        final String phone = CookieUtil.getAccount();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        ApiService.sendAuthCode(phone, Captcha.Replace.code(), CookieUtil.getToken(), new HttpCallBack<BaseMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode mode) {
                if (mode.success()) {
                    IntentUtil.showCaptchaActivity(ActAccountInfo.this, phone, Captcha.Replace.code(), false);
                } else {
                    ToastUtil.showError(mode.getMessage(), "获取验证码失败");
                }
            }

            @Override
            public void onFailed(int errorCode, String tip, Throwable throwable) {
                if (errorCode == 1002) {
                    IntentUtil.showCaptchaActivity(ActAccountInfo.this, phone, Captcha.Replace.code(), false);
                } else {
                    ToastUtil.showError(tip, "获取验证码失败");
                }
            }
        });
    }

    @OnClick({R.id.password_reset_bar, R.id.change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_reset_bar:
                // Opens ActUpdatePass, passing false as the second argument.
                showActivity(ActUpdatePass.class, false);
                break;
            case R.id.change_phone:
                // Without a token, the click does nothing.
                if (StringUtil.isNotBlank(CookieUtil.getToken())) {
                    sendCaptchaAction();
                }
                break;
        }
    }
}
