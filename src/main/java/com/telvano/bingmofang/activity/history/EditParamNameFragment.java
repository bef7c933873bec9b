/*
 * Shows a full-screen dialog where the user sets an alias for one parameter and saves it to the
 * server. The caller passes the Param, the system id and the company id as arguments.
 * onViewCreated fills the edit field with the current alias, or with the display name if there is
 * none. onViewClicked routes the cancel, clear, reset and OK buttons. saveParamName posts the
 * trimmed name and, on success, broadcasts two EventBus events before closing. Views are bound in
 * onCreateView and released in onDestroyView, so each binding is released exactly once.
 */
package com.telvano.bingmofang.activity.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.event.RefreshParamBoardEvent;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

/**
 * 更新参数名称
 */
public class EditParamNameFragment extends Leng360DialogFragment {
    @BindView(R.id.param_name)
    MaterialEditText paramName;
    @BindView(R.id.param_old_name)
    TextView paramOldName;
    @BindView(R.id.param_reset_bar)
    RelativeLayout paramResetBar;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, and a second unbind on the
     * same object throws.
     */
    Unbinder unbinder;
    @BindView(R.id.param_reset)
    TextView paramReset;
    @BindView(R.id.button_delete)
    ImageView buttonDelete;
    /**
     * These three are filled only when arguments are present; saveParamName reads param and both
     * ids when building the request.
     */
    private Param param;
    private String systemId;
    private String companyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_param_name_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The background and layout are set here rather than in onCreateView because the dialog
        // window is available at this point; the transparent background lets the layout draw its
        // own frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            param = (Param) getArguments().getSerializable("_data");
            systemId = getArguments().getString("_system_id");
            companyId = getArguments().getString("_company_id");

            paramOldName.setText("参数原名为：" + param.getDisplay_name());
            // Example: alias "Temp A" with display name "T1" fills "Temp A" and shows the reset
            // bar. An alias equal to the display name hides the bar. A blank alias fills "T1" and
            // hides the bar, since there is nothing to reset.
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
        }
    }

    @OnClick({R.id.button_cancel, R.id.param_reset, R.id.button_ok, R.id.button_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.button_delete:
                // Clears the field only; nothing is sent until OK is pressed.
                StringUtil.setEditTextAndSelection(paramName, "");
                break;
            case R.id.param_reset:
                // The reset button restores the display name, and it does nothing when no Param
                // was passed.
                if (param != null)
                    StringUtil.setEditTextAndSelection(paramName, param.getDisplay_name());
                break;
            case R.id.button_ok:
                saveParamName();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void saveParamName() {
        // The name is trimmed first, so input made only of spaces counts as empty: a toast appears
        // and no request is sent.
        final String name = paramName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("请输入参数名称");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", systemId);
        params.put("company_id", companyId);
        params.put("param_id", param.getParameter_id());
        params.put("alias", name);
        params.put("token", CookieUtil.getToken());
        // Each callback returns early if the fragment is no longer added, so a response that
        // arrives after the dialog closes does not touch its views or its loading dialog.
        httpClient.post(Domain.getUrl("/system/set-param-alias"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                if (!isAdded()) return;
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                if (!isAdded()) return;
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode t) {
                if (!isAdded()) return;
                if (t != null && t.success()) {
                    // The first event asks listeners on the tag "event_refresh_param_board" to
                    // reload. The second carries a new Param with the saved name and the same
                    // parameter id, so listeners on "event_update_param" can update a single
                    // entry.
                    EventBus.getDefault().post(new RefreshParamBoardEvent(), "event_refresh_param_board");

                    Param p = new Param(name, param.getParameter_id());
                    EventBus.getDefault().post(p, "event_update_param");

                    // The server message is shown if it is not blank; otherwise the default
                    // success text is used.
                    ToastUtil.showMessage(StringUtil.isNotBlank(t.getMessage()) ? t.getMessage() : "保存成功");
                    dismissAllowingStateLoss();
                } else {
                    // A null response passes an empty message, so ToastUtil.showError falls back
                    // to the fixed failure text.
                    ToastUtil.showError(t != null ? t.getMessage() : "", "保存失败");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, Throwable e) {
                if (!isAdded()) return;
                ToastUtil.showError(errorMsg, "保存失败");
            }
        });
    }
}
