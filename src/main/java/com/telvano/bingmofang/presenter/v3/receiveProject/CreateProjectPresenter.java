/*
 * Creates a project by POSTing the caller's parameters to project/create and passing the
 * CreateProjectMode reply to CreateProjectView. The loading indicator is shown on start and hidden
 * on stop.
 */
package com.telvano.bingmofang.presenter.v3.receiveProject;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.v3.receiveDevice.CreateProjectMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.v3.receiveDevice.CreateProjectView;

public class CreateProjectPresenter extends BasePresenter<CreateProjectView> {

    /**
     * The params pass through untouched, since this method does no checks of its own. The outcome
     * arrives later, after the method has returned.
     */
    public void createProject(HttpParams params) {
        HttpClient.getInstance().post(Domain.getUrl("project/create"), params
                , new HttpCallBack<CreateProjectMode>() {
                    @Override
                    public void onStarted() {
                        getView().showLoading();
                    }

                    @Override
                    public void onStopped() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(CreateProjectMode createProjectMode) {
                        getView().createProjectCallback(createProjectMode);
                    }

                    @Override
                    public void onFailed(int code, String err, Throwable error) {
                        // This is a CreateProjectMode despite the name, so the failure reaches
                        // createProjectCallback with the same type as a success. It holds only the
                        // message and the code as text, so 409 becomes "409".
                        CreateProjectMode baseMode = new CreateProjectMode();
                        baseMode.setMessage(err);
                        baseMode.setStatus(String.valueOf(code));
                        getView().createProjectCallback(baseMode);
                    }
                });
    }
}
