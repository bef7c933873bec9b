/*
 * Verifies a four-digit SMS code for a phone number, then continues the flow named by the "_src"
 * channel: registration, password reset, old-phone check, new-phone check or business-owner
 * setting. onCreate reads the phone and channel, sets the title and starts a 60-second countdown.
 * The code grid shows the active button style at four digits and submits on its own when input
 * finishes. checkCaptcha asks the server to match the code and dispatches by channel, and the
 * new-phone channel continues into doResetAccount, which stores the new number and token locally.
 * sendCaptcha requests a fresh code; on success the grid is cleared and the countdown restarts.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.CheckPhone;
import com.telvano.bingmofang.bean.ReplaceMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.db.User;
import com.telvano.bingmofang.kind.Captcha;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DBUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.GridPassWord;

import java.sql.SQLException;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ActCaptchaCheck extends Leng360Activity {


    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.obtain_code_bar)
    LinearLayout obtainCodeBar;
    @BindView(R.id.check_phone)
    TextView checkPhone;
    @BindView(R.id.check_code)
    GridPassWord checkCode;
    @BindView(R.id.check_submit)
    Button checkSubmit;
    @BindView(R.id.reobtain_code)
    TextView reobtainCode;
    @BindView(R.id.check_timer)
    TextView checkTimer;
    /**
     * Each initCountdownTimer call stores the newest timer here, and onDestroy cancels it so its
     * ticks stop touching views after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    private String phone;
    /**
     * Captcha code string from the "_src" extra. It picks the title, decides whether requests
     * carry the login token, and selects the next screen after a match.
     */
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_check);

        ButterKnife.bind(this);

        checkCode.setOnPasswordChangedListener(new GridPassWord.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

                // 控制提交按钮的状态
                if (StringUtil.isNotBlank(psw) && psw.length() == 4) {
                    checkSubmit.setBackgroundResource(R.drawable.leng_button);
                } else {
                    checkSubmit.setBackgroundResource(R.drawable.shap_gray);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // The code is checked automatically once the grid reports input finished, so the
                // user need not press submit.
                checkCaptcha(phone);
            }
        });

        Intent intent = getIntent();
        // If there is no "_data" phone, or it is blank, the screen closes at once because there is
        // nothing to verify.
        if (intent != null && intent.hasExtra("_data")) {
            phone = intent.getStringExtra("_data");
            channel = intent.getStringExtra("_src");

            initTitleText(channel);

            if (StringUtil.isNotBlank(phone)) {
                checkPhone.setText("+86 " + phone);
                // 开始倒计时
                initCountdownTimer();
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    /**
     * 根据验证码类型设置标题
     */
    private void initTitleText(String channel) {
        // Only the old-phone channel gets its own title; every other channel, the new-phone one
        // included, shows the generic title.
        if (Captcha.Replace.code().equals(channel)) {
            setTitle("验证老手机");
        } else {
            setTitle("填写验证码");
        }
    }

    private void initCountdownTimer() {

        // The resend bar is hidden while the timer runs, and onFinish shows it again.
        obtainCodeBar.setVisibility(View.GONE);
        checkTimer.setVisibility(View.VISIBLE);

        // 倒计时 1min
        countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds come from integer division, e.g. 42,300 ms left shows 42.
                checkTimer.setText("验证码已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                obtainCodeBar.setVisibility(View.VISIBLE);
                checkTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    @OnClick({R.id.check_submit, R.id.reobtain_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_submit:
                checkCaptcha(phone);
                break;
            case R.id.reobtain_code:
                sendCaptcha(phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    private void sendCaptcha(String phone) {
        // The new-phone channel is sent to the server under the old-phone code, so both
        // phone-change steps use one server-side code type.
        String _tmpChannel = channel;
        if (Captcha.ReplaceNew.code().equals(channel)) {
            _tmpChannel = Captcha.Replace.code();
        }
        // The phone-change and owner-setting channels attach the login token; registration and
        // reset request a code without one.
        if (Captcha.Replace.code().equals(channel)
                || Captcha.ReplaceNew.code().equals(channel)
                || Captcha.OwnerSet.code().equals(channel)) {
            ApiService.sendAuthCode(phone, _tmpChannel, CookieUtil.getToken(), callBack);
        } else {
            ApiService.sendAuthCode(phone, _tmpChannel, callBack);
        }
    }

    /**
     * Shared by every resend request. A response whose success() is true clears the grid and
     * restarts the countdown; otherwise the error is shown.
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
        public void onSuccess(BaseMode mode) {
            if (mode.success()) {
                checkCode.clearPassword();
                initCountdownTimer();
            } else {
                ToastUtil.showError(mode.getMessage(), "获取验证码失败");
            }
        }

        @Override
        public void onFailed(int errorCode, String msg, Throwable t) {
            ToastUtil.showError(msg, "获取验证码失败");
        }
    };

    private void checkCaptcha(String phone) {
        // Nothing is sent until four characters are entered (e.g. "12" returns early), which
        // matches the button state set in onTextChanged.
        final String captcha = checkCode.getPassWord();

        if (TextUtils.isEmpty(captcha)) {
            return;
        } else if (captcha.length() < 4) {
            return;
        }
        String _tmpChannel = channel;
        if (Captcha.ReplaceNew.code().equals(channel)) {
            _tmpChannel = Captcha.Replace.code();
        }
        // phone 验证短信 channel 类型
        ApiService.checkCaptcha(phone, _tmpChannel, captcha, new HttpCallBack<CheckPhone>() {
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
                // A match needs both a successful response and is_match equal to 1. Anything else
                // clears the grid and greys the button so a new code can be typed.
                if (result.success() && StringUtil.compare(result.getIs_match(), 1)) {
                    if (Captcha.Register.code().equals(channel)) {
                        Intent intent = new Intent(ActCaptchaCheck.this, ActRegisterConfirm.class);
                        intent.putExtra("_data", phone);
                        // Registration passes the verified code on as "_src", while reset puts -1
                        // in the same extra.
                        intent.putExtra("_src", captcha);
                        startActivity(intent);
                    } else if (Captcha.Reset.code().equals(channel)) {
                        Intent intent = new Intent(ActCaptchaCheck.this, ActResetPassConfirm.class);
                        intent.putExtra("_data", phone);
                        intent.putExtra("_src", -1);
                        startActivity(intent);
                    } else if (Captcha.Replace.code().equals(channel)) {
                        // 验证老手机页面
                        // 跳转到手机号更换页面 start activity
                        Intent intent = new Intent(ActCaptchaCheck.this, ActReplacePhone.class);
                        startActivity(intent);

                        // The old-phone step closes this screen; the register and reset branches
                        // leave it on the back stack.
                        finish();
                    } else if (Captcha.ReplaceNew.code().equals(channel)) {
                        // 验证新手机页面
                        // 直接调用服务器获取新的token，并保存到Cookie和数据库中
                        doResetAccount();
                    } else if (Captcha.OwnerSet.code().equals(channel)) {
                        showActivity(ActSetBusinessOwner.class, phone, true);
                    }

                } else {
                    checkCode.clearPassword();
                    checkSubmit.setBackgroundResource(R.drawable.shap_gray);
                    ToastUtil.showError(result.getMessage(), "验证码不正确");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                checkCode.clearPassword();
                checkSubmit.setBackgroundResource(R.drawable.shap_gray);
                ToastUtil.showError(msg, "验证码不正确");
            }
        });

    }

    /**
     * Moves the account to the new phone. After the server confirms, the local Company row bound
     * to the old phone gets the new number and the returned token replaces the stored one. The app
     * then returns to ActAccountInfo with the activities above it cleared, and other screens are
     * told through an event tagged "event_account_replaced".
     */
    private void doResetAccount() {
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("new_mobile", phone);

        client.post(Domain.getUrl("/user/reset-mobile"), params, new HttpCallBack<ReplaceMode>() {
            @Override
            public void onSuccess(ReplaceMode mode) {
                if (mode.success()) {
                    // Read before saveUserInfo overwrites it, because the Company row is still
                    // stored under the old number.
                    String oldAccount = CookieUtil.getAccount();

                    Company company = getAccountBindCompany(oldAccount);
                    if (company != null) {
                        company.setPhone(phone);
                    }

                    Dao dao = DBHelper.getInstance(ActCaptchaCheck.this).getDao(Company.class);
                    try {
                        dao.createOrUpdate(company);

                        // Only the success toast depends on this local save; navigation, the event
                        // and finish run either way once the database write has succeeded.
                        if (CookieUtil.saveUserInfo(phone, mode.getToken(), CookieUtil.getUserId())) {
                            ToastUtil.showMessage("手机号更换成功");
                        }

                        Intent intent = new Intent(ActCaptchaCheck.this, ActAccountInfo.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        EventBus.getDefault().post(new User(), "event_account_replaced");

                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ToastUtil.showMessage("手机号更换失败");
                    }
                } else {
                    ToastUtil.showError(mode.getMessage(), "手机号更换失败");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                ToastUtil.showError(msg, "手机号更换失败");
            }
        });
    }

    /**
     * Looks up Company rows stored with this phone number and returns the first one, or null when
     * StringUtil.isNotBlank rejects the query result.
     */
    private Company getAccountBindCompany(String account) {
        DBUtil<Company> dbUtil = new DBUtil<>();
        List<Company> companies = dbUtil.queryForEq(Company.class, "phone", account);
        if (StringUtil.isNotBlank(companies)) {
            return companies.get(0);
        }

        return null;
    }
}
