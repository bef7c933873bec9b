/*
 * Loads the electric-energy fee task list with a GET and reports it to the attached
 * ChargeListView, showing loading in onStarted and hiding it in onStopped. Both success and
 * failure end in getChargeListCallback.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.ChargeListMode;
import com.telvano.bingmofang.views.energy.ChargeListView;

public class ChargeListPresenter extends BasePresenter<ChargeListView> {
    public void getChargeList(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("task/get-electric-energy-fees-task-list"), httpParams, new HttpCallBack<ChargeListMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ChargeListMode chargeListMode) {
                getView().getChargeListCallback(chargeListMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // A failure toasts the error text and still calls getChargeListCallback. It passes
                // a new ChargeListMode whose status is the code as text and whose message is the
                // error, so the list screen hears of the failure along the same path as a success.
                getView().showToast(text);
                ChargeListMode chargeListMode = new ChargeListMode();
                chargeListMode.setStatus(String.valueOf(code));
                chargeListMode.setMessage(text);
                getView().getChargeListCallback(chargeListMode);
            }
        });
    }
}
