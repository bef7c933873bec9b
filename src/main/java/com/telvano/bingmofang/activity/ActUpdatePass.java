/*
 * Asks the signed-in user to re-enter their current password before a password change. The next
 * button runs checkPassword, which sends the trimmed entry and the stored token to the
 * check-password endpoint. When the server reports the password correct, it opens
 * ActResetPassConfirm with the stored account and closes this screen. The eye icon switches the
 * field between masked and plain text, and hidePass records which mode is active.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.CheckPass;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActUpdatePass extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_password)
    MaterialEditText userPassword;
    @BindView(R.id.pass_switch)
    ImageView passSwitch;
    @BindView(R.id.button_next)
    Button buttonNext;

    /**
     * True while the password is masked. Each eye-icon click reads it to choose the opposite mode,
     * then inverts it.
     */
    private boolean hidePass = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        // Binding must come after setContentView because it looks views up in the inflated layout;
        // the bound fields stay null until it runs.
        ButterKnife.bind(this);
        setTitle("填写原密码");
    }

    private void checkPassword() {
        // A blank or whitespace-only entry stops here with a prompt and sends no request. The same
        // trimmed text is what gets sent below.
        if (!StringUtil.isNotBlank(userPassword.getText().toString().trim())) {
            ToastUtil.showMessage("请输入密码");
            return;
        }
        HttpClient client = HttpClient.getInstance();

        HttpParams params = new HttpParams();
        params.put("password", userPassword.getText().toString().trim());
        params.put("type", 2);
        params.put("token", CookieUtil.getToken());

        client.get(Domain.getUrl("/user/check-password"), params, new HttpCallBack<CheckPass>() {
            @Override
            public void onSuccess(CheckPass result) {
                // A null result, or one whose success() is false, goes to the error toast. Only a
                // successful reply is checked for the correctness flag.
                if (result != null && result.success()) {
                    // is_correct is compared against 1. Any other value means the password was
                    // rejected, and the user stays on this screen to try again.
                    if (StringUtil.compare(result.getIs_correct(), 1)) {
                        Intent intent = new Intent(ActUpdatePass.this, ActResetPassConfirm.class);
                        intent.putExtra("_data", CookieUtil.getAccount());
                        startActivity(intent);
                        // Because this screen finishes, pressing back from the confirm screen does
                        // not return to the old-password step.
                        finish();
                    } else {
                        ToastUtil.showMessage("密码错误");
                    }
                } else {
                    // Passes the server message, or an empty string when no result came back,
                    // together with a fixed fallback text.
                    ToastUtil.showError(result != null ? result.getMessage() : "", "验证密码失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo, Throwable ex) {
                // Network or parse failures show errInfo with the same fallback text as a rejected
                // reply.
                ToastUtil.showError(errInfo, "验证密码失败");
            }
        });
    }

    @OnClick({R.id.button_next, R.id.pass_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_next:
                checkPassword();
                break;
            case R.id.pass_switch:
                // If the text is masked now, show plain text and the eye_hide icon; otherwise mask
                // it again and show eye_display.
                if (hidePass) {
                    passSwitch.setImageResource(R.drawable.eye_hide);
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passSwitch.setImageResource(R.drawable.eye_display);
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                hidePass = !hidePass;
                userPassword.postInvalidate();
                Editable e = userPassword.getText();
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text. The instanceof check guards the cast.
                if (e instanceof Spannable)
                    Selection.setSelection((Spannable) e, e.length());
                break;
            default:
                break;
        }
    }
}
