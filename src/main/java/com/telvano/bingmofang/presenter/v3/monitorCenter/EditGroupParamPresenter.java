/*
 * Backs the screen that edits one parameter group: it loads the group's details, removes a
 * parameter from the group and saves a new parameter order. The details load is a GET that hands
 * the view a full EditParamGroupMode. The two edits are POSTs whose outcome reaches the view only
 * as BaseMode.success(). On every failure the presenter toasts strMsg and then still calls the
 * same view callback, so the view handles both outcomes in one method.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.EditParamGroupMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.EditGroupParamView;

public class EditGroupParamPresenter extends BasePresenter<EditGroupParamView> {
    /**
     * 获取分组详情
     */
    public void getGroupInfo(HttpParams params) {
        // Uses the same endpoint as GroupParamPresenter.getGroupInfo, but here the response is
        // parsed as EditParamGroupMode.
        HttpClient.getInstance().get(Domain.getUrl("paramgroup/get-group-info"), params, new HttpCallBack<EditParamGroupMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EditParamGroupMode editParamGroupMode) {
                getView().getGroupInfoCallback(editParamGroupMode);

            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // The fallback model carries errorNo as text, so a failure with 500 arrives as
                // status "500". The view can tell a failed load from a real one by checking the
                // status before reading group data.
                EditParamGroupMode editParamGroupMode = new EditParamGroupMode();
                editParamGroupMode.setStatus(String.valueOf(errorNo));
                editParamGroupMode.setMessage(strMsg);
                getView().getGroupInfoCallback(editParamGroupMode);
            }
        });
    }

    /**
     * 删除分组内参数
     */
    public void deleteParamInGroup(HttpParams params) {
        // Uses the same endpoint as AddParamPresenter.deleteParamInGroup. Here the view learns
        // only success(), not the server's status or message.
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/delete-parameter"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading("删除中...");
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().deleteParamInGroupCallback(baseMode.success());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().deleteParamInGroupCallback(baseMode.success());
            }
        });
    }

    /**
     * 参数排序
     */
    public void orderParam(HttpParams params) {
        // The new order is whatever the caller put in params; this method adds nothing to it.
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/order-parameter"), params, new HttpCallBack<BaseMode>() {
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
                getView().editParamOrderCallback(baseMode.success());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // The view receives only success(), so strMsg is shown here as a toast.
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().editParamOrderCallback(baseMode.success());
            }
        });
    }
}
