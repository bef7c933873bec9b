/*
 * Asks the signed-in user to confirm their identity with an SMS code. onCreate reads the account
 * phone, closes at once when none is stored, and otherwise shows the number masked. The send
 * button requests a code. If the request succeeds, or the server reports an unexpired code, a
 * 60-second countdown starts and keeps the button disabled. Submit checks the typed code against
 * the server. The countdown timer is the state shared between sending and teardown, and onDestroy
 * cancels it so it cannot touch views after the screen is gone.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

/**
 * 身份验证 before remote control. Opened when user/check-captcha-status (type 9) or a parameter
 * write answers "-1002", and from RemoteControlFragment's validation tip. An SMS code of the
 * Captcha.RemoteControl kind is sent to the signed-in account's phone and checked; a match closes
 * the screen so the caller can try again.
 */
public class ActValidateIdentity extends Leng360Activity {

    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.captcha_et)
    EditText captchaEt;
    @BindView(R.id.send_captcha)
    TextView sendCaptcha;

    /**
     * The account number as stored, unmasked. Both requests send this value, while the label shows
     * the masked form.
     */
    private String phone;
    /**
     * Null until the first countdown starts. It is replaced on each new countdown and cleared in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_identity);
        ButterKnife.bind(this);
        setTitle("身份验证");

        phone = CookieUtil.getAccount();
        if (!StringUtil.isNotBlank(phone)) {
            // Without a phone neither request could be made, so the screen closes before any label
            // is filled.
            finish();
            return;
        }
        phoneText.setText(getString(R.string.screens_validate_phone, maskPhone(phone)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, onTick and onFinish would keep running and update sendCaptcha after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 138****5678 for an 11-digit number; anything else is shown as it is.
     */
    private String maskPhone(String number) {
        if (number.length() == 11) {
            // Keeps the first 3 and last 4 digits; indices 3 to 6 become four asterisks.
            return number.substring(0, 3) + "****" + number.substring(7);
        }
        return number;
    }

    @OnClick({R.id.send_captcha, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_captcha:
                sendCaptcha();
                break;
            case R.id.submit_btn:
                checkCaptcha();
                break;
            default:
                break;
        }
    }

    private void sendCaptcha() {
        ApiService.sendAuthCode(phone, Captcha.RemoteControl.code(), CookieUtil.getToken(), new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog("发送验证码");
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode mode) {
                if (mode != null && mode.success()) {
                    startCountdown();
                } else {
                    // No countdown starts here, so the user can tap send again right away.
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "获取验证码失败");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                // 1002: a code was already sent and is still valid.
                if (errorCode == 1002) {
                    startCountdown();
                } else {
                    ToastUtil.showError(msg, "获取验证码失败");
                }
            }
        });
    }

    /**
     * The send button is disabled for 60 s and shows the seconds left.
     */
    private void startCountdown() {
        sendCaptcha.setEnabled(false);
        // Cancelling the old timer first stops two timers from writing to the button at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value, so 59 999 ms left shows as 59.
                sendCaptcha.setText("验证码已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                sendCaptcha.setEnabled(true);
                sendCaptcha.setText(getString(R.string.screens_send_captcha));
            }
        }.start();
    }

    private void checkCaptcha() {
        String captcha = captchaEt.getText().toString().trim();
        // An empty entry is refused locally, without sending a request.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showMessage("请输入验证码");
            return;
        }
        ApiService.checkCaptcha(phone, Captcha.RemoteControl.code(), captcha, new HttpCallBack<CheckPhone>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(CheckPhone result) {
                // The call can succeed with is_match other than 1. Only success together with a
                // match counts.
                if (result != null && result.success() && StringUtil.compare(result.getIs_match(), 1)) {
                    ToastUtil.showMessage("验证成功");
                    finish();
                } else {
                    // The field is emptied on every rejection, so the next attempt starts blank.
                    captchaEt.setText("");
                    ToastUtil.showError(result != null ? result.getMessage() : "", "验证码不正确");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                captchaEt.setText("");
                ToastUtil.showError(msg, "验证码不正确");
            }
        });
    }
}
