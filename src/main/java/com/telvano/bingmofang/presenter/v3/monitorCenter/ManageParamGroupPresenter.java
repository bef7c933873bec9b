/*
 * Loads the parameter group list for the add-parameter flow. A flag supplied by the caller is
 * handed back together with the result.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.ManageParamGroupView;

/**
 * 添加参数--管理分组
 */
public class ManageParamGroupPresenter extends BasePresenter<ManageParamGroupView> {

    /**
     * 获取参数分组列表
     * isShowPicker 原样传回回调
     */
    public void getParamGroupList(HttpParams params, boolean isShowPicker) {
        // isShowPicker is captured by the anonymous callback and passed back unchanged on both
        // success and failure. The view gets back the same flag it sent and need not store it
        // while the request runs.
        HttpClient.getInstance().get(Domain.getUrl("paramgroup/get-group-list"), params, new HttpCallBack<ParamGroupListMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ParamGroupListMode paramGroupListMode) {
                getView().getParamGroupListCallback(paramGroupListMode, isShowPicker);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // A failure builds an empty list model with errorNo as its status text and strMsg
                // as its message. It goes to the same callback as a real response.
                ParamGroupListMode paramGroupListMode = new ParamGroupListMode();
                paramGroupListMode.setStatus(String.valueOf(errorNo));
                paramGroupListMode.setMessage(strMsg);
                getView().getParamGroupListCallback(paramGroupListMode, isShowPicker);
            }
        });
    }


}
