/*
 * Fetches energy measurement points and per-item value statistics over GET and passes each result
 * to the attached EnergyViewV3. Both requests use one pattern. Loading is shown on start, hidden
 * on stop, and hidden again after the result is delivered. On failure the error message is shown
 * as a toast, and then a model carrying the error goes to the same callback that receives
 * successful data.
 */
package com.telvano.bingmofang.presenter.v3.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.energy.EnergyViewV3;

public class EnergyPresenterV3 extends BasePresenter<EnergyViewV3> {

    /**
     * getEnergyPointsCallback receives both real and built results; a failure model has only its
     * status and message set.
     */
    public void getEnergyPoints(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("/electricenergy/get-item-list"), params, new HttpCallBack<EnergyPointMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EnergyPointMode mode) {
                getView().getEnergyPointsCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                // The toast gives immediate feedback, and the error model is still delivered so
                // the view can reset its state from the status. The status holds errCode as text,
                // so 401 becomes "401".
                getView().showToast(errMsg);
                EnergyPointMode mode = new EnergyPointMode();
                mode.setStatus(String.valueOf(errCode));
                mode.setMessage(errMsg);
                getView().getEnergyPointsCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Same flow as getEnergyPoints, for the item value statistics endpoint.
     */
    public void getEnergyDetail(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("/electricenergy/get-item-value-stats"), params, new HttpCallBack<EnergyDetailMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EnergyDetailMode mode) {
                getView().getEnergyDetailCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                getView().showToast(errMsg);
                EnergyDetailMode mode = new EnergyDetailMode();
                mode.setStatus(String.valueOf(errCode));
                mode.setMessage(errMsg);
                getView().getEnergyDetailCallback(mode);
                getView().hideLoading();
            }
        });
    }
}
