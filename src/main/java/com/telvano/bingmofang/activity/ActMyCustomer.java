/*
 * Customer-service screen with two entries: a hotline that shows a confirmation dialog and then
 * opens the phone dialer with the configured service number, and online chat through the Meiqia
 * SDK. The hotline number comes from the application's config object, which must be loaded before
 * the dialog can show.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class ActMyCustomer extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.customer_hotline)
    LinearLayout customerHotline;
    @BindView(R.id.customer_online)
    LinearLayout customerOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customer);
        ButterKnife.bind(this);
        setTitle("我的客服");
    }

    @OnClick({R.id.customer_hotline, R.id.customer_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_hotline://客服热线
                showHotLineDialog();
                break;
            case R.id.customer_online://在线客服
                startMeiQiaCustomer();
                break;

            default:
                break;
        }
    }

    private void startMeiQiaCustomer() {
        HashMap<String, String> clientInfo = new HashMap<>();
        // The account stored by CookieUtil is passed as the "phone" entry of the chat client info.
        clientInfo.put("phone", CookieUtil.getAccount());
        startActivity(new MQIntentBuilder(this).setClientInfo(clientInfo).build());
    }

    private void showHotLineDialog() {
        // When the config has not arrived yet, this tap only starts loading it and shows nothing;
        // the user has to tap the hotline again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }
        NormalDialog dialog = new NormalDialog(this);
        dialog.title("客服热线").style(1).cornerRadius(9).titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16).titleLineHeight(0.2f);
        dialog.content(getString(R.string.consultation_bmf)).contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        // Touch-outside and the back key are both disabled, so the dialog closes only through one
        // of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("暂不需要", "立刻拨打");
        // The left button just dismisses; the right one dismisses and then opens the dialer.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            try {
                dialog.dismiss();

                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Leng360Application.getAppContext().config.getService_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showMessage("拨打电话失败");
            }
        });
        dialog.show();
    }
}
