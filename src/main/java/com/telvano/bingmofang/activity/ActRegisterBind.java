/*
 * Binds the current user to an owner company by invite code. Tapping the bind button sends the
 * code with the stored token to /user/bind-active-code. On success the company info is posted on
 * EventBus under the "active_bind_company" tag and passed as the "_data" extra to ActBindSuccess,
 * and this screen finishes. The info icon opens a one-button dialog explaining where to get a
 * code.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.CompanyInfoMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class ActRegisterBind extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.bind_code)
    MaterialEditText bindCode;
    @BindView(R.id.button_bind)
    Button buttonBind;
    @BindView(R.id.bind_info)
    ImageView bindInfo;
    /**
     * Holds the open info dialog so its button callback can dismiss it; null after dismissal.
     */
    NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_active_code);
        ButterKnife.bind(this);

        setTitle("加入业主公司");

    }

    private void activeCode() {
        final String code = bindCode.getText().toString().trim();
        // An empty or whitespace-only code is rejected locally, since it is trimmed first.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMessage(getString(R.string.bind_code_error));
            return;
        }

        HttpParams params = new HttpParams();
        params.put("code", code);
        // CookieUtil.getToken supplies the session token sent along with the code.
        params.put("token", CookieUtil.getToken());
        HttpClient.getInstance().post(Domain.getUrl("/user/bind-active-code"),
                params,
                new HttpCallBack<CompanyInfoMode>() {

                    @Override
                    public void onSuccess(CompanyInfoMode o) {
                        if (null == o || !o.success()) {
                            // A null body passes an empty message, so the error toast gets no
                            // server text.
                            ToastUtil.showError(null != o ? o.getMessage() : "", "绑定公司失败");
                            return;
                        }

                        // The event is posted before the new screen starts, and finish removes
                        // this screen so going back does not return to code entry.
                        EventBus.getDefault().post(o.getCompany_info(), "active_bind_company");
                        Intent intent = new Intent(ActRegisterBind.this, ActBindSuccess.class);
                        intent.putExtra("_data", o.getCompany_info());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable throwable) {
                        ToastUtil.showError(strMsg, "绑定公司失败");
                    }
                });
    }

    @OnClick({R.id.button_bind, R.id.bind_info})
    public void onViewClicked(View view) {
        // Both clickable views share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.button_bind:
                activeCode();
                break;
            case R.id.bind_info:
                showInfoDialog();
                break;
        }
    }


    /**
     * Creates a fresh dialog on each tap and overwrites the field; the title is empty and only the
     * content text carries the message.
     */
    private void showInfoDialog() {
        dialog = new NormalDialog(this);
        dialog.title("")
                .titleTextColor(getResources().getColor(R.color.app_bar))
                .cornerRadius(9)
                .titleTextSize(16);
        dialog.content("请联系公司管理员或服务商获取邀请码，当前仅支持绑定业主公司。")
                .titleLineColor(getResources().getColor(R.color.theme_secondary_text_color))
                .titleLineHeight(0.2f);
        dialog.contentTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        dialog.contentTextSize(16);
        dialog.btnNum(1)
                .btnText(getResources().getString(R.string.button_ok))
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Dismissing and then clearing the field releases the dialog reference.
                        dialog.dismiss();
                        dialog = null;
                    }
                });
        dialog.show();
    }
}
