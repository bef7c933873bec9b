/*
 * Backs the charge-standard detail screen with three requests to the electricenergy endpoints:
 * reading a price, saving one and deleting one. Each request shows the view's loading state when
 * it starts and hides it when it stops, then passes a successful response to the matching callback
 * on ChargeStandardDetailView. In all three, a failure only shows the error text as a toast. The
 * callbacks run only on success, so the view never receives a mode object describing a failure.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.AddChargeStandardMode;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.telvano.bingmofang.views.energy.ChargeStandardDetailView;

public class ChargeStandardDetailPresenter extends BasePresenter<ChargeStandardDetailView>{
    /**
     * Sends a GET to electricenergy/get-price with the caller's params. The parsed
     * ChargeStandardDetailMode goes to getChargeStandardDetailCallback.
     */
    public void getChargeStandardDetail(HttpParams httpParams){
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/get-price"), httpParams, new HttpCallBack<ChargeStandardDetailMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ChargeStandardDetailMode chargeStandardDetailMode) {
                getView().getChargeStandardDetailCallback(chargeStandardDetailMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                getView().showToast(text);
            }
        });
    }

    public void saveChargeStandard(HttpParams httpParams){
        // Saving is a POST to electricenergy/set-price, and its response is parsed as
        // AddChargeStandardMode rather than as the detail mode.
        HttpClient.getInstance().post(Domain.getUrl("electricenergy/set-price"), httpParams, new HttpCallBack<AddChargeStandardMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AddChargeStandardMode addChargeStandardMode) {
                getView().saveChargeStandardCallback(addChargeStandardMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                getView().showToast(text);
            }
        });
    }

    public void deleteChargeStandard(HttpParams httpParams){
        // Deletion is sent as a GET to electricenergy/del-price, and its reply is read as a plain
        // BaseMode.
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/del-price"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().deleteChargeStandardCallback(baseMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                getView().showToast(text);
            }
        });
    }
}
