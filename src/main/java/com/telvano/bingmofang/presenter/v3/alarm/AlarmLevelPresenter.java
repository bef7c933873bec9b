/*
 * Loads the alarm levels from alarm/get-alarm-level for an AlarmLevelView and shows a loading
 * indicator for the duration of the request.
 */
package com.telvano.bingmofang.presenter.v3.alarm;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.alarm.AlarmLevelView;

public class AlarmLevelPresenter extends BasePresenter<AlarmLevelView>{
    public void getAlarmLevel(HttpParams params){
        // getAlarmLevelCallback is called once per request, with either the server's
        // AlarmLevelMode or, on failure, one built locally.
        HttpClient.getInstance().get(Domain.getUrl("alarm/get-alarm-level"),params,new HttpCallBack<AlarmLevelMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AlarmLevelMode obj) {
                getView().getAlarmLevelCallback(obj);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                getView().showToast(strMsg);
                // The failure object carries errorNo as a string status and strMsg as its message,
                // so the view can handle it like a server reply. For example, errorNo 404 gives
                // status "404". The toast is shown before the callback.
                AlarmLevelMode m= new AlarmLevelMode();
                m.setMessage(strMsg);
                m.setStatus(String.valueOf(errorNo));
                getView().getAlarmLevelCallback(m);
            }
        });
    }
}
