/*
 * Backs the remote-control screen with three independent GET requests: the user's permissions on a
 * project, the control groups of a system, and the captcha status. Each request toggles the view's
 * loading indicator and reports through one view method. That method receives either the server
 * model or, on failure, a model built locally whose status is the failure code as text. Only a
 * failure of the group list also shows the error as a toast.
 */
package com.telvano.bingmofang.presenter.v3.remoteControl;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlView;

public class RemoteControlPresenter extends BasePresenter<RemoteControlView> {

    /**
     * Both the permission result and a failure arrive at getProjectPermCallback as a
     * ProjectPermMode.
     */
    public void getProjectPerm(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("project/get-project-perm"), params
                , new HttpCallBack<ProjectPermMode>() {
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
                    public void onFailed(int code, String err, Throwable error) {
                        // Keeping the callback type means a failure looks like a reply with no
                        // data. Code 403, for example, yields status "403" and the error text as
                        // the message.
                        ProjectPermMode baseMode = new ProjectPermMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().getProjectPermCallback(baseMode);
                    }
                });
    }

    /**
     * Delivers to groupListOfSystem, a view method without the Callback suffix that the other two
     * requests use.
     */
    public void groupListOfSystem(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("remotectrl/grouplist-of-system"), params
                , new HttpCallBack<RemoteControlMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RemoteControlMode remoteControlMode) {
                        getView().groupListOfSystem(remoteControlMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // The toast comes before the view callback, so the user sees the error
                        // even if the view ignores the failure model.
                        getView().showToast(err);
                        RemoteControlMode baseMode = new RemoteControlMode();
                        baseMode.setStatus(String.valueOf(code));
                        baseMode.setMessage(err);
                        getView().groupListOfSystem(baseMode);
                    }
                });
    }

    /**
     * The captcha check returns a bare BaseMode, so its status and message are all that the view
     * receives.
     */
    public void checkCaptchaStatus(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("user/check-captcha-status"), params
                , new HttpCallBack<BaseMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseMode result) {
                        getView().checkCaptchaStatusCallback(result);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // Built on failure so that checkCaptchaStatusCallback sees errors in the
                        // same shape as replies, with code 500 arriving as status "500".
                        BaseMode baseMode = new BaseMode();
                        baseMode.setStatus(String.valueOf(code));
                        baseMode.setMessage(err);
                        getView().checkCaptchaStatusCallback(baseMode);
                    }
                });
    }
}
