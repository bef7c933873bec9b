/*
 * Requests the drawing-board panel list from the hmi endpoint and hands the result to the attached
 * MonitorView. The view's loading indicator is shown when the request starts and hidden when it
 * stops.
 */
package com.telvano.bingmofang.presenter.monitor;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.monitor.PanelMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.monitor.MonitorView;

public class MonitorPresenter extends BasePresenter<MonitorView>{
    public void getPanelList(HttpParams params){
        // This is a GET with the caller's params, and the view receives a PanelMode through
        // getPanelListCallback whether the request succeeds or fails.
        HttpClient.getInstance().get(Domain.getUrl("hmi/get-drawboard-list"),params,new HttpCallBack<PanelMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }
            @Override
            public void onStopped() {
                getView().hideLoading();
            }
            @Override
            public void onSuccess(PanelMode obj) {
                getView().getPanelListCallback(obj);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                getView().showToast(strMsg);
                // On failure a PanelMode is built here so that one view callback handles both
                // outcomes. For example, errorNo 500 becomes status "500" with strMsg as the
                // message, and the toast with the same text has already been shown.
                PanelMode m = new PanelMode();
                m.setStatus(String.valueOf(errorNo));
                m.setMessage(strMsg);
                getView().getPanelListCallback(m);
            }
        });
    }
}
