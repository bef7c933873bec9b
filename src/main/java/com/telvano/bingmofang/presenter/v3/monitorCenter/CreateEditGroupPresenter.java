/*
 * Saves a parameter group with one POST, with a loading indicator around the request. The view
 * receives only the result of BaseMode.success(), never the mode itself.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.CreateEditGroupView;

public class CreateEditGroupPresenter extends BasePresenter<CreateEditGroupView> {
    /**
     * 保存分组
     */
    public void saveGroup(HttpParams params) {
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/save-group"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().saveGroupCallback(baseMode.success());
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // On failure a BaseMode is built with the error number as its status. The value
                // passed to saveGroupCallback therefore comes from how success() reads that
                // status. The message reaches the user only through the toast above.
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().saveGroupCallback(baseMode.success());

            }
        });
    }
}
