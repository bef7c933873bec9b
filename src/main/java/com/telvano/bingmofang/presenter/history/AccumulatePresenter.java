/*
 * Requests accumulated-quantity history from the dailystat accuchart endpoint and hands the parsed
 * AccumulateMode to an AccumulateView. Loading is shown when the request starts and hidden when it
 * stops. Success and failure both end in getAccumulateCallback, so the view gets results and
 * errors through one entry point.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.AccumulateMode;
import com.telvano.bingmofang.views.history.AccumulateView;

public class AccumulatePresenter extends HistoryBasePresenter<AccumulateView> {

    /**
     * 累计量历史数据
     *
     * @param httpParams
     */
    public void getAccumulate(HttpParams httpParams, final boolean isSub) {
        // The isSub flag is never added to the request; it is only echoed back to the view with
        // the result.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-paramdata-by-accuchart"),
                httpParams, new HttpCallBack<AccumulateMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(AccumulateMode result) {
                        getView().getAccumulateCallback(result, isSub);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // On failure a blank AccumulateMode carries the error: a code of 500
                        // becomes status "500" beside the message. The view therefore receives an
                        // error in the same shape as a reply.
                        AccumulateMode result = new AccumulateMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getAccumulateCallback(result, isSub);
                    }
                });
    }
}
