/*
 * First step of the super-administrator transfer: shows the signed-in account and, on a button
 * tap, asks the server to send a verification code to it. The shared callback shows a loading
 * dialog while the request runs and, when the server reports success, opens the captcha screen
 * with the same number and the Captcha.OwnerSet code; otherwise it shows the server's message or a
 * fallback text.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.widget.Button;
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
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

public class ActSetOwnerPhone extends Leng360Activity {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.phone_text)
    TextView    phoneText;
    @BindView(R.id.auth_phone)
    Button      authPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setowner_phone);
        ButterKnife.bind(this);
        setTitle("移交超级管理员");
        // The account shown here is also the number sent with the code request and passed on to
        // the captcha screen.
        phoneText.setText(CookieUtil.getAccount());
    }

    /**
     * One callback instance serves every tap, so repeated taps each open the captcha screen on
     * success.
     */
    private HttpCallBack callBack = new HttpCallBack<BaseMode>() {
        @Override
        public void onStarted() {
            showLoadingDialog("发送验证码");
        }

        @Override
        public void onStopped() {
            hideLoadingDialog();
        }

        @Override
        public void onSuccess(BaseMode baseMode) {
            if (baseMode.success()) {
                IntentUtil.showCaptchaActivity(ActSetOwnerPhone.this, phoneText.getText().toString(), Captcha.OwnerSet.code(),false);
            } else {
                ToastUtil.showError(baseMode.getMessage(), "获取验证码失败");
            }
        }

        @Override
        public void onFailed(int errorNo, String errorMsg, Throwable throwable) {
            ToastUtil.showError(errorMsg, getString(R.string.server_request_fail));
        }
    };

    @OnClick(R.id.auth_phone)
    public void onViewClicked() {
        // The number is trimmed before sending, and the session token goes with it.
        ApiService.sendAuthCode(phoneText.getText().toString().trim(), Captcha.OwnerSet.code(),CookieUtil.getToken(), callBack);
    }
}
