/*
 * Requests the electric-energy price list with a GET and hands the parsed ChargeStandardMode to
 * the attached ChargeStandardView. Loading is shown in onStarted and hidden in onStopped.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.ChargeStandardMode;
import com.telvano.bingmofang.views.energy.ChargeStandardView;

public class ChargeStandardPresenter extends BasePresenter<ChargeStandardView> {
    public void getChargeStandard(HttpParams httpParams){
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/get-price-list"), httpParams, new HttpCallBack<ChargeStandardMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ChargeStandardMode chargeStandardMode) {
                getView().getChargeStandardCallback(chargeStandardMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // A failure only toasts the error text. getChargeStandardCallback runs solely for
                // successful responses, and no failure mode is built here.
                getView().showToast(text);
            }
        });
    }
}
