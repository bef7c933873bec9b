/*
 * Posts the user's privacy status to the user/set-privacy-status endpoint and shows the view's
 * loading indicator while the request runs.
 */
package com.telvano.bingmofang.presenter.v3.agreements;

import android.text.TextUtils;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.SetPrivacyStatusView;

public class SetPrivacyStatusPresenter extends BasePresenter<SetPrivacyStatusView>{

    public void setPrivacyStatus(HttpParams params){
        // Neither success nor failure calls back into the view with a result. The only visible
        // effect is the loading indicator, which appears in onStarted and disappears in onStopped.
        HttpClient.getInstance().post(Domain.getUrl("user/set-privacy-status"),params,new HttpCallBack<BaseMode>(){
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode obj) {

            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                TextUtils.isEmpty(strMsg);
            }
        });
    }
}
