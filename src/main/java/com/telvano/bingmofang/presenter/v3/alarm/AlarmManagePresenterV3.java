/*
 * Supplies an alarm management screen with the alarm levels and alarm parts, using the same
 * endpoints and failure handling as the alarm list presenter. Both requests show the view's
 * loading indicator while they run, and both success and failure answer through the matching view
 * callback.
 */
package com.telvano.bingmofang.presenter.v3.alarm;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.alarm.AlarmManageViewV3;

public class AlarmManagePresenterV3 extends BasePresenter<AlarmManageViewV3>{

    public void getAlarmLevel(HttpParams params){
        // getAlarmLevelCallback receives either the parsed AlarmLevelMode or a substitute built in
        // onFailed, so the view has to inspect the status instead of assuming success.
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
                // The substitute carries errorNo as its status string and strMsg as its message.
                // With errorNo 401, the view sees status "401" after the toast.
                AlarmLevelMode m = new AlarmLevelMode();
                m.setStatus(String.valueOf(errorNo));
                m.setMessage(strMsg);
                getView().getAlarmLevelCallback(m);
            }
        });
    }

    /**
     * 获取告警部件
     * @param params
     */
    public void getAlarmWidget(HttpParams params){
        HttpClient.getInstance().get(Domain.getUrl("alarm/get-parts"), params, new HttpCallBack<AlarmWidgetMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AlarmWidgetMode obj) {
                getView().getAlarmWidgetCallback(obj);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                getView().showToast(strMsg);
                // Uses the same substitute pattern as for levels: an AlarmWidgetMode with status
                // String.valueOf(errorNo) and the message, passed to getAlarmWidgetCallback after
                // the toast.
                AlarmWidgetMode m = new AlarmWidgetMode();
                m.setStatus(String.valueOf(errorNo));
                m.setMessage(strMsg);
                getView().getAlarmWidgetCallback(m);
            }
        });
    }
}
