/*
 * Callback interface for configuring a remote control. It receives the directive list, the project
 * permission, a read-parameter result, the follow-up result of that read, and a captcha status
 * check as a plain BaseMode.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterResultMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 遥控器配置
 */
public interface RemoteControlSetView extends BaseView {
    void showLoading(String msg);

    void showLoading();

    void hideLoading();
    /**
     * 获取指令列表回调
     *
     * @param res
     */
    void getDirectiveListCallback(DirectiveMode res);

    void getProjectPermCallback(ProjectPermMode res);

    /**
     * This callback and the next take distinct types, ReadParameterMode and
     * ReadParameterResultMode, so each arrives through its own call.
     */
    void readParameterCallback(ReadParameterMode res);

    void readParameterResultCallback(ReadParameterResultMode res);

    void checkCaptchaStatusCallback(BaseMode res);
}
