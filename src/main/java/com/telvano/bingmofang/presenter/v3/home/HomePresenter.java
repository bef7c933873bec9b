/*
 * Drives a HomeView with four GET requests: the project list, the effective activity list, an
 * activity status update and notices. Every request uses the same callback shape: show loading on
 * start, hide it on stop, and hide it again after delivering a result. On failure each handler
 * creates an empty model of the expected type, sets its status to "-1" and its message to the
 * client's error text. It then passes that model to the same view callback as a success, so the
 * view must branch on the status value.
 */
package com.telvano.bingmofang.presenter.v3.home;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.bean.v3.costCenter.NoticeMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.home.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Project list results, real or built on failure, go to getProjectListCallback, and the view
     * decides what to show from the status.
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
                // The client's errCode is dropped here. Every failure reaches the view as status
                // "-1" and differs only by its message.
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getProjectListCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Same request as CostCenterPresenter.getEffectiveList, but the result goes to HomeView's
     * callback.
     */
    public void getEffectiveList(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("activity/get-effective-list"), params, new HttpCallBack<EffectiveMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EffectiveMode mode) {
                getView().getEffectiveListCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                EffectiveMode mode = new EffectiveMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getEffectiveListCallback(mode);
                getView().hideLoading();
            }
        });
    }

    /**
     * Sends the activity status change using the caller's params. The outcome goes to
     * setActivityStatusCallback, which receives a plain BaseMode for both success and failure.
     */
    public void setActivityStatus(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("activity/set-status"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(BaseMode mode) {
                getView().setActivityStatusCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                BaseMode mode = new BaseMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().setActivityStatusCallback(mode);
                // hideLoading is called here and in onStopped, so the view's version must allow
                // repeated calls.
                getView().hideLoading();
            }
        });
    }

    /**
     * Fetches notices from the expense/get-notice endpoint. A failed request yields a NoticeMode
     * with status "-1" and the error message.
     */
    public void getNotice(HttpParams params) {
        HttpClient.getInstance().get(Domain.getUrl("expense/get-notice"), params, new HttpCallBack<NoticeMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(NoticeMode mode) {
                getView().getNoticeCallback(mode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable exceptionData) {
                NoticeMode mode = new NoticeMode();
                mode.setStatus(String.valueOf(-1));
                mode.setMessage(errMsg);
                getView().getNoticeCallback(mode);
                getView().hideLoading();
            }
        });
    }
}
