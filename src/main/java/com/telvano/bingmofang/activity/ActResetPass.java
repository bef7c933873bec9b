/*
 * Starts a password reset by sending a verification code to a phone number that already has an
 * account. The phone field can be prefilled from the "_data" string extra of the launching intent.
 * A click checks the number's format locally, then asks the server whether the account exists, and
 * only then requests a Reset code without a token. A successful request, or a failure with error
 * number 1002, opens the captcha screen with the same Reset kind. Each request shows the loading
 * dialog while it runs.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.CheckPhone;
import com.telvano.bingmofang.kind.Captcha;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 重置密码页面
 *
 */
public class ActResetPass extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_phone)
    MaterialEditText userPhone;
    @BindView(R.id.send_captcha)
    Button sendCaptcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass);
        ButterKnife.bind(this);
        setTitle("重置密码");

        Intent intent = getIntent();
        // The prefill is optional; without the extra the field stays empty for the user to type
        // in.
        if (intent != null && intent.hasExtra("_data")) {
            String phone = intent.getStringExtra("_data");
            StringUtil.setEditTextAndSelection(userPhone, phone);
        }
    }

    private void sendCaptchaAction() {
        final String phone = userPhone.getText().toString().trim();
        // This overload sends no token, unlike the call on the phone-replacement screen.
        ApiService.sendAuthCode(phone, Captcha.Reset.code(), new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode object) {
                if (object.success()) {
                    IntentUtil.showCaptchaActivity(ActResetPass.this, phone, Captcha.Reset.code(), false);
                } else {
                    ToastUtil.showError(object.getMessage(), "获取验证码失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable t) {
                // Error number 1002 leads to the captcha screen exactly like a success; other
                // failures show the message or the fallback text.
                if (errorNo == 1002) {
                    IntentUtil.showCaptchaActivity(ActResetPass.this, phone, Captcha.Reset.code(), false);
                } else {
                    ToastUtil.showError(message, "获取验证码失败");
                }
            }
        });
    }

    @OnClick(R.id.send_captcha)
    public void onViewClicked() {
        final String phone = userPhone.getText().toString().trim();
        // A malformed number is rejected before any request is made.
        if (!StringUtil.isMobileNo(phone)) {
            ToastUtil.showMessage(getString(R.string.phone_error));
            return;
        }

        ApiService.checkAccoutExit(phone, new HttpCallBack<CheckPhone>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(CheckPhone object) {
                if (object != null && object.success()) {
                    // This is the inverse of the replacement screen: is_exists equal to 1 is
                    // required to continue, and any other value reports that the number is not
                    // registered.
                    if (StringUtil.compare(object.getIs_exists(), 1)) {
                        sendCaptchaAction();
                    } else {
                        ToastUtil.showMessage("该手机号未注册");
                    }
                } else {
                    // A null or unsuccessful response shows a fixed text, without the server's
                    // message.
                    ToastUtil.showMessage("检查账号失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable t) {
                ToastUtil.showError(message, "检查账号失败");
            }
        });
    }
}
