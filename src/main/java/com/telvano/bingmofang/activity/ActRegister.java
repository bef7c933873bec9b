/*
 * Starts account registration from a phone number. A tap on the OK button checks the number's
 * format and the agreement checkbox held by BaseAgreementActivity, then asks the server whether
 * the account exists. Only a number that is not yet registered goes on to sendCaptchaAction, which
 * requests a register code and opens the captcha screen. The layout is supplied through
 * getContentViewId rather than set in onCreate.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.CheckPhone;
import com.telvano.bingmofang.kind.Captcha;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActRegister extends BaseAgreementActivity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_phone)
    MaterialEditText userPhone;
    @BindView(R.id.button_ok)
    Button buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册账号");

    }

    /**
     * Reads the phone field again rather than taking the already checked value, and passes the
     * same Captcha.Register code both to the request and to the captcha screen.
     */
    private void sendCaptchaAction() {
        String phone = userPhone.getText().toString().trim();

        ApiService.sendAuthCode(phone, Captcha.Register.code(), new HttpCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode o) {
                if (o.success()) {
                    IntentUtil.showCaptchaActivity(ActRegister.this, phone, Captcha.Register.code(), false);
                } else {
                    ToastUtil.showError(o.getMessage(), "获取验证码失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable throwable) {
                // Error 1002 is handled like a successful send and still opens the captcha screen;
                // any other error only shows a message.
                if (1002 == errorNo) {
                    IntentUtil.showCaptchaActivity(ActRegister.this, phone, Captcha.Register.code(), false);
                } else {
                    ToastUtil.showError(strMsg, "获取验证码失败");
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.button_ok})
    @Override
    public void onViewClicked(View view) {
        // The base class sees the click first; the switch then handles only button_ok.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.button_ok:

                final String phoneNumber = userPhone.getText().toString().trim();
                // Local checks run before any request, so an invalid number or an unticked
                // agreement never reaches the server.
                if (!StringUtil.isMobileNo(phoneNumber)) {
                    ToastUtil.showMessage(getString(R.string.phone_error));
                    return;
                }

                if (!cbAgree.isChecked()) {
                    ToastUtil.showMessage("请阅读并同意冰魔方《服务协议》《隐私权政策》");
                    return;
                }

                ApiService.checkAccoutExit(phoneNumber, new HttpCallBack<CheckPhone>() {
                    @Override
                    public void onStarted() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(CheckPhone o) {
                        // A null or unsuccessful body counts as a failed check and stops the flow.
                        if (null == o || !o.success()) {
                            ToastUtil.showMessage("检查账号失败");
                            return;
                        }

                        // is_exists equal to 1 means the number is taken; any other value lets
                        // registration continue.
                        if (StringUtil.compare(o.getIs_exists(), 1)) {
                            ToastUtil.showError(o.getMessage(), "该手机号已注册");
                        } else {
                            sendCaptchaAction();
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable throwable) {
                        ToastUtil.showError(strMsg, "检查账号失败");
                    }
                });
                break;
        }
    }
}
