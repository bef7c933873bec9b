/*
 * Loads the project list from /project/get-project-list and passes the parsed ProjectMode to
 * SelectProjectView.getProjectListCallback, showing loading in onStarted and hiding it in
 * onStopped. Unlike EnergyPresenter.getProjectList, the failure handler here takes no action: no
 * toast and no callback. The view therefore hears only about successful loads.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.views.energy.SelectProjectView;

public class SelectProjectPresenter extends BasePresenter<SelectProjectView> {
    public void getProjectList(HttpParams httpParams){
        HttpClient.getInstance().get(Domain.getUrl("/project/get-project-list"), httpParams, new HttpCallBack<ProjectMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(ProjectMode projectMode) {
                getView().getProjectListCallback(projectMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
            }
        });
    }
}
