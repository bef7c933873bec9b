/*
 * Shows one company's details and the user's role in it, and lets the user switch the app to that
 * company. onCreate reads the company id from the "_data" extra, hides the switch button when that
 * id is already the bound company, and calls getCompanyInfo. A successful response caches the
 * Company, fills the views through initView, stores it as the switch button's tag and requests the
 * user's name through getUserInfo. Basic-info edit events run the fetch again. Pressing switch
 * saves the tagged Company locally, starts SocketService, and then either opens ActHome or posts
 * "switch_company" and finishes.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.CompanyInfoMode;
import com.telvano.bingmofang.bean.UserInfoMode;
import com.telvano.bingmofang.bean.UserMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.service.SocketService;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

import java.sql.SQLException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActCompanyInfo extends Leng360Activity{

    @BindView(R.id.button_switch)
    Button buttonSwitch;
    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_address)
    TextView companyAddress;
    @BindView(R.id.company_street)
    TextView companyStreet;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_mark)
    TextView mineMark;
    @BindView(R.id.user_role_text)
    TextView userRoleText;
    /**
     * Company from the last successful fetch. The role-text click does nothing until it is set.
     */
    private Company cacheCompany;

    /**
     * Read from the "_src" extra, false when absent. It decides whether a successful switch opens
     * ActHome as a new task or returns to the caller through the "switch_company" event.
     */
    private boolean gotoHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // Registered before the first fetch so that edit events are received; onDestroy
        // unregisters. The subscriber method is private and is matched by its tag.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitle("公司信息");
        Intent intent = getIntent();
        // Without the "_data" extra no request is made and the views keep their layout defaults.
        if(intent != null && intent.hasExtra("_data")){
            String company_id = intent.getStringExtra("_data");
            String currentBindCompanyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
            // Example: bound id "12" and extra "12" hide the button; a blank bound id or any other
            // extra shows it.
            if(StringUtil.isNotBlank(currentBindCompanyId) && currentBindCompanyId.equals(company_id)){
                buttonSwitch.setVisibility(View.GONE);
            }else {
                buttonSwitch.setVisibility(View.VISIBLE);
            }
            gotoHome = intent.getBooleanExtra("_src", false);
            getCompanyInfo(company_id);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Refreshes for every modifyType except 2 and 3. It uses the event's company_id, which may
     * differ from the id this screen was opened with.
     */
    @Subscriber(tag = "event_modify_basic_info")
    private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent eventData){
        if(eventData.modifyType != 2 && eventData.modifyType != 3) {
            String company_id = eventData.company_id;
            getCompanyInfo(company_id);
        }
    }

    /**
     * Sends company_id and token as GET parameters. The loading dialog is shown in onStarted and
     * hidden in onStopped, whatever the outcome.
     */
    private void getCompanyInfo(String company_id){
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", company_id);
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/user/get-user-company-info"), httpParams, new HttpCallBack<CompanyInfoMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(CompanyInfoMode mode) {
                // A null response passes an empty message string to ToastUtil along with the
                // default failure text.
                if(mode == null || !mode.success()){
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "获取信息失败");
                }else {
                    // The user request starts only after a successful company response. It shows
                    // no loading dialog and reports its own failures with a separate toast.
                    getUserInfo();
                    cacheCompany = mode.getCompany_info();
                    initView(mode.getCompany_info());
                }
            }

            @Override
            public void onFailed(int errno, String message, Throwable ex) {
                ToastUtil.showError(message, "获取信息失败");
            }
        });
    }

    private void getUserInfo(){
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/user/get-user-basic-info"), httpParams, new HttpCallBack<UserInfoMode>() {
            @Override
            public void onSuccess(UserInfoMode mode) {
                if(mode == null || !mode.success()){
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "获取用户信息失败");
                }else {
                    UserMode user_info = mode.getUser_info();
                    if(user_info != null){
                        mineName.setText(user_info.getName());
                    }
                }
            }

            @Override
            public void onFailed(int errno, String message, Throwable ex) {
                ToastUtil.showError(message, "获取用户信息失败");
            }
        });
    }

    /**
     * A null company leaves every view unchanged.
     */
    private void initView(Company company_info) {
        if(company_info != null){
            //保存数据，填入其他数据
            buttonSwitch.setTag(R.id.button_switch,company_info);
            companyName.setText(company_info.getCompany_name());
            // Example: province "A" and city "B" give "A B"; a null part appears as "null" through
            // string concatenation.
            companyAddress.setText(company_info.getProvince_name() + " " + company_info.getCity_name());
            companyStreet.setText(company_info.getCompany_address());
            mineMark.setText(Role.getRoleName(company_info.getRole()));
            userRoleText.setText(Role.getRoleName(company_info.getRole()));

            // The bound id is read again at display time. On a match the role text is replaced
            // with a fixed label and forced visible; otherwise its visibility is left as it was.
            String currentBindCompanyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
            if(!TextUtils.isEmpty(currentBindCompanyId) && company_info.getCompany_id().equals(currentBindCompanyId)){
                userRoleText.setText("管理");
                userRoleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.button_switch, R.id.mine_mark, R.id.user_role_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_switch:
                // The tag is null until initView has run, so earlier taps do nothing.
                Company company_info = (Company) buttonSwitch.getTag(R.id.button_switch);
                if(company_info != null){
                    Dao dao = DBHelper.getInstance(this).getDao(Company.class);
                    // Stamps the current account as the phone before persisting. createOrUpdate
                    // inserts the row or updates it by id.
                    company_info.setPhone(CookieUtil.getAccount());
                    try {
                        dao.createOrUpdate(company_info);
                        ToastUtil.showMessage("切换公司成功");
                        // These steps run only after the database write succeeds: the socket
                        // service starts and account-init listeners are notified.
                        startService(new Intent(this, SocketService.class));
                        EventBus.getDefault().post("", "event_account_init");
                        if(gotoHome){
                            IntentUtil.showNewTaskActivity(this, ActHome.class);
                        }else {
                            EventBus.getDefault().post(company_info, "switch_company");
                            finish();
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ToastUtil.showMessage("切换公司失败");
                    }
                }
                break;
            case R.id.user_role_text:
                if(cacheCompany != null){
                    // Passes the company id, the account id and the whole cached Company to the
                    // management screen.
                    Intent intent = new Intent(this, ActBusinessManagement.class);
                    intent.putExtra("active_bind_company", cacheCompany.getCompany_id());
                    intent.putExtra("event_account_replaced", cacheCompany.getAccount_id());
                    intent.putExtra("_data",cacheCompany);
                    startActivity(intent);
                }
                break;
        }
    }
}
