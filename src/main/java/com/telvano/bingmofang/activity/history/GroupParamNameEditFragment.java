/*
 * Edits a module's display alias in a full-screen dialog. Arguments supply the system id, the
 * company id and a serialized History. From these it shows the original module name and prefills
 * the edit box with the alias, or with the module name when there is no alias. On OK the trimmed
 * text is length-checked; a History whose type equals "coldroom" (ignoring case) goes through a
 * confirmation dialog and then the coldroom alias endpoint, while any other type posts straight to
 * the module-name endpoint. Both paths, on success, post an "event_update_group" event and dismiss
 * the dialog.
 */
package com.telvano.bingmofang.activity.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class GroupParamNameEditFragment extends Leng360DialogFragment {
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView; it sets the three
     * view fields below and routes the four button clicks to onViewClicked.
     */
    Unbinder unbinder;
    @BindView(R.id.param_name)
    MaterialEditText paramName;
    @BindView(R.id.param_old_name)
    TextView paramOldName;
    @BindView(R.id.param_reset_bar)
    RelativeLayout paramResetBar;

    /**
     * Assigned only from the "_data" argument; saveParamName and both save requests read it, so
     * they rely on the fragment having been created with arguments.
     */
    History groupParam;
    private String systemId;
    private String companyId;
    /**
     * Compared case-insensitively with History.getType() to choose the coldroom save path over the
     * plain module-name save.
     */
    public static final String MODULE_TYPE_COLD="coldroom";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_param_name_dialog, container, false);
        // Binding must happen here so the view fields are set before onViewCreated fills them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A transparent window background plus MATCH_PARENT size lets the inflated layout draw the
        // whole dialog edge to edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is loaded: the fields stay empty and groupParam stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            systemId = bundle.getString("_system_id");
            companyId = bundle.getString("_company_id");
            groupParam = (History) bundle.getSerializable("_data");
            initGroupParam();
        }
    }

    private void initGroupParam() {
        paramOldName.setText("参数原名为："+groupParam.getModule_name());
        if (StringUtil.isNotBlank(groupParam.getAlias())) {
            StringUtil.setEditTextAndSelection(paramName, groupParam.getAlias());
            // equals is case-sensitive, so an alias "Room A" on module "Room A" hides the reset
            // bar, but "room a" on "Room A" shows it.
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

    private void saveParamName() {
        // Surrounding spaces are dropped before checking, so "  A  " counts as length 1 and is
        // rejected.
        String newName = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showMessage("请输入模块别名");
        } else {
            // Length counts UTF-16 chars: "冷库一" is 3 and passes, a 21-character name fails, and
            // one emoji counts as 2.
            if (newName.length() >= 2 && newName.length() <= 20) {
                if(MODULE_TYPE_COLD.equalsIgnoreCase(groupParam.getType())){
                    //冷库模拟类型修改参数别名
                    showComfirDialog();
                }else{
                    saveGroupModuleName();
                }
            } else {
                ToastUtil.showMessage("模块别名为2-20位，支持文字、大小写字母、数字、符号。");
            }

        }
    }

    //保存模块别名
    private void saveGroupModuleName() {
        // Reads the field again instead of taking a parameter; the emptiness check repeats the one
        // already made in saveParamName.
        String newName = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showMessage("请输入模块别名");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        // Uses the company id from the arguments, unlike saveColdRoom, which takes the
        // application's currently bound company.
        httpParams.put("system_id", this.systemId);
        httpParams.put("company_id", this.companyId);
        httpParams.put("token", CookieUtil.getToken());
        // The History's mod_id identifies the module, and the trimmed text is sent as "name".
        httpParams.put("mod_id", groupParam.getMod_id());
        httpParams.put("name", newName);
        httpClient.post(Domain.getUrl("/system/set-module-name"),
                httpParams,
                new HttpCallBack<BaseMode>() {
                    @Override
                    public void onStarted() {
                        // A loading overlay covers the dialog for the length of the request.
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseMode mode) {
                        // The request can finish after the dialog is closed; this return keeps the
                        // callback from toasting or dismissing a fragment that is no longer
                        // attached.
                        if (!isAdded()) return;
                        if (mode != null && mode.success()) {
                            //刷新列表
                            EventBus.getDefault().post(
                                    new PushMode(),
                                    "event_update_group");
                            // A non-blank server message is preferred; otherwise the default
                            // success text is shown.
                            ToastUtil.showMessage(StringUtil.isNotBlank(mode.getMessage()) ? mode.getMessage() : "保存成功");
                            // The state-loss variant dismisses without throwing even if the
                            // activity has already saved its state.
                            dismissAllowingStateLoss();
                        } else {
                            // A null body sends an empty message, with "保存失败" as the second
                            // argument.
                            ToastUtil.showError(mode != null ? mode.getMessage() : "",
                                    "保存失败");
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        if (!isAdded()) return;
                        ToastUtil.showError(strMsg, "保存失败");
                    }
                });
    }


    private void showComfirDialog(){
        // Confirmation shown only for coldroom modules, because that save also renames the
        // module's parameters.
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("确认修改").titleTextSize(16);
        dialog.content("修改模块别名，将同时修改该模块下的所有参数别名。确认修改？")
                .titleLineColor(getResources().getColor(R.color.divider_white))
                .titleLineHeight(0.2f);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it, so the user must press one of the
        // two buttons.
        dialog.setCancelable(false);
        // The left button ("取消") only closes the dialog; the right one ("确定") closes it and then
        // calls saveColdRoom.
        dialog.btnText("取消","确定");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        },new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                //请求接口保存冷库别名
                saveColdRoom();
            }
        });
        dialog.show();
    }

    private void saveColdRoom() {
        // The text is read when the user confirms, not when OK was pressed, so it reflects the box
        // at that moment.
        String newName = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showMessage("请输入模块别名");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemId);
        // The company comes from the application's current binding, not from the "_company_id"
        // argument.
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        // The History's mod_id is sent as the coldroom id, and the new text as "alias".
        httpParams.put("coldroom_id",groupParam.getMod_id());
        httpParams.put("alias",newName);
        httpParams.put("update_param",1);
        //update_param=1设置并执行修改下面的模拟量参数
        httpClient.post(Domain.getUrl("/system/set-coldroom-alias"),
                httpParams, new HttpCallBack<BaseMode>() {
                    @Override
                    public void onStarted() {
                        // Unlike saveGroupModuleName, the overlay callbacks here check attachment
                        // first.
                        if(isAdded())
                            showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        if (!isAdded()) return;
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseMode mode) {
                        if (!isAdded()) return;
                        // Success handling matches saveGroupModuleName: refresh event, toast, then
                        // dismiss.
                        if (mode != null && mode.success()) {
                            //刷新列表
                            EventBus.getDefault().post(
                                    new PushMode(),
                                    "event_update_group");
                            ToastUtil.showMessage(StringUtil.isNotBlank(mode.getMessage()) ? mode.getMessage() : "保存成功");
                            dismissAllowingStateLoss();
                        } else {
                            ToastUtil.showError(mode != null ? mode.getMessage() : "",
                                    "保存失败");
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        if (!isAdded()) return;
                        ToastUtil.showError(strMsg, "保存失败");
                    }
                });
    }

    /**
     * One handler for four buttons; the generated binding debounces the clicks before calling it.
     */
    @OnClick({R.id.button_cancel, R.id.button_delete, R.id.button_ok,R.id.param_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_delete:
                //删除编辑框参数名称
                StringUtil.setEditTextAndSelection(paramName, "");
                break;
            case R.id.button_ok:
                //修改模块别名
                saveParamName();
                break;
            case R.id.button_cancel:
                //退出
                dismissAllowingStateLoss();
                break;
            case R.id.param_reset:
                //恢复原名
                if(groupParam!=null) {
                    // Null-checked because groupParam is unset when no arguments were given;
                    // restoring only refills the box, and nothing is saved until OK.
                    StringUtil.setEditTextAndSelection(paramName, groupParam.getModule_name());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the binding throws IllegalStateException if
        // unbind is called twice.
        unbinder.unbind();
    }
}
