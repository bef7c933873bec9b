/*
 * Loads the parameters of a remote-control group with a GET to remotectrl/get-group-parameters and
 * hands the RemoteControlParameterMode to the view's getGroupParameters method. The request is
 * framed by the loading indicator.
 */
package com.telvano.bingmofang.presenter.v3.remoteControl;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlParameterView;

public class RemoteControlParameterPresenter extends BasePresenter<RemoteControlParameterView> {
    public void getGroupParameters(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("remotectrl/get-group-parameters"),httpParams,new HttpCallBack<RemoteControlParameterMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(RemoteControlParameterMode remoteControlParameterMode) {
                getView().getGroupParameters(remoteControlParameterMode);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                // Failure also shows the error text as a toast before the view callback runs. A
                // view that displays the failure message as well would therefore show it twice.
                getView().showToast(s);
                // This model is built locally: status holds the failure code as text (503 becomes
                // "503"), and message holds the same error text as the toast.
                RemoteControlParameterMode mode=new RemoteControlParameterMode();
                mode.setStatus(String.valueOf(i));
                mode.setMessage(s);
                getView().getGroupParameters(mode);
            }
        });
    }
}
