/*
 * Lets the user pick a sex and save it. The current value arrives as the "_data" intent extra and
 * is displayed by userSelectedSex. That method also records the choice in selectSex as "1" or "0",
 * and taps on either row go through it too. The title-bar save action posts selectSex with the
 * token to the basic-info endpoint. On success it broadcasts the value on the "update_user_sex"
 * EventBus tag, which ActUserInfo subscribes to, and closes the screen.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

import org.simple.eventbus.EventBus;

public class ActUpdateSex extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.sex_male)
    TextView sexMale;
    @BindView(R.id.sex_fremale)
    TextView sexFremale;

    /**
     * Code sent to the server: "1" for the sexMale row and "0" for sexFremale. It starts as "1"
     * and changes only inside userSelectedSex.
     */
    private String selectSex = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        ButterKnife.bind(this);
        setTitle("性别");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserSex();
            }
        });
        Intent i = getIntent();
        // Without the extra, neither row is marked, but selectSex keeps its "1" default, so saving
        // sends "1".
        if (i != null && i.hasExtra("_data")) {
            String sex = i.getStringExtra("_data");
            // The comparison with "1" ignores case. Any other value, including null, marks
            // sexFremale; for example, "0" and "2" both do.
            if ("1".equalsIgnoreCase(sex)) {
                userSelectedSex(R.id.sex_male);
            } else {
                userSelectedSex(R.id.sex_fremale);
            }
        }
    }

    private void updateUserSex() {
        HttpClient client = HttpClient.getInstance();

        HttpParams params = new HttpParams();
        params.put("sex", selectSex);
        params.put("token", CookieUtil.getToken());

        client.post(Domain.getUrl("/user/set-user-basic-info"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                // The loading dialog covers the request from start to stop, and onStopped hides it
                // again.
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode result) {
                if (result != null && result.success()) {
                    // Posts the locally chosen code, not anything taken from the reply.
                    // Subscribers on this tag, such as ActUserInfo, update their display from it.
                    EventBus.getDefault().post(selectSex, "update_user_sex");
                    finish();
                } else {
                    // On failure the screen stays open, so the user can try saving again.
                    ToastUtil.showError(result != null ? result.getMessage() : "", "修改用戶名失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo, Throwable ex) {
                ToastUtil.showError(errInfo, "修改用戶名失败");
            }
        });
    }

    private void userSelectedSex(int resid) {
        // A single drawable is set as the right-hand compound drawable of whichever row is chosen.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_selected);
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Ids other than the two rows leave both the icons and selectSex unchanged.
        if (R.id.sex_male == resid) {
            selectSex = "1";
            sexMale.setCompoundDrawables(null, null, drawable, null);
            // Clearing the other row's drawable keeps exactly one row marked at a time.
            sexFremale.setCompoundDrawables(null, null, null, null);
        } else if (R.id.sex_fremale == resid) {
            selectSex = "0";
            sexMale.setCompoundDrawables(null, null, null, null);
            sexFremale.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @OnClick({R.id.sex_male,R.id.sex_fremale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sex_male:
                userSelectedSex(view.getId());
                break;
            case R.id.sex_fremale:
                userSelectedSex(view.getId());
                break;
            default:
                break;
        }
    }
}
