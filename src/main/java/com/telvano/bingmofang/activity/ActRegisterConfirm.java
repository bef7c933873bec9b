/*
 * Second step of sign-up: takes the phone number and captcha handed over in the launching Intent,
 * collects a name and password, and submits all four through ApiService.register. A successful
 * reply stores the session via CookieUtil and then branches on the company count the server
 * returns. None leads to ActRegisterSuccessTips, one triggers a company-list fetch that saves the
 * company locally and opens ActHome, and more than one opens ActSelectCompany. Meanwhile the
 * AgreementsPresenter loads two agreement entries whose names and URLs are written onto the two
 * agreement labels, and clicking a label opens its URL or fetches first if none is stored yet.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.bean.RegisterMode;
import com.telvano.bingmofang.bean.WebMode;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.agreements.AgreementsPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;

public class ActRegisterConfirm extends Leng360Activity implements AgreementsView {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_nick)
    MaterialEditText userNick;
    @BindView(R.id.user_password)
    MaterialEditText userPassword;
    @BindView(R.id.pass_switch)
    ImageView passSwitch;
    @BindView(R.id.register_submit)
    Button registerSubmit;
    @BindView(R.id.register_mark)
    TextView registerMark;
    @BindView(R.id.register_mark_2)
    BmfTextView registerMark2;
    /**
     * True while the password field masks its text; flipped on each eye-icon click in
     * onViewClicked.
     */
    private boolean hidePass = true;
    /**
     * Both come from the launching Intent extras "_data" and "_src" and are sent unchanged with
     * the register request.
     */
    private String phone, captcha;
    /**
     * Assigned only when getMyCompanyList runs, so it stays null until a registration with exactly
     * one company reaches that point.
     */
    DBHelper dbHelper;
    /**
     * Created and attached in onCreate before the first getAgreements call, which dereferences it.
     */
    private AgreementsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_confirm);
        ButterKnife.bind(this);
        setTitle("注册新账户");
        presenter = new AgreementsPresenter();
        presenter.attachView(this);
        // Type -1 only fills in the label texts and tags; getAgreementsCallback neither opens a
        // page nor shows an error for it. The request goes out before the Intent check, so it is
        // sent even when the activity finishes right after.
        getAgreements(-1);
        Intent intent = getIntent();
        // Without the "_data" extra there is no phone number to register, so the screen closes;
        // "_src" is read without a presence check and may be null.
        if (intent != null && intent.hasExtra("_data")) {
            phone = intent.getStringExtra("_data");
            captcha = intent.getStringExtra("_src");
        } else {
            finish();
        }
    }

    /**
     * type is passed through to the presenter and comes back in getAgreementsCallback: -1 for a
     * silent preload, 1 or 2 to open the first or second agreement once loaded.
     */
    public void getAgreements(int type) {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        presenter.getAgreements(params, type);
    }

    private void doRegister() {
        String nick = userNick.getText().toString();
        String pass = userPassword.getText().toString();
        // Empty fields stop here with a toast and no request; no other checks such as length or
        // format are made on these values before sending.
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.showMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showMessage("请输入密码");
            return;
        }
        ApiService.register(phone, captcha, nick, pass, new HttpCallBack<RegisterMode>() {
            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(RegisterMode rs) {
                // Failures the server reports in the body land in the else branch, while transport
                // failures go to onFailed; both show the server message with a fixed fallback
                // text.
                if (rs.success()) {
                    MobclickAgent.onEvent(ActRegisterConfirm.this, "Sign_Up");
                    if (rs.getData() != null) {
                        // Navigation only happens after the token and user id are stored, since
                        // the company request that follows reads the token back from CookieUtil;
                        // if saving returns false, nothing further happens.
                        if (CookieUtil.saveUserInfo(phone, rs.getToken(), rs.getData().getUser_id())) {
                            ToastUtil.showMessage("注册成功");
                            // Example: company_num "0" gives 0 and opens the success tips screen;
                            // "1" calls getMyCompanyList; "3" opens ActSelectCompany with
                            // update_user_name set.
                            int companyCount = StringUtil.toDigits(rs.getData().getCompany_num()).intValue();
                            if (rs.getData() != null && companyCount > 0) {
                                if (companyCount == 1) {
                                    getMyCompanyList();
                                } else {
                                    // The -1 "_src" extra matches the value getMyCompanyList
                                    // passes to the same screen; this branch does not finish the
                                    // activity.
                                    Intent intent = new Intent(ActRegisterConfirm.this, ActSelectCompany.class);
                                    intent.putExtra("_src", -1);
                                    intent.putExtra("update_user_name", true);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(ActRegisterConfirm.this, ActRegisterSuccessTips.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtil.showError(rs.getMessage(), "注册失败，请稍后再试");
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable ex) {
                ToastUtil.showError(message, "注册失败，请稍后再试");
            }
        });
    }

    /**
     * Reuses the token just saved by doRegister. A one-entry list is stored locally with the
     * account phone attached and ActHome is started as a new task; a longer list is handed to
     * ActSelectCompany as the "_data" extra. An empty list or unsuccessful reply does nothing, and
     * a request failure sends the user to session login.
     */
    public void getMyCompanyList() {
        dbHelper = DBHelper.getInstance(this);
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onSuccess(CompanyMode rs) {
                if (rs != null && rs.success() && StringUtil.isNotBlank(rs.getCompany_list())) {
                    Company info = rs.getCompany_list().get(0);
                    if (rs.getCompany_list().size() == 1) {
                        // createOrUpdate inserts or overwrites the row by its id, so the same
                        // company is not stored twice; a SQLException is only logged and
                        // navigation still proceeds.
                        Dao companyIntegerDao = dbHelper.getDao(Company.class);
                        info.setPhone(CookieUtil.getAccount());
                        try {
                            companyIntegerDao.createOrUpdate(info);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        IntentUtil.showNewTaskActivity(ActRegisterConfirm.this, ActHome.class);
                    } else {
                        ArrayList<Company> infos = rs.getCompany_list();
                        Intent intent = new Intent(ActRegisterConfirm.this, ActSelectCompany.class);
                        intent.putExtra("_data", infos);
                        intent.putExtra("_src", -1);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable ex) {
                IntentUtil.showSessionLogin(ActRegisterConfirm.this);
            }
        });
    }

    /**
     * All four views route here through the generated binding, and the view id picks the action.
     */
    @OnClick({R.id.pass_switch, R.id.register_submit, R.id.register_mark, R.id.register_mark_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_submit:
                doRegister();
                break;
            case R.id.pass_switch:
                // hidePass true means the text is masked now, so this branch shows it and swaps
                // the icon; the else branch masks it again.
                if (hidePass) {
                    passSwitch.setImageResource(R.drawable.eye_hide);
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passSwitch.setImageResource(R.drawable.eye_display);
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                hidePass = !hidePass;
                userPassword.postInvalidate();
                // After the transformation change the cursor is placed back at the end of the
                // password text.
                Editable etable = userPassword.getText();
                if (etable instanceof Spannable) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                break;
            case R.id.register_mark:
            case R.id.register_mark_2:
                showAgreement((TextView) view);
                break;
        }
    }

    /**
     * The tag holds the agreement URL written by getAgreementsCallback. While it is empty because
     * the preload is pending or failed, a fetch is issued with type 1 for the first label and 2
     * for the second, and the callback opens the page; otherwise the label text becomes the page
     * title and the tag the address.
     */
    public void showAgreement(TextView view) {
        if (TextUtils.isEmpty((CharSequence) view.getTag())) {
            getAgreements(view.getId() == R.id.register_mark ? 1 : 2);
        } else {
            IntentUtil.goWap(this, view.getText().toString(), (String) view.getTag());
        }
    }

    private void getWebUrl() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/addition/get-statements"), params, new HttpCallBack<WebMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(WebMode rs) {
                if (rs != null && rs.success()) {
                    WebMode.Url url = rs.getStatements();
                    if (url != null) {
                        IntentUtil.goWap(ActRegisterConfirm.this, ActRegisterConfirm.this.getResources().getString(R.string.app_mark), url.getPrivacy());
                    }
                } else {
                    ToastUtil.showError(rs != null ? rs.getMessage() : "", "获取信息失败");
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable ex) {
                ToastUtil.showError(message, "获取数据失败，请稍后再试");
            }
        });
    }

    /**
     * Expects at least two agreements: the first fills registerMark and the second registerMark2,
     * each with its name as text and URL as tag. For type 1 or 2 the matching page opens right
     * away. A failed reply shows an error only for click-triggered fetches; the -1 preload fails
     * silently and leaves the tags empty, so the next click fetches again.
     */
    @Override
    public void getAgreementsCallback(AgreementsMode model, int type) {
        if (model != null && model.success()) {
            registerMark.setText(model.getAgreements().get(0).getName());
            registerMark.setTag(model.getAgreements().get(0).getUrl());
            registerMark2.setText(model.getAgreements().get(1).getName());
            registerMark2.setTag(model.getAgreements().get(1).getUrl());
            if (type == 1) {
                IntentUtil.goWap(ActRegisterConfirm.this, model.getAgreements().get(0).getName(), model.getAgreements().get(0).getUrl());
            } else if (type == 2) {
                IntentUtil.goWap(ActRegisterConfirm.this, model.getAgreements().get(1).getName(), model.getAgreements().get(1).getUrl());
            }
        } else {
            if (type != -1) {
                ToastUtil.showError(model != null ? model.getMessage() : "", "获取信息失败");
            }
        }
    }
}
