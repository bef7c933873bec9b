/*
 * Drives group management: it fetches the parameter group list, deletes a group and saves a new
 * group order. The list load is a GET whose full ParamGroupListMode goes to the view. Delete and
 * reorder are POSTs that give the view only BaseMode.success(). Each request toasts strMsg on
 * failure and then still calls its usual view callback with a built result, so the view handles
 * both outcomes in one method.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.ManageGroupView;

public class ManageGroupPresenter extends BasePresenter<ManageGroupView> {
    /**
     * 获取参数分组列表
     */
    public void getParamGroupList(HttpParams params) {
        // ManageParamGroupPresenter and ParamBoardPresenter use this same endpoint for their group
        // lists.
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
                getView().getParamGroupListCallback(paramGroupListMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // errorNo becomes the status text for the view to inspect; for example, 401
                // becomes "401". strMsg becomes the message.
                ParamGroupListMode paramGroupListMode = new ParamGroupListMode();
                paramGroupListMode.setStatus(String.valueOf(errorNo));
                paramGroupListMode.setMessage(strMsg);
                getView().getParamGroupListCallback(paramGroupListMode);
            }
        });
    }

    /**
     * 删除分组
     */
    public void deleteGroup(HttpParams params) {
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/delete-group"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                // Each write shows its own loading text, so the user can see which action is
                // running.
                getView().showLoading("删除中...");
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().deleteGroupCallback(baseMode.success());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().deleteGroupCallback(baseMode.success());
            }
        });
    }

    /**
     * 分组排序
     */
    public void orderGroup(HttpParams params) {
        // The new group order comes entirely from params as built by the caller. The view learns
        // only success(), not the server's message.
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/order-group"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading("保存中...");
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().orderGroupCallback(baseMode.success());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().orderGroupCallback(baseMode.success());
            }
        });


    }


}
