/*
 * Serves the alarm list screen with three independent GET requests: the paged alarm event list,
 * the alarm levels and the alarm parts, each answering through its own AlarmListViewV3 callback.
 * The methods share no fields. Only the level and parts requests toggle the loading indicator.
 */
package com.telvano.bingmofang.presenter.v3.alarm;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmListModelV3;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.alarm.AlarmListViewV3;

public class AlarmListPresenterV3 extends BasePresenter<AlarmListViewV3>{
    /**
     * isRefresh is not sent to the server. It is handed back unchanged on every path, together
     * with the list and total.
     */
    public void getAlarmEventList(HttpParams params, final boolean isRefresh){
        HttpClient.getInstance().get(Domain.getUrl("/alarm/get-system-alarm-list"), params, new HttpCallBack<AlarmListModelV3>() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onSuccess(AlarmListModelV3 obj) {
                // Each step of obj.getData().getList() is null-checked, so a null at any level is
                // never dereferenced. Any missing level, or success() returning false, is reported
                // as a null list with total 0.
                if(obj != null && obj.success() && obj.getData() != null && obj.getData().getList() != null){
                    getView().getAlarmEventListCallback(obj.getData().getList(),isRefresh,obj.getData().getTotal());
                }else{
                    getView().getAlarmEventListCallback(null, isRefresh,0);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                getView().showToast(strMsg);
                // A failure shows the message and then reports a null list with total 0, exactly
                // like the empty-response case in onSuccess, so the view has a single path for "no
                // data".
                getView().getAlarmEventListCallback(null, isRefresh,0);
            }
        });
    }

    public void getAlarmLevel(HttpParams params){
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
                // The view still gets a callback on failure: an AlarmLevelMode whose status is
                // errorNo as a string. For example, -1 gives "-1", with strMsg as the message.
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
        // Follows the same pattern as getAlarmLevel, against alarm/get-parts. The loading
        // indicator surrounds the request, the server object is passed on success, and a locally
        // built AlarmWidgetMode with status and message is passed on failure.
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
                AlarmWidgetMode m = new AlarmWidgetMode();
                m.setStatus(String.valueOf(errorNo));
                m.setMessage(strMsg);
                getView().getAlarmWidgetCallback(m);
            }
        });
    }
}
