/*
 * Shows the signed-in user's profile card and their currently bound company, loads both from the
 * server and keeps them current through event-bus messages. getUserInfo requests the user's basic
 * info. On success it stores the user and, when the account has a bound company, calls
 * getCompanyInfo. That call's success caches the company in a static field shared by all
 * instances, then draws the user through initView and the company through initCompany. Refreshes
 * run when the view is created, on resume while visible, when the visibility hint turns true after
 * onCreate, and when the account is replaced; taps on menu rows open other screens through
 * onViewClicked.
 */
package com.telvano.bingmofang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvano.bingmofang.GlideApp;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActBusinessManagement;
import com.telvano.bingmofang.activity.ActMyCompanyList;
import com.telvano.bingmofang.activity.ActMyCustomer;
import com.telvano.bingmofang.activity.ActRecommend;
import com.telvano.bingmofang.activity.ActSettings;
import com.telvano.bingmofang.activity.ActUserInfo;
import com.telvano.bingmofang.activity.v3.costCenter.ActCostCenter;
import com.telvano.bingmofang.bean.CompanyInfoMode;
import com.telvano.bingmofang.bean.UserInfoMode;
import com.telvano.bingmofang.bean.UserMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.User;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.kind.Role;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
public class MineFragment extends Leng360Fragment {

	@BindView(R.id.app_titlebar)
	AppTitleBar appTitlebar;
	@BindView(R.id.card_user_photo)
	AvatarImageView cardUserPhoto;
	@BindView(R.id.card_user_name)
	TextView cardUserName;
	@BindView(R.id.card_user_sex)
	TextView cardUserSex;
	@BindView(R.id.card_user_mark)
	TextView cardUserMark;
	@BindView(R.id.card_user_phone)
	TextView cardUserPhone;
	@BindView(R.id.card_user_company)
	TextView cardUserCompany;
	@BindView(R.id.card_user_website)
	TextView cardUserWebsite;
    @BindView(R.id.user_role_text)
    TextView userRoleText;
	@BindView(R.id.card_rightbar)
	FrameLayout cardRightbar;
	@BindView(R.id.card_bar)
	RelativeLayout cardBar;
	@BindView(R.id.body_layout)
	Leng360BodyLayout bodyLayout;

	Unbinder unbinder;
	private UserMode user;

	/**
	 * Static, so the last fetched company outlives this fragment's recreation. onCreateView reuses
	 * it only when its company_id equals the currently bound id, and an account replacement clears
	 * it.
	 */
	private static Company cacheCompany;

