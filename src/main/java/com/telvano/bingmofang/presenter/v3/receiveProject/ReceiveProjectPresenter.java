/*
 * Hands a project over under a delivery code with a GET to deliverycode/handover-project. It shows
 * the loading indicator while the request runs and reports the BaseMode reply to
 * ReceiveProjectView.
 */
package com.telvano.bingmofang.presenter.v3.receiveProject;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.receiveDevice.ReceiveProjectView;

public class ReceiveProjectPresenter extends BasePresenter<ReceiveProjectView> {

    /**
     * The method returns immediately. handoverProjectCallback later receives either the server's
     * BaseMode or a failure model built locally.
     */
    public void handoverProject(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("deliverycode/handover-project"), params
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
                        getView().handoverProjectCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // No server model exists on failure, so one is built with the error text
                        // and the code as a string, for example 502 becoming "502". The view must
                        // check status to tell this apart from a real reply.
                        BaseMode baseMode = new BaseMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().handoverProjectCallback(baseMode);
                    }
                });
    }
}
