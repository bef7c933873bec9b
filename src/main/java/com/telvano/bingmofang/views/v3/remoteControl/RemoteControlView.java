/*
 * Callback interface for remote-control management. groupListOfSystem receives the system's group
 * list, and the permission and captcha status checks each arrive through their own callback.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 遥控器管理
 */
public interface RemoteControlView extends BaseView {
    /**
     * This loading overload carries a message text.
     */
    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void groupListOfSystem(RemoteControlMode res);


    void getProjectPermCallback(ProjectPermMode res);

    void checkCaptchaStatusCallback(BaseMode res);
}
