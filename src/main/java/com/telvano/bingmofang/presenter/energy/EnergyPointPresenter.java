/*
 * Lists energy items from /electricenergy/get-item-list for the attached EnergyPointView, showing
 * loading in onStarted and hiding it in onStopped. EnergyPresenter.getEnergyPoints sends the same
 * request and handles it the same way, apart from its extra hideLoading calls.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.views.energy.EnergyPointView;

public class EnergyPointPresenter extends BasePresenter<EnergyPointView> {
    public void getEnergyPoints(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("/electricenergy/get-item-list"), httpParams, new HttpCallBack<EnergyPointMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EnergyPointMode monitorPointModeData) {
                getView().getEnergyPointsCallback(monitorPointModeData);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // A failure toasts the text and still reaches getEnergyPointsCallback. The view
                // gets a new EnergyPointMode whose status is the code as text and whose message is
                // the error.
                getView().showToast(text);
                EnergyPointMode energyPointMode = new EnergyPointMode();
                energyPointMode.setStatus(String.valueOf(code));
                energyPointMode.setMessage(text);
                getView().getEnergyPointsCallback(energyPointMode);
            }
        });
    }
}
