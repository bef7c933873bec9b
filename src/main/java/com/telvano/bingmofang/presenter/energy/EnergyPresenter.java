/*
 * Serves the energy screen with three GET requests: the project list, the energy items and an
 * item's value statistics, each reported to a callback on EnergyView. Every request shows loading
 * in onStarted and hides it in onStopped. Its success and failure handlers also call hideLoading
 * after the callback, so EnergyView.hideLoading may run twice for one request. Each failure still
 * produces a callback with a new mode carrying status and message. The item and statistics
 * failures also toast the text, but the project-list failure does not.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.views.energy.EnergyView;

public class EnergyPresenter extends BasePresenter<EnergyView> {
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
                getView().hideLoading();
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                ProjectMode projectMode = new ProjectMode();
                // The status is the fixed string "-1" whatever code arrived, so a 500 failure
                // still reports "-1". No toast is shown, and the view learns of the error only
                // through this mode's message.
                projectMode.setStatus(String.valueOf(-1));
                projectMode.setMessage(text);
                getView().getProjectListCallback(projectMode);

                getView().hideLoading();
            }
        });
    }

    /**
     * Uses the same endpoint and handling as EnergyPointPresenter.getEnergyPoints, plus the
     * hideLoading calls after each callback.
     */
    public void getEnergyPoints(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("/electricenergy/get-item-list"), httpParams, new HttpCallBack<EnergyPointMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EnergyPointMode energyPointMode) {
                getView().getEnergyPointsCallback(energyPointMode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                getView().showToast(text);
                EnergyPointMode energyPointMode = new EnergyPointMode();
                energyPointMode.setStatus(String.valueOf(code));
                energyPointMode.setMessage(text);
                getView().getEnergyPointsCallback(energyPointMode);
                getView().hideLoading();
            }
        });
    }

    public void getEnergyDetail(HttpParams httpParams){
        // Reads item statistics from /electricenergy/get-item-value-stats. On failure the view
        // gets a toast and an EnergyDetailMode whose status is the code as text and whose message
        // is the error.
        HttpClient.getInstance().get(Domain.getUrl("/electricenergy/get-item-value-stats"), httpParams, new HttpCallBack<EnergyDetailMode>() {
            @Override
            public void onStarted() {
                getView().showLoading();
            }

            @Override
            public void onStopped() {
                getView().hideLoading();
            }

            @Override
            public void onSuccess(EnergyDetailMode energyDetailMode) {
                getView().getEnergyDetailCallback(energyDetailMode);
                getView().hideLoading();
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                getView().showToast(text);
                EnergyDetailMode energyDetailMode = new EnergyDetailMode();
                energyDetailMode.setStatus(String.valueOf(code));
                energyDetailMode.setMessage(text);
                getView().getEnergyDetailCallback(energyDetailMode);
                getView().hideLoading();
            }
        });
    }
}
