/*
 * Loads the SA parameter log from a dailystat endpoint and passes the parsed SaAlarmLogMode to an
 * AlarmLogView. It extends BasePresenter directly rather than HistoryBasePresenter, so it has no
 * statistic or alarm-by-date requests. It also takes no isSub flag.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.history.AlarmLogView;

public class AlarmLogPresenter extends BasePresenter<AlarmLogView> {

    /**
     * SA参数日志
     *
     * @param httpParams
     */
    public void getSaParamLog(HttpParams httpParams) {
        // Loading is hidden in onStopped rather than in the success or failure handlers, so
        // neither handler has to deal with the spinner.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-sa-param-log"),
                httpParams, new HttpCallBack<SaAlarmLogMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(SaAlarmLogMode result) {
                        getView().getSaParamLogCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // The error code and message are packed into a new SaAlarmLogMode, so a
                        // code of 503 reaches getSaParamLogCallback as status "503". This happens
                        // after the toast has already shown the message.
                        SaAlarmLogMode result = new SaAlarmLogMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getSaParamLogCallback(result);
                    }
                });
    }
}
