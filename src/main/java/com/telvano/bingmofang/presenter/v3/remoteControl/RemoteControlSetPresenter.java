/*
 * Supports setting remote parameters through five GET requests: project permissions, the directive
 * list, starting a parameter read, fetching that read's result, and the captcha status. Each
 * request forwards either the server model or a failure model to its matching view callback. The
 * failure model is built locally and carries the error text and the code as a string. The
 * permission, directive and captcha requests drive the loading indicator, but both read requests
 * leave start and stop empty and run without it. The presenter keeps no state linking a read to
 * its result, so the caller supplies whatever ties them together in the params.
 */
package com.telvano.bingmofang.presenter.v3.remoteControl;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterResultMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlSetView;

public class RemoteControlSetPresenter extends BasePresenter<RemoteControlSetView> {

    /**
     * Follows the same flow as the permission lookup in the remote-control presenter and reports
     * to getProjectPermCallback.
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
                        // The failure is carried in the callback's own type; code 403, for
                        // example, becomes status "403" next to the error text.
                        ProjectPermMode baseMode = new ProjectPermMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().getProjectPermCallback(baseMode);
                    }
                });
    }

    /**
     * Fetches directives from directive/get-list. Success and failure both end in
     * getDirectiveListCallback.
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
                        // Built locally so the view gets a DirectiveMode even on failure, with the
                        // status as the code in text (404 becomes "404").
                        DirectiveMode baseMode = new DirectiveMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().getDirectiveListCallback(baseMode);
                    }
                });
    }

    /**
     * Asks remotectrl/read-parameter to start a parameter read. The reply lands in
     * readParameterCallback.
     */
    public void readParameter(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("remotectrl/read-parameter"), params
                , new HttpCallBack<ReadParameterMode>() {
                    // Start and stop are empty here, so this request neither shows nor hides a
                    // loading indicator.
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onSuccess(ReadParameterMode readParameterMode) {
                        getView().readParameterCallback(readParameterMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // This failure is reported only through the model and shows no toast,
                        // unlike the read-result request below.
                        ReadParameterMode baseMode = new ReadParameterMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().readParameterCallback(baseMode);
                    }
                });
    }

    /**
     * Fetches the outcome of a read from remotectrl/read-parameter-result. Its start and stop also
     * do nothing, so no loading indicator appears.
     */
    public void readParameterResult(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("remotectrl/read-parameter-result"), params
                , new HttpCallBack<ReadParameterResultMode>() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onSuccess(ReadParameterResultMode readParameterResultMode) {
                        getView().readParameterResultCallback(readParameterResultMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // This is the only failure path in this class that shows a toast. The
                        // toast comes before the callback, so the message appears even if the view
                        // drops the failure model.
                        getView().showToast(err);
                        ReadParameterResultMode baseMode = new ReadParameterResultMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().readParameterResultCallback(baseMode);
                    }
                });
    }

    /**
     * The captcha status check returns a bare BaseMode, so the view receives only a status and a
     * message.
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
                        // On failure the code is turned into text for status (500 becomes "500"),
                        // and the error text goes into message, before checkCaptchaStatusCallback
                        // is called.
                        BaseMode baseMode = new BaseMode();
                        baseMode.setStatus(String.valueOf(code));
                        baseMode.setMessage(err);
                        getView().checkCaptchaStatusCallback(baseMode);
                    }
                });
    }

}
