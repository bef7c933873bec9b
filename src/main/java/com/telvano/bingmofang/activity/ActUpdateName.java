/*
 * onCreate fills the field with the current name, and the title bar's save button runs
 * updateUserName, which trims and checks the input, compares it with oldName and only then posts
 * name and token. The delete icon empties the field without touching oldName, so saving afterwards
 * still needs a non-empty new entry.
 */
package com.telvano.bingmofang.activity;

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
import com.rengwuxian.materialedittext.MaterialEditText;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

import org.simple.eventbus.EventBus;

/**
 * Edits the signed-in user's own name (ActUserInfo name row, current name in "_data") and saves it
 * to the same user-basic-info endpoint ActUpdateSex uses. On success the new name is broadcast
 * under "update_user_name" and the screen closes.
 */
public class ActUpdateName extends Leng360Activity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before it runs.
     */
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_name)
    MaterialEditText userName;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;

    /**
     * Stays null without the extra, so any non-empty name then counts as changed and is sent.
     */
    private String oldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        setTitle("姓名");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserName();
            }
        });

        Intent intent = getIntent();
        // Without the extra the field starts empty.
        if (intent != null && intent.hasExtra("_data")) {
            oldName = intent.getStringExtra("_data");
            StringUtil.setEditTextAndSelection(userName, oldName);
        }
    }

    private void updateUserName() {
        // Trimmed first, so "  abc " is saved as "abc" and an all-space entry is rejected as
        // empty.
        final String name = userName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("请输入姓名");
            return;
        }
        // An unchanged name needs no request.
        if (name.equals(oldName)) {
            // Closing without a request also means no update_user_name event is posted.
            finish();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("name", name);
        params.put("token", CookieUtil.getToken());

        HttpClient.getInstance().post(Domain.getUrl("/user/set-user-basic-info"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode result) {
                // A null body or a failed status keeps the screen open with an error toast so the
                // user can retry.
                if (result != null && result.success()) {
                    // ActUserInfo's subscriber on this tag updates the displayed name.
                    EventBus.getDefault().post(name, "update_user_name");
                    finish();
                } else {
                    ToastUtil.showError(result != null ? result.getMessage() : "", "修改用户名失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo, Throwable ex) {
                // Request failures pass errInfo with the same second argument and also leave the
                // screen open.
                ToastUtil.showError(errInfo, "修改用户名失败");
            }
        });
    }

    @OnClick(R.id.button_delete)
    public void onViewClicked() {
        // Only clears the field; nothing is saved until "保存".
        userName.setText("");
    }
}
