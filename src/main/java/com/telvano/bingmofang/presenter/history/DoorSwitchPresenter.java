/*
 * Requests door open/close history through the dailystat stackchart endpoint, parsing it as
 * DoorSwitchMode for a DoorSwitchView. Loading brackets the request, and success or failure both
 * end in getDoorSwitchCallback with the unchanged isSub flag. The statistic and alarm-log calls
 * are inherited from HistoryBasePresenter.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.DoorSwitchMode;
import com.telvano.bingmofang.views.history.DoorSwitchView;

public class DoorSwitchPresenter extends HistoryBasePresenter<DoorSwitchView> {

    /**
     * 开关门历史数据
     *
     * @param httpParams
     */
    public void getDoorSwitch(HttpParams httpParams, final boolean isSub) {
        // The endpoint is shared with the alarm-history and other-switch requests. Nothing is
        // added to httpParams here, so the caller's parameters select the data.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-paramdata-by-stackchart"),
                httpParams, new HttpCallBack<DoorSwitchMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(DoorSwitchMode result) {
                        getView().getDoorSwitchCallback(result, isSub);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // The toast shows the message. A new DoorSwitchMode with status set to the
                        // code's text, such as "500", then lets the view handle the error through
                        // its normal callback.
                        DoorSwitchMode result = new DoorSwitchMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getDoorSwitchCallback(result, isSub);
                    }
                });
    }
}
