/*
 * Logs a user in with a phone number and password. Input is checked locally first, then sent to
 * "/user/login", and the token and user id are saved on success. A second request fetches the
 * user's company list. It opens the home screen directly when there is one company, or when the
 * company last stored for this phone is in the list. Otherwise it opens company selection, or a
 * registration tip screen when the list is empty. The loading dialog opened at the start of the
 * login request is hidden on every result path of both requests.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.bean.UserMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DBUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ActLogin extends BaseAgreementActivity {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_phone)
    MaterialEditText userPhone;
    @BindView(R.id.user_password)
    MaterialEditText userPassword;
    @BindView(R.id.pass_switch)
    ImageView passSwitch;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.go_register)
    TextView goRegister;
    @BindView(R.id.go_find)
    TextView goFind;

    /**
     * Set in onCreate and used only to get the Company DAO when a single company is saved.
     */
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录已有账号");
        dbHelper = DBHelper.getInstance(ActLogin.this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "_exit_app" extra leaves flag at 0. The value -1 blocks going back, both
            // from the title bar and from onBackPressed.
            flag = intent.getIntExtra("_exit_app", 0);
        }
        if (flag == -1) {
            appTitlebar.disableBack();
        }
        // A phone number passed as "_data" is filled in with the cursor placed. Otherwise the last
        // saved account is shown. Focus then moves to the password.
        if (intent != null && intent.hasExtra("_data")) {
            String loginPhone = intent.getStringExtra("_data");
            StringUtil.setEditTextAndSelection(userPhone, loginPhone);
        } else {
            userPhone.setText(CookieUtil.getAccount());
        }
        userPassword.requestFocus();
    }

    private void loginAction() {

        String phoneNo = userPhone.getText().toString().trim();
        // Checks run in order: phone format, then a non-blank password, then the agreement box.
        // The first failure shows a toast and stops before any request.
        if (!StringUtil.isMobileNo(phoneNo)) {
            ToastUtil.showMessage(getString(R.string.phone_error));
            return;
        }
        String password = userPassword.getText().toString().trim();
        if (!StringUtil.isNotBlank(password)) {
            ToastUtil.showMessage("请输入密码");
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtil.showMessage("请阅读并同意冰魔方《服务协议》《隐私权政策》");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("account", phoneNo);
        params.put("password", password);
        // Sends account and password as GET parameters. onStarted shows the loading dialog, which
        // each result branch below hides.
        httpClient.get(Domain.getUrl("/user/login"), params, new HttpCallBack<UserMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(UserMode userMode) {
                if (userMode.success()) {
                    // The phone is read again from the field and trimmed. If saving fails, the
                    // dialog is hidden with no message.
                    boolean loginSuccess = CookieUtil.saveUserInfo(userPhone.getText().toString().trim(), userMode.getToken(), userMode.getUser_id());
                    if (loginSuccess) {
                        getMyCompanyList();
                    } else {
                        hideLoadingDialog();
                    }
                } else {
                    hideLoadingDialog();
                    ToastUtil.showError(userMode.getMessage(), "登录失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable e) {
                hideLoadingDialog();
                ToastUtil.showError(message, "登录失败，请稍后再试");
            }

        });
    }

    /**
     * 查看手机上次登录公司
     */
    private Company getAccountBindCompany(String phoneNo) {

        // Finds locally stored Company rows whose phone column equals the number and returns the
        // first, or null when there are none.
        DBUtil dbUtil = new DBUtil();
        List<Company> companyList = dbUtil.queryForEq(Company.class, "phone", phoneNo);
        if (StringUtil.isNotBlank(companyList)) {
            return companyList.get(0);
        } else {
            return null;
        }
    }

    public void getMyCompanyList() {

        String userType = "1";
        // This token is the one saveUserInfo stored during the login that just succeeded.
        String token = CookieUtil.getToken();
        ApiService.companyList(userType, token, new HttpCallBack<CompanyMode>() {
            @Override
            public void onSuccess(CompanyMode companyMode) {
                // The dialog is hidden first, so every success branch ends the loading state.
                hideLoadingDialog();
                if (companyMode != null && companyMode.success()) {
                    if (StringUtil.isNotBlank(companyMode.getCompany_list())) {
                        Company company = companyMode.getCompany_list().get(0);
                        if (companyMode.getCompany_list().size() == 1) {
                            Dao<Company, Integer> daoCompany = dbHelper.getDao(Company.class);
                            // The phone is stored with the company so getAccountBindCompany can
                            // find it on a later login. A SQLException is only printed, and
                            // navigation to the home screen still happens.
                            company.setPhone(userPhone.getText().toString().trim());//保存本人手机号
                            try {
                                daoCompany.createOrUpdate(company);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            IntentUtil.showNewTaskActivity(ActLogin.this, ActHome.class);
                        } else {
                            // With several companies, a stored company whose id is in the list
                            // skips selection. Example: stored id A with list [B, A] goes home,
                            // while list [B, C] opens ActSelectCompany with the whole list.
                            Company oldCompanyBind = getAccountBindCompany(userPhone.getText().toString().trim());
                            ArrayList<Company> companyList = companyMode.getCompany_list();
                            if (oldCompanyBind != null) {
                                for (Company ca : companyList) {
                                    if (oldCompanyBind.getCompany_id().equals(ca.getCompany_id())) {
                                        IntentUtil.showNewTaskActivity(ActLogin.this, ActHome.class);
                                        return;
                                    }
                                }
                            }
                            Intent it = new Intent(ActLogin.this, ActSelectCompany.class);
                            it.putExtra("_data", companyList);
                            startActivity(it);
                            finish();
                        }
                    } else {
                        // An empty company list leads to the registration tip screen instead.
                        showActivity(ActRegisterSuccessTips.class, true);
                    }
                } else {
                    // A null or unsuccessful company response gets only a generic toast and keeps
                    // the user on this screen.
                    ToastUtil.showMessage("登录失败了");
                }
            }

            @Override
            public void onFailed(int errorNo, String message, Throwable e) {
                hideLoadingDialog();
                ToastUtil.showError(message, getString(R.string.server_request_fail));
            }
        });

    }

    /**
     * True while the password is masked. The pass_switch case flips it after each toggle.
     */
    private boolean hidePass = true;
    private int flag = 0;

    @Override
    @OnClick({R.id.button_login, R.id.go_register, R.id.pass_switch, R.id.go_find})
    public void onViewClicked(View view) {
        // The base class handles the click first, and then the ids below are dispatched.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.button_login://去登录
                loginAction();
                break;
            case R.id.go_register://注册
                showActivity(ActRegister.class, false);
                break;
            case R.id.go_find://忘记密码
                // The trimmed phone currently entered is passed to the reset-password screen.
                showActivity(ActResetPass.class, userPhone.getText().toString().trim(), false);
                break;
            case R.id.pass_switch:
                // While masked, the tap reveals the password and shows the eye_hide icon. The else
                // branch masks it again.
                if (hidePass) {
                    passSwitch.setImageResource(R.drawable.eye_hide);
                    //显示密码
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    passSwitch.setImageResource(R.drawable.eye_display);
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                hidePass = !hidePass;
                userPassword.postInvalidate();
                CharSequence charSequence = userPassword.getText();
                // Moving the selection to the end of the text puts the cursor after the last
                // character once the masking has changed.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A flag of -1 swallows back presses, so this screen cannot be left that way.
        if (flag != -1) {
            super.onBackPressed();
        }
    }

    @Override
    public int getContentViewId() {
        // Supplies the layout id that the base activity asks for through getContentViewId.
        return R.layout.activity_login;
    }

}
