/*
 * Callback interface for a remote-control parameter screen; getGroupParameters is itself the
 * callback, receiving the group's parameters as a RemoteControlParameterMode.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.telvano.bingmofang.views.BaseView;

public interface RemoteControlParameterView extends BaseView {
    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    /**
     * 获取参数组回调
     *
     * @param res
     */
    void getGroupParameters(RemoteControlParameterMode res);
}
