/*
 * Serves the other-switch history screen with two requests: stacked-chart data for the remaining
 * switch quantities, and the SA parameter log. Both go through HttpClient to dailystat endpoints,
 * show loading on start and hide it on stop. Each routes success and failure into the matching
 * OtherSwitchView callback, with failures toasted and rebuilt as result objects holding the code
 * and message. The inherited HistoryBasePresenter methods add the statistic and dated alarm-log
 * requests, so one view can receive four kinds of result.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.OtherSwitchMode;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.views.history.OtherSwitchView;

public class OtherSwitchPresenter extends HistoryBasePresenter<OtherSwitchView> {

    /**
     * 其他开关量历史数据
     *
     * @param httpParams
     */
    public void getOtherSwitch(HttpParams httpParams, final boolean isSub) {
        // This is the same stackchart endpoint as the alarm-history and door-switch requests. No
        // parameters are added here, so the caller's httpParams alone decide what is returned.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-paramdata-by-stackchart"),
                httpParams, new HttpCallBack<OtherSwitchMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(OtherSwitchMode result) {
                        getView().getOtherSwitchCallback(result, isSub);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // An error code of 400, for example, becomes status "400" on a fresh
                        // OtherSwitchMode. isSub is passed back exactly as on success.
                        OtherSwitchMode result = new OtherSwitchMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getOtherSwitchCallback(result, isSub);
                    }
                });
    }

    /**
     * SA参数日志列表
     *
     * @param httpParams
     */
    public void getSaParamLog(HttpParams httpParams) {
        // Uses the same endpoint and result type as the getSaParamLog in AlarmLogPresenter, but
        // calls back into OtherSwitchView. It therefore needs that view to implement
        // getSaParamLogCallback as well.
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
                        // The failure reaches getSaParamLogCallback as a SaAlarmLogMode, with
                        // status set to the code's text and message set to the error text.
                        SaAlarmLogMode result = new SaAlarmLogMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getSaParamLogCallback(result);
                    }
                });
    }
}
