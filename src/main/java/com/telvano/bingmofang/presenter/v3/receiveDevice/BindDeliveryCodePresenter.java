/*
 * Fetches the projects tied to a delivery code with a GET to deliverycode/get-projects-of-code and
 * passes the outcome to the attached BindDeliveryCodeView. The view's loading indicator follows
 * the request's start and stop events. Success and failure both reach the view through one
 * callback.
 */
package com.telvano.bingmofang.presenter.v3.receiveDevice;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.receiveDevice.BindDeliveryCodeView;

public class BindDeliveryCodePresenter extends BasePresenter<BindDeliveryCodeView> {

    /**
     * The caller's params are sent unchanged, and the method returns at once. The result arrives
     * later through the anonymous callback.
     */
    public void getProjectsOfCode(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("deliverycode/get-projects-of-code"), params
                , new HttpCallBack<DeliverProjectMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(DeliverProjectMode deliverProjectMode) {
                        getView().getProjectsOfCodeCallback(deliverProjectMode);
                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {
                        // A failure brings no server model, so a blank one is built to carry the
                        // error text and the code as a string; code 404, for example, becomes
                        // status "404".
                        DeliverProjectMode deliverProjectMode = new DeliverProjectMode();
                        deliverProjectMode.setMessage(s);
                        deliverProjectMode.setStatus(String.valueOf(i));
                        getView().getProjectsOfCodeCallback(deliverProjectMode);
                    }
                });
    }
}
