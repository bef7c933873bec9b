/*
 * Backs the receive-device screen with two independent GET requests: one lists the projects linked
 * to a delivery code, the other hands a system over. Each shows the view's loading indicator while
 * it runs. Each sends both success and failure to a single view callback of its own, so the view
 * tells the outcomes apart only by the status and message fields. The presenter keeps no state
 * between the two calls and enforces no order on them.
 */
package com.telvano.bingmofang.presenter.v3.receiveDevice;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.receiveDevice.ReceiveDeviceView;

public class ReceiveDevicePresenter extends BasePresenter<ReceiveDeviceView> {
    /**
     * Uses the same endpoint and flow as the delivery-code binding presenter, and the result type
     * is DeliverProjectMode on both paths.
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
                    public void onFailed(int code, String err, Throwable error) {
                        // On failure the numeric code is turned into text for status, so 500
                        // becomes "500". The error text goes into message.
                        DeliverProjectMode deliverProjectMode = new DeliverProjectMode();
                        deliverProjectMode.setMessage(err);
                        deliverProjectMode.setStatus(String.valueOf(code));
                        getView().getProjectsOfCodeCallback(deliverProjectMode);
                    }
                });
    }

    /**
     * The reply is a plain BaseMode, so the view gets only a status and a message and no payload.
     */
    public void handoverSystem(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("deliverycode/handover-system"), params
                , new HttpCallBack<BaseMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseMode result) {
                        getView().handoverSystemCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // A bare BaseMode is built here so that handoverSystemCallback receives
                        // errors in the same shape as a server reply.
                        BaseMode baseMode = new BaseMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().handoverSystemCallback(baseMode);
                    }
                });
    }
}
