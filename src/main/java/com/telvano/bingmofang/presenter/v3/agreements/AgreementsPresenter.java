/*
 * Fetches statement texts from the addition/get-statements endpoint and passes them to an
 * AgreementsView together with the caller's showType. showType is not sent with the request and is
 * handed back unchanged.
 */
package com.telvano.bingmofang.presenter.v3.agreements;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.agreements.AgreementsView;

public class AgreementsPresenter extends BasePresenter<AgreementsView>{

    public void getAgreements(HttpParams params, final int showType){
        // Only a successful response reaches the view. The start, stop and failure callbacks have
        // empty bodies, so no loading indicator appears and a failed request produces no view
        // callback.
        HttpClient.getInstance().get(Domain.getUrl("/addition/get-statements"),params,new HttpCallBack<AgreementsMode>(){
            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onSuccess(AgreementsMode obj) {
                getView().getAgreementsCallback(obj,showType);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {

            }
        });
    }
}
