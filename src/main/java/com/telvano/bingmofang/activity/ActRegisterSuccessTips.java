/*
 * Landing screen after a sign-up that reported no companies. It offers three actions: creating a
 * company in a fresh task, logging out after clearing the stored credentials and stopping
 * SocketService, or fetching the company list again. That fetch saves the only company and opens
 * ActHome, opens ActSelectCompany for several, or shows a non-cancelable notice when the list is
 * empty. A failed fetch sends the user to session login and closes this screen.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.flyco.dialog.widget.NormalDialog;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.createCompany.ActCreateCompany;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.service.SocketService;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;

public class ActRegisterSuccessTips extends Leng360Activity {
    /**
     * Set on each company-list request and used only inside its success callback.
     */
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_successtips_v2);
        ButterKnife.bind(this);
    }

    /**
     * Colours everything from index 19 to the end of input_invite_code blue; the string must be at
     * least 19 characters long or setSpan throws.
     */
    private SpannableString getHyperLinkText() {
        String text = getString(R.string.input_invite_code);
        SpannableString ssRegister = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLUE);
        ssRegister.setSpan(foregroundColorSpan, 19, ssRegister.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssRegister;
    }

    @OnClick({R.id.button_exit, R.id.bind_company, R.id.start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_company:
                Intent intent1 = new Intent(this, ActCreateCompany.class);
                // CLEAR_TASK with NEW_TASK removes this screen and everything below it, so back
                // from ActCreateCompany cannot return here.
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent1);
                break;
            case R.id.button_exit:
                // Overwriting account, token and user id with empty strings is what signs the user
                // out locally; stopping the socket service and logging out only run when that
                // write reports success.
                if (CookieUtil.saveUserInfo("", "", "")) {
                    stopService(new Intent(ActRegisterSuccessTips.this, SocketService.class));
                    IntentUtil.logout(this);
                } else {
                    ToastUtil.showMessage("退出失败，请稍后再试");
                }
                break;
            case R.id.start_btn:
                getMyCompanyList();
                break;
        }
    }

    public void getMyCompanyList() {
        dbHelper = DBHelper.getInstance(this);
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onSuccess(CompanyMode rs) {
                // An unsuccessful reply does nothing; only a successful one with an empty list
                // shows the notice, leaving the user here to pick another action.
                if (rs != null && rs.success()) {
                    if (StringUtil.isNotBlank(rs.getCompany_list())) {
                        Company info = rs.getCompany_list().get(0);
                        if (rs.getCompany_list().size() == 1) {
                            // The account phone is attached before createOrUpdate stores the
                            // company, and a SQLException is only logged while ActHome still
                            // opens.
                            Dao companyIntegerDao = dbHelper.getDao(Company.class);
                            info.setPhone(CookieUtil.getAccount());
                            try {
                                companyIntegerDao.createOrUpdate(info);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            IntentUtil.showNewTaskActivity(ActRegisterSuccessTips.this, ActHome.class);
                        } else {
                            ArrayList<Company> infos = rs.getCompany_list();
                            Intent intent = new Intent(ActRegisterSuccessTips.this, ActSelectCompany.class);
                            intent.putExtra("_data", infos);
                            intent.putExtra("_src", -1);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showNoCompanyTipsDialog();
                    }
                }
            }

            @Override
            public void onFailed(int code, String message, Throwable ex) {
                // The screen is closed after the login screen starts, since back navigation from
                // here is ignored.
                IntentUtil.showSessionLogin(ActRegisterSuccessTips.this);
                finish();
            }
        });
    }

    private void showNoCompanyTipsDialog() {
        NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("提示")
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);
        dialog.content(getString(R.string.no_company_tips))
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        // Neither a touch outside nor back dismisses the notice; its single button is the only way
        // to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnNum(1).btnText("确定");
        dialog.setOnBtnClickL(
                () -> {
                    dialog.dismiss();
                });
        dialog.show();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }
}
