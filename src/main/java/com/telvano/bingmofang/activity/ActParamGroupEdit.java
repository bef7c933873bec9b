/*
 * Lets the user rename one module of a system. The starting intent supplies the system id and the
 * module record, and the form is prefilled from that record. The title bar's save action validates
 * the input and posts it to the server. Modules whose type matches MODULE_TYPE_COLD go through a
 * confirmation dialog and a different endpoint, while all others are saved directly. Both save
 * paths post the same event on success, so listeners can reload, and then close the screen; the
 * reset and delete icons only rewrite the text field and send nothing.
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class ActParamGroupEdit extends Leng360Activity {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;
    @BindView(R.id.param_name)
    MaterialEditText paramName;
    @BindView(R.id.param_old_name)
    TextView paramOldName;
    @BindView(R.id.param_reset)
    TextView paramReset;
    @BindView(R.id.param_reset_bar)
    LinearLayout paramResetBar;
    /**
     * Module record read from the intent's "_data" extra; saves and resets read its id, name,
     * alias or type, and onCreate finishes the screen instead of initialising when the extra is
     * absent.
     */
    History groupParam;
    /**
     * System id taken from the "_src" extra and sent as system_id by both save requests.
     */
    String systemId;
    /**
     * Compared case-insensitively with the module's type to choose the cold-room save path, so
     * "ColdRoom" also matches.
     */
    public static final String MODULE_TYPE_COLD = "coldroom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_param);
        ButterKnife.bind(this);
        paramName.setHint("请输入模块别名");
        setTitle("编辑模块名称");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is validated here before either save path starts; the save
                // methods read and trim the field again rather than receiving this value.
                String inputResultStr = paramName.getText().toString().trim();
                if (TextUtils.isEmpty(inputResultStr)) {
                    ToastUtil.showMessage("请输入模块别名");
                    return;
                }
                // Length bounds are inclusive and counted in chars after trimming: 1 char is
                // rejected, 2 and 20 pass, and 21 is rejected.
                if (inputResultStr.length() >= 2 && inputResultStr.length() <= 20) {
                    if (MODULE_TYPE_COLD.equalsIgnoreCase(groupParam.getType())) {
                        showComfirDialog();
                    } else {
                        saveGroupModuleName();
                    }
                } else {
                    ToastUtil.showMessage("模块别名为2-20位，支持文字、大小写字母、数字、符号。");
                }
            }
        });
        Intent intent = getIntent();
        // Only the presence of "_data" decides whether the form opens; "_src" may be absent, and
        // then systemId stays null.
        if (intent != null && intent.hasExtra("_data")) {
            systemId = intent.getStringExtra("_src");
            groupParam = (History) intent.getSerializableExtra("_data");
            initGroupParam();
        } else {
            finish();
        }
    }

    /**
     * Prefills the field with the current alias when it is non-blank, otherwise with the module
     * name. The reset bar shows only when the alias differs from the name: alias "Room A" over
     * name "M1" shows it, while an alias equal to the name, or a blank alias, hides it because a
     * reset would change nothing.
     */
    private void initGroupParam() {
        paramOldName.setText("参数原名为：" + groupParam.getModule_name());
        if (StringUtil.isNotBlank(groupParam.getAlias())) {
            StringUtil.setEditTextAndSelection(paramName, groupParam.getAlias());
            if (groupParam.getAlias().equals(groupParam.getModule_name())) {
                paramResetBar.setVisibility(View.GONE);
            } else {
                paramResetBar.setVisibility(View.VISIBLE);
            }
        } else {
            StringUtil.setEditTextAndSelection(paramName, groupParam.getModule_name());
            paramResetBar.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation before a cold-room rename because that request also renames the
     * parameters under the module. Cancel only closes the dialog; confirm closes it and then
     * starts saveColdRoom.
     */
    private void showComfirDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.title("确认修改")
                .titleTextSize(16)
                .content("修改模块别名，将同时修改该模块下的所有参数别名。确认修改？")
                .titleLineColor(getResources().getColor(R.color.divider_white)).titleLineHeight(0.2f);
        // Both flags are off, so the dialog can only be left through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消", "确定");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        saveColdRoom();
                    }
                });
        dialog.show();
    }

    /**
     * Posts the new module name under mod_id. The HttpClient callbacks show the loading dialog
     * from onStarted and hide it in onStopped. On success it posts the refresh event, shows the
     * server message or a default text, and finishes. On a rejected response or a transport
     * failure it shows an error and keeps the screen open, so the user can try again.
     */
    private void saveGroupModuleName() {
        String inputStr = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showMessage("请输入模块别名");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemId);
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("mod_id", groupParam.getMod_id());
        httpParams.put("name", inputStr);
        httpClient.post(Domain.getUrl("/system/set-module-name"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode response) {
                if (response != null && response.success()) {
                    // Posted under the tag that ActParamManager.refreshEvent subscribes to, which
                    // makes that screen refetch its parameter list.
                    EventBus.getDefault().post(new PushMode(), "event_update_group");
                    String message = StringUtil.isNotBlank(response.getMessage()) ? response.getMessage() : "保存成功";
                    ToastUtil.showMessage(message);
                    finish();
                } else {
                    // A null response is reported with an empty message together with the default
                    // failure text.
                    ToastUtil.showError(response != null ? response.getMessage() : "", "保存失败");
                }
            }

            @Override
            public void onFailed(int httpStatus, String message, Throwable throwable) {
                ToastUtil.showError(message, "保存失败");
            }
        });
    }

    /**
     * Same request flow and callbacks as saveGroupModuleName, but it targets the cold-room
     * endpoint. It sends the module's mod_id as coldroom_id and the text as alias, and it adds
     * update_param set to 1. It is reached only through the confirm button of showComfirDialog.
     */
    private void saveColdRoom() {
        String inputStr = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtil.showMessage("请输入模块别名");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemId);
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("coldroom_id", groupParam.getMod_id());
        httpParams.put("alias", inputStr);
        httpParams.put("update_param", 1);
        httpClient.post(Domain.getUrl("/system/set-coldroom-alias"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode response) {
                if (response != null && response.success()) {
                    EventBus.getDefault().post(new PushMode(), "event_update_group");
                    String message = StringUtil.isNotBlank(response.getMessage()) ? response.getMessage() : "保存成功";
                    ToastUtil.showMessage(message);
                    finish();
                } else {
                    ToastUtil.showError(response != null ? response.getMessage() : "", "保存失败");
                }
            }

            @Override
            public void onFailed(int httpStatus, String message, Throwable throwable) {
                ToastUtil.showError(message, "保存失败");
            }
        });
    }

    /**
     * Both icons are wired through the binding class. Reset puts the original module name back in
     * the field and delete empties it; neither one saves anything or changes the reset bar's
     * visibility.
     */
    @OnClick({R.id.param_reset, R.id.button_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.param_reset:
                // groupParam is null when the intent had no "_data", and in that case reset does
                // nothing.
                if (groupParam != null) {
                    StringUtil.setEditTextAndSelection(paramName, groupParam.getModule_name());
                }
                break;
            case R.id.button_delete:
                StringUtil.setEditTextAndSelection(paramName, "");
                break;
        }
    }
}