	/**
	 * Set in onCreate; until then setUserVisibleHint ignores hints, so no request starts before
	 * the fragment exists.
	 */
	private boolean isCreated =  false;
	/**
	 * Updated only by setUserVisibleHint after creation; onResume refetches only while this is
	 * true, so it stays false until a true hint arrives.
	 */
	private boolean isVisibleToUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mine, null);
		unbinder = ButterKnife.bind(this, rootView);
		appTitlebar.setTitleName("我的");
		appTitlebar.disableBack();

		// Draws the cached company at once so the card is not empty while the requests run; a
		// cache holding another company is skipped.
		if (cacheCompany != null && Leng360Application.getAppContext().getCurrentBindCompanyId().equals(cacheCompany.getCompany_id())) {
			initCompany(cacheCompany);
		}

		// Stays hidden until the user request stops, when onStopped makes it visible again.
		bodyLayout.setVisibility(View.GONE);
		getUserInfo();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroy, so subscribers can still fire after
		// onDestroyView; that is why they test the bound views for null before drawing.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		isCreated = true;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		// Cleared after unregistering, so no subscriber runs against the dropped user.
		user = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isVisibleToUser){
			getUserInfo();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hints can arrive before onCreate; they are dropped, and isVisibleToUser keeps its false
		// value.
		if (!isCreated) {
			return;
		}
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser) {
			getUserInfo();
		}
	}

	@Subscriber(tag = "update_user_name")
	private void updateUserWithTag(String userName) {
		if (StringUtil.isNotBlank(userName)) {
			// Updates the stored user, so a later initView or a card_bar tap sees the new name.
			user.setName(userName);
			if (cardUserName != null) {
				cardUserName.setText(user.getName());
			}
		}
	}

	@Subscriber(tag = "update_user_sex")
	private void updateUserSexWithTag(String userSex) {
		if (StringUtil.isNotBlank(userSex)) {
			user.setSex(userSex);
			if (cardUserSex == null) {
				return;
			}
			// A sex of "1" in any case shows 先生; any other value, including null, shows 女士.
			if ("1".equalsIgnoreCase(user.getSex())) {
				cardUserSex.setText("先生");
			} else {
				cardUserSex.setText("女士");
			}
		}
	}

	@Subscriber(tag = "switch_company")
	private void switchCompanyWithTag(Company company) {
		if (company != null) {
			initCompany(company);
		}
	}

	@Subscriber(tag = "event_account_replaced")
	private void switchAccountWithTag(User account) {
		// Drops the previous account's company so onCreateView cannot show it again, then
		// refetches for the new account.
		cacheCompany = null;
		getUserInfo();
	}

	@Subscriber(tag = "event_account_update")
	public void updateAccountWithTag(UserMode mode){
		if (mode != null){
			this.user = mode;
			// Passing null draws only the user fields; initCompany returns at once on null and
			// leaves the company fields as they were.
			initView(null);
		}
	}

	@Subscriber(tag = "event_modify_basic_info")
	private void modifyBasicInfoCallback(ModifyBasicInfoNameEvent event) {
		//更新名称
		if(event.modifyType == 2 ||
				event.modifyType == 3){
			// Types 2 and 3 are ignored; any other type is handled as a company name change.
			return;
		}
		// Only the currently bound company is renamed, and only when the cache holds that same
		// company. For example, a rename of another company the user belongs to changes nothing
		// here.
		if (Leng360Application.getAppContext().getCurrentBindCompanyId().equals(event.company_id)) {
			if (cacheCompany != null) {
				if (cacheCompany.getCompany_id().equals(event.company_id)) {
					cacheCompany.setCompany_name(event.name);
					if (cardUserCompany != null) {
						cardUserCompany.setText(cacheCompany.getCompany_name());
					}
				}
			}
		}
	}

	/**
	 * 获取用户基本信息
	 */
	private void getUserInfo() {
		// With a bound company, success only stores user and then fetches company info; the user
		// fields are drawn when getCompanyInfo succeeds. With no bound company, only the user
		// fields are drawn.
		HttpClient httpClient = HttpClient.getInstance();
		HttpParams params = new HttpParams();
		params.put("token", CookieUtil.getToken());
		httpClient.get(Domain.getUrl("/user/get-user-basic-info"), params, new HttpCallBack<UserInfoMode>() {
			// Runs when the request ends either way, showing the body again; the null check covers
			// a view already unbound.
			@Override
			public void onStopped() {
				if (bodyLayout != null){
					bodyLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccess(UserInfoMode result) {
				if (bodyLayout != null){
					bodyLayout.hideEmptyContentView();
				}
				// A null result falls through to the error toast with an empty message.
				if (result != null && result.success()) {
					user = result.getUser_info();

					//初始化公司信息
					Company company=CookieUtil.getAccountBindCompany(CookieUtil.getAccount());
					if(company!=null){
						getCompanyInfo(company.getCompany_id());
					}else {
						initView(null);
					}

				}else {
					ToastUtil.showError(result != null ? result.getMessage() : "", "获取用户信息失败");
				}
			}

			@Override
			public void onFailed(int code, String message, Throwable e) {
				// initEmptyViewWithTips returns true in every case, so the toast always follows
				// the error view, whose retry calls getUserInfo again through reloadListener.
				if(initEmptyViewWithTips(reloadListener)){
					ToastUtil.showError(message , "获取用户信息失败");
				}
			}
		});
	}

	/**
	 * Initialized with the instance, so it is set before any request can fail, even though it is
	 * declared below getUserInfo.
	 */
	private View.OnClickListener reloadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getUserInfo();
		}
	};

	public boolean initEmptyViewWithTips(View.OnClickListener reloadListener){
		if (bodyLayout != null){
			bodyLayout.showErrorView(reloadListener);
		}
		return  true;
	}

	private void initView(Company company) {
		// The response can arrive after onDestroyView, when the bound views are null; isAdded
		// stops Glide and resources from being used once the fragment is detached.
		if(cardUserPhoto == null){
			return;
		}
		if (!isAdded()){
			return;
		}
		// A blank portrait URL shows the bundled default image instead of loading.
		if (StringUtil.isNotBlank(user.getPortrait())) {
			GlideApp.with(this).load(user.getPortrait())
					.centerCrop()
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(cardUserPhoto);
		} else {
			cardUserPhoto.setImageResource(R.drawable.user_default);
		}
		cardUserName.setText(user.getName());
		if ("1".equalsIgnoreCase(user.getSex())) {
			cardUserSex.setText("先生");
		} else {
			cardUserSex.setText("女士");
		}
		cardUserPhone.setText(user.getMobile());

		initCompany(company);
	}

	private void initCompany(Company company){
		if (company ==null){
			return;
		}
		// cardUserCompany is null after unbind, which stops drawing into a destroyed view.
		if (!isAdded() || cardUserCompany == null){
		    return;
        }
		cardUserCompany.setText(company.getCompany_name());
		cardUserWebsite.setText(company.getCompany_website());
		cardUserMark.setText(company.getRole_name());

		// The lambda captures this company, so each call replaces the listener with one that
		// passes the latest company to ActBusinessManagement.
		userRoleText.setOnClickListener(view -> {
			Intent intent = new Intent(getContext(), ActBusinessManagement.class);
			intent.putExtra("active_bind_company", Leng360Application.getAppContext().getCurrentBindCompanyId());
			intent.putExtra("event_account_replaced", company.getAccount_id());
			intent.putExtra("_data", company);
			startActivity(intent);
		});

		userRoleText.setText(Role.getRoleName(company.getRole()));
		userRoleText.setText("管理");
		userRoleText.setVisibility(View.VISIBLE);
	}
	/**
	 * Fetches the bound company's details. Success caches them before drawing user and company
	 * together; on failure only a toast is shown, and this request then draws nothing.
	 */
	private void getCompanyInfo(String companyId){
		HttpClient httpClient = HttpClient.getInstance();
		HttpParams params = new HttpParams();
		params.put("company_id", companyId);
		params.put("token", CookieUtil.getToken());
		httpClient.get(Domain.getUrl("/user/get-user-company-info"), params, new HttpCallBack<CompanyInfoMode>() {
			@Override
			public void onSuccess(CompanyInfoMode result) {
				if (result != null && result.success()) {
					cacheCompany = result.getCompany_info();
					initView(result.getCompany_info());
				}else {
					ToastUtil.showError(result != null ? result.getMessage() : "", "获取信息失败");
				}
			}

			@Override
			public void onFailed(int code, String message, Throwable e) {
				ToastUtil.showError(message, "获取信息失败");
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views, which the callbacks and subscribers check before touching them.
		unbinder.unbind();
	}

	@OnClick({R.id.mine_customer, R.id.mine_company, R.id.mine_recommend,
			R.id.mine_help, R.id.mine_setting, R.id.card_bar, R.id.cost_center})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.mine_setting://设置
				showActivity(ActSettings.class);
				break;
			case R.id.mine_recommend://推荐
				// user is null before the first successful fetch and after onDestroy; the
				// recommend screen then gets an empty name.
				if (user != null) {
					showActivity(ActRecommend.class, user.getName());
				} else {
					showActivity(ActRecommend.class, "");
				}
				break;
			case R.id.mine_customer://我的客户
				showActivity(ActMyCustomer.class);
				break;
			case R.id.cost_center:
				showActivity(ActCostCenter.class);
				break;
			case R.id.mine_help:
				// The help URL comes from the app config. When it has not loaded, a load is
				// started and the user is asked to retry instead of waiting.
				if(Leng360Application.getAppContext().config == null){
					Leng360Application.getAppContext().getConfigForUsage();
					ToastUtil.showMessage("未获取配置数据,请稍后再试");
				}else {
					IntentUtil.goWap(getContext(),"帮助中心",Leng360Application.getAppContext().config.getHelp_url());
				}
				break;
			case R.id.card_bar:
				// The tap does nothing until a user has been loaded.
				if (user != null) {
					Intent intent = new Intent(getActivity(), ActUserInfo.class);
					intent.putExtra("_data", user);
					startActivity(intent);
				}
				break;
			case R.id.mine_company:
				showActivity(ActMyCompanyList.class);
				break;
			default:
				break;
		}
	}
}
