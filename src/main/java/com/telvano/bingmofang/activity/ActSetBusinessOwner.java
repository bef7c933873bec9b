/*
 * Lets the user pick one member of the currently bound company and transfer the
 * super-administrator role to them. Members load from the server 20 per page into a
 * pull-to-refresh list; onRefreshBegin restarts at page 0 and onRefreshLoadMore asks for the page
 * held in pageIndex, which each page that returns rows advances. Tapping a row records the
 * selection in the adapter, the button then opens a confirmation dialog, and confirming posts the
 * transfer. On success a bus event announces the account change and the user is sent back to the
 * home screen.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.BusinessSetOwnerAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.MemberTransListMode;
import com.telvano.bingmofang.db.User;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ActSetBusinessOwner extends Leng360Activity implements RefreshHandler {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.button_set_owner)
    Button buttonSetOwner;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    BusinessSetOwnerAdapter     adapter;
    private String companyId;
    /**
     * Next page to request; reset to 0 by onRefreshBegin and incremented after each page that
     * returns rows.
     */
    int pageIndex;

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Gives the button its active background once any row is picked; the selected position
            // itself is kept by the adapter.
            buttonSetOwner.setBackgroundResource(R.drawable.leng_button);
            adapter.setSelectPosition(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_set_owner);
        ButterKnife.bind(this);
        setTitle("设置超级管理员");
        pullListview.setRefreshHandler(this);
        companyId = getIntent().getStringExtra("_data");
        companyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
        // Without a bound company there is nothing to list, so the screen closes at once;
        // otherwise the list is set up and the first page loads.
        if(StringUtil.isNotBlank(companyId)){
            pullListview.getListView().setDividerHeight(2);
            pullListview.getListView().setOnItemClickListener(listener);
            pullListview.setAdapter(adapter = new BusinessSetOwnerAdapter(this));
            onRefreshBegin();
        }else{
            finish();
        }
    }


    private void submitOwnerSetAction() {
        HttpClient instance = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id",companyId);
        // Reads the member at the adapter's selected position; onViewClicked only leads here when
        // that position is above -1.
        httpParams.put("account_id",adapter.getItem(adapter.getSelectPosition()).getAccount_id());
        instance.post(Domain.getUrl("/member/transfer-owner"), httpParams, new HttpCallBack<BaseMode>() {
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
                if(baseMode!= null && baseMode.success()){
                    ToastUtil.showMessage("已成功移交超级管理员");
                    //通知账号变更，然后回到首页
                    EventBus.getDefault().post(new User(),"event_account_replaced");
                    Intent intent = new Intent(ActSetBusinessOwner.this, ActHome.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing ActHome and removes the
                    // activities above it instead of stacking a new home screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }else{
                    ToastUtil.showError(baseMode == null ? "" : baseMode.getMessage(), "手机号更换失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, Throwable throwable) {
                ToastUtil.showError(errorMsg, getString(R.string.server_request_fail));
            }
        });
    }


    private void showConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .cornerRadius(9)
                .contentTextSize(16);
        dialog.content("移交超级管理员，即将该企业的最高管理权限移交给他人，且您将成为该企业的管理员，是否确认?");
        // The dialog can only be closed by its buttons; cancel just dismisses, confirm dismisses
        // and then submits.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消","确认");
        dialog.setOnBtnClickL(
                ()-> dialog.dismiss(),
                ()->{
                    dialog.dismiss();
                    submitOwnerSetAction();
                }
        );
        dialog.show();
    }



    @OnClick(R.id.button_set_owner)
    public void onViewClicked() {
        // A position of -1 means no row is picked, which is also the state onRefreshBegin
        // restores, so the button does nothing until a member is selected.
        if(adapter!=null && adapter.getSelectPosition() > -1){
            showConfirmDialog();
        }
    }




    private void loadBusinessData(int pageIndex) {
        HttpClient instance = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id",companyId);
        httpParams.put("token",CookieUtil.getToken());
        httpParams.put("page",pageIndex);
        // Must stay equal to the 20 passed to initData, which compares it with the returned row
        // count to decide whether more pages may exist.
        httpParams.put("page_size",20);
        instance.get(Domain.getUrl("/member/get-member-list-for-transfer"), httpParams, new HttpCallBack<MemberTransListMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                // Ends the pull list's refresh state whatever the outcome of the request.
                if(pullListview != null){
                    pullListview.onRefreshFinish(false);
                }
            }

            @Override
            public void onSuccess(MemberTransListMode memberMode) {
                if(memberMode != null && memberMode.success()){
                    // Inside this callback pageIndex names the method parameter, so the empty
                    // check uses the requested page while the increment changes the field: an
                    // empty page 0 shows the "no members" view, and an empty later page changes
                    // nothing.
                    if(StringUtil.isNotBlank(memberMode.getData())){
                        initData(memberMode.getData(),20);
                        bodyLayout.hideEmptyContentView();
                        ActSetBusinessOwner.this.pageIndex ++;
                    }else if(pageIndex == 0){
                        bodyLayout.showEmptyContentView(R.drawable.empty_member, "暂无成员", "", reloadListener);
                    }
                }else{
                    // Unlike onFailed, this toast is shown even if initEmptyViewWithTips returns
                    // false.
                    initEmptyViewWithTips(reloadListener);
                    ToastUtil.showError(memberMode != null ? memberMode.getMessage() : "", getString(R.string.server_request_fail));
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, Throwable throwable) {
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(errorMsg, getString(R.string.server_request_fail));
                }
            }
        });

    }

    public int initData(List<MemberTransListMode.MemberTrans> data, int pageNum) {
        // Passes the field's page number before onSuccess increments it, so the first load is
        // handed 0 and later loads 1, 2 and so on.
        adapter.initData(pageIndex, data);
        // A full page means more may follow: with pageNum 20, 20 rows report true to the list and
        // 13 rows report false.
        if (StringUtil.isNotBlank(data) && data.size() == pageNum) {
            pullListview.onRefreshFinish(true);
        } else {
            pullListview.onRefreshFinish(false);
        }
        // The count is returned for callers; loadBusinessData ignores it.
        return adapter.getCount();
    }

    public boolean initEmptyViewWithTips(View.OnClickListener reloadListener) {
        // Returns false once the activity is finishing so callers skip the error toast; otherwise
        // true, with the error view shown only over an empty list.
        if (isFinishing()) return false;
        if (adapter.getCount() == 0) {
            if(bodyLayout!=null)bodyLayout.showErrorView(reloadListener);
        }
        return true;
    }

    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefreshBegin();
        }
    };

    @Override
    public void onRefreshBegin() {
        // Reset before loading so a pull-to-refresh starts again from the first page, with no
        // member selected.
        pageIndex = 0;
        if (adapter != null) adapter.setSelectPosition(-1);
        loadBusinessData(0);
    }

    @Override
    public void onRefreshLoadMore() {
        // Requests the page after the last one that returned rows.
        loadBusinessData(pageIndex);
    }
}
