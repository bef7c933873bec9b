/*
 * Writes remote-control parameters with a POST to remotectrl/write-parameter and checks how the
 * write ended with a GET to remotectrl/write-parameter-result. Both requests show the loading
 * indicator while they run. Each delivers either the server model or a failure model built locally
 * to its own view callback. The presenter holds no state between the two calls, so the result
 * request depends entirely on the params its caller supplies.
 */
package com.telvano.bingmofang.presenter.v3.remoteControl;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterResultMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.WriteParamView;

public class WriteParameterPresenter extends BasePresenter<WriteParamView> {
    /**
     * Submits the write as a POST. The reply reaches writeParameterCallback whether the request
     * succeeded or failed.
     */
    public void writeParameter(HttpParams httpParams) {
        HttpClient.getInstance().post(Domain.getUrl("remotectrl/write-parameter"),httpParams,new HttpCallBack<WriteParameterMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WriteParameterMode writeParameterMode) {
                getView().writeParameterCallback(writeParameterMode);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                // The failure model holds the error text as message and the code as text, so 408
                // becomes "408". No toast is shown, so showing the message is left to the view.
                WriteParameterMode mode=new WriteParameterMode();
                mode.setMessage(s);
                mode.setStatus(String.valueOf(i));
                getView().writeParameterCallback(mode);
            }
        });
    }

    /**
     * Queries the outcome of the write. Unlike the read-result request in the set presenter, this
     * request drives the loading indicator.
     */
    public void writeParameterResult(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("remotectrl/write-parameter-result"),httpParams,new HttpCallBack<WriteParameterResultMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(WriteParameterResultMode writeParameterResultMode) {
                getView().writeParameterResultCallback(writeParameterResultMode);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                // Built locally on failure so that writeParameterResultCallback always receives a
                // WriteParameterResultMode. Its status is the failure code as text, for example
                // 500 as "500", and it carries no result data.
                WriteParameterResultMode mode=new WriteParameterResultMode();
                mode.setMessage(s);
                mode.setStatus(String.valueOf(i));
                getView().writeParameterResultCallback(mode);
            }
        });
    }
}
