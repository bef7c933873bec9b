/*
 * Fetches the system list with one GET and hands the view a SystemMode. On failure the view gets,
 * after a toast, a SystemMode carrying the error number as its status and strMsg as its message.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.MonitorCenterView;

public class MonitorCenterPresenter extends BasePresenter<MonitorCenterView> {
    /**
     * 获取系统列表
     */
    public void getSystemList(HttpParams params) {
        // No onStarted override exists, so this request never shows a loading indicator of its
        // own. onStopped still calls hideLoading, so an indicator shown by the caller before the
        // request is hidden here.
        HttpClient.getInstance().get(Domain.getUrl("/system/get-system-list"), params, new HttpCallBack<SystemMode>() {
            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(SystemMode systemMode) {
                getView().getSystemCallback(systemMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                SystemMode systemMode = new SystemMode();
                systemMode.setStatus(String.valueOf(errorNo));
                systemMode.setMessage(strMsg);
                getView().getSystemCallback(systemMode);
            }
        });
    }
}
