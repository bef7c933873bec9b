/*
 * The title bar's save button runs saveMember, which checks the name and mobile and then posts
 * them with companyId, token and role, reading those two fields as onCreate and the role sheet
 * left them. The callback wraps the request in the loading dialog; only a success closes the
 * screen, and any other result leaves the inputs in place for a retry.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

import org.simple.eventbus.EventBus;

/**
 * 添加成员 (ActBusinessList "+", owners and admins only): name, mobile and role of a new member of
 * the company in "active_bind_company". Saved with /member/save-member without an account_id; on
 * success "event_memeber_add_delete" makes the member list and the management screen reload.
 */
public class ActBusinessAdd extends Leng360Activity {

    /**
     * Bound by ButterKnife.bind in onCreate; they are null until then and after the binding is
     * cleared.
     */
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.user_role)
    TextView userRole;

    /**
     * Company the member joins; onCreate closes the screen when it is null, empty or blank.
     */
    private String companyId;
    /**
     * New members start as plain members; the role row switches to admin.
     */
    private int role = Role.MEMBER.code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_add);
        ButterKnife.bind(this);
        setTitle("添加成员");
        setMoreText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMember();
            }
        });

        Intent intent = getIntent();
        companyId = intent.getStringExtra("active_bind_company");
        // The early return also skips setting the role label, since the screen is closing.
        if (!StringUtil.isNotBlank(companyId)) {
            finish();
            return;
        }
        // Matches the starting value of role, so the label and the value sent agree before any
        // pick.
        userRole.setText(getString(R.string.role_member));
    }

    @OnClick(R.id.user_role_bar)
    public void onViewClicked() {
        // The order matters: index 0 becomes Role.MEMBER and index 1 becomes Role.MASTER below, so
        // both lists must change together.
        final String[] roles = {getString(R.string.role_member), getString(R.string.role_master)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, roles, null);
        dialog.isTitleShow(false)
                .cornerRadius(9)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            // E.g. tapping the second entry gives position 1, so role becomes Role.MASTER.code and
            // the label shows role_master.
            role = position == 0 ? Role.MEMBER.code : Role.MASTER.code;
            userRole.setText(roles[position]);
        });
    }

    private void saveMember() {
        String name = nameEt.getText().toString().trim();
        // Final because the callback posts it as the event payload after the request completes.
        final String mobile = userPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage("请输入成员姓名");
            return;
        }
        if (!StringUtil.isMobileNo(mobile)) {
            ToastUtil.showMessage(getString(R.string.phone_error));
            return;
        }

        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("role", role);
        HttpClient.getInstance().post(Domain.getUrl("/member/save-member"), params, new HttpCallBack<BaseMode>() {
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
                // A null body and a non-success status both keep the screen open with the error
                // toast.
                if (mode != null && mode.success()) {
                    ToastUtil.showMessage("添加成员成功");
                    // Posted before finish, so subscribers reload while this screen closes; the
                    // payload is the new member's mobile.
                    EventBus.getDefault().post(mobile, "event_memeber_add_delete");
                    finish();
                } else {
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "添加成员失败");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                // Request failures show the callback's msg with the same second argument, and the
                // screen stays open.
                ToastUtil.showError(msg, "添加成员失败");
            }
        });
    }
}
