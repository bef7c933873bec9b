/*
 * Base presenter for the history screens, binding its view type to HistoryBaseView so every
 * subclass can request alarm statistics and the dated alarm log. Each request goes to a dailystat
 * endpoint through the shared HttpClient instance, shows loading when it starts and hides it when
 * it stops. Successful replies and failures alike land in a single view callback. A failure is
 * first toasted, then wrapped in an empty result object carrying the code as status and the error
 * text as message.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.history.HistoryBaseView;

/**
 * The bound on V is what lets getView() be called with getStatisticInfoCallback and
 * getAlarmByDateCallback here without casts. It also requires every subclass's view to implement
 * both callbacks.
 */
public class HistoryBasePresenter<V extends HistoryBaseView> extends BasePresenter<V> {

    /**
     * 报警统计信息
     *
     * @param httpParams
     */
    public void getStatisticInfo(HttpParams httpParams) {
        // The caller's params are sent unchanged; nothing here adds date or device fields.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-statistic-info"),
                httpParams, new HttpCallBack<StatisticInfoMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(StatisticInfoMode result) {
                        getView().getStatisticInfoCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // For code 500 the view gets a StatisticInfoMode with status "500" and the
                        // failure message. It thus receives a failure in the same shape as a
                        // reply, after the toast.
                        StatisticInfoMode result = new StatisticInfoMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getStatisticInfoCallback(result);
                    }
                });
    }

    /**
     * 报警日志列表
     *
     * @param httpParams
     */
    public void getAlarmByDate(HttpParams httpParams) {
        // Unlike the chart requests in the subclasses, neither method here takes an isSub flag, so
        // their callbacks carry only the result.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-alarm-by-date"),
                httpParams, new HttpCallBack<AlarmLogMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(AlarmLogMode result) {
                        getView().getAlarmByDateCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // This is the same failure wrapping as in getStatisticInfo, built as an
                        // AlarmLogMode so it matches the argument type of getAlarmByDateCallback.
                        AlarmLogMode result = new AlarmLogMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getAlarmByDateCallback(result);
                    }
                });
    }
}
