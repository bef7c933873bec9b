/*
 * Fetches the value tendency of energy items from electricenergy/get-item-value-tendency for the
 * attached ElectricTrendView. Loading is shown in onStarted and hidden in onStopped. Success and
 * failure both end in getElectricTrendCallback.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.energy.ElectricTrendMode;
import com.telvano.bingmofang.views.energy.ElectricTrendView;

public class ElectricTrendPresenter extends BasePresenter<ElectricTrendView> {
    public void getElectricTrend(HttpParams httpParams){
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/get-item-value-tendency"), httpParams, new HttpCallBack<ElectricTrendMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ElectricTrendMode electricTrendMode) {
                getView().getElectricTrendCallback(electricTrendMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // A failure shows a toast and then sends the view a new ElectricTrendMode holding
                // the code as a string (for example, 500 becomes "500") plus the error text, so
                // the callback must check status.
                getView().showToast(text);
                ElectricTrendMode electricTrendMode = new ElectricTrendMode();
                electricTrendMode.setStatus(String.valueOf(code));
                electricTrendMode.setMessage(text);
                getView().getElectricTrendCallback(electricTrendMode);
            }
        });
    }
}
