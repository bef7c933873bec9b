/*
 * Lets the user edit a member's name within a company and saves it to the server. onCreate reads
 * the company, account and current name from the launching intent and fills the edit box. The
 * title-bar save action runs upadteUserNameAction, which checks the input, skips the request when
 * the name is unchanged, and otherwise posts it and returns the new name to the caller as
 * "update_user_name" with RESULT_OK. The delete icon only clears the box.
 */
package com.telvano.bingmofang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActBusinessNameEdit extends Leng360Activity{
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_name)
    MaterialEditText userName;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;

    /**
     * Filled from intent extras in onCreate; companyId and accountId are sent as request
     * parameters by upadteUserNameAction.
     */
    private String companyId;
    private String accountId;
    private String mobile;
    private String role;
    /**
     * The name shown when the screen opened, used to skip the request when the user saves it
     * unchanged. It stays null when the intent has no "_data" extra, and then any non-empty input
     * goes to the server.
     */
    private String oldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);

        ButterKnife.bind(this);

        setTitle("编辑姓名");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upadteUserNameAction();
            }
        });

        Intent intent = getIntent();
        companyId = intent.getStringExtra("active_bind_company");
        accountId = intent.getStringExtra("event_account_replaced");
        mobile = intent.getStringExtra("_src");
        role = intent.getStringExtra("event_update_param");

        if (intent != null && intent.hasExtra("_data")) {
            oldName = intent.getStringExtra("_data");
            // StringUtil sets the text and places the cursor, so editing starts from the name that
            // was filled in.
            StringUtil.setEditTextAndSelection(userName, oldName);
        }

    }

    /**
     * 更新成员信息【姓名】
     */
    private void upadteUserNameAction() {
        // The input is trimmed, so text made only of spaces counts as empty and surrounding spaces
        // never reach the server.
        String username = userName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showMessage("请输入成员姓名");
            return;
        }

        // An unchanged name is reported as saved and the screen closes with no request and no
        // setResult, so the caller receives the default cancelled result.
        if (StringUtil.isNotBlank(username) && username.equals(oldName)) {
            ToastUtil.showMessage("姓名修改成功");
            finish();
            return;
        }

        HttpClient client = HttpClient.getInstance();

        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("account_id", accountId);
        params.put("name", username);
        params.put("token", CookieUtil.getToken());
        client.post(Domain.getUrl("/member/save-member"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode mode) {
                // A null body, or a response whose success() is false, counts as failure; the
                // server's message is passed to showError along with the string resource.
                if (mode != null && mode.success()) {
                    ToastUtil.showMessage("姓名修改成功");
                    // The result carries the text read again from the edit box, trimmed the same
                    // way as the value that was sent.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("update_user_name", userName.getText().toString().trim()));
                    finish();

                } else {
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                ToastUtil.showError(msg, getString(R.string.server_request_fail));
            }
        });
    }

    @OnClick(R.id.button_delete)
    public void onViewClicked() {
        userName.setText("");
    }
}
