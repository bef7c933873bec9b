/*
 * Lets the user rename one parameter's alias. onCreate reads the Param and a system id from the
 * launching intent and fills the name field, and the title-bar save action calls saveParamName,
 * which posts the trimmed alias to the server. On success it posts the new alias on the
 * event_update_param EventBus tag, where ActParamGroup patches its list in place, and then closes.
 * The delete and reset buttons only rewrite the field and send nothing.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class ActParamEdit extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;

    @BindView(R.id.param_name)
    MaterialEditText paramName;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;

    @BindView(R.id.param_old_name)
    TextView paramOldName;
    @BindView(R.id.param_reset)
    TextView paramReset;
    @BindView(R.id.param_reset_bar)
    LinearLayout paramResetBar;
    /**
     * The parameter under edit and the system it belongs to, both taken from the intent extras and
     * read by saveParamName for the request.
     */
    Param param;
    String systemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_param);
        ButterKnife.bind(this);
        setTitle("编辑参数名称");
        // Each title-bar save tap runs saveParamName, which does its own empty-input check.
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveParamName();
            }
        });
        Intent intent = getIntent();
        // Without the _data extra there is nothing to edit, so the screen closes at once.
        if (intent != null && intent.hasExtra("_data")) {
            param = (Param) intent.getSerializableExtra("_data");
            systemId = intent.getStringExtra("_src");
            paramOldName.setText("参数原名为：" + param.getDisplay_name());
            // The reset bar appears only when a non-blank alias differs from the original name.
            // For example, display name Temp with alias Room temp fills the field with Room temp
            // and shows the bar, while alias Temp or a blank alias fills it with Temp and hides
            // the bar.
            if (StringUtil.isNotBlank(param.getAlias())) {
                StringUtil.setEditTextAndSelection(paramName, param.getAlias());
                if (param.getAlias().equals(param.getDisplay_name())) {
                    paramResetBar.setVisibility(View.GONE);
                } else {
                    paramResetBar.setVisibility(View.VISIBLE);
                }
            } else {
                StringUtil.setEditTextAndSelection(paramName, param.getDisplay_name());
                paramResetBar.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    private void saveParamName() {
        // Trimming first means input made only of spaces counts as empty and sends no request.
        final String _alias = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(_alias)) {
            ToastUtil.showMessage("请输入参数名称");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", systemId);
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("param_id", param.getParameter_id());
        params.put("alias", _alias);
        params.put("token", CookieUtil.getToken());
        httpClient.post(Domain.getUrl("/system/set-param-alias"), params, new HttpCallBack<BaseMode>() {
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
                if (mode != null && mode.success()) {
                    // The event carries only the new alias and the parameter id, which is all the
                    // receiver matches on and copies.
                    Param data = new Param(_alias, param.getParameter_id());
                    EventBus.getDefault().post(data, "event_update_param");
                    ToastUtil.showMessage(StringUtil.isNotBlank(mode.getMessage()) ? mode.getMessage() : "保存成功");
                    finish();
                } else {
                    // A null body passes an empty message alongside the default save-failed text.
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "保存失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                ToastUtil.showError(strMsg, "保存失败");
            }
        });
    }

    @OnClick({R.id.button_delete, R.id.param_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_delete:
                // Clearing only empties the field; saving it afterwards is refused by the empty
                // check in saveParamName.
                StringUtil.setEditTextAndSelection(paramName, "");
                break;
            case R.id.param_reset:
                // Restores the original display name into the field; param stays null when
                // onCreate found no _data extra.
                if (param != null)
                    StringUtil.setEditTextAndSelection(paramName, param.getDisplay_name());
                break;
        }
    }
}
