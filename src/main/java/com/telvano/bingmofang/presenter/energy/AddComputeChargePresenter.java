/*
 * Sends two requests for the add-compute-charge screen through the shared HttpClient and hands the
 * results to the attached AddComputeChargeView. Each request shows the view's loading state in
 * onStarted and hides it in onStopped. Saving the fee task posts the given params, and reading
 * project permissions issues a GET. Failures are turned into mode objects for the view's
 * callbacks, except that a save failing with any code other than -16004 only shows a toast.
 */
package com.telvano.bingmofang.presenter.energy;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.views.energy.AddComputeChargeView;

public class AddComputeChargePresenter extends BasePresenter<AddComputeChargeView> {

    /**
     * Posts httpParams to task/set-electric-energy-fee-task. On success the server's BaseMode goes
     * unchanged to addComputeChargeCallback.
     */
    public void addComputeCharge(HttpParams httpParams) {
        HttpClient.getInstance().post(Domain.getUrl("task/set-electric-energy-fee-task"), httpParams, new HttpCallBack<BaseMode>() {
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
                getView().addComputeChargeCallback(baseMode);
            }

            @Override
            public void onFailed(int code, String text, Throwable t) {
                // The int code is compared as text. Code -16004 becomes "-16004", and the view
                // receives a BaseMode with that status and the error text through its normal
                // callback. A code such as 500 only raises a toast, and the callback is not
                // called.
                if("-16004".equals(String.valueOf(code))){
                    BaseMode baseMode = new BaseMode();
                    baseMode.setMessage(text);
                    baseMode.setStatus(String.valueOf(code));
                    getView().addComputeChargeCallback(baseMode);
                }
                else{
                    getView().showToast(text);
                }
            }
        });
    }

    /**
     * Sends a GET to project/get-project-perm. Both success and failure reach
     * getProjectPermCallback.
     */
    public void getProjectPerm(HttpParams httpParams) {
        HttpClient.getInstance().get(Domain.getUrl("project/get-project-perm"), httpParams, new HttpCallBack<ProjectPermMode>() {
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
            public void onFailed(int code, String text, Throwable t) {
                // On failure the view gets a new ProjectPermMode whose status is the code as a
                // string (for example, 401 becomes "401") and whose message is the error text. No
                // toast is shown here.
                ProjectPermMode projectPermMode = new ProjectPermMode();
                projectPermMode.setMessage(text);
                projectPermMode.setStatus(String.valueOf(code));
                getView().getProjectPermCallback(projectPermMode);
            }
        });
    }
}
