/*
 * Fetches alarm trend chart data from the dailystat stackchart endpoint for an AlarmHistoryView,
 * showing loading on start and hiding it on stop. Results and failures both reach
 * getAlarmHistoryCallback together with the caller's isSub flag, which is not sent in the request.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.AlarmHistoryMode;
import com.telvano.bingmofang.views.history.AlarmHistoryView;

public class AlarmHistoryPresenter extends HistoryBasePresenter<AlarmHistoryView> {

    /**
     * 获取报警趋势图数据
     *
     * @param httpParams
     */
    public void getAlarmHistory(HttpParams httpParams, final boolean isSub) {
        // The same stackchart endpoint also serves the door-switch and other-switch presenters.
        // This method adds no parameters of its own, so the caller's httpParams alone decide what
        // comes back.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-paramdata-by-stackchart"),
                httpParams, new HttpCallBack<AlarmHistoryMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(AlarmHistoryMode result) {
                        getView().getAlarmHistoryCallback(result, isSub);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // A failure becomes an AlarmHistoryMode whose status is the numeric code
                        // as text, so 401 becomes "401", and whose message is the error text. The
                        // view then handles it like a server reply.
                        AlarmHistoryMode result = new AlarmHistoryMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getAlarmHistoryCallback(result, isSub);
                    }
                });
    }
}
