/*
 * Shows the signed-in user's profile and their company list. It starts from a UserMode passed as
 * the "_data" extra and displays it at once. It then refreshes the profile from the basic-info
 * endpoint and loads companies through ApiService into CompanyAdapter, whose footer row opens
 * company creation. EventBus subscriptions keep the name, sex and company list current while the
 * edit screens run; for example, ActUpdateSex's "update_user_sex" post changes the sex label. The
 * content body stays hidden until the first company request stops.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvano.bingmofang.GlideApp;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.createCompany.ActCreateCompany;
import com.telvano.bingmofang.adapter.CompanyAdapter;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.bean.UserInfoMode;
import com.telvano.bingmofang.bean.UserMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActUserInfo extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.mine_photo)
    AvatarImageView minePhoto;
    @BindView(R.id.mine_photo_bar)
    RelativeLayout minePhotoBar;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_name_bar)
    RelativeLayout mineNameBar;
    @BindView(R.id.mine_sex)
    TextView mineSex;
    @BindView(R.id.mine_sex_bar)
    RelativeLayout mineSexBar;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.company_listview)
    ListView companyListview;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;

    /**
     * The current profile. It is set from the intent, replaced by the server refresh, and patched
     * in place by the name and sex events.
     */
    private UserMode userMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setTitle("我的信息");
        // Stays hidden until getMyCompanyList's onStopped makes it visible, whether the request
        // succeeded or failed.
        bodyLayout.setVisibility(View.GONE);
        // Registration happens before the null check, so even when finish() runs below, onDestroy
        // still unregisters.
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        if (i != null && i.hasExtra("_data")) {
            userMode = (UserMode) i.getSerializableExtra("_data");
        }
        // Without a profile in the intent, the screen closes immediately and sends no requests.
        if (userMode == null) {
            finish();
        } else {
            // The adapter must exist before initView, which configures it and starts the company
            // request that fills it.
            adapter = new CompanyAdapter(this);
            companyListview.setAdapter(adapter);
            initUserInfo(userMode);
            initView();
            getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "update_user_name")
    private void updateUserWithTag(String name) {
        // Blank names are ignored, so the label keeps its previous text.
        if (StringUtil.isNotBlank(name)) {
            userMode.setName(name);
            mineName.setText(userMode.getName());
        }
    }

    @Subscriber(tag = "update_user_sex")
    private void updateUserSexWithTag(String sex) {
        if (StringUtil.isNotBlank(sex)) {
            userMode.setSex(sex);
            // Uses the same mapping as initUserInfo: "1" shows the male label and any other value
            // shows the female label.
            if ("1".equalsIgnoreCase(userMode.getSex())) {
                mineSex.setText("男");
            } else {
                mineSex.setText("女");
            }
        }
    }

    @Subscriber(tag = "switch_company")
    private void switchCompanyWithTag(Company company) {
        // Hands the company straight to the adapter; no request is made.
        adapter.switchCompany(company);
    }

    @Subscriber(tag = "active_bind_company")
    private void bindCompanySuccess(Company company) {
        // Reloads the company list without showing the loading dialog.
        getMyCompanyList(false);
    }

    private void initView() {
        adapter.setHideChecked(false);

        //开启添加公司界面
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_select_company_footer, null, false);
        // The footer row sits below the company rows and opens ActCreateCompany when tapped.
        companyListview.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(ActCreateCompany.class, false);
            }
        });

        // The first load shows the loading dialog.
        getMyCompanyList(true);
    }

    private void initUserInfo(UserMode userMode) {

        // A blank portrait URL shows the bundled default image instead of loading through Glide.
        // Otherwise the image is center-cropped and faded in.
        if (StringUtil.isNotBlank(userMode.getPortrait())) {
            GlideApp.with(this)
                    .load(userMode.getPortrait())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(minePhoto);
        } else {
            minePhoto.setImageResource(R.drawable.user_default);
        }
        mineName.setText(userMode.getName());

        minePhone.setText(userMode.getMobile());
        if ("1".equalsIgnoreCase(userMode.getSex())) {
            mineSex.setText("男");
        } else {
            mineSex.setText("女");
        }
    }

    private void getUserInfo() {
        HttpClient client = HttpClient.getInstance();

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());

        client.get(Domain.getUrl("/user/get-user-basic-info"), params, new HttpCallBack<UserInfoMode>() {
            @Override
            public void onStopped() {

            }

            @Override
            public void onSuccess(UserInfoMode result) {
                // Failures and unsuccessful replies leave the intent's profile on screen. Only a
                // successful reply that carries user_info replaces it.
                if (result != null && result.success()) {
                    UserMode userInfo = result.getUser_info();
                    if (userInfo != null) {
                        // Assigns the field and redraws in one step, so later events and the row
                        // clicks work with the fresh profile.
                        initUserInfo(userMode = userInfo);
                        //通知账户信息已更新
                        EventBus.getDefault().post(userInfo, "event_account_update");
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo, Throwable ex) {

            }
        });
    }

    /**
     * Created in onCreate only when a profile is present. Every subscriber and every list request
     * uses it.
     */
    protected CompanyAdapter adapter;

    /**
     * showProgress only decides whether onStarted shows the dialog; onStopped hides the dialog
     * either way.
     */
    public void getMyCompanyList(final boolean showProgress) {
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onStarted() {
                if (showProgress) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
                bodyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CompanyMode result) {
                // Any reply clears the empty view, but the adapter is filled only when the reply
                // reports success.
                bodyLayout.hideEmptyContentView();
                if (result != null && result.success()) {
                    adapter.initData(result.getCompany_list());
                }
            }

            @Override
            public void onFailed(int errCode, String errInfo, Throwable ex) {
                // initEmptyViewWithTips shows the error view wired to reloadListener and returns
                // true, so the error toast follows it every time.
                if (initEmptyViewWithTips(reloadListener)) {
                    ToastUtil.showError(errInfo, getString(R.string.server_request_fail));
                }
            }
        });
    }

    /**
     * 重新加载数据
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A retry from the error view shows the loading dialog again.
            getMyCompanyList(true);
        }
    };

    /**
     * Returns true once the error view is shown; callers use the result to decide whether to show
     * a toast as well.
     */
    public boolean initEmptyViewWithTips(View.OnClickListener reloadListener) {
        bodyLayout.showErrorView(reloadListener);
        return true;
    }

    @OnClick({R.id.mine_name_bar, R.id.mine_sex_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_name_bar:
                // The name screen opens only while a profile is held, and it receives the current
                // name to edit.
                if (userMode != null) {
                    showActivity(ActUpdateName.class, userMode.getName(), false);
                }
                break;
            case R.id.mine_sex_bar:
                // Opens ActUpdateSex and passes it the current sex code, so that screen can mark
                // the matching row.
                showActivity(ActUpdateSex.class, userMode.getSex(), false);
                break;
            default:
                break;
        }
    }
}
