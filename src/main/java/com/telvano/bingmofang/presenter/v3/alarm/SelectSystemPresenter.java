/*
 * Fetches the system list from system/get-system-list for a SelectSystemView. A loading indicator
 * is shown while the request runs, and a SystemMode is delivered to getSystemListCallback on both
 * success and failure.
 */
package com.telvano.bingmofang.presenter.v3.alarm;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.alarm.SelectSystemView;

public class SelectSystemPresenter extends BasePresenter<SelectSystemView>{
    public void getSystemList(HttpParams params){
        HttpClient.getInstance().get(Domain.getUrl("/system/get-system-list"),params,new HttpCallBack<SystemMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(SystemMode obj) {
                getView().getSystemListCallback(obj);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                // No toast is shown on failure here. The error reaches the view only as a
                // SystemMode whose status is errorNo as a string, for example 500 becomes "500",
                // with strMsg as the message.
                SystemMode m  = new SystemMode();
                m.setMessage(strMsg);
                m.setStatus(String.valueOf(errorNo));
                getView().getSystemListCallback(m);
            }
        });
    }
}
