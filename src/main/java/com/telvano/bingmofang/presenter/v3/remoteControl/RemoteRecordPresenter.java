/*
 * Loads the directive list for the record screen with a GET to directive/get-list. It shows the
 * loading indicator while the request runs and passes the DirectiveMode reply to
 * getDirectiveListCallback.
 */
package com.telvano.bingmofang.presenter.v3.remoteControl;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteRecordView;

public class RemoteRecordPresenter extends BasePresenter<RemoteRecordView> {
    /**
     * The params pass straight through. The result arrives asynchronously, after this method has
     * returned.
     */
    public void getDirectiveList(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("directive/get-list"), params
                , new HttpCallBack<DirectiveMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(DirectiveMode directiveMode) {
                        getView().getDirectiveListCallback(directiveMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // A failure gives no server model, so a blank DirectiveMode carries the
                        // error text and the code as text, for example 408 becoming "408". The
                        // view must check status before it reads any list data.
                        DirectiveMode baseMode = new DirectiveMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().getDirectiveListCallback(baseMode);
                    }
                });
    }

}
