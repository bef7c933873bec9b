/*
 * Posts edited basic information for a company, project or system, picking the endpoint from an
 * integer type, and reports the outcome to a ModifyBasicInfoView. Every callback checks
 * isViewAttached first, so nothing is delivered to a view that is no longer attached.
 */
package com.telvano.bingmofang.presenter.setting;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.presenter.energy.BasePresenter;
import com.telvano.bingmofang.views.setting.ModifyBasicInfoView;

public class ModifyBasicInfoPresenter extends BasePresenter<ModifyBasicInfoView>{
    public void modifyBusinessOrProjectName(HttpParams params, final int type){
        String url;
        // Type 1 edits company info, 2 edits project info and 3 edits system info. For example,
        // type 2 posts the params to project/set-project-basicinfo.
        switch (type){
            case 1:
                url = Domain.getUrl("company/set-company-info");
                break;
            case 2:
                url = Domain.getUrl("project/set-project-basicinfo");
                break;
            case 3:
                url = Domain.getUrl("system/set-system-basicinfo");
                break;
            default:
                url = Domain.getUrl("");
                break;
        }
        HttpClient.getInstance().post(url,params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                if(isViewAttached()){
                    getView().showLoading();
                }
            }

            @Override
            public void onStopped() {
                if(isViewAttached()){
                    getView().hideLoading();
                }
            }
            @Override
            public void onSuccess(BaseMode obj) {
                if(isViewAttached()){
                    getView().modifyBasicInfoCallback(obj);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable e) {
                if(isViewAttached()){
                    // Only error -16004 reaches modifyBasicInfoCallback, as a BaseMode with status
                    // "-16004" and the server message. Any other error, such as -1, is only shown
                    // as a toast, and the callback is not called for it.
                    if("-16004".equals(String.valueOf(errorNo))){
                        BaseMode m = new BaseMode();
                        m.setMessage(strMsg);
                        m.setStatus(String.valueOf(errorNo));
                        getView().modifyBasicInfoCallback(m);
                    }else{
                        getView().showToast(strMsg);
                    }
                }
            }
        });
    }
}
