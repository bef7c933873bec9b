/*
 * Callback interface for writing parameters. The write request's result and the status of the
 * write directive arrive through two separate callbacks with distinct types, WriteParameterMode
 * and WriteParameterResultMode.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterResultMode;
import com.telvano.bingmofang.views.BaseView;

public interface WriteParamView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 写参数回调
     *
     * @param res
     */
    void writeParameterCallback(WriteParameterMode res);

    /**
     * 写参数指令状态回调
     *
     * @param res
     */
    void writeParameterResultCallback(WriteParameterResultMode res);

}
