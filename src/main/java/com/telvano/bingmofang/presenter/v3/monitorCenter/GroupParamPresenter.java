/*
 * Loads one parameter group's details for the reading panel with a single GET. It passes the
 * parsed ParamGroupMode to the view, with a loading indicator around the request.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.ParamGroupView;

public class GroupParamPresenter extends BasePresenter<ParamGroupView> {
    /**
     * 读数面板--获取参数分组信息
     */
    public void getGroupInfo(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("paramgroup/get-group-info"), params, new HttpCallBack<ParamGroupMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ParamGroupMode paramGroupMode) {
                getView().getGroupInfoCallback(paramGroupMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // On failure, after the toast, a ParamGroupMode with errorNo as status and strMsg
                // as message goes to the same getGroupInfoCallback. The view must check the status
                // before reading group data from it.
                ParamGroupMode paramGroupMode = new ParamGroupMode();
                paramGroupMode.setStatus(String.valueOf(errorNo));
                paramGroupMode.setMessage(strMsg);
                getView().getGroupInfoCallback(paramGroupMode);
            }
        });


    }
}
