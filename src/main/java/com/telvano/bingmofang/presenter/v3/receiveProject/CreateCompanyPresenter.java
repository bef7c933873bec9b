/*
 * Creates a company by POSTing the caller-supplied parameters to user/create-company and passing
 * the CreateCompanyMode reply to CreateCompanyView. The view's loading indicator is shown on start
 * and hidden on stop.
 */
package com.telvano.bingmofang.presenter.v3.receiveProject;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.createCompany.CreateCompanyMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.receiveDevice.CreateCompanyView;

public class CreateCompanyPresenter extends BasePresenter<CreateCompanyView> {

    /**
     * The call is asynchronous: it returns immediately and reports back only through
     * createCompanyCallback. The method does no validation of params itself.
     */
    public void createCompany(HttpParams params) {
        HttpClient.getInstance().post(Domain.getUrl("user/create-company"), params
                , new HttpCallBack<CreateCompanyMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(CreateCompanyMode createCompanyMode) {
                        getView().createCompanyCallback(createCompanyMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // Despite the name baseMode, this is a CreateCompanyMode, so the view
                        // callback keeps one parameter type. It carries only the error message and
                        // the code as text (401 becomes "401"), and no other field is set here.
                        CreateCompanyMode baseMode = new CreateCompanyMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().createCompanyCallback(baseMode);
                    }
                });
    }
}
