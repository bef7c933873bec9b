/*
 * Merged login and registration entry screen: the user types a mobile number, and once the number
 * format and the agreement checkbox pass local checks, the server is asked whether the account
 * exists. An existing account leads to ActLogin with the number passed along. A new one triggers a
 * registration captcha request and then the captcha screen. The loading dialog is tied to the
 * start and stop of the account check only.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 冰魔方登录注册合并.
 */
public class ActLoginOrRegister extends BaseAgreementActivity implements AgreementsView {

    @BindView(R.id.user_phone)
    MaterialEditText userPhone;
    @BindView(R.id.button_login_register)
    Button buttonLoginRegister;
    @BindView(R.id.activity_start)
    LinearLayout activityStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the cursor in the phone field as soon as the screen opens.
        userPhone.requestFocus();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_register;
    }

    private void checkUserPhone() {
        // The number is trimmed before validation, so spaces typed around it do not fail the
        // mobile-number check.
        final String phone = userPhone.getText().toString().trim();
        if (!StringUtil.isMobileNo(phone)) {
            ToastUtil.showMessage(getString(R.string.phone_error));
            return;
        }
        // cbAgree comes from BaseAgreementActivity; the format check runs first, so an invalid
        // number is reported before the agreement reminder and no request is sent for either case.
        if (!cbAgree.isChecked()) {
            ToastUtil.showMessage("请阅读并同意冰魔方《服务协议》《隐私权政策》");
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
            public void onSuccess(CheckPhone bean) {
                // A null reply or one whose success() is false is treated like a server failure;
                // only a successful reply reaches the exists branch.
                if (bean != null && bean.success()) {
                    //如果帐号存在 已注册
                    if (StringUtil.compare(bean.getIs_exists(), 1)) {
                        showActivity(ActLogin.class, phone, false);
                    } else {
                        //帐号未注册 获取验证码
                        sendCaptcha(phone);
                    }
                } else {
                    ToastUtil.showMessage(getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errorNo, final String strMsg, Throwable t) {
                // Transport or HTTP failures pass the server message to ToastUtil.showError, with
                // server_request_fail as the second text.
                ToastUtil.showError(strMsg, getString(R.string.server_request_fail));
            }
        });

    }

    /**
     * Requests a registration captcha using the Register kind's code, and opens the captcha screen
     * with the same number and code when the send succeeds.
     */
    private void sendCaptcha(final String phone) {
        ApiService.sendAuthCode(phone, Captcha.Register.code(), new HttpCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode bean) {
                if (bean.success()) {
                    IntentUtil.showCaptchaActivity(ActLoginOrRegister.this, phone, Captcha.Register.code(), false);
                } else {
                    ToastUtil.showError(bean.getMessage(), "获取验证码失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                //验证码已发送过，直接进入验证码页面
                if (errorNo == 1002) {
                    // Same navigation as a successful send, so the user can enter the code already
                    // delivered instead of stopping at an error.
                    IntentUtil.showCaptchaActivity(ActLoginOrRegister.this, phone, Captcha.Register.code(), false);
                    return;
                }
                ToastUtil.showError(strMsg, "获取验证码失败");
            }
        });
    }

    @Override
    @OnClick({R.id.button_login_register, R.id.activity_start})
    public void onViewClicked(View view) {
        // The base activity sees every click first; only the login/register button is handled
        // here, so a tap on activity_start does nothing further in this class.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.button_login_register:
                checkUserPhone();
                break;

            default:
                break;
        }
    }
}
