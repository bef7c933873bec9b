/*
 * Connects the parameter-adding screen to four server endpoints: it lists parameters, adds one to
 * a reading group, removes one from a group, and loads the project's permissions. Each public
 * method sends one asynchronous request and hands the view the same callback whether the request
 * succeeds or fails, so the view reads every outcome in one place. Reads go out as GET and the two
 * group edits as POST. params is passed through as given, so the caller builds every query or form
 * field. Every callback reaches the view through getView().
 */
package com.telvano.bingmofang.presenter.v3.monitorCenter;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.AddParamMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.monitorCenter.AddParamView;

public class AddParamPresenter extends BasePresenter<AddParamView> {

    /**
     * Loads the parameter list with GET. The loading indicator is shown in onStarted and hidden in
     * onStopped.
     */
    public void getParameters(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("paramgroup/get-parameters"), params, new HttpCallBack<AddParamMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(AddParamMode addParamMode) {
                getView().getParamsByGroupCallback(addParamMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                // A failure has no server body, so a blank AddParamMode is built with the error
                // number as its status text and strMsg as its message. For example, errorNo 404
                // reaches the view as status "404". The view therefore tells success from failure
                // by the status, not by which callback runs.
                AddParamMode addParamMode = new AddParamMode();
                addParamMode.setStatus(String.valueOf(errorNo));
                addParamMode.setMessage(strMsg);
                getView().getParamsByGroupCallback(addParamMode);
            }
        });
    }

    /**
     * 添加参数到读数分组
     */
    public void addParamInGroup(HttpParams params) {

        // Unlike the group-editing presenters, this one passes the whole BaseMode to
        // addParamInGroupCallback. The view gets the status and message, not only success().
        HttpClient.getInstance().post(Domain.getUrl("paramgroup/add-parameter"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading("添加中...");
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode baseMode) {
                getView().addParamInGroupCallback(baseMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                // The toast shows strMsg at once. The built BaseMode then carries the same
                // message, so the view's callback runs on the failure path too.
                getView().showToast(strMsg);
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().addParamInGroupCallback(baseMode);
            }
        });
    }

    /**
     * 删除分组内参数
     */
    public void deleteParamInGroup(HttpParams params) {
        // Uses the same endpoint as EditGroupParamPresenter.deleteParamInGroup, but here the view
        // receives the full BaseMode rather than only success().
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
                getView().deleteParamInGroupCallback(baseMode);
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                getView().showToast(strMsg);
                BaseMode baseMode = new BaseMode();
                baseMode.setStatus(String.valueOf(errorNo));
                baseMode.setMessage(strMsg);
                getView().deleteParamInGroupCallback(baseMode);
            }
        });
    }

    /**
     * 获取 项目权限信息
     */
    public void getProjectPerm(HttpParams params) {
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
                        // No toast is shown on this failure, unlike the other requests in this
                        // class. strMsg reaches the view only inside the ProjectPermMode, together
                        // with errorNo as its status text.
                        ProjectPermMode projectPermMode = new ProjectPermMode();
                        projectPermMode.setMessage(strMsg);
                        projectPermMode.setStatus(String.valueOf(errorNo));
                        getView().getProjectPermCallback(projectPermMode);
                    }
                });
    }
}
