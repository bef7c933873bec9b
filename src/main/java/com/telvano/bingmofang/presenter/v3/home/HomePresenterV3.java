/*
 * Loads data for a HomeViewV3 screen through four GET requests: privacy status, project list,
 * project health and project value tendency. Each request shows loading on start, hides it on
 * stop, and hides it again after delivering data. Success and failure both go to one view callback
 * per request. Failure models differ: the privacy status and project list requests report status
 * "-1", while the health and tendency requests keep the client's error code as the status text.
 */
package com.telvano.bingmofang.presenter.v3.home;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.home.ProjectHealthMode;
import com.telvano.bingmofang.bean.v3.home.ProjectValueTendencyMode;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.home.HomeViewV3;

public class HomePresenterV3 extends BasePresenter<HomeViewV3> {

    /**
     * Queries user/get-privacy-status. The PrivacyStatusMode given to getPrivacyStatusCallback is
     * either the parsed response or an error model with only status "-1" and the message.
     */
    public void getPrivacyStatus(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("user/get-privacy-status"), params, new HttpCallBack<PrivacyStatusMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(PrivacyStatusMode mode) {
                getView().getPrivacyStatusCallback(mode);
                // Loading is hidden after delivery as well as in onStopped, so hideLoading must
                // work when called twice.
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                PrivacyStatusMode mode = new PrivacyStatusMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getPrivacyStatusCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Same as HomePresenter.getProjectList, but the result goes to
     * HomeViewV3.getProjectListCallback.
     */
    public void getProjectList(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("/project/get-project-list"), params, new HttpCallBack<ProjectMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ProjectMode mode) {
                getView().getProjectListCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                ProjectMode mode = new ProjectMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getProjectListCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Queries project health. Unlike the two methods above, its failure model keeps errCode.
     */
    public void getProjectHealth(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("project/get-project-health"), params, new HttpCallBack<ProjectHealthMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ProjectHealthMode mode) {
                getView().getProjectHealthCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                ProjectHealthMode mode = new ProjectHealthMode();
                // An errCode of 503, for example, reaches the view as status "503", so checking
                // for "-1" alone will not catch this failure.
                mode.setStatus(String.valueOf(errCode));
                mode.setMessage(errMsg);
                getView().getProjectHealthCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Requests the project value tendency from the electricenergy endpoint with the caller's
     * params, using the same error handling as getProjectHealth.
     */
    public void getProjectValueTendency(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("electricenergy/get-project-value-tendency"), params, new HttpCallBack<ProjectValueTendencyMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ProjectValueTendencyMode mode) {
                getView().getProjectValueTendencyCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                ProjectValueTendencyMode mode = new ProjectValueTendencyMode();
                // String.valueOf turns the int code into text for the model's string status.
                mode.setStatus(String.valueOf(errCode));
                mode.setMessage(errMsg);
                getView().getProjectValueTendencyCallback(mode);
                getView().hideLoading();
            }
        });
    }
}
