/*
 * Lets the user set a password for a phone number passed in the "_data" extra, either to finish
 * registration or to recover a password. The "_src" extra picks the mode: -1 means registration,
 * and any other value means recovery, which also changes the title and button text. Confirming
 * posts the new password together with the number. In registration mode, success then logs in with
 * the same credentials, saves the session and loads the company list to pick the next screen. In
 * recovery mode, success shows a message and closes the screen once it is dismissed.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.bean.UserMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 设置/重置密码页面
 *
 */
public class ActResetPassConfirm extends Leng360Activity {

    private String phone;
    private int actionFrom; //来源:(-1:申请注册，其他:找回密码)
    /**
     * True while the password is masked; each eye-icon click flips it after swapping the
     * transformation.
     */
    private boolean hidePass = true;

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_password)
    MaterialEditText userPassword;
    @BindView(R.id.pass_switch)
    ImageView passSwitch;
    @BindView(R.id.button_ok)
    Button buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_confirm);
        ButterKnife.bind(this);
        setTitle("设置登录密码");

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("_data")) {
            phone = intent.getStringExtra("_data");
            // A missing "_src" defaults to 0, which puts the screen in recovery mode.
            actionFrom = intent.getIntExtra("_src", 0);
            if (actionFrom != -1) {
                setTitle("设置新密码");
                buttonOk.setText("确认");
            }
        } else {
            // Without the "_data" extra there is no number to send, so the screen closes at once.
            finish();
        }
    }

    /**
     * Called only in registration mode, after the password was set. It sends the account and
     * password with a GET request to the login endpoint, and no loading dialog is shown for it.
     */
    private void doLoginAction(String account, String password) {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("account", account);
        httpParams.put("password", password);
        httpClient.get(Domain.getUrl("/user/login"), httpParams, new HttpCallBack<UserMode>() {

            @Override
            public void onSuccess(UserMode object) {
                // The company list is fetched only when the response succeeds and saving the
                // account, token and user id also succeeds; otherwise the server message or the
                // fallback is shown.
                if (object.success() && CookieUtil.saveUserInfo(account, object.getToken(), object.getUser_id())) {
                    getMyCompanyList();
                    return;
                }
                ToastUtil.showError(object.getMessage(), "登录失败，请稍后再试");
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable t) {
                ToastUtil.showError(message, "登录失败，请稍后再试");
            }
        });
    }

    //重置密码
    private void resetPasswordAction() {
        final String pass = userPassword.getText().toString().trim();
        // An empty or whitespace-only password stops here; because of the trim, leading and
        // trailing spaces are never sent.
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showMessage("请输入密码");
            return;
        }

        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("new_password", pass);
        httpParams.put("mobile", phone);

        httpClient.post(Domain.getUrl("/user/reset-password"), httpParams, new HttpCallBack<BaseMode>() {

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
                    // In registration mode the password just set is reused to log in, so the user
                    // is signed in without another form.
                    if (actionFrom == -1) {
                        doLoginAction(phone, pass);
                    } else {
                        showMessage("登录密码更换成功", new DismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    }
                } else {
                    ToastUtil.showError(object.getMessage(), "设置密码失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable t) {
                ToastUtil.showError(message, "设置密码失败");
            }
        });
    }

    //获取公司列表
    private void getMyCompanyList() {
        // Relies on the token just saved by doLoginAction; the returned list decides where the
        // user lands.
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onSuccess(CompanyMode object) {
                // With companies present, an account that has no bound company goes to the
                // selection screen, passed "_src" -1. An account that is already bound goes
                // straight to home in a new task. An empty list leads to the registration-success
                // tips screen.
                if (StringUtil.isNotBlank(object.getCompany_list())) {
                    if (CookieUtil.getAccountBindCompany(CookieUtil.getAccount()) == null) {
                        Intent intent = new Intent(ActResetPassConfirm.this, ActSelectCompany.class);
                        intent.putExtra("_data", object.getCompany_list());
                        intent.putExtra("_src", -1);
                        startActivity(intent);
                    } else {
                        IntentUtil.showNewTaskActivity(ActResetPassConfirm.this, ActHome.class);
                    }
                } else {
                    showActivity(ActRegisterSuccessTips.class, false);
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable t) {
                ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });
    }

    @OnClick({R.id.pass_switch, R.id.button_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pass_switch:
                // The icon and the transformation are swapped together, so the icon always matches
                // whether the text is visible.
                if (hidePass) {
                    passSwitch.setImageResource(R.drawable.eye_hide);
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passSwitch.setImageResource(R.drawable.eye_display);
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                hidePass = !hidePass;
                userPassword.postInvalidate();
                //替换 EditText 的transformationMethod 会重置光标位置，需将光标移到末尾
                CharSequence text = userPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.button_ok:
                resetPasswordAction();
                break;
        }
    }
}
