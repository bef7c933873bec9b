/*
 * Fetches detail values for one energy item from electricenergy/get-item-value-detail and delivers
 * them to the attached ElectricTrendDetailView. Loading is shown in onStarted and hidden in
 * onStopped. Success and failure both end in getElectricTrendDetailCallback.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.ElectricTrendDetailMode;
import com.telvano.bingmofang.views.energy.ElectricTrendDetailView;

public class ElectricTrendDetailPresenter extends BasePresenter<ElectricTrendDetailView> {

    public void getElectricTrendDetail(HttpParams httpParams){
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/get-item-value-detail"), httpParams, new HttpCallBack<ElectricTrendDetailMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ElectricTrendDetailMode electricTrendDetailMode) {
                getView().getElectricTrendDetailCallback(electricTrendDetailMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // On failure the error is toasted, and the view still gets a callback. It receives
                // a new ElectricTrendDetailMode whose status is the code as text (for example, 404
                // becomes "404") and whose message is the error text.
                getView().showToast(text);
                ElectricTrendDetailMode electricTrendDetailMode = new ElectricTrendDetailMode();
                electricTrendDetailMode.setStatus(String.valueOf(code));
                electricTrendDetailMode.setMessage(text);
                getView().getElectricTrendDetailCallback(electricTrendDetailMode);
            }
        });
    }
}
