/*
 * Shows the companies of the signed-in account in a list, taken either from a list passed in the
 * starting intent or fetched from the server with the session token. onCreate binds the views,
 * registers with EventBus and then runs initCreate, which reads intent extras to pick the data
 * source, whether back is allowed and how the adapter behaves. getMyCompanyList is the one server
 * fetch; the basic-info and bind-company event handlers and the error view's reload tap all reuse
 * it. The list footer opens the create-company screen, and the EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.createCompany.ActCreateCompany;
import com.telvano.bingmofang.adapter.CompanyAdapter;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActSelectCompany extends Leng360Activity {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.company_tips)
    TextView     companyTips;
    @BindView(R.id.company_listview)
    ListView     companyListview;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    protected CompanyAdapter   adapter;

    /**
     * Set to false when the intent carries "_src"; onBackPressed then ignores the back key, so
     * this screen cannot be left that way.
     */
    private boolean needBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The adapter must exist before initCreate runs, because initCreate configures it and may
        // fill it straight from the intent.
        adapter = new CompanyAdapter(this);
        companyListview.setAdapter(adapter);
        setTitle("选择业主公司");
        initCreate();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the bus stops delivering tagged events to this activity and
        // stops holding a reference to it once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "event_modify_basic_info")
    private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent event) {
        // Types 2 and 3 are ignored; for any other type the list reloads, with the loading dialog,
        // only when the event's company_id equals the bound company id, e.g. bound "A" and an
        // event for "A" reloads while an event for "B" does nothing.
        if (event.modifyType != 2 && event.modifyType != 3) {
            // 判断需要更新的公司是当前绑定的公司，再刷新公司列表接口
            if (Leng360Application.getAppContext().getCurrentBindCompanyId().equals(event.company_id)) {
                getMyCompanyList(true);
            }
        }
    }


    protected void initCreate() {
        Intent intent = getIntent();
        // "_src" only needs to be present; its value is never read.
        if (intent != null && intent.hasExtra("_src")) {
            disableTitleBack();
            needBack = false;
        }
        if (intent != null && intent.hasExtra("update_user_name")) {
            if (adapter != null) {
                adapter.setCloseToHome(true);
            }
        }
        // Both branches add the create-company footer; with "_data" the rows come from the intent
        // and check marks are hidden, and if that list is blank the method ends with only the
        // footer and no server fetch.
        if (intent != null && intent.hasExtra("_data")) {
            addFooter(R.layout.item_select_company_footer);
            ArrayList list = (ArrayList) intent.getSerializableExtra("_data");
            if (StringUtil.isNotBlank(list)) {
                adapter.setHideChecked(true);
                adapter.initData(list);
                return;
            }

        } else {
            // Without "_data" the rows come from the server and check marks are shown.
            adapter.setHideChecked(false);
            addFooter(R.layout.item_select_company_footer);
            getMyCompanyList(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (needBack) super.onBackPressed();
    }

    private void addFooter(int layoutId) {
        View footerView = LayoutInflater.from(this).inflate(layoutId, null, false);
        companyListview.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(ActCreateCompany.class, false);
            }
        });
    }

    @Subscriber(tag = "active_bind_company")
    private void bindCompanySuccess(Company event) {
        // Reloads after a company is bound, without the loading dialog.
        getMyCompanyList(false);
    }

    @Subscriber(tag = "switch_company")
    private void switchCompanyWithTag(Company company) {
        adapter.switchCompany(company);
    }

    public void getMyCompanyList(final boolean showProgress) {
        // The "1" argument and the session token are passed through to ApiService unchanged.
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onStarted() {
                // The loading dialog appears only when showProgress is true, but onStopped hides
                // it either way.
                if (showProgress) showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(CompanyMode companyMode) {
                // Rows are replaced only when the response reports success; a null or failed
                // response leaves the current rows as they are.
                if (companyMode != null && companyMode.success()) {
                    adapter.initData(companyMode.getCompany_list());
                }
                // Runs even when the response is not a success, so the empty or error view is
                // hidden over whatever rows the list already has.
                bodyLayout.hideEmptyContentView();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, Throwable throwable) {
                // initEmptyViewWithTips here always returns true, so the error toast shows on
                // every failure; the error view with its reload tap appears only when the adapter
                // has no rows.
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(errorMsg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    /**
     * Handed to the error view; a tap refetches the list with the loading dialog.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getMyCompanyList(true);
        }
    };

    public boolean initEmptyViewWithTips(View.OnClickListener reloadListener) {
        if (adapter.getCount() == 0) {
            bodyLayout.showErrorView(reloadListener);
        }
        return true;
    }
}
