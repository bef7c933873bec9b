/*
 * Confirmation screen for a company just created. It reads the Company passed as the _data extra,
 * shows its name and reports an analytics event on each resume. On the open-cloud tap it stores
 * the company locally, with the current account as phone, and then opens the home screen.
 * disableTitleBack is called and onBackPressed does nothing, so the back key does not leave this
 * screen.
 */
package com.telvano.bingmofang.activity.v3.createCompany;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Description: 创建公司成功页面
 */
public class ActCreateCompanySuccess extends Leng360Activity {

    @BindView(R.id.bind_company)
    TextView bindCompany;

    private Company newCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company_success);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        disableTitleBack();
        // Without a Company extra there is nothing to show, so the screen closes at once and
        // newCompany stays null.
        if (intent == null || !intent.hasExtra("_data")) {
            this.finish();
            return;
        }
        newCompany = (Company) intent.getSerializableExtra("_data");
        if (newCompany == null) {
            this.finish();
            return;
        }

        bindCompany.setText(newCompany.getCompany_name());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // newCompany is null when onCreate returned early, and in that case no event is sent.
        if (newCompany != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Company_Id", newCompany.getCompany_id());
            map.put("Company_Name", newCompany.getCompany_name());
            MobclickAgent.onEvent(this , "Associated_Company", map);
        }
    }

    @Override
    public void onBackPressed() {
        //do nothing 屏蔽back返回键
    }

    @OnClick({R.id.open_cloud})
    public void onViewClicked() {
        Dao compDao = DBHelper.getInstance(this).getDao(Company.class);
        newCompany.setPhone(CookieUtil.getAccount());
        try {
            // createOrUpdate inserts the row, or updates an existing one with the same id, so
            // tapping again after a failure does not add a second row. On SQLException the user
            // stays here and sees a retry toast.
            compDao.createOrUpdate(newCompany);
            //保存成功，则跳到首页
            IntentUtil.showNewTaskActivity(this, ActHome.class);
        } catch (SQLException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
