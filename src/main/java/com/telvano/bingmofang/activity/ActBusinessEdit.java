/*
 * Shows and edits one company member's details: name, phone, role and a link to authorization
 * settings. The screen loads the member from the server and keeps the result in orignMember. The
 * name, role and delete actions then read that member and send the same company and account ids
 * back to the server. Role changes and deletions go through confirmation dialogs before any
 * request is sent. Successful changes are posted on the EventBus so that other screens can refresh
 * or drop the member.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.MemberMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.User;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.kit.button.BmfButton;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import org.simple.eventbus.EventBus;

public class ActBusinessEdit extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_name_bar)
    RelativeLayout userNameBar;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_phone_bar)
    RelativeLayout userPhoneBar;
    @BindView(R.id.user_role)
    TextView userRole;
    @BindView(R.id.user_role_bar)
    RelativeLayout userRoleBar;
    @BindView(R.id.user_author_more)
    ImageView userAuthorMore;
    @BindView(R.id.user_author_bar)
    RelativeLayout userAuthorBar;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.user_name_more)
    ImageView userNameMore;
    @BindView(R.id.user_role_more)
    ImageView userRoleMore;
    @BindView(R.id.member_delete)
    BmfButton memberDelete;

    /**
     * Both ids come from the launching intent's extras, are sent with every request, and are
     * passed on to the name and authorization screens under the same extra keys.
     */
    private String companyId, accountId;
    /**
     * The caller's own company entry, whose role decides in onCreate whether the edit controls
     * stay usable.
     */
    private Company company;
    /**
     * Stays null until the member load succeeds. The name and authorization bars reload instead of
     * navigating while it is null, and role updates and name results write back into it.
     */
    private MemberMode.Member orignMember;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_edit);
        ButterKnife.bind(this);
        setTitle("成员信息");
        Intent inten = getIntent();
        companyId = inten.getStringExtra("active_bind_company");
        accountId = inten.getStringExtra("event_account_replaced");

        company = (Company) inten.getSerializableExtra("_data");
        if (company != null) {
            Double role = StringUtil.toDigits(company.getRole());
            // roles other than 0 and 1 only get a read-only view
            if (role.doubleValue() != 0.0 && role.doubleValue() != 1.0) {
                userNameMore.setVisibility(View.INVISIBLE);
                userRoleMore.setVisibility(View.INVISIBLE);
                userAuthorMore.setVisibility(View.INVISIBLE);
                memberDelete.setVisibility(View.INVISIBLE);
                userAuthorBar.setEnabled(false);
                userRoleBar.setEnabled(false);
                userNameBar.setEnabled(false);
            }
        }

        // Without an account id there is nothing to load, so the screen closes right away instead
        // of showing an empty form.
        if (StringUtil.isNotBlank(accountId))
            getAccountById();
        else finish();
    }


    /**
     * Fetches the member for the given company and account. On success it stores the result before
     * filling the views, because the click handlers depend on orignMember. On a server-side
     * failure or network error it shows the error empty view, whose retry listener calls this
     * method again.
     */
    private void getAccountById() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("account_id", accountId);
        httpClient.get(Domain.getUrl("/member/get-member-info"), httpParams, new HttpCallBack<MemberMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(MemberMode memberMode) {
                if (memberMode != null && memberMode.success()) {
                    orignMember = memberMode.getData();
                    initView(memberMode.getData());
                    bodyLayout.hideEmptyContentView();
                } else {
                    bodyLayout.showEmptyContentView(R.drawable.empty_error, getString(R.string.load_data_fail), listener);
                    // The server message is shown when a response arrived, otherwise an empty
                    // string is passed along with the generic request-failure text.
                    ToastUtil.showError(memberMode != null ? memberMode.getMessage() : "", getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errorNo, String desc, Throwable throwable) {
                ToastUtil.showError(desc, getString(R.string.server_request_fail));
                bodyLayout.showEmptyContentView(R.drawable.empty_error, getString(R.string.load_data_fail), listener);
            }
        });
    }

    /**
     * Posts the removal request. Only a successful response posts the removal event and closes the
     * screen. Failures just show a toast and leave the screen open.
     */
    private void deleteAccountById() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("account_id", accountId);
        httpClient.post(Domain.getUrl("/member/del-member"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                if (baseMode != null && baseMode.success()) {
                    ToastUtil.showMessage("已成功移除成员");
                    // The removed account id is broadcast before finishing so that listeners can
                    // drop the member. This reads from orignMember, or from the accountId extra when
                    // the member was never loaded.
                    EventBus.getDefault().post(orignMember != null ? orignMember.getAccount_id() : accountId, "event_memeber_add_delete");
                    finish();
                } else
                    ToastUtil.showError(baseMode != null ? baseMode.getMessage() : "", getString(R.string.server_request_fail));

            }

            @Override
            public void onFailed(int errorNo, String desc, Throwable throwable) {
                ToastUtil.showError(desc, getString(R.string.server_request_fail));
            }
        });
    }


    /**
     * Fills name, phone and role label from the member, and does nothing when the member is null.
     * It runs after the initial load and again after a role change.
     */
    private void initView(MemberMode.Member data) {
        if (data != null) {
            userName.setText(data.getName());
            userPhone.setText(data.getMobile());
            userRole.setText(Role.getRoleName(data.getRole()));
            // When the member shown is the signed-in user and their role label is anything other
            // than the plain member label, the role arrow is hidden.
            if (CookieUtil.getUserId().equals(data.getUser_id()) && !getString(R.string.role_member).equals(userRole.getText())) {
                userRoleMore.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Retry action for the error empty view: it simply repeats the member load.
     */
    private View.OnClickListener listener = view -> getAccountById();

    /**
     * Saves a new role code for the member. On success the local copy is updated as the code's
     * string form, the views are refreshed and a refresh event is posted. When isSelf is true the
     * user's own permissions changed, so an empty User is posted on the account-replaced event and
     * the app returns to ActHome with CLEAR_TOP, finishing this screen.
     */
    private void upadteUserRoleAction(int role, boolean isSelf) {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", companyId);
        httpParams.put("account_id", accountId);
        httpParams.put("role", role);
        httpParams.put("token", CookieUtil.getToken());
        httpClient.post(Domain.getUrl("/member/save-member"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                if (baseMode != null && baseMode.success()) {
                    orignMember.setRole(String.valueOf(role));
                    initView(orignMember);
                    EventBus.getDefault().post(orignMember, "event_memeber_refresh");
                    if (isSelf) {
                        EventBus.getDefault().post(new User(), "event_account_replaced");
                        Intent intent = new Intent(ActBusinessEdit.this, ActHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else
                    ToastUtil.showError(baseMode != null ? baseMode.getMessage() : "", getString(R.string.server_request_fail));
            }

            @Override
            public void onFailed(int errorNo, String desc, Throwable throwable) {
                ToastUtil.showError(desc, getString(R.string.server_request_fail));
            }
        });
    }


    //切换自己身份
    private void showSelfRoleChangeDialog(final String role) {
        final NormalDialog roleDialog = new NormalDialog(this);
        roleDialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .cornerRadius(9)
                .contentTextSize(16);
        roleDialog.content("确认将本人角色修改为成员，修改后将不再拥有管理权限，是否确认?")
                .setCanceledOnTouchOutside(false);
        roleDialog.setCancelable(false);
        roleDialog.btnText("取消", "确定")
                .setOnBtnClickL(() -> roleDialog.dismiss(), () -> {
                    roleDialog.dismiss();
                    if (getString(R.string.role_member).equals(role))
                        upadteUserRoleAction(Role.MEMBER.code, true);
                    else if (getString(R.string.role_master).equals(role))
                        upadteUserRoleAction(Role.MASTER.code, true);
                });
        roleDialog.show();
    }

    //切换别人身份
    private void showRoleMemberOrMasterDialog(final String role, String content) {
        final NormalDialog roleDialog = new NormalDialog(this);
        roleDialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .cornerRadius(9)
                .contentTextSize(16);
        roleDialog.content(content)
                .setCanceledOnTouchOutside(false);
        roleDialog.setCancelable(false);
        roleDialog.btnText("取消", "确定")
                .setOnBtnClickL(() -> roleDialog.dismiss(), () -> {
                    roleDialog.dismiss();
                    if (getString(R.string.role_member).equals(role))
                        upadteUserRoleAction(Role.MEMBER.code, false);
                    else if (getString(R.string.role_master).equals(role))
                        upadteUserRoleAction(Role.MASTER.code, false);
                });
        roleDialog.show();
    }

    /**
     * Offers the member and master labels. The chosen label is compared with the member's current
     * role name, and picking the current role closes the sheet without a request. Otherwise the
     * warning depends on whether the member is the signed-in user and on which role was picked.
     */
    private void showRoleSelectDialog() {
        final String[] roles = {getString(R.string.role_member), getString(R.string.role_master)};
        ActionSheetDialog dialog = new ActionSheetDialog(this, roles, null);
        dialog.isTitleShow(false)
                .cornerRadius(9)
                .layoutAnimation(null)
                .show();
        // The item position indexes straight into roles, so the sheet entries and the array must
        // stay in the same order.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            String role = roles[position];
            if (Role.getRoleName(orignMember.getRole()).equals(role)) return;
            if (CookieUtil.getUserId().equals(orignMember.getUser_id())) //切换自己身份
                showSelfRoleChangeDialog(role);
            else if (role.equals(getString(R.string.role_member)))  //切换别人为成员
                showRoleMemberOrMasterDialog(role, "切换为成员，将不再负责所有项目，是否确认?");
            else
                showRoleMemberOrMasterDialog(role, "切换为管理员，将负责所有项目，是否确认?");

        });
    }

    /**
     * Deletion needs an explicit confirm, and the dialog cannot be dismissed by tapping outside or
     * pressing back.
     */
    private void showDeleteMemberDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .cornerRadius(9)
                .contentTextSize(16);
        dialog.content("会将该成员从公司移除，是否确认")
                .setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消", "确定")
                .setOnBtnClickL(() -> dialog.dismiss(), () -> {
                    dialog.dismiss();
                    deleteAccountById();
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 matches the name-edit launch in onViewClicked. The trimmed new name is copied
        // into the member before the refresh event is posted.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            userName.setText(data.getStringExtra("update_user_name"));
            orignMember.setName(userName.getText().toString().trim());
            EventBus.getDefault().post(orignMember, "event_memeber_refresh");
        }
    }

    /**
     * Routes the four clickable views bound by the generated binding.
     */
    @OnClick({R.id.user_name_bar, R.id.user_role_bar, R.id.user_author_bar, R.id.member_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_delete:
                showDeleteMemberDialog();
                break;
            case R.id.user_name_bar:
                if (orignMember == null) {
                    getAccountById();
                    return;
                }
                Intent userNameit = new Intent(this, ActBusinessNameEdit.class);
                userNameit.putExtra("_data", userName.getText().toString());
                userNameit.putExtra("_src", orignMember.getMobile());
                userNameit.putExtra("event_update_param", orignMember.getRole());
                userNameit.putExtra("active_bind_company", companyId);
                userNameit.putExtra("event_account_replaced", accountId);
                // Waits for a result so onActivityResult can apply the edited name here.
                startActivityForResult(userNameit, 1000);
                break;
            case R.id.user_role_bar:
                // The role picker opens only for a loaded member whose role is not the owner code
                // and who is not the signed-in user. Otherwise the tap is ignored.
                if (orignMember != null && StringUtil.toDigits(orignMember.getRole()) != Role.OWNER.code
                        && !CookieUtil.getUserId().equals(orignMember.getUser_id())) {
                    showRoleSelectDialog();
                }
                break;
            case R.id.user_author_bar:
                if (orignMember == null) {
                    getAccountById();
                    return;
                }
                Intent authIntent = new Intent(this, ActBusinessAuth.class);
                authIntent.putExtra("event_update_param", orignMember.getRole());
                authIntent.putExtra("active_bind_company", companyId);
                authIntent.putExtra("event_account_replaced", accountId);
                startActivity(authIntent);
                break;
        }
    }
}
