/*
 * Issues GET requests for cost-center data (the effective activity list, the expense list and the
 * charger list) and passes each parsed response to the attached CostCenterView. The callback for
 * each request shows the view's loading indicator when it starts and hides it when it stops.
 * Failures have no separate path: the handler builds an empty model of the same type with the
 * error message and a status string, and passes it to the same view callback used for success. The
 * view must check the status to tell the two apart.
 */
package com.telvano.bingmofang.presenter.v3.costCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.costCenter.ConsumersMode;
import com.telvano.bingmofang.bean.v3.costCenter.DcuExpenseMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.costCenter.CostCenterView;

public class CostCenterPresenter extends BasePresenter<CostCenterView> {

    /**
     * Loads the effective activity list. On failure the status is always set to "-1", whatever
     * errCode the client reported, so the view never sees the original code.
     */
    public void getEffectiveList(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("activity/get-effective-list"), params, new HttpCallBack<EffectiveMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EffectiveMode mode) {
                getView().getEffectiveListCallback(mode);
                // Loading is hidden here as well as in onStopped, so the view's hideLoading must
                // do no harm when called twice.
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                EffectiveMode mode = new EffectiveMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getEffectiveListCallback(mode);
                getView().hideLoading();
            }
        });
    }

    public void setActivityStatus(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("activity/set-status"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onSuccess(BaseMode mode) {

            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {

            }
        });
    }

    /**
     * Unlike getEffectiveList, the success handler does not hide loading itself and leaves that to
     * onStopped.
     */
    public void getDcuExpenseList(HttpParams params){
        HttpClient.getInstance().get(Domain.getUrl("expense/get-dcu-expense-list"), params, new HttpCallBack<DcuExpenseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(DcuExpenseMode mode) {
                getView().getDcuExpenseListCallback(mode);
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                DcuExpenseMode mode = new DcuExpenseMode();
                mode.setMessage(errMsg);
                // The client's error code is kept as text, so an errCode of 500 reaches the view
                // as status "500" rather than "-1".
                mode.setStatus(String.valueOf(errCode));
                getView().getDcuExpenseListCallback(mode);
            }
        });
    }

    /**
     * Follows the same pattern as getDcuExpenseList, querying the expense/get-chargers endpoint
     * and passing a ConsumersMode to getConsumersCallback.
     */
    public void getConsumers(HttpParams params){
        HttpClient.getInstance().get(Domain.getUrl("expense/get-chargers"), params, new HttpCallBack<ConsumersMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ConsumersMode mode) {
                getView().getConsumersCallback(mode);
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                ConsumersMode mode = new ConsumersMode();
                mode.setMessage(errMsg);
                mode.setStatus(String.valueOf(errCode));
                getView().getConsumersCallback(mode);
            }
        });
    }
}
