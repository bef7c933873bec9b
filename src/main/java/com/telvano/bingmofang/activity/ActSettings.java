package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.service.SocketService;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

/**
 * 设置 (MineFragment "设置"): rows to account and security, new-message notifications and about,
 * plus logout. Logout clears the saved user, stops the socket service and returns to the phone
 * entry screen, the same way ActRegisterSuccessTips does it.
 */
public class ActSettings extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.settings_about_tv)
    TextView settingsAboutTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setTitle("设置");
        settingsAboutTv.setText("关于" + getString(R.string.app_name_release));
    }

    @OnClick({R.id.settings_account_bar, R.id.settings_notification_bar, R.id.settings_about_bar, R.id.button_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settings_account_bar:
                showActivity(ActAccountInfo.class, false);
                break;
            case R.id.settings_notification_bar:
                showActivity(ActNotificationInfo.class, false);
                break;
            case R.id.settings_about_bar:
                showActivity(ActAboutApp.class, false);
                break;
            case R.id.button_exit:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .content("确认退出登录?")
                .contentGravity(Gravity.CENTER)
                .cornerRadius(9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText("取消", "确认");
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            logout();
        });
        dialog.show();
    }

    /**
     * The saved phone, token and user id are cleared first; the socket service is stopped and the
     * login flow opened only if that save succeeds.
     */
    private void logout() {
        if (CookieUtil.saveUserInfo("", "", "")) {
            stopService(new Intent(this, SocketService.class));
            IntentUtil.logout(this);
        } else {
            ToastUtil.showMessage("退出失败，请稍后再试");
        }
    }
}
