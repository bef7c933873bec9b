/*
 * Screen where the user types a company name and submits it. A button click checks the text,
 * builds request parameters and passes them to the CreateCompanyPresenter attached in onCreate,
 * which answers through createCompanyCallback. On success the new company is posted on the event
 * bus and handed to the success screen, and this screen closes; otherwise an error toast is shown.
 */
package com.telvano.bingmofang.activity.v3.createCompany;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.createCompany.CreateCompanyMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.presenter.v3.receiveProject.CreateCompanyPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.receiveDevice.CreateCompanyView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

/**
 * Description: 创建公司页面
 */
public class ActCreateCompany extends Leng360Activity implements CreateCompanyView {

    @BindView(R.id.company_name_et)
    MaterialEditText companyNameEt;

    private CreateCompanyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);
        setTitle("创建公司");
        // The presenter must be attached before any click, because createCompany calls it
        // directly.
        presenter = new CreateCompanyPresenter();
        presenter.attachView(this);
    }

    private void createCompany () {
        // After trimming, input made only of spaces counts as empty, so it is refused with a toast
        // and no request is sent.
        String companyName = this.companyNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.showMessage("请输入公司名称");
            return;
        }
        // The request carries the stored account as mobile and the stored token along with the
        // trimmed name.
        HttpParams params = new HttpParams();
        params.put("mobile", CookieUtil.getAccount());
        params.put("company_name", companyName);
        params.put("token", CookieUtil.getToken());
        presenter.createCompany(params);
    }

    @OnClick({R.id.create_company_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.create_company_btn) {
            createCompany();
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void createCompanyCallback(CreateCompanyMode response) {
        // All three checks must pass. A null response, a failed one or one without data falls
        // through to the error toast, and a null response supplies an empty message there.
        if (response != null && response.success() && response.getData() != null) {
            Company newCompany = new Company();
            newCompany.setCompany_id(response.getData().getCompany_id());
            newCompany.setCompany_name(response.getData().getCompany_name());
            // The event is posted under the tag active_bind_company before navigating, so
            // subscribers receive the company even though this screen finishes right after.
            EventBus.getDefault().post(newCompany, "active_bind_company");
            Intent intent = new Intent(this, ActCreateCompanySuccess.class);
            intent.putExtra("_data", newCompany);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showError(response != null ? response.getMessage() : "", "创建公司失败");
        }
    }
}
