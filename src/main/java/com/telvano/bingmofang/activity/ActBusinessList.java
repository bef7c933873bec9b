/*
 * Shows a company's members as a paged list from the member-list service, and lets owners and
 * masters add members or open a member for editing. onCreate reads the Company, company id and
 * account id from the intent, wires up the list, then calls onRefreshBegin. Pull-to-refresh and
 * load-more come back through RefreshHandler into loadBusinessData. pageIndex is shared state: it
 * is reset to zero on refresh and advanced after each successful page. Event-bus messages from
 * other screens either reload from page zero or patch one loaded member in place.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.BusinessAdapter;
import com.telvano.bingmofang.bean.MemberListMode;
import com.telvano.bingmofang.bean.MemberMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActBusinessList extends Leng360Activity implements RefreshHandler {
    // region UI
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.pull_listview)
    PullListView pullListview;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.real_statusView)
    StatusView realStatusView;
    // endregion

    BusinessAdapter adapter;

    /**
     * Serializable company from the "_data" extra; its role decides whether adding is offered and
     * is handed to the adapter.
     */
    private Company company;
    /**
     * Required; a blank value closes the screen before anything is loaded.
     */
    private String companyId;
    private String accountId;
    /**
     * Page number for the next request; it stays one past the last page loaded successfully, e.g.
     * 1 after the first load.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setTitle("成员管理");
        Intent intent = getIntent();
        // The extra must be present, because its role is read right away.
        company = (Company) intent.getSerializableExtra("_data");

        Double role = StringUtil.toDigits(company.getRole());
        if (role == Role.OWNER.code || role == Role.MASTER.code) {
            // The click handler reads companyId and accountId when tapped, after they have been
            // read from the intent below, not when the icon is set.
            setMoreIcon(R.drawable.member_add, v -> {
                Intent add = new Intent(this, ActBusinessAdd.class);
                add.putExtra("active_bind_company", companyId);
                add.putExtra("event_account_replaced", accountId);
                startActivity(add);
            });
        }
        companyId = intent.getStringExtra("active_bind_company");
        accountId = intent.getStringExtra("event_account_replaced");
        // Leave before the list is set up, so no request is sent without a company id.
        if (!StringUtil.isNotBlank(companyId)) {
            finish();
            return;
        }
        pullListview.setRefreshHandler(this);
        pullListview.getListView().setDividerHeight(2);
        adapter = new BusinessAdapter(this, companyId, role);
        pullListview.setAdapter(adapter);
        pullListview.getListView().setOnItemClickListener((parent, view, position, id) -> {
            MemberMode.Member member = adapter.getItem(position);
            // An owner row can be opened only by that owner; anyone else gets a toast and no
            // editor.
            if (StringUtil.toDigits(member.getRole()).intValue() == Role.OWNER.code && !CookieUtil.getUserId().equals(member.getUser_id())) {
                ToastUtil.showMessage("不支持编辑超级管理员信息");
                return;
            }
            Intent data = new Intent(this, ActBusinessEdit.class);
            data.putExtra("active_bind_company", companyId);
            // Passes the tapped member's account id, not this screen's accountId, under the same
            // extra key.
            data.putExtra("event_account_replaced", adapter.getItem(position).getAccount_id());
            data.putExtra("_data", company);
            startActivity(data);
        });
        onRefreshBegin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when brought back with CLEAR_TOP; other new intents keep the current list.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            onRefreshBegin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            // Closes any loading dialog the adapter still shows once the screen is gone.
            adapter.hideLoadingDialog();
        }
    }

    /**
     * The payload is ignored; any add or delete reloads from page zero.
     */
    @Subscriber(tag = "event_memeber_add_delete")
    private void needtoRefreshMemeber(String idCard) {
        onRefreshBegin();
    }

    /**
     * Copies name and role into the first loaded row with the same account id, searching off the
     * main thread, then redraws on the main thread. The member is emitted whether or not a row
     * matched, so the list is always redrawn; a null member only redraws.
     */
    @Subscriber(tag = "event_memeber_refresh")
    private void updateMemberWithTag(MemberMode.Member member) {
        if (member != null) {
            Observable.create(emitter -> {
                if (adapter != null && adapter.getListData() != null) {
                    Iterator<MemberMode.Member> iterator = adapter.getListData().iterator();
                    while (iterator.hasNext()) {
                        MemberMode.Member item = iterator.next();
                        if (item.getAccount_id().equals(member.getAccount_id())) {
                            item.setName(member.getName());
                            item.setRole(member.getRole());
                            break;
                        }
                    }
                }
                emitter.onNext(member);
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((o) -> {
                        adapter.notifyDataSetChanged();
                    });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests 20 members for the given page; any page after the first also sends the last loaded
     * row's account id as a cursor. Example: with 20 rows loaded, load-more asks for page 1 with
     * the 20th row's account id.
     */
    private void loadBusinessData(int page) {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("page", page);
        params.put("page_size", 20);
        if (page != 0) {
            MemberMode.Member member = adapter.getItem(adapter.getCount() - 1);
            if (member != null) {
                params.put("cursor", member.getAccount_id());
            }
        }
        String url = Domain.getUrl("/member/get-member-list");
        httpClient.get(url, params, new HttpCallBack<MemberListMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                // Runs when each request ends, closing the dialog and the list's refresh state.
                hideLoadingDialog();
                if (pullListview != null) {
                    pullListview.onRefreshFinish(false);
                }
            }

            @Override
            public void onSuccess(MemberListMode memberListMode) {
                if (memberListMode != null && memberListMode.success()) {
                    MemberListMode.MemeberWap data = memberListMode.getData();
                    if (data != null) {
                        List<MemberMode.Member> members = data.getList();
                        // The count is the adapter total, so the empty view appears only when no
                        // member is loaded at all.
                        int count = initData(members, 20);
                        if (count > 0) {
                            bodyLayout.hideEmptyContentView();
                        } else {
                            bodyLayout.showEmptyContentView(
                                    R.drawable.empty_project,
                                    "暂无成员加入",
                                    "暂无数据",
                                    reloadListener);
                        }
                        // Advanced only after a successful response, so a failed load-more asks
                        // for the same page again.
                        pageIndex++;
                    } else {
                        bodyLayout.showEmptyContentView(
                                R.drawable.empty_project,
                                "暂无成员加入",
                                "暂无数据",
                                reloadListener);
                    }
                } else {
                    initEmptyViewWithTips(reloadListener);
                    ToastUtil.showError(memberListMode != null ? memberListMode.getMessage() : "", "获取成员列表失败");
                }
            }

            @Override
            public void onFailed(int errno, String msg, Throwable tr) {
                // Toasts only while the screen is alive; initEmptyViewWithTips returns false once
                // it is finishing.
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(msg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    /**
     * Shared by the empty and error views; a tap restarts from page zero.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActBusinessList.this.onRefreshBegin();
        }
    };

    /**
     * Hands the page to the adapter while pageIndex still equals the page just requested, since
     * the caller increments it afterwards. A full page of pageSize rows keeps load-more on; fewer
     * turns it off. Example: 20 rows with pageSize 20 keeps it on, 13 rows turns it off. Returns
     * the adapter's total count, not this page's size.
     */
    public int initData(List<MemberMode.Member> datas, int pageSize) {
        adapter.initData(pageIndex, datas);
        if (StringUtil.isNotBlank(datas) && datas.size() == pageSize) {
            pullListview.onRefreshFinish(true);
        } else {
            pullListview.onRefreshFinish(false);
        }
        return adapter.getCount();
    }

    /**
     * Shows the error view only when nothing is loaded, so a failed load-more keeps the rows
     * already shown. Returns false once the activity is finishing, so callers skip their toast.
     */
    public boolean initEmptyViewWithTips(View.OnClickListener reloadListener) {
        if (!this.isFinishing()) {
            if (adapter.getCount() == 0 && bodyLayout != null) {
                bodyLayout.showErrorView(reloadListener);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRefreshBegin() {
        // Reset first so the request and the following initData both use page zero.
        pageIndex = 0;
        loadBusinessData(pageIndex);
    }

    @Override
    public void onRefreshLoadMore() {
        // pageIndex already points at the next page here, e.g. 1 after the first load.
        loadBusinessData(pageIndex);
    }
}
