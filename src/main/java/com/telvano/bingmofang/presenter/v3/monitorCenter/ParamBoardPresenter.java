/*
 * Feeds the parameter board with three separate reads: the group list, the system's current values
 * and the project's permissions. All three are GETs, and each reports through its own view
 * callback. Failure handling differs among them. The group list toasts and returns a model that
 * carries a status. The current values send null with no message. The permissions send a model
 * that carries a status, without a toast.
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.ParamBoardView;

public class ParamBoardPresenter extends BasePresenter<ParamBoardView> {
    /**
     * 获取参数分组列表
     */
    public void getParamGroupList(HttpParams params) {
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
                ParamGroupListMode paramGroupListMode = new ParamGroupListMode();
                paramGroupListMode.setStatus(String.valueOf(errorNo));
                paramGroupListMode.setMessage(strMsg);
                getView().getParamGroupListCallback(paramGroupListMode);
            }
        });
    }

    /**
     * 获取系统实时信息
     */
    public void getSystemCurrentInfo(HttpParams params) {
        // Like getSystemList, this request never calls showLoading, yet it still calls hideLoading
        // when it stops.
        HttpClient.getInstance().get(Domain.getUrl("/system/get-system-current-info"),
                params, new HttpCallBack<InstantMode>() {
            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(InstantMode data) {
                getView().getSystemCurrentInfoCallback(data);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                // Failure passes null instead of a model, and strMsg and errorNo are dropped.
                // getSystemCurrentInfoCallback must accept null as the failed case.
                getView().getSystemCurrentInfoCallback(null);
            }
        });
    }

    /**
     * 获取 项目权限信息
     */
    public void getProjectPerm(HttpParams params) {
        // Does the same work as AddParamPresenter.getProjectPerm: it uses the same endpoint, the
        // same loading calls and the same failure model.
        HttpClient.getInstance().get(Domain.getUrl("project/get-project-perm"), params,
                new HttpCallBack<ProjectPermMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(ProjectPermMode projectPermMode) {
                        getView().getProjectPermCallback(projectPermMode);

                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        // No toast is shown here. The message reaches the view only inside the
                        // model, with errorNo as its status text.
                        ProjectPermMode projectPermMode = new ProjectPermMode();
                        projectPermMode.setMessage(strMsg);
                        projectPermMode.setStatus(String.valueOf(errorNo));
                        getView().getProjectPermCallback(projectPermMode);
                    }
                });
    }
}
