/*
 * Launch screen that holds startup behind a stored agreement flag, then after a two-second delay
 * either routes the user onward or, on first launch, reveals a four-page guide pager. Routing in
 * showNextActivity depends on CookieUtil state: no token goes to login or register, a token with a
 * bound company goes home, and a token without one calls getMyCompanyList. That method picks home,
 * company selection or a tips screen from the server reply. The guide's skip and start buttons
 * reach the same routing, and bootHandler holds the delayed boot step until onDestroy clears it.
 */
package com.telvano.bingmofang.activity.v3.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.business.Unavailable;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActLoginOrRegister;
import com.telvano.bingmofang.activity.ActRegisterSuccessTips;
import com.telvano.bingmofang.activity.ActSelectCompany;
import com.telvano.bingmofang.adapter.GuidAdapterV3;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.AgreementDialog;
import com.telvano.bingmofang.view.RevealLayout;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ActStartV3 extends Leng360Activity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and on the early-finish path.
     */
    @BindView(R.id.app_guid)
    ViewPager appGuid;
    @BindView(R.id.skip_guid)
    TextView skipGuid;
    @BindView(R.id.button_start)
    Button buttonStart;
    @BindView(R.id.app_start)
    ImageView appStart;
    @BindView(R.id.activity_start)
    RevealLayout activityStart;

    private GuidAdapterV3 adapter;

    /**
     * Created with the activity on the main thread; it only ever carries the delayed runnable
     * posted by bootActivity.
     */
    private final Handler bootHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启动页被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }


        setContentView(R.layout.activity_start_v3);
        ButterKnife.bind(this);

        // The status bar starts in the launch colour; bootActivity switches it to white when the
        // guide is revealed.
        setStatusBar(Color.parseColor("#13E1FF"));
        // The pager is filled before the agreement check, so it is ready whether or not
        // bootActivity later reveals it.
        initGuidView();

        // Until this flag is true, nothing routes onward; a missing value counts as not agreed.
        boolean isAgree = SharedP.getBoolean(this, "bmf_share_p", "share_p_agree_agreement", false);
        if (isAgree) {
            bootActivity();
        } else {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            // Not cancelable, so back or an outside tap cannot dismiss it and the OK button is the
            // only way forward.
            agreementDialog.setCancelable(false);
            agreementDialog.setOkListener(view -> {
                // The flag is written before SDK init and boot, so later launches skip the dialog
                // and go straight to bootActivity.
                SharedP.putBoolean(getContext(), "bmf_share_p", "share_p_agree_agreement", true);

                Leng360Application.getAppContext().initThirdSdk();
                bootActivity();
            });
            agreementDialog.show();
        }
    }


    /**
     * Four guide pages in fixed order; onPageSelected treats the last of them as the page that
     * shows the start button.
     */
    private void initGuidView() {
        List<Fragment> list = new ArrayList<>();
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_1));
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_2));
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_3));
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_4));

        adapter = new GuidAdapterV3(getSupportFragmentManager(), list);
        appGuid.setAdapter(adapter);


        appGuid.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final page (index 3 with four pages) swaps skip for start; swiping back
                // to any earlier page restores skip.
                if (position == adapter.getCount() - 1) {
                    skipGuid.setVisibility(View.GONE);
                    buttonStart.setVisibility(View.VISIBLE);
                } else {
                    skipGuid.setVisibility(View.VISIBLE);
                    buttonStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void bootActivity() {

        // Runs once, 2000 ms after the agreement check passes, unless onDestroy removes it first.
        bootHandler.postDelayed(new Runnable() {
            public void run() {

                // A returning launch routes at once; a first launch reveals the guide and records
                // the version name, so the next launch takes the first branch.
                if (CookieUtil.hasStartedApp()) {
                    showNextActivity(true);
                } else {
                    activityStart.next();
                    CookieUtil.setStartedApp(DeviceUtil.getVersionName(Leng360Application.getAppContext()));
                    setStatusBar(getResources().getColor(R.color.white));
                }
            }
        }, 2000);
    }

    private void showNextActivity(boolean b) {

        // Login state is checked first, then whether the current account has a company bound in
        // cookies.
        if (StringUtil.isNotBlank(CookieUtil.getToken())) {
            if (CookieUtil.getAccountBindCompany(CookieUtil.getAccount()) == null) {
                getMyCompanyList();

            } else {
                IntentUtil.showNewTaskActivity(this, ActHome.class);
            }

        } else {
            showActivity(ActLoginOrRegister.class, true);
        }
        // Independent of the routing above, an Unavailable event is posted when the preference
        // keyed by the current version name is true.
        if (SharedP.getBoolean(getContext(), "bmf_share_p", DeviceUtil.getVersionName(getContext()))) {
            EventBus.getDefault().post(new Unavailable(-9999));
        }


    }

    DBHelper dbHelper;

    /**
     * Asks the server for the account's companies and routes on the reply; dbHelper is set first
     * because the success callback uses it to save a lone company.
     */
    public void getMyCompanyList() {
        dbHelper = DBHelper.getInstance(this);
        ApiService.companyList("1", CookieUtil.getToken(), new HttpCallBack<CompanyMode>() {
            @Override
            public void onSuccess(CompanyMode companyMode) {

                // A null reply, an unsuccessful one or a blank company list all lead to the tips
                // screen with _data set to -1.
                if (companyMode == null || !companyMode.success() || !StringUtil.isNotBlank(companyMode.getCompany_list())) {
                    Intent intent = new Intent(ActStartV3.this, ActRegisterSuccessTips.class);
                    intent.putExtra("_data", -1);
                    startActivity(intent);
                    return;
                }
                Company company = companyMode.getCompany_list().get(0);
                // With exactly one company it is tagged with the account phone and saved before
                // going home, so a one-entry list reaches ActHome with no selection screen.
                if (companyMode.getCompany_list().size() == 1) {
                    Dao<Company, String> companyStringDao = dbHelper.getDao(Company.class);
                    company.setPhone(CookieUtil.getAccount());
                    try {
                        companyStringDao.createOrUpdate(company);
                    } catch (SQLException e) {
                        // A save failure is only logged; navigation to home still follows.
                        e.printStackTrace();
                    }
                    IntentUtil.showNewTaskActivity(ActStartV3.this, ActHome.class);
                } else {
                    // Two or more companies: the whole list goes to the selection screen with _src
                    // set to -1, and this screen finishes.
                    ArrayList<Company> companyList = companyMode.getCompany_list();
                    Intent intent = new Intent(ActStartV3.this, ActSelectCompany.class);
                    intent.putExtra("_data", companyList);
                    intent.putExtra("_src", -1);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailed(int status, String failMsg, Throwable e) {
                // Any request failure sends the user to the session login and closes this screen.
                IntentUtil.showSessionLogin(ActStartV3.this);
                finish();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the delayed boot runnable from routing or touching
        // views after destruction.
        bootHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.skip_guid, R.id.button_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_guid:
            case R.id.button_start:
                showNextActivity(false);
                break;
        }
    }
}
