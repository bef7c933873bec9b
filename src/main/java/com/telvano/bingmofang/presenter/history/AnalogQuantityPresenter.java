/*
 * Retrieves analog-quantity history from the dailystat linechart endpoint and delivers it to an
 * AnalogQuantityView. The statistic and alarm-log requests come from HistoryBasePresenter. This
 * class only adds the line-chart call, whose result or built-up error reaches the view together
 * with the isSub flag.
 */
package com.telvano.bingmofang.presenter.history;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.history.AnalogQuantityMode;
import com.telvano.bingmofang.views.history.AnalogQuantityView;

public class AnalogQuantityPresenter extends HistoryBasePresenter<AnalogQuantityView> {

    /**
     * 模拟量历史数据
     *
     * @param httpParams
     */
    public void getAnalogQuantity(HttpParams httpParams, final boolean isSub) {
        // isSub is declared final so the anonymous callback can capture it. It passes through
        // untouched to getAnalogQuantityCallback on both paths.
        HttpClient.getInstance().get(Domain.getUrl("dailystat/get-paramdata-by-linechart"),
                httpParams, new HttpCallBack<AnalogQuantityMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(AnalogQuantityMode result) {
                        getView().getAnalogQuantityCallback(result, isSub);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        getView().showToast(msg);
                        // Failure is reported twice: as a toast, and as an AnalogQuantityMode.
                        // That object's status holds the code as a string, so 404 gives "404", and
                        // its message holds the error text.
                        AnalogQuantityMode result = new AnalogQuantityMode();
                        result.setStatus(String.valueOf(code));
                        result.setMessage(msg);
                        getView().getAnalogQuantityCallback(result, isSub);
                    }
                });
    }
}
