/*
 * Company management screen that shows the company name, the number of members not yet activated
 * and the company's projects. It links to renaming the company, the member list, transferring the
 * owner role, and receiving a project or device. onCreate takes the Company from the intent or
 * fetches it, and initView builds the screen only once a Company is known, because it reads the
 * role and name from it. initView starts two independent requests, the member-stat count and the
 * full project list. onRefreshBegin, the reload button and event-bus messages run one or both
 * again.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telvano.bingmofang.activity.v3.home.ReceiveProjectFragment;
import com.telvano.bingmofang.activity.v3.receiveDevice.ActReceiveDevice;
import com.telvano.bingmofang.adapter.setting.ProjectManagementAdapter;
import com.telvano.bingmofang.bean.ActiveOrNotMode;
import com.telvano.bingmofang.bean.CompanyInfoMode;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActBusinessManagement extends Leng360Activity implements ProjectManagementAdapter.OnItemClickListener, RefreshHandler {
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.business_name_tv)
    TextView businessNameTv;
    @BindView(R.id.business_unused_num)
    TextView businessUnusedNum;
    @BindView(R.id.business_list)
    RelativeLayout businessList;
    @BindView(R.id.business_loss_bar)
    LinearLayout businessLossBar;
    @BindView(R.id.project_rv)
    RecyclerView projectRv;
    @BindView(R.id.business_name_rl)
    RelativeLayout businessNameRl;
    @BindView(R.id.business_name_more)
    ImageView businessNameMore;
    @BindView(R.id.no_project_ll)
    LinearLayout noProjectLl;

    /**
     * Required by initView; a blank value closes the screen.
     */
    private String companyId;
    /**
     * Null until it is passed in or fetched; initView must not run before it is set.
     */
    private Company company;
    /**
     * Passed on to the member list and owner transfer screens; replaced by the fetched company's
     * account id when no Company was passed.
     */
    private String accountId;

    /**
     * 企业项目管理相关 Adapter List
     */
    private ProjectManagementAdapter projectManagementAdapter;
    /**
     * The same instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Project> projects;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_management);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("企业管理");

        Intent intent = getIntent();
        companyId = intent.getStringExtra("active_bind_company");
        accountId = intent.getStringExtra("event_account_replaced");
        company = (Company) intent.getSerializableExtra("_data");
        // Without a passed Company it is fetched first and the UI is built only on success. On
        // failure a toast shows and the screen closes.
        if (company == null) {
            HttpClient httpClient = HttpClient.getInstance();
            HttpParams params = new HttpParams();
            params.put("company_id", companyId);
            params.put("token", CookieUtil.getToken());
            httpClient.get(Domain.getUrl("/user/get-user-company-info"), params, new HttpCallBack<CompanyInfoMode>() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    showLoadingDialog();
                }

                @Override
                public void onStopped() {
                    super.onStopped();
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(CompanyInfoMode companyInfoMode) {
                    if (companyInfoMode != null && companyInfoMode.success()) {
                        // Both fields are set before initView, which reads the company's role and
                        // name.
                        company = companyInfoMode.getCompany_info();
                        accountId = companyInfoMode.getCompany_info().getAccount_id();
                        initView();
                    } else {
                        ToastUtil.showError(companyInfoMode != null ? companyInfoMode.getMessage() : "", "获取信息失败");
                        finish();
                    }
                }

                @Override
                public void onFailed(int errno, String msg, Throwable tr) {
                    ToastUtil.showError(msg, "获取信息失败");
                    finish();
                }
            });
        } else {
            initView();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a member is added or removed only the unactivated count is reloaded; the project list
     * stays as it is.
     */
    @Subscriber(tag = "event_memeber_add_delete")
    private void needtoRefreshNumber(String idCard) {
        getUnActivePeopleNumber(companyId);
    }

    /**
     * A false value changes nothing on this screen.
     */
    @Subscriber(tag = "EVENT_RECEIVE_PROJECT_SUCCESS")
    private void receiveProjectSuccess(boolean isSuccess) {
        if (isSuccess) {
            onRefreshBegin();
        }
    }

    /**
     * Type 1 carries a new company name, which is written straight into the label; any other type
     * reloads the project list.
     */
    @Subscriber(tag = "event_modify_basic_info")
    private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent event) {
        if (event.modifyType == 1) {
            businessNameTv.setText(event.name);
        } else {
            getProjectList();
        }
    }

    /**
     * Sets the role-based controls, fills in the name, then starts the count and project requests.
     */
    private void initView() {
        String role = company.getRole();
        if (StringUtil.isNotBlank(companyId)) {
            // The owner-transfer bar shows only when the role's name matches the owner string.
            if (getString(R.string.role_owner).equals(Role.getRoleName(role))) {
                businessLossBar.setVisibility(View.VISIBLE);
            } else {
                businessLossBar.setVisibility(View.GONE);
            }
            double dRole = StringUtil.toDigits(company.getRole());
            // Owners and masters can rename the company; INVISIBLE hides the arrow but keeps its
            // space, and disabling the row blocks the click.
            if (dRole == Role.OWNER.code || dRole == Role.MASTER.code) {
                businessNameMore.setVisibility(View.VISIBLE);
                businessNameRl.setEnabled(true);
            } else {
                businessNameMore.setVisibility(View.INVISIBLE);
                businessNameRl.setEnabled(false);
            }
            businessNameTv.setText(company.getCompany_name());
            getUnActivePeopleNumber(companyId);
            projects = new ArrayList<>();
            // The cast holds because projects was just created as an ArrayList.
            projectManagementAdapter = new ProjectManagementAdapter(this, (ArrayList<Project>) projects);
            // Vertical scrolling is turned off in the RecyclerView's own layout manager, so the
            // list does not scroll its rows by itself.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            projectRv.setLayoutManager(manager);
            projectRv.setAdapter(projectManagementAdapter);
            projectManagementAdapter.setOnItemClickListener(this);
            getProjectList();
        } else {
            finish();
        }
    }

    /**
     * 获取企业成员状态
     */
    private void getUnActivePeopleNumber(String companyId) {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/member/get-member-stat"), params, new HttpCallBack<ActiveOrNotMode>() {

            @Override
            public void onSuccess(ActiveOrNotMode activeOrNotMode) {
                if (activeOrNotMode != null && activeOrNotMode.success()) {
                    ActiveOrNotMode.ActiveOrNot data = activeOrNotMode.getData();
                    // A count above zero is written; zero clears the label, so no old count stays.
                    if (data != null) {
                        businessUnusedNum.setText(StringUtil.toDigits(data.getUnactivated()) > 0 ? data.getUnactivated() + "人未使用" : "");
                    }
                }
            }
        });
    }

    @OnClick({R.id.business_name_rl, R.id.business_list,
            R.id.business_loss_bar, R.id.receive_device_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The local company hides the field; it carries only the id and the name now on
            // screen, and the bundle also holds "_src" 1 and the id.
            case R.id.business_name_rl://点击修改企业名称
                Intent intent = new Intent(this, ActModifyBasicInfo.class);
                Company company = new Company();
                company.setCompany_id(companyId);
                company.setCompany_name(businessNameTv.getText().toString().trim());
                Bundle bundle = new Bundle();
                bundle.putInt("_src", 1);
                bundle.putString("_company_id", company.getCompany_id());
                bundle.putSerializable("_data", company);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.business_list://点击进入成员列表
                Intent member = new Intent(this, ActBusinessList.class);
                member.putExtra("active_bind_company", companyId);
                member.putExtra("event_account_replaced", accountId);
                // this.company is the field, not the local built for renaming; the member list
                // reads its role and passes it on.
                member.putExtra("_data", this.company);
                startActivity(member);
                break;
            case R.id.business_loss_bar://点击转让超级管理员
                Intent loss = new Intent(this, ActSetOwnerPhone.class);
                loss.putExtra("active_bind_company", companyId);
                loss.putExtra("event_account_replaced", accountId);
                startActivity(loss);
                break;
            case R.id.receive_device_tv://点击选择领取项目或仪器
                showReceiveSelectDialog();
                break;
            default:
                break;
        }
    }

    /***
     * 获取项目管理列表
     */
    private void getProjectList() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", companyId);
        params.put("include_system", 0);
        params.put("page_num", 0);
        params.put("page_size", Integer.MAX_VALUE);
        httpClient.get(Domain.getUrl("/project/get-project-list"), params, new HttpCallBack<ProjectMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(ProjectMode projectMode) {
                if (projectMode != null && projectMode.success()) {
                    // Replaces the contents of the shared list, so the adapter sees the new items
                    // before it is notified.
                    projects.clear();
                    projects.addAll(projectMode.getProject_list());
                    projectManagementAdapter.notifyDataSetChanged();
                    // The body's empty view is hidden in both cases; an empty result shows the
                    // no-project block instead.
                    if (projects.size() > 0) {
                        bodyLayout.hideEmptyContentView();
                        noProjectLl.setVisibility(View.GONE);
                    } else {
                        bodyLayout.hideEmptyContentView();
                        noProjectLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a bad result the error view appears only if no project is shown yet; the
                    // toast always follows, since the helper returns true.
                    if (initEmptyViewWithTips(reloadListener)) {
                        ToastUtil.showError(projectMode != null ? projectMode.getMessage() : "", "获取项目信息失败");
                    }
                }
            }

            @Override
            public void onFailed(int errno, String msg, Throwable tr) {
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(msg, getString(R.string.server_request_fail));
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        Project project = projects.get(position);
        Intent intent = new Intent(ActBusinessManagement.this, ActProjectManagement.class);
        Bundle bundle = new Bundle();
        bundle.putString("_src", companyId);
        bundle.putSerializable("_data", project);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unlike the member list's version, this one does not check isFinishing and always returns
     * true.
     */
    private boolean initEmptyViewWithTips(View.OnClickListener reloadListener) {
        if (projectManagementAdapter.getItemCount() == 0 && bodyLayout != null) {
            bodyLayout.showErrorView(reloadListener);
        }
        return true;
    }

    /**
     * Reload button for the error view; it runs both requests again.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActBusinessManagement.this.onRefreshBegin();
        }
    };

    @Override
    public void onRefreshBegin() {
        getUnActivePeopleNumber(companyId);
        getProjectList();
    }

    // 领取项目/领取仪器
    private void showReceiveSelectDialog() {
        String[] stringItems = {getString(R.string.receive_project), getString(R.string.receive_device)};

        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).cornerRadius(9).layoutAnimation(null).show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
                ReceiveProjectFragment fragment = new ReceiveProjectFragment();
                fragment.setCancelable(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragment.show(transaction, fragment.getClass().getName());
            } else {
                Intent intent = new Intent(ActBusinessManagement.this, ActReceiveDevice.class);
                // The company id comes from the application's current bound company, not this
                // screen's companyId, while the account id and Company come from this screen's
                // company.
                intent.putExtra("active_bind_company", Leng360Application.getAppContext().getCurrentBindCompanyId());
                intent.putExtra("event_account_replaced", company.getAccount_id());
                intent.putExtra("_data", company);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty: the project list arrives in one request, so there is no next page to load.
     */
    @Override
    public void onRefreshLoadMore() {

    }
}
