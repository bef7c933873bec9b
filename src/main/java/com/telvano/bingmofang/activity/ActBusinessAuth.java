/*
 * Lets the user review and change one account's per-project permissions within a company. onCreate
 * reads the company id, account id and account role from the launching intent, then onRefreshBegin
 * loads the account's projects into BusinessAuthAdapter. Choices made in showAuthSelectDialog are
 * kept as pending edits in adapter.map, keyed by project id. The done action posts these edits
 * through saveAccountPermission, and both back paths check the same map to decide between closing
 * at once and asking for confirmation. Editing is wired up only when the account's role name
 * matches the member role string.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.BusinessAuthAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.MemberPermissionMode;
import com.telvano.bingmofang.bean.Permission;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActBusinessAuth extends Leng360Activity {
    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * Reset to 0 on each refresh and increased by one after each successful load.
     */
    private int pageIndex;
    private String companyId, accountId, accountRole;
    /**
     * Its map holds the unsaved permission changes; an empty map means there is nothing to save.
     */
    BusinessAuthAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview_member_auth);
        ButterKnife.bind(this);

        setTitle("项目授权");
        // The lambda reads adapter only when the button is tapped, and by then adapter has been
        // assigned further down in onCreate.
        setTitleBarBackListener(view -> {
            if (adapter.map.isEmpty()) {
                finish();
            } else {
                showConfirmDialog();
            }
        });

        // getStringExtra returns null for any extra the caller left out, and these values go
        // unchanged into both the load and the save requests.
        Intent intent = getIntent();
        companyId = intent.getStringExtra("active_bind_company");
        accountId = intent.getStringExtra("event_account_replaced");
        accountRole = intent.getStringExtra("event_update_param");

        adapter = new BusinessAuthAdapter(this);
        listView.setDividerHeight(2);
        listView.setAdapter(adapter);

        //只允许修改成员角色的项目权限
        if (getString(R.string.role_member).equals(Role.getRoleName(accountRole))) {
            adapter.setShowMoreIcon(true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    showAuthSelectDialog(position);
                }
            });

            setMoreText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no pending change there is nothing to post, so the screen just closes.
                    if (adapter.map.isEmpty()) {
                        finish();
                    } else {
                        saveAccountPermission();
                    }
                }
            });
        } else {
            adapter.setShowMoreIcon(false);
        }
        onRefreshBegin();
    }

    /**
     * Asks before throwing away pending edits. Tapping outside and Back are both disabled, so the
     * user must pick a button; cancel only closes the dialog and keeps the edits, while confirm
     * closes the activity.
     */
    private void showConfirmDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false).contentGravity(Gravity.CENTER).cornerRadius(9).contentTextSize(16);
        dialog.content("点击返回将不保存，是否确认?");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消", "确定");
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    finish();
                });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: leave at once when nothing is pending, otherwise
        // confirm first.
        if (adapter.map.isEmpty()) {
            finish();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Turns each pending entry into a Permission built from the project id and the role code, then
     * serializes the list with fastjson into a JSON array. For example, a map holding one project
     * with code "2" gives a one-element array.
     */
    private String getJson() {
        List<Permission> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : adapter.map.entrySet()) {
            String projectId = entry.getKey();
            String role = entry.getValue();
            list.add(new Permission(projectId, role));
        }
        return JSON.toJSONString(list);
    }

    /**
     * Sends the token, company id, account id and the pending edits as JSON; the loading dialog
     * stays up for the whole request.
     */
    private void saveAccountPermission() {
        HttpClient client = HttpClient.getInstance();
        HttpParams param = new HttpParams();
        param.put("token", CookieUtil.getToken());
        param.put("company_id", companyId);
        param.put("account_id", accountId);
        param.put("projects", getJson());
        String url = Domain.getUrl("/member/save-member-permission");
        client.post(url, param, new HttpCallBack<BaseMode>() {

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
                // A successful response closes the screen. Any other response, including null,
                // shows the server message or the generic failure text and leaves the pending
                // edits in place so the user can retry.
                if (response != null && response.success()) {
                    ToastUtil.showMessage("项目授权修改成功");
                    finish();
                } else {
                    ToastUtil.showError(response != null ? response.getMessage() : "", getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                ToastUtil.showError(errMsg, getString(R.string.server_request_fail));
            }
        });
    }

    /**
     * Offers three permission choices and records the pick against the project in the row at
     * position.
     */
    private void showAuthSelectDialog(final int position) {
        final String[] operationItems = {getString(R.string.perm_bye), getString(R.string.perm_see), getString(R.string.perm_master)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, operationItems, null);
        dialog.isTitleShow(false).cornerRadius(9).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, pos, id) -> {
            dialog.dismiss();
            String perm = operationItems[pos];
            final MemberPermissionMode.Permission item = adapter.getItem(position);
            // The pick is compared with the row's current permission by display name. A different
            // pick stores a code: options 0, 1 and 2 store "3", "2" and "1". For a row currently
            // shown as perm_see, choosing perm_master stores "1". Choosing perm_see again removes
            // any pending entry, so reverting a row leaves nothing to save.
            if (!perm.equals(adapter.getPermissionName(item.getPerm_type()))) {
                if (perm.equals(operationItems[0])) {
                    adapter.map.put(item.getProject_id(), "3");
                } else if (perm.equals(operationItems[1])) {
                    adapter.map.put(item.getProject_id(), "2");
                } else if (perm.equals(operationItems[2])) {
                    adapter.map.put(item.getProject_id(), "1");
                }
            } else {
                //如果跟原权限一样，则移除之前的
                adapter.map.remove(item.getProject_id());
            }
            // Redraws the list after the pending map has changed.
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Fetches the account's current project permissions with a GET request, then fills the adapter
     * or shows an empty view or an error view.
     */
    private void getAccountProjectList(final int page) {
        HttpClient client = HttpClient.getInstance();
        HttpParams param = new HttpParams();
        param.put("token", CookieUtil.getToken());
        param.put("company_id", companyId);
        param.put("account_id", accountId);
        String url = Domain.getUrl("/member/get-member-permission");
        client.get(url, param, new HttpCallBack<MemberPermissionMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(MemberPermissionMode response) {
                if (response != null && response.success()) {
                    List<MemberPermissionMode.Permission> data = response.getData();
                    // Non-blank data replaces the adapter contents and hides the empty view.
                    // Otherwise the empty-project view is shown, and its button reloads the list.
                    if (StringUtil.isNotBlank(data)) {
                        bodyLayout.hideEmptyContentView();
                        adapter.initData(data);
                    } else {
                        bodyLayout.showEmptyContentView(R.drawable.empty_project, "暂无项目", "您未加入到任何项目哟", reloadListener);
                    }
                    pageIndex = pageIndex + 1;
                } else {
                    // initEmptyViewWithTips always returns true, so the error view is shown and
                    // the toast always follows it.
                    if (initEmptyViewWithTips(reloadListener))
                        ToastUtil.showError(response != null ? response.getMessage() : "", getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                if (initEmptyViewWithTips(reloadListener))
                    ToastUtil.showError(errMsg, getString(R.string.server_request_fail));
            }
        });
    }

    /**
     * Shared by the empty view and the error view, so tapping either one restarts the whole load.
     */
    private View.OnClickListener reloadListener = view -> onRefreshBegin();

    public boolean initEmptyViewWithTips(View.OnClickListener onClickListener) {
        bodyLayout.showErrorView(onClickListener);
        return true;
    }

    /**
     * Starts over from the first page; it runs in onCreate and on each reload tap.
     */
    public void onRefreshBegin() {
        pageIndex = 0;
        getAccountProjectList(pageIndex);
    }
}
