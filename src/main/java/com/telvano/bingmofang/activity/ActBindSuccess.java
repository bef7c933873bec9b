/*
 * Confirmation screen shown after binding to a company: it shows the company passed in "_data" and
 * finishes at once without one. On each resume it logs an analytics event with the company id and
 * name, and both the title-bar back and the hardware back are disabled. The button saves the
 * company locally under the current account and then opens ActHome as a new task.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;

public class ActBindSuccess extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.bind_company)
    TextView bindCompany;
    @BindView(R.id.open_cloud)
    Button openCloud;
    private Company newCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_active_success);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        disableTitleBack();
        // The early return skips finish(); reaching the end means no usable company was passed.
        if (intent != null && intent.hasExtra("_data")) {
            newCompany = (Company) intent.getSerializableExtra("_data");
            if (newCompany!=null){
                bindCompany.setText(newCompany.getCompany_name());
                return;
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to this screen logs the event again.
        if (newCompany!=null){
            HashMap<String,String> data=new HashMap<>();
            data.put("Company_Id",newCompany.getCompany_id());
            data.put("Company_Name",newCompany.getCompany_name());
            MobclickAgent.onEvent(this,"Associated_Company",data);
        }
    }

    /**
     * Empty body swallows back presses, so the button is the only way forward.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.open_cloud)
    public void onViewClicked() {
        // Stores the company under the current account before opening ActHome as a new task. On an
        // SQLException the screen stays and a toast asks to try again.
        Dao dao = DBHelper.getInstance(this).getDao(Company.class);
        // The account is set before createOrUpdate, which inserts the row or updates an existing
        // one with the same id.
        newCompany.setPhone(CookieUtil.getAccount());
        try {
            dao.createOrUpdate(newCompany);
            IntentUtil.showNewTaskActivity(ActBindSuccess.this, ActHome.class);
        } catch (SQLException e) {
            e.printStackTrace();
            showToast("保存失败，请重试");
        }
    }
}
